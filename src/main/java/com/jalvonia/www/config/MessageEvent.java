/*
 * Carries one integer id, taken from the constants below, plus any number of payload objects.
 * Subscribers switch on getId() and read getMessage() by position. For example,
 * NetBroadcastReceiver posts new MessageEvent(NETWORK_STATE, state), which gives a one-element
 * array holding 1 or -1.
 */
package com.jalvonia.www.config;

/** EventBus message: an id and its payload. */
public class MessageEvent {

    /**
     * The ids run from 1 to 35 with no repeats, so one subscriber can tell every event kind apart.
     * A new constant needs a value not already in use.
     */
    public static final int ALTER_AVATAR = 1;
    public static final int ALTER_NICK = 2;
    public static final int ALTER_SEARCH = 3;
    public static final int DOWNLOAD_FAILED = 4;
    public static final int H5_PAY_FAIL = 5;
    public static final int H5_PAY_SUCCESS = 6;
    public static final int HIDE_LL_GUIDE_LAYOUT = 7;
    public static final int MY_ADDRESS = 8;
    public static final int MY_ADD_BANK_CARD = 9;
    public static final int MY_BACK_WALLET = 10;
    public static final int MY_BIRTHDAY = 11;
    public static final int MY_DISSOLVE_GROUP = 12;
    public static final int MY_EDIT_GROUP_NAME = 13;
    public static final int MY_INFORMATION_HEAD = 14;
    public static final int MY_REQUEST_2_HEAD = 15;
    public static final int MY_SELECT_BANK_CARD = 16;
    public static final int MY_SET_NO = 17;
    public static final int MY_SET_SEX = 18;
    public static final int MY_SET_STRANGER_REMARKS = 19;
    public static final int MY_UNREAD_COUNT = 20;
    public static final int MY_UNREAD_NEW_FRIEND_COUNT = 21;
    public static final int NETWORK_STATE = 22;
    public static final int PAY_FAIL = 23;
    public static final int PAY_SUCCESS = 24;
    public static final int PAY_SUCCESS2 = 25;
    public static final int REFRESH_FRIEND_LIST = 26;
    public static final int SHOP_GOBACK = 27;
    public static final int SHOW_LL_GUIDE_LAYOUT = 28;
    public static final int SHOW_TIPS_FRIEND = 29;
    public static final int TITLEBAR_BLACK = 30;
    public static final int TITLEBAR_WHITE = 31;
    public static final int UNREAD_GONE = 32;
    public static final int UNREAD_VISIBLE = 33;
    public static final int UPDATE_REMARK = 34;
    public static final int UPDATE_USERINFO = 35;

    private final int id;
    private final Object[] message;

    /**
     * With varargs, a call with no payload arguments stores an empty array, not null. Callers and
     * subscribers must agree on each id's element order and types, since nothing here checks them.
     */
    public MessageEvent(int id, Object... message) {
        this.id = id;
        this.message = message;
    }

    public int getId() {
        return id;
    }

    public Object[] getMessage() {
        return message;
    }
}
