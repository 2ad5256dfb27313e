/*
 * The logged-in user's full profile, flattened for Parcelable. The parcel layout is eleven
 * strings, then two ints, then one array of ten booleans, and the parcel constructor must read in
 * exactly the order writeToParcel writes. Most fields only have getters. Setters exist for the
 * encryption flag, the search-visibility flags and isIdentify, so those can be changed after the
 * bean is built.
 */
package com.jalvonia.www.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** The logged-in user's profile (server: user info). */
public class MineInfoBean extends BaseUserBean implements Parcelable {

    private String ossUrl;
    private String birth;
    private String sex;
    private String address;
    private String realName;
    private String aliNo;
    private String aliName;
    private int niceNumbersLevel;
    private int identityAuthentication;
    private boolean niceNumbers;
    private boolean niceNumbersShopIsOpen;
    /**
     * These fields carry an is prefix, so their accessors are getIsX and setIsX rather than isX.
     */
    private boolean isEnableEncryption;
    private boolean isEnableSyNumberSearch;
    private boolean isEnableMobileSearch;
    private boolean isEnableCardSearch;
    private boolean isEnableQrcodeSearch;
    private boolean isIdentify;
    private boolean enableAllowWithdrawalPopWindow;
    private boolean enableRedSound;

    public MineInfoBean() {
    }

    protected MineInfoBean(Parcel in) {
        // The strings are read in writeToParcel's order: ossUrl, avatar, nick, syNumber, birth,
        // sex, address, userAccid, realName, aliNo, aliName. This order differs from FriendBean's,
        // so each class keeps its own reader.
        ossUrl = in.readString();
        avatar = in.readString();
        nick = in.readString();
        syNumber = in.readString();
        birth = in.readString();
        sex = in.readString();
        address = in.readString();
        userAccid = in.readString();
        realName = in.readString();
        aliNo = in.readString();
        aliName = in.readString();
        // Read after all eleven strings, level first, just as they are written.
        niceNumbersLevel = in.readInt();
        identityAuthentication = in.readInt();
        // The ten flags travel as one array. Each index here must match its position in the array
        // written by writeToParcel; b[2] is isEnableEncryption on both sides. Adding a flag means
        // growing both the array literal and these reads, or an index past the end throws.
        boolean[] b = in.createBooleanArray();
        niceNumbers = b[0];
        niceNumbersShopIsOpen = b[1];
        isEnableEncryption = b[2];
        isEnableSyNumberSearch = b[3];
        isEnableMobileSearch = b[4];
        isEnableCardSearch = b[5];
        isEnableQrcodeSearch = b[6];
        isIdentify = b[7];
        enableAllowWithdrawalPopWindow = b[8];
        enableRedSound = b[9];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ossUrl);
        dest.writeString(avatar);
        dest.writeString(nick);
        dest.writeString(syNumber);
        dest.writeString(birth);
        dest.writeString(sex);
        dest.writeString(address);
        dest.writeString(userAccid);
        dest.writeString(realName);
        dest.writeString(aliNo);
        dest.writeString(aliName);
        dest.writeInt(niceNumbersLevel);
        dest.writeInt(identityAuthentication);
        // The position of each flag in this literal is the index the parcel constructor reads it
        // from.
        dest.writeBooleanArray(new boolean[]{niceNumbers, niceNumbersShopIsOpen, isEnableEncryption,
                isEnableSyNumberSearch, isEnableMobileSearch, isEnableCardSearch, isEnableQrcodeSearch,
                isIdentify, enableAllowWithdrawalPopWindow, enableRedSound});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild the profile from a parcel.
     */
    public static final Creator<MineInfoBean> CREATOR = new Creator<MineInfoBean>() {
        @Override
        public MineInfoBean createFromParcel(Parcel in) {
            return new MineInfoBean(in);
        }

        @Override
        public MineInfoBean[] newArray(int size) {
            return new MineInfoBean[size];
        }
    };

    public String getOssUrl() {
        return ossUrl;
    }

    public String getBirth() {
        return birth;
    }

    public String getSex() {
        return sex;
    }

    public String getAddress() {
        return address;
    }

    public String getRealName() {
        return realName;
    }

    public String getAliNo() {
        return aliNo;
    }

    public String getAliName() {
        return aliName;
    }

    public int getNiceNumbersLevel() {
        return niceNumbersLevel;
    }

    public int getIdentityAuthentication() {
        return identityAuthentication;
    }

    public boolean isNiceNumbers() {
        return niceNumbers;
    }

    public boolean isNiceNumbersShopIsOpen() {
        return niceNumbersShopIsOpen;
    }

    public boolean getIsEnableEncryption() {
        return isEnableEncryption;
    }

    /**
     * Unlike most fields, this flag and the other search and identify flags can be changed after
     * the bean is built.
     */
    public void setIsEnableEncryption(boolean isEnableEncryption) {
        this.isEnableEncryption = isEnableEncryption;
    }

    public boolean getIsEnableSyNumberSearch() {
        return isEnableSyNumberSearch;
    }

    public void setIsEnableSyNumberSearch(boolean isEnableSyNumberSearch) {
        this.isEnableSyNumberSearch = isEnableSyNumberSearch;
    }

    public boolean getIsEnableMobileSearch() {
        return isEnableMobileSearch;
    }

    public void setIsEnableMobileSearch(boolean isEnableMobileSearch) {
        this.isEnableMobileSearch = isEnableMobileSearch;
    }

    public boolean getIsEnableCardSearch() {
        return isEnableCardSearch;
    }

    public void setIsEnableCardSearch(boolean isEnableCardSearch) {
        this.isEnableCardSearch = isEnableCardSearch;
    }

    public boolean getIsEnableQrcodeSearch() {
        return isEnableQrcodeSearch;
    }

    public void setIsEnableQrcodeSearch(boolean isEnableQrcodeSearch) {
        this.isEnableQrcodeSearch = isEnableQrcodeSearch;
    }

    public boolean getIsIdentify() {
        return isIdentify;
    }

    public void setIsIdentify(boolean isIdentify) {
        this.isIdentify = isIdentify;
    }

    public boolean isEnableAllowWithdrawalPopWindow() {
        return enableAllowWithdrawalPopWindow;
    }

    public boolean isEnableRedSound() {
        return enableRedSound;
    }
}
