/*
 * Pairs a question with the answer given and a list of correct answers, and can be passed through
 * an Android Parcel. The Parcel constructor and writeToParcel handle question, answer and
 * correctAnswer in the same order, and CREATOR rebuilds instances through that constructor. equals
 * and hashCode combine all three fields, each behind a null check.
 */
package com.weldanor.lep.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldanor.lep.db.QuestionData;

import java.util.ArrayList;
import java.util.Collections;

public class AnsweredQuestion implements Parcelable {
    private QuestionData question;

    /**
     * NONE stays until setAnswer is called, which keeps it apart from X, the value createAnswer
     * gives for unmatched text.
     */
    private Answer answer = Answer.NONE;

    private ArrayList<Answer> correctAnswer = new ArrayList<Answer>();

    public static final Creator<AnsweredQuestion> CREATOR = new Creator<AnsweredQuestion>() {
        @Override
        public AnsweredQuestion createFromParcel(Parcel source) {
            return new AnsweredQuestion(source);
        }

        @Override
        public AnsweredQuestion[] newArray(int size) {
            return new AnsweredQuestion[size];
        }
    };

    public AnsweredQuestion() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; the Answer enum comes back
     * through Java serialization.
     */
    public AnsweredQuestion(Parcel in) {
        question = in.readParcelable(QuestionData.class.getClassLoader());
        answer = (Answer)in.readSerializable();
        correctAnswer = in.readArrayList(Answer.class.getClassLoader());
    }

    public AnsweredQuestion(QuestionData question) {
        this.question = question;
    }

    public QuestionData getQuestion() {
        return question;
    }

    /**
     * Returns the list itself, so changes made by the caller change this object.
     */
    public ArrayList<Answer> getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(ArrayList<Answer> correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setCorrectAnswer(Answer correctAnswer) {
        // Wraps the single answer in a new ArrayList because singletonList on its own cannot be
        // added to or removed from.
        this.correctAnswer = new ArrayList<>(Collections.singletonList(correctAnswer));
    }

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AnsweredQuestion that = (AnsweredQuestion) o;

        if (question != null ? !question.equals(that.question) : that.question != null) return false;
        if (answer != that.answer) return false;
        return correctAnswer != null ? correctAnswer.equals(that.correctAnswer) : that.correctAnswer == null;

    }

    @Override
    public int hashCode() {
        int result = question != null ? question.hashCode() : 0;
        result = 31 * result + (answer != null ? answer.hashCode() : 0);
        result = 31 * result + (correctAnswer != null ? correctAnswer.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(question, flags);
        dest.writeSerializable(answer);
        dest.writeList(correctAnswer);
    }
}
