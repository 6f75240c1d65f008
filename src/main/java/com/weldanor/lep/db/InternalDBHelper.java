/*
 * Keeps one helper per process that, on first use, copies a prebuilt SQLite file from the app's
 * assets into the databases directory if no copy is there, then opens it read-write and keeps that
 * handle. Exam results live in two tables, linked by id_r: lep_result holds one row per finished
 * exam, and lep_result_q holds one row per answered question. putExam writes both tables and
 * removeExam deletes from both. getExam and getAllExamWithoutQuestions read results back, mapping
 * the stored id_exam to an ExamRange, and for term exams to a year and term taken from
 * LepYearsActivity.examDatas. Question rows themselves come from LepYearsActivity.db.
 */
package com.weldanor.lep.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import com.weldanor.lep.R;
import com.weldanor.lep.activities.LepYearsActivity;
import com.weldanor.lep.objects.Answer;
import com.weldanor.lep.objects.AnsweredQuestion;
import com.weldanor.lep.objects.ExamHistoryObject;
import com.weldanor.lep.objects.ExamRange;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Helper klasy odpowiedzialnej za obsluge bazy danych lokalnej aplikacji
 */
public class InternalDBHelper extends SQLiteOpenHelper {

    /**
     * Set once by getInstance; getAllExamWithoutQuestions reads its database through this field
     * rather than through this.
     */
    private static InternalDBHelper sInstance;

    private static final int DB_VERSION = 1;

    /**
     * Synchronized so two threads arriving first at the same time cannot each build a helper and
     * copy the file twice; SaveExam reaches it from a background thread.
     */
    public static synchronized InternalDBHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new InternalDBHelper(context);
        }
        return sInstance;
    }

    private static final String DB_NAME = "lepdb_widget.sqlite3";
    /**
     * Static, but written in the constructor, which getInstance lets run once per process.
     */
    private static String DB_PATH;
    /**
     * Running totals added to in copyDataBase and reset before each copy; they appear only in log
     * lines.
     */
    private int bytes_copied = 0;
    private int blocks_copied = 0;//Used for error-logging

    /**
     * Read-write handle opened by openDataBase; every query and write in this class goes through
     * it.
     */
    private SQLiteDatabase database;
    private InternalDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Paths are built as DB_PATH followed by DB_NAME with nothing between, so this ends with a
        // separator and names the directory getDatabasePath uses, where the copy goes.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + File.separator;
        // Either branch ends in openDataBase, so the file must exist by then; the copy runs only
        // when checkDataBase finds no file.
        if (!checkDataBase(context)) {
            bytes_copied = 0;//initialize our counter variables
            blocks_copied = 0;
            createDataBase(context);
            openDataBase();
        } else {
            openDataBase();
        }
    }
    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    private void createDataBase(Context context) {
        // Deleting the partial file makes the next start see no file and copy again instead of
        // opening a truncated one; the RuntimeException then makes getInstance fail.
        try {
            copyDataBase(context);
        } catch (IOException e) {
            String path = context.getDatabasePath(DB_NAME).getPath();
            File f = new File(path);
            if (f.exists())
                f.delete();
            e.printStackTrace();
            throw new RuntimeException("Error copying database (see stack-trace above)");
        }
    }
    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase(Context context) {
        // Only checks that the file exists, not its contents or version; it also creates the
        // databases directory, which FileOutputStream in copyDataBase needs.
        String path = context.getDatabasePath(DB_NAME).getPath();
        File f = new File(path);
        File databaseDir = f.getParentFile();
        if(! f.exists()){
            if (!databaseDir.exists()) {
                f.getParentFile().mkdirs();
                databaseDir.mkdirs();
            }
            return false;
        } else
            return true;
    }
    /**
     * Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     */
    private void copyDataBase(Context context) throws IOException {
        String TAG = "COPYDATABASE";
        //Open your local db as the input stream
        Log.d(TAG, String.format("Initiated Copy of the database file %s from the assets folder.",DB_NAME));
        AssetManager assets = context.getAssets();
        // The asset carries the same name as DB_NAME; if it is missing, open throws IOException,
        // which createDataBase handles.
        InputStream myInput = assets.open(DB_NAME);
        // Path to the just created empty db
        String outFileName = String.format("%s%s", DB_PATH, DB_NAME);
        Log.d(TAG, String.format("Asset file %s found so attmepting to copy to %s",DB_NAME,outFileName));
        //Open the empty db as the output stream
        File of = new File(context.getDatabasePath(DB_NAME).toString());
        Log.d("DBPATH", "path is " + of.getPath());
        // Sentry's factory wraps the plain FileOutputStream so the file write is recorded; the
        // bytes written are the same.
        OutputStream myOutput = SentryFileOutputStream.Factory.create(new FileOutputStream(of), of);
        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end. For a 2500-byte asset, the blocks are 1024, 1024 and 452
        // bytes, leaving blocks_copied 3 and bytes_copied 2500.
        while ((length = myInput.read(buffer)) > 0) {
            Log.d(TAG, String.format("Ateempting copy of block %d which has %d bytes.", ++blocks_copied, length));
            myOutput.write(buffer, 0, length);
            bytes_copied += length;
        }

        Log.d(TAG,String.format("Finished copying Database %s from the assets folder, to  %s%dwere copied, in %d blocks of size %d.",DB_NAME,outFileName, bytes_copied, blocks_copied, 1024));
        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
        Log.d(TAG,"All Streams have been flushed and closed.");

    }
    /**
     * Opens the local database with the Android-Method openDatabase()
     */
    private void openDataBase() throws SQLException {
        String myPath = String.format ("%s%s", DB_PATH, DB_NAME);
        // OPEN_READWRITE does not create a file, so this depends on the copy already being in
        // place; it throws if the file is absent or not a database.
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        // Read only for logging; nothing compares it with DB_VERSION.
        int actualDbVersion = database.getVersion();

        Log.d("ACTUAL_DB_VERSION", String.valueOf(actualDbVersion));
        Log.d("NEW_DB_VERSION", String.valueOf(DB_VERSION));
    }
    /**
     * Used to close the SQLiteOpenHelper as well as the database.
     */
    @Override
    public synchronized void close() {
        // Closes the handle from openDataBase; super.close covers only handles the base helper
        // opened itself.
        if (database != null) {
            database.close();
        }
        super.close();
    }
    /**
     * Only logs the version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVers, int newVers) {
            Log.d("INTERNAL_DB_UPGRADE",String.format("z wersji %d do wersji %d",oldVers,newVers));
    }
    /**
     * The handle used here comes from SQLiteDatabase.openDatabase rather than getWritableDatabase,
     * so these helper callbacks run only when the helper's own getters are called.
     */
    @Override
    public void onConfigure (SQLiteDatabase db){
        super.onConfigure(db);
            Log.d("DBCONFIGURE","Database has been configured ");
    }
    /**
     * Called when the database is opened in the constructor of the SQLiteOpenHelper Class.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
            Log.d("DBOPENED", "Database has been opened.");
    }
    /**
     * Must be implemented by any class derived from SQLiteOpenHelper
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * suggestedStartTime is only logged; the stored date comes from resultData.getDate().
     */
    public void putExam(long suggestedStartTime, ExamHistoryObject resultData){
        Log.i("DESCRIPTIONS_INFO", "saveData("+suggestedStartTime+")" );
        int examId = 0;

        //ustalamy zakres wyniku/egzaminu
        if (resultData.getExamRange()==ExamRange.TERM_EXAM){
            // No break, so if several entries match year and term, the last one's id wins; with no
            // match, examId stays 0.
            for (ExamData data:LepYearsActivity.examDatas){
                if (data.getYear().equals(resultData.getYear()) && data.getTerm().equals(resultData.getTerm())){
                    examId = data.getId();
                }
            }
        } else{
            examId = resultData.getExamRange().getId();
        }

        // loop through and find full points
        int score = 0;
        // Counts questions whose given answer is among the correct ones; for 20 questions with 15
        // matches, this stores limitOfExam 20 and correctAnswers 15.
        for (AnsweredQuestion q:resultData.getQuestionData()){
            if ((!q.getCorrectAnswer().contains(q.getAnswer())))
                continue;
            ++score;
        }

        ContentValues cvs = new ContentValues();
        String keys[] = new String[]{"dateOfExam", "limitOfExam", "correctAnswers", "timeOfExam", "id_exam"};
        String[] values = new String[]{String.valueOf(resultData.getDate()), String.valueOf(resultData.getQuestionData().size()), String.valueOf(score), String.valueOf(resultData.getTime()), String.valueOf(examId)};
        // keys and values have the same length.
        for (int i = 0; i < keys.length; ++i) {
            cvs.put(keys[i], values[i]);
        }

        // CONFLICT_REPLACE replaces any existing row that clashes on a unique constraint. The
        // returned row id, or -1 on error, becomes id_r on every answer row below.
        long lastId = database.insertWithOnConflict("lep_result", BaseColumns._ID, cvs, SQLiteDatabase.CONFLICT_REPLACE);

        // The answer is stored as the Answer enum's name(), which prepareQuestionsForExam turns
        // back with Answer.valueOf.
        for (AnsweredQuestion q:resultData.getQuestionData()){
            database.execSQL("INSERT INTO lep_result_q" +
                    " (id_r, id_q, answer)" +
                    " VALUES (" + lastId + ", " + q.getQuestion().getId() + ", '" + q.getAnswer().name() + "')");
        }
    }

    /**
     * The same id serves as id_r in lep_result_q and as id in lep_result; answer rows go first,
     * then the result row.
     */
    public void removeExam(int examId){
        Log.i("REMOVE_RESULT", String.format("id = %d", examId));
        String[] args = new String[]{String.valueOf(examId)};
        database.delete("lep_result_q", "id_r = ?", args);
        database.delete("lep_result", "id = ?", args);
    }

    /**
     * Matches rows by exact dateOfExam. If several match, each overwrites the last, so the row
     * sorting last (highest id_exam, then id) is returned. With no match, the method returns null.
     * Any exception is printed, and whatever object was built so far is returned.
     */
    public ExamHistoryObject getExam(Context context, long startTime, boolean getQuestions) {
        String queryText = "SELECT id, dateOfExam, limitOfExam, correctAnswers, timeOfExam, id_exam FROM lep_result WHERE dateOfExam="+startTime+" ORDER BY dateOfExam, id_exam, id";
        ExamHistoryObject examHistoryObject = null;
        int resultId = -1;
        int examId = -1;
        try (Cursor cursor = database.rawQuery(queryText, null)) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                examHistoryObject = new ExamHistoryObject();
                resultId = cursor.getInt(0);
                examHistoryObject.setDbId(resultId);
                examHistoryObject.setDate(cursor.getLong(1));
                examHistoryObject.setQuestionCount(cursor.getInt(2));
                examHistoryObject.setCorrectAnswers(cursor.getInt(3));
                examHistoryObject.setTime(cursor.getLong(4));
                examId = cursor.getInt(5);
                cursor.moveToNext();
            }
            prepareExamRange(context, examHistoryObject, examId);
            // When getQuestions is false, the second query is skipped, and the object's question
            // data stays whatever ExamHistoryObject holds by default.
            if (getQuestions) {
                ArrayList<AnsweredQuestion> examHistoryObjectQuestionData = prepareQuestionsForExam(context, database, resultId);
                if (examHistoryObject != null) {
                    examHistoryObject.setQuestionData(examHistoryObjectQuestionData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return examHistoryObject;
    }

    /**
     * Groups by id_exam ascending, newest first inside each group; no question rows are loaded. If
     * reading fails partway, the rows read so far are returned.
     */
    public ArrayList<ExamHistoryObject> getAllExamWithoutQuestions(Context context){
        ArrayList<ExamHistoryObject> result = new ArrayList<>();
        String queryText = "SELECT id, dateOfExam, limitOfExam, correctAnswers, timeOfExam, id_exam FROM lep_result ORDER BY id_exam, dateOfExam DESC ";
        try (Cursor cursor = sInstance.database.rawQuery(queryText, null)) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                ExamHistoryObject examHistoryObject = new ExamHistoryObject();
                examHistoryObject.setDbId(cursor.getInt(0));
                examHistoryObject.setDate(cursor.getLong(1));
                examHistoryObject.setQuestionCount(cursor.getInt(2));
                examHistoryObject.setCorrectAnswers(cursor.getInt(3));
                examHistoryObject.setTime(cursor.getLong(4));
                int examId = cursor.getInt(5);
                prepareExamRange(context, examHistoryObject, examId);
                result.add(examHistoryObject);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Any id other than the full and favourites ids is treated as a term exam. examDatas is
     * reloaded if needed before the search, and with no matching entry, term and year stay unset.
     */
    private void prepareExamRange(Context context, ExamHistoryObject examHistoryObject, int examId) {
//ustalenie zakresu egzaminu i dobre podpisainie sekcji - rodzaj, rok i sesja
        if (examId == ExamRange.FULL_EXAM.getId()) {
            examHistoryObject.setExamRange(ExamRange.FULL_EXAM);
        } else if (examId == ExamRange.FAVOURITIES_EXAM.getId()) {
            examHistoryObject.setExamRange(ExamRange.FAVOURITIES_EXAM);
        } else {
            examHistoryObject.setExamRange(ExamRange.TERM_EXAM);
            LepYearsActivity.reloadDbDatasIfNeeded(context);

            for (ExamData item : LepYearsActivity.examDatas) {
                if (item.getId() == examId) {
                    examHistoryObject.setTerm(item.getTerm());
                    examHistoryObject.setYear(item.getYear());
                    break;
                }
            }
        }
    }

    /**
     * Works in two steps: it reads the question id to answer map for one result, then asks
     * LepYearsActivity.db for those questions and pairs each with its stored answer.
     */
    private static ArrayList<AnsweredQuestion> prepareQuestionsForExam(Context context, SQLiteDatabase database, int resultId) {
        ArrayList<AnsweredQuestion> resultList = new ArrayList<AnsweredQuestion>();
        String queryText = "SELECT id_q, answer FROM lep_result_q WHERE id_r=" + resultId;
        HashMap<Integer, Answer> questionAndAnswers =
                new HashMap<>();
        try (Cursor cursor = database.rawQuery(queryText, null)) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                // A repeated id_q for the same result keeps only the later answer. An unknown
                // answer name makes valueOf throw, and the catch then keeps the pairs read so far.
                questionAndAnswers.put(cursor.getInt(0), Answer.valueOf(cursor.getString(1)));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            Log.e("ERROR", "getting questions error", e);
        }

        Integer[] questionMapKeys = new Integer[questionAndAnswers.size()];
        for (QuestionData item :
                LepYearsActivity.db.getQuestions(context, questionAndAnswers.keySet().toArray(questionMapKeys))) {
            AnsweredQuestion question = new AnsweredQuestion(item);
            question.setAnswer(questionAndAnswers.get(item.getId()));
            // The correct answer is rebuilt from the question's text on each load rather than
            // stored with the result.
            question.setCorrectAnswer(QuestionData.changeStringAnswerToAnswer(question.getQuestion().getCorrect().trim()));
            resultList.add(question);
        }
        return resultList;
    }

}
