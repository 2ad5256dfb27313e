/*
 * Carries the main screen's tab widgets, pager and fragments in one object. Every field is final
 * and only has a getter. The arrays are stored as passed and not copied, so changes the caller
 * makes to them show through the getters.
 */
package com.jalvonia.www.bean;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/** The main screen's tab views, handed to XPGuideIndexUtil. */
public class GuideIndexBean {

    private final AppCompatActivity activity;
    private final TextView[] tvGuideName;
    private final ImageView[] imgGuideIcon;
    private final LinearLayout[] llGuide;
    private final TextView[] tvGuideUnReadNum;
    private final LinearLayout llGuideLayout;
    private final ViewPager viewPager;
    private final Fragment[] fgmList;

    /**
     * Stores each reference exactly as passed, with no null checks.
     */
    public GuideIndexBean(AppCompatActivity activity, TextView[] tvGuideName, ImageView[] imgGuideIcon,
                          LinearLayout[] llGuide, TextView[] tvGuideUnReadNum, LinearLayout llGuideLayout,
                          ViewPager viewPager, Fragment[] fgmList) {
        this.activity = activity;
        this.tvGuideName = tvGuideName;
        this.imgGuideIcon = imgGuideIcon;
        this.llGuide = llGuide;
        this.tvGuideUnReadNum = tvGuideUnReadNum;
        this.llGuideLayout = llGuideLayout;
        this.viewPager = viewPager;
        this.fgmList = fgmList;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public TextView[] getTvGuideName() {
        return tvGuideName;
    }

    public ImageView[] getImgGuideIcon() {
        return imgGuideIcon;
    }

    public LinearLayout[] getLlGuide() {
        return llGuide;
    }

    public TextView[] getTvGuideUnReadNum() {
        return tvGuideUnReadNum;
    }

    public LinearLayout getLlGuideLayout() {
        return llGuideLayout;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public Fragment[] getFgmList() {
        return fgmList;
    }
}
