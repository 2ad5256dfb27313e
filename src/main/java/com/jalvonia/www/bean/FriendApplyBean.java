/*
 * Adds the application's message and source, the applicant's nice-number flag and level, and a
 * state code to the base user fields; all are read-only.
 */
package com.jalvonia.www.bean;

/** A friend application (server: new friend apply list). */
public class FriendApplyBean extends BaseUserBean {

    private String context;
    private String sourceInfo;
    private boolean niceNumbers;
    private int niceNumbersLevel;
    private int state;

    /** The applicant's message. */
    public String getContext() {
        return context;
    }

    public String getSourceInfo() {
        return sourceInfo;
    }

    public boolean isNiceNumbers() {
        return niceNumbers;
    }

    public int getNiceNumbersLevel() {
        return niceNumbersLevel;
    }

    public int getState() {
        return state;
    }
}
