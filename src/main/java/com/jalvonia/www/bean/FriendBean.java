/*
 * Parcelable so a friend can pass between screens. The parcel holds the four base strings, then
 * isBlack, and the parcel constructor must read them in the exact order writeToParcel writes them.
 */
package com.jalvonia.www.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A friend (server: fans list / user data). */
public class FriendBean extends BaseUserBean implements Parcelable {

    private int isBlack;

    public FriendBean() {
    }

    protected FriendBean(Parcel in) {
        // Order must match writeToParcel: accid, nick, avatar, syNumber, isBlack. A mismatch
        // silently swaps string values instead of failing.
        userAccid = in.readString();
        nick = in.readString();
        avatar = in.readString();
        syNumber = in.readString();
        isBlack = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userAccid);
        dest.writeString(nick);
        dest.writeString(avatar);
        dest.writeString(syNumber);
        dest.writeInt(isBlack);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Creator<FriendBean> CREATOR = new Creator<FriendBean>() {
        @Override
        public FriendBean createFromParcel(Parcel in) {
            return new FriendBean(in);
        }

        @Override
        public FriendBean[] newArray(int size) {
            return new FriendBean[size];
        }
    };

    /** 0 = not blacklisted. */
    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }
}
