/*
 * Carries an exam's id, year and term between Android components as a Parcelable; equality and
 * hash both use the id alone, so two instances with the same id but different year or term count
 * as equal.
 */
package com.weldanor.lep.db;

import android.os.Parcel;
import android.os.Parcelable;

public class ExamData implements Parcelable {
    private int id;
    private String year;
    private String term;

    /**
     * Leaves id at 0 and year and term null.
     */
    public ExamData() {
    }

    public ExamData(int id, String year, String term) {
        this.id = id;
        this.year = year;
        this.term = term;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ExamData examData = (ExamData) o;

        return id == examData.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field write order must match the read order in the Parcel constructor, or values land in
        // the wrong fields.
        dest.writeInt(this.id);
        dest.writeString(this.year);
        dest.writeString(this.term);
    }

    public static final Creator<ExamData> CREATOR = new Creator<ExamData>() {
        @Override
        public ExamData createFromParcel(Parcel source) {
            return new ExamData(source);
        }

        @Override
        public ExamData[] newArray(int size) {
            // Only allocates the array; its elements stay null.
            return new ExamData[size];
        }
    };

    public ExamData(Parcel in) {
        this.id = in.readInt();
        this.year = in.readString();
        this.term = in.readString();
    }
}
