/*
 * Carries seven on/off filter flags, each readable and settable on its own, and passes them
 * between Android components as a Parcelable. writeToParcel writes each flag as one byte in a
 * fixed order, and the Parcel constructor reads them back in that same order. Adding or reordering
 * a flag therefore means changing both together.
 */
package com.britenex.score.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchFilter implements Parcelable {
    private boolean hot;
    private boolean zls;
    private boolean zlp;
    private boolean zlf;
    private boolean kls;
    private boolean klp;
    private boolean klf;


    /**
     * Android uses this to rebuild filters from a parcel; newArray only allocates an empty array
     * of the requested size.
     */
    public static final Creator<MatchFilter> CREATOR = new Creator<MatchFilter>() {
        @Override
        public MatchFilter createFromParcel(Parcel in) {
            return new MatchFilter(in);
        }

        @Override
        public MatchFilter[] newArray(int size) {
            return new MatchFilter[size];
        }
    };

    public MatchFilter() {
    }

    protected MatchFilter(Parcel in) {
        // Any nonzero byte counts as true.
        this.hot = in.readByte() != 0;
        this.zls = in.readByte() != 0;
        this.zlp = in.readByte() != 0;
        this.zlf = in.readByte() != 0;
        this.kls = in.readByte() != 0;
        this.klp = in.readByte() != 0;
        this.klf = in.readByte() != 0;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isZls() {
        return zls;
    }

    public void setZls(boolean zls) {
        this.zls = zls;
    }

    public boolean isZlp() {
        return zlp;
    }

    public void setZlp(boolean zlp) {
        this.zlp = zlp;
    }

    public boolean isZlf() {
        return zlf;
    }

    public void setZlf(boolean zlf) {
        this.zlf = zlf;
    }

    public boolean isKls() {
        return kls;
    }

    public void setKls(boolean kls) {
        this.kls = kls;
    }

    public boolean isKlp() {
        return klp;
    }

    public void setKlp(boolean klp) {
        this.klp = klp;
    }

    public boolean isKlf() {
        return klf;
    }

    public void setKlf(boolean klf) {
        this.klf = klf;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here must match the reading constructor: hot, zls, zlp, zlf, kls, klp, klf.
        parcel.writeByte((byte) (this.hot ? 1 : 0));
        parcel.writeByte((byte) (this.zls ? 1 : 0));
        parcel.writeByte((byte) (this.zlp ? 1 : 0));
        parcel.writeByte((byte) (this.zlf ? 1 : 0));
        parcel.writeByte((byte) (this.kls ? 1 : 0));
        parcel.writeByte((byte) (this.klp ? 1 : 0));
        parcel.writeByte((byte) (this.klf ? 1 : 0));
    }
}
