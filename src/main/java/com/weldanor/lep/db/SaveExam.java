/*
 * Saves a finished exam off the main thread, then shows its result. onPreExecute shows a
 * non-cancellable spinner on the calling activity. doInBackground builds an ExamHistoryObject from
 * the constructor values and the answered questions held by globals' adapter, and passes it to
 * InternalDBHelper.putExam. onPostExecute opens ResultFragment with year, term, time and the
 * favourites flag, then dismisses the spinner. The context is cast to Activity and to
 * NavigateActivity, so it must be both.
 */
package com.weldanor.lep.db;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.weldanor.lep.R;
import com.weldanor.lep.fragments.ResultFragment;
import com.weldanor.lep.objects.ExamHistoryObject;
import com.weldanor.lep.objects.ExamRange;
import com.weldanor.lep.utils.Globals;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;

import java.lang.ref.WeakReference;
import java.util.Date;

public class SaveExam extends AsyncTask<Void, Integer, Void> {

    private ProgressDialog progressDialog;
    private long time;

    private String year;
    private String term;
    private Date examDate;
    private Globals globals;
    private boolean inverse;
    private long suggestedStartTime;
    /**
     * Holds the activity weakly so a pending task does not keep it alive; get() can return null by
     * the time a callback runs.
     */
    private WeakReference<Context> weakContext;

    public SaveExam(Context context, long time, String year, String term, Date examDate, Globals globals, boolean inverse, long suggestedStartTime) {
        this.time = time;
        weakContext = new WeakReference<>(context);
        this.year = year;
        this.term = term;
        this.examDate = examDate;
        this.globals = globals;
        this.inverse = inverse;
        this.suggestedStartTime = suggestedStartTime;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Builds the dialog only once per task.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(weakContext.get());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage(weakContext.get().getString(R.string.counting));
            progressDialog.setCancelable(false);
            progressDialog.setProgress(0);
            progressDialog.setMax(1);
            // Skips show on a finishing activity, since a dialog needs a live window.
            if (!((Activity) weakContext.get()).isFinishing()){
                if (progressDialog != null && !progressDialog.isShowing())
                    progressDialog.show();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progressDialog.setProgress(values[0]);
        if (progressDialog.getMax() > 1) {
            progressDialog.setMessage(weakContext.get().getString(R.string.counting));
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        ExamHistoryObject resultData = new ExamHistoryObject();
        resultData.setYear(year);
        resultData.setTerm(term);
        resultData.setTime(time);
        resultData.setDate(examDate.getTime());
        resultData.setQuestionData(globals.getAdapter().getQuestionData());
        // inverse wins over year and term. Otherwise, a missing year or term means a full exam;
        // for example, year set and term null gives FULL_EXAM. Only with both present is it a term
        // exam, which putExam resolves to an id through examDatas.
        if (inverse) {
            resultData.setExamRange(ExamRange.FAVOURITIES_EXAM);
        } else {
            if (year == null || term == null) {
                resultData.setExamRange(ExamRange.FULL_EXAM);
            } else {
                resultData.setExamRange(ExamRange.TERM_EXAM);
            }
        }
        // Same list that putExam stores, whose size becomes limitOfExam.
        resultData.setQuestionCount(globals.getAdapter().getQuestionData().size());
        // Runs on the background thread; if this is the first getInstance call, the asset copy
        // happens here too.
        InternalDBHelper.getInstance(weakContext.get()).putExam(suggestedStartTime, resultData);

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // The result is stored. An activity closed or made anew meanwhile has lost its dialog's
        // window and can take no screen, so nothing is shown.
        Activity activity = (Activity) weakContext.get();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("year", year);
        bundle.putString("term", term);
        bundle.putLong("time", time);
        bundle.putBoolean("from_favourities", inverse);
        bundle.putBoolean("history", false);
        ResultFragment resultFragment = ResultFragment.newInstace(bundle);
        ((NavigateActivity) weakContext.get()).navigate(resultFragment, NavigationLevel.FIRST);
        // Dismissed only after navigation; the early return above skips this when the activity is
        // gone.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
