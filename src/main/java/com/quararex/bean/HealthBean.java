/*
 * Holds one article entry, an author, content text and a drawable resource ID, and implements
 * Parcelable so it can be passed in an Intent or Bundle. The Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them: author, content, then imageres.
 */
package com.quararex.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthBean implements Parcelable {
    private String author;
    private String content;
    private int imageres;

    public HealthBean(){}

    public HealthBean(String author, String content, int imageres) {
        this.author = author;
        this.content = content;
        this.imageres = imageres;
    }

    /**
     * Read order must match writeToParcel; swapping one side would put the strings into the wrong
     * fields or misread the int.
     */
    protected HealthBean(Parcel in) {
        author = in.readString();
        content = in.readString();
        imageres = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray
     * supplies typed arrays of the requested size.
     */
    public static final Creator<HealthBean> CREATOR = new Creator<HealthBean>() {
        @Override
        public HealthBean createFromParcel(Parcel in) {
            return new HealthBean(in);
        }

        @Override
        public HealthBean[] newArray(int size) {
            return new HealthBean[size];
        }
    };

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getImageres() {
        return imageres;
    }

    public void setImageres(int imageres) {
        this.imageres = imageres;
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(author);
        dest.writeString(content);
        dest.writeInt(imageres);
    }
}
