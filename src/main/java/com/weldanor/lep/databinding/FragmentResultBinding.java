/*
 * Binds the fragment_result layout, rooted in a ScrollView, to sixteen typed child fields:
 * fourteen text views plus an ImageView, a PieChart and a Button spread among them. The inflate
 * overloads create the tree and call bind, which looks each child up by id in declaration order.
 * The first absent child aborts with a NullPointerException naming its resource; otherwise the
 * private constructor stores every view, so a returned binding never holds a null field.
 */
package com.weldanor.lep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.weldanor.lep.R;

public final class FragmentResultBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView averageTimeCount;

    @NonNull
    public final TextView averageTimeTitle;

    @NonNull
    public final TextView correctCount;

    @NonNull
    public final TextView correctTitle;

    /**
     * The only ImageView here; bind's typed assignment throws ClassCastException if the layout
     * puts another view type at this id.
     */
    @NonNull
    public final ImageView doctorExamBanner;

    @NonNull
    public final TextView examTitle;

    @NonNull
    public final TextView questionsCountCount;

    @NonNull
    public final TextView questionsCountTitle;

    /**
     * A PieChart from the charting library; its layout id is result_chart, not the camelCase field
     * name, so renaming the id in XML must be matched in bind.
     */
    @NonNull
    public final PieChart resultChart;

    @NonNull
    public final TextView resultTitle;

    @NonNull
    public final Button showQuestionsButton;

    @NonNull
    public final TextView timeCount;

    @NonNull
    public final TextView timeTitle;

    @NonNull
    public final TextView wrongCount;

    @NonNull
    public final TextView wrongTitle;

    @NonNull
    public final TextView yearAndTerm;

    /**
     * Private, so instances come only from bind, after each of the sixteen lookups has returned
     * non-null.
     */
    private FragmentResultBinding(@NonNull ScrollView rootView, @NonNull TextView averageTimeCount,
            @NonNull TextView averageTimeTitle, @NonNull TextView correctCount,
            @NonNull TextView correctTitle, @NonNull ImageView doctorExamBanner,
            @NonNull TextView examTitle, @NonNull TextView questionsCountCount,
            @NonNull TextView questionsCountTitle, @NonNull PieChart resultChart,
            @NonNull TextView resultTitle, @NonNull Button showQuestionsButton,
            @NonNull TextView timeCount, @NonNull TextView timeTitle, @NonNull TextView wrongCount,
            @NonNull TextView wrongTitle, @NonNull TextView yearAndTerm) {
        this.rootView = rootView;
        this.averageTimeCount = averageTimeCount;
        this.averageTimeTitle = averageTimeTitle;
        this.correctCount = correctCount;
        this.correctTitle = correctTitle;
        this.doctorExamBanner = doctorExamBanner;
        this.examTitle = examTitle;
        this.questionsCountCount = questionsCountCount;
        this.questionsCountTitle = questionsCountTitle;
        this.resultChart = resultChart;
        this.resultTitle = resultTitle;
        this.showQuestionsButton = showQuestionsButton;
        this.timeCount = timeCount;
        this.timeTitle = timeTitle;
        this.wrongCount = wrongCount;
        this.wrongTitle = wrongTitle;
        this.yearAndTerm = yearAndTerm;
    }

    /**
     * Returns the ScrollView root, narrowing the View type declared by ViewBinding.
     */
    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller must add the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here; attaching happens on the
        // next lines and needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResultBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so the throw after the block can report exactly
        // which view was absent.
        int id;
        missingId: {
            id = R.id.averageTimeCount;
            TextView averageTimeCount = ViewBindings.findChildViewById(rootView, id);
            if (averageTimeCount == null) {
                break missingId;
            }

            id = R.id.averageTimeTitle;
            TextView averageTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (averageTimeTitle == null) {
                break missingId;
            }

            id = R.id.correctCount;
            TextView correctCount = ViewBindings.findChildViewById(rootView, id);
            if (correctCount == null) {
                break missingId;
            }

            id = R.id.correctTitle;
            TextView correctTitle = ViewBindings.findChildViewById(rootView, id);
            if (correctTitle == null) {
                break missingId;
            }

            id = R.id.doctorExamBanner;
            ImageView doctorExamBanner = ViewBindings.findChildViewById(rootView, id);
            if (doctorExamBanner == null) {
                break missingId;
            }

            id = R.id.examTitle;
            TextView examTitle = ViewBindings.findChildViewById(rootView, id);
            if (examTitle == null) {
                break missingId;
            }

            id = R.id.questionsCountCount;
            TextView questionsCountCount = ViewBindings.findChildViewById(rootView, id);
            if (questionsCountCount == null) {
                break missingId;
            }

            id = R.id.questionsCountTitle;
            TextView questionsCountTitle = ViewBindings.findChildViewById(rootView, id);
            if (questionsCountTitle == null) {
                break missingId;
            }

            // Uses the snake_case id result_chart; every other lookup in this method uses a
            // camelCase id matching its field.
            id = R.id.result_chart;
            PieChart resultChart = ViewBindings.findChildViewById(rootView, id);
            if (resultChart == null) {
                break missingId;
            }

            id = R.id.resultTitle;
            TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
            if (resultTitle == null) {
                break missingId;
            }

            id = R.id.showQuestionsButton;
            Button showQuestionsButton = ViewBindings.findChildViewById(rootView, id);
            if (showQuestionsButton == null) {
                break missingId;
            }

            id = R.id.timeCount;
            TextView timeCount = ViewBindings.findChildViewById(rootView, id);
            if (timeCount == null) {
                break missingId;
            }

            id = R.id.timeTitle;
            TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
            if (timeTitle == null) {
                break missingId;
            }

            id = R.id.wrongCount;
            TextView wrongCount = ViewBindings.findChildViewById(rootView, id);
            if (wrongCount == null) {
                break missingId;
            }

            id = R.id.wrongTitle;
            TextView wrongTitle = ViewBindings.findChildViewById(rootView, id);
            if (wrongTitle == null) {
                break missingId;
            }

            id = R.id.yearAndTerm;
            TextView yearAndTerm = ViewBindings.findChildViewById(rootView, id);
            if (yearAndTerm == null) {
                break missingId;
            }

            // The root must be a ScrollView or this cast throws ClassCastException even after
            // every child was found.
            return new FragmentResultBinding((ScrollView) rootView, averageTimeCount, averageTimeTitle, correctCount, correctTitle, doctorExamBanner, examTitle, questionsCountCount, questionsCountTitle, resultChart, resultTitle, showQuestionsButton, timeCount, timeTitle, wrongCount, wrongTitle, yearAndTerm);
        }
        // Reached only by a break; for a missing yearAndTerm, id holds R.id.yearAndTerm and the
        // message ends with id/yearAndTerm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
