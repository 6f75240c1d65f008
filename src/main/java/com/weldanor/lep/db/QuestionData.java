/*
 * Carries one question between Android components as a Parcelable. The long constructor fills
 * every field, the getters read them back, and writeToParcel and the Parcel constructor must walk
 * the fields in one shared order. Identity rests on id alone: equals and hashCode treat two
 * records with the same id as one question even when their texts differ.
 * changeStringAnswerToAnswer turns a stored correct letter into an Answer and maps a NONE result
 * to X.
 */
package com.weldanor.lep.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldanor.lep.objects.Answer;

/**
 * Parcelable question record: one lep_question row with the year and term of its exam.
 */
public class QuestionData implements Parcelable {
    /**
     * The only field that equals and hashCode look at.
     */
    private int id;
    private int examId;
    private String year;
    private String term;
    private int num;
    private String question;
    private String a;
    private String b;
    private String c;
    private String d;
    private String e;
    private String correct;
    private boolean foto;
    /**
     * No getter reads canceled; within this class it is only set by the constructors and written
     * to the parcel.
     */
    private boolean canceled;

    public QuestionData(int id, int examId, String year, String term, int num, String question,
                        String a, String b, String c, String d, String e, String correct,
                        boolean foto, boolean canceled) {
        this.id = id;
        this.examId = examId;
        this.year = year;
        this.term = term;
        this.num = num;
        this.question = question;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.correct = correct;
        this.foto = foto;
        this.canceled = canceled;
    }

    /**
     * The stored correct letter as an Answer; any other text (a canceled question) gives X.
     */
    public static Answer changeStringAnswerToAnswer(String text) {
        Answer answer = Answer.createAnswer(text);
        // Callers never get NONE back from here: any text for which createAnswer returns NONE
        // comes back as X.
        return answer == Answer.NONE ? Answer.X : answer;
    }

    public int getId() {
        return id;
    }

    public String getYear() {
        return year;
    }

    public String getTerm() {
        return term;
    }

    public int getNum() {
        return num;
    }

    public String getQuestion() {
        return question;
    }

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public String getE() {
        return e;
    }

    public String getCorrect() {
        return correct;
    }

    public boolean getFoto() {
        return foto;
    }

    /**
     * Two questions are equal when their ids match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // The getClass check above makes this cast succeed, and it makes an instance of a subclass
        // unequal even when its id matches.
        return id == ((QuestionData) o).id;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals. For example, two records with id
        // 6 go into a HashSet as one element.
        return id;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the read order in the Parcel constructor.
        dest.writeInt(this.id);
        dest.writeInt(this.examId);
        dest.writeString(this.year);
        dest.writeString(this.term);
        dest.writeInt(this.num);
        dest.writeString(this.question);
        dest.writeString(this.a);
        dest.writeString(this.b);
        dest.writeString(this.c);
        dest.writeString(this.d);
        dest.writeString(this.e);
        dest.writeString(this.correct);
        // Each boolean travels as one byte, 1 or 0, and is read back below as true for any
        // non-zero byte.
        dest.writeByte(this.foto ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canceled ? (byte) 1 : (byte) 0);
    }

    /**
     * Android looks up this static field by name to rebuild QuestionData objects from a Parcel;
     * newArray gives it typed arrays of the requested size.
     */
    public static final Creator<QuestionData> CREATOR = new Creator<QuestionData>() {
        @Override
        public QuestionData createFromParcel(Parcel source) {
            return new QuestionData(source);
        }

        @Override
        public QuestionData[] newArray(int size) {
            return new QuestionData[size];
        }
    };

    /**
     * Reads fields in the same order writeToParcel wrote them.
     */
    public QuestionData(Parcel in) {
        // Each read takes the next value from the parcel, so swapping two reads here would give
        // every later field the wrong value.
        this.id = in.readInt();
        this.examId = in.readInt();
        this.year = in.readString();
        this.term = in.readString();
        this.num = in.readInt();
        this.question = in.readString();
        this.a = in.readString();
        this.b = in.readString();
        this.c = in.readString();
        this.d = in.readString();
        this.e = in.readString();
        this.correct = in.readString();
        this.foto = in.readByte() != 0;
        this.canceled = in.readByte() != 0;
    }
}
