/*
 * Holds one exam record and moves it through an Android Parcel. The record holds year and term
 * text, two longs for time and date, the answered questions, the exam range, and the question and
 * correct-answer counts. writeToParcel and the Parcel constructor handle these fields in one fixed
 * order, and CREATOR builds instances through that constructor. dbId is set only through its
 * setter and is neither parceled nor part of equals or hashCode. Two records that differ only in
 * dbId are therefore equal, and a parceled copy comes back with dbId null.
 */
package com.weldanor.lep.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ExamHistoryObject implements Parcelable {
    /**
     * Boxed Integer so it can be null, which is what a new or unparceled instance holds.
     */
    private Integer dbId;
    private String year;
    private String term;
    private long time;
    private long date;
    private ArrayList<AnsweredQuestion> questionData;
    private ExamRange examRange;
    /**
     * questionCount and correctAnswers are set independently of questionData; nothing here derives
     * them from the list.
     */
    private int questionCount;
    private int correctAnswers;

    public Integer getDbId() {
        return dbId;
    }

    public void setDbId(Integer dbId) {
        this.dbId = dbId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }


    public ArrayList<AnsweredQuestion> getQuestionData() {
        return questionData;
    }

    public void setQuestionData(ArrayList<AnsweredQuestion> questionData) {
        this.questionData = questionData;
    }

    public ExamRange getExamRange() {
        return examRange;
    }

    public void setExamRange(ExamRange examRange) {
        this.examRange = examRange;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getCorrectAnswers() {
        return correctAnswers;
    }

    public void setCorrectAnswers(int correctAnswers) {
        this.correctAnswers = correctAnswers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ExamHistoryObject that = (ExamHistoryObject) o;

        if (time != that.time) return false;
        if (date != that.date) return false;
        if (questionCount != that.questionCount) return false;
        if (correctAnswers != that.correctAnswers) return false;
        if (year != null ? !year.equals(that.year) : that.year != null) return false;
        if (term != null ? !term.equals(that.term) : that.term != null) return false;
        // Enum constants are singletons, so comparing identity is enough here.
        if (examRange != that.examRange) return false;
        // questionData has no null check here, unlike year and term, so equals on an instance
        // whose list was never set throws NullPointerException.
        return questionData.equals(that.questionData);

    }

    @Override
    public int hashCode() {
        int result = year != null ? year.hashCode() : 0;
        result = 31 * result + (term != null ? term.hashCode() : 0);
        // Folds the 64-bit time into an int by XORing its high and low halves, the same result as
        // Long.hashCode.
        result = 31 * result + (int) (time ^ (time >>> 32));
        result = 31 * result + (int) (date ^ (date >>> 32));
        // examRange must be non-null before hashCode is called, since it is dereferenced without a
        // check.
        result = 31 * result + examRange.hashCode();
        result = 31 * result + questionCount;
        result = 31 * result + correctAnswers;
        result = 31 * result + questionData.hashCode();
        return result;
    }

    public static final Creator<ExamHistoryObject> CREATOR = new Creator<ExamHistoryObject>() {
        @Override
        public ExamHistoryObject createFromParcel(Parcel source) {
            return new ExamHistoryObject(source);
        }

        @Override
        public ExamHistoryObject[] newArray(int size) {
            return new ExamHistoryObject[size];
        }
    };

    public ExamHistoryObject() {

    }

    public ExamHistoryObject(Parcel in) {
        year = in.readString();
        term = in.readString();
        time = in.readLong();
        date = in.readLong();
        // readTypedList fills an existing list, so it must not be null
        questionData = new ArrayList<>();
        in.readTypedList(questionData, AnsweredQuestion.CREATOR);
        examRange = (ExamRange) in.readSerializable();
        questionCount = in.readInt();
        correctAnswers = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(year);
        dest.writeString(term);
        dest.writeLong(time);
        dest.writeLong(date);
        // Written as a typed list so the constructor can rebuild each element with
        // AnsweredQuestion.CREATOR rather than through a class loader lookup.
        dest.writeTypedList(questionData);
        dest.writeSerializable(examRange);
        dest.writeInt(questionCount);
        dest.writeInt(correctAnswers);
    }
}
