/*
 * Holds one tab's name, id, type, position, url, icons and show flag, and moves them as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order, because the
 * reader takes values back in exactly the sequence they were written.
 */
package com.example.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchTabBean implements Parcelable {
    public String name;
    public Integer yiqiu_competition_id;
    public int type;
    public int position;
    public String url;
    public boolean is_show_in_tab = false;
    public String tab_on_icon;
    public String tab_off_icon;


    public MatchTabBean() {
    }

    protected MatchTabBean(Parcel in) {
        name = in.readString();
        // A leading flag byte marks whether the nullable id follows, so a null id costs one byte
        // and reads back as null rather than 0.
        if (in.readByte() == 0) {
            yiqiu_competition_id = null;
        } else {
            yiqiu_competition_id = in.readInt();
        }
        type = in.readInt();
        position = in.readInt();
        url = in.readString();
        is_show_in_tab = in.readByte() != 0;
        tab_on_icon = in.readString();
        tab_off_icon = in.readString();
    }

    public static final Creator<MatchTabBean> CREATOR = new Creator<MatchTabBean>() {
        @Override
        public MatchTabBean createFromParcel(Parcel in) {
            return new MatchTabBean(in);
        }

        @Override
        public MatchTabBean[] newArray(int size) {
            return new MatchTabBean[size];
        }
    };

    /**
     * Sets only name, position and type; url, the icons and the id stay null, and is_show_in_tab
     * stays false.
     */
    public MatchTabBean(String name, int position, int type) {
        this.name = name;
        this.type = type;
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        if (yiqiu_competition_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(yiqiu_competition_id);
        }
        dest.writeInt(type);
        dest.writeInt(position);
        dest.writeString(url);
        // Booleans go out as one byte, 1 or 0, which matches the != 0 check on read.
        dest.writeByte((byte) (is_show_in_tab ? 1 : 0));
        dest.writeString(tab_on_icon);
        dest.writeString(tab_off_icon);
    }
}
