/*
 * Shows a three-page guide of plain, centered text views in a ViewPager, with one dot per page in
 * llGuideIndex. Swiping selects the matching dot and shows tvExperience only on the last page. Any
 * click routed to onViewClicked runs XPSplashUtil's autoLogin with this activity, which opens the
 * main screen and finishes this one.
 */
package com.jalvonia.www.ui.login.act;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.ui.login.util.XPSplashUtil;

/** The guide shown once after the first start; 跳过 and 立即体验 go on as autoLogin does. */
public class GuidePagesAct extends MyTitleBarActivity {
    /**
     * The array's length fixes the page count, the number of dots and the last-page index, so
     * adding a title adds both a page and a dot.
     */
    private static final String[] PAGES = {"即时聊天", "钱包转账", "好物商城"};

    ViewPager adViewPager;
    TextView tvJumpOver;
    TextView tvExperience;
    LinearLayout llGuideIndex;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, GuidePagesAct.class);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_guide_pages;
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    @Override
    public void initViewAndUtil() {
        adViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is its own view, so instantiateItem returns the view it adds and
                // destroyItem removes that same object.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView page = new TextView(GuidePagesAct.this);
                page.setText(PAGES[position]);
                page.setGravity(Gravity.CENTER);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        for (int i = 0; i < PAGES.length; i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.bg_guide_dot);
            dot.setPadding(12, 24, 12, 24);
            // Only the first dot starts selected, matching the pager's first page before any
            // swipe.
            dot.setSelected(i == 0);
            llGuideIndex.addView(dot);
        }
        adViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three titles the button appears at position 2 and hides again when the user
                // swipes back.
                tvExperience.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
                for (int i = 0; i < PAGES.length; i++) {
                    // Child i of llGuideIndex is taken to be dot i, so the layout must hold no
                    // other children ahead of the dots.
                    llGuideIndex.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    @Override
    public void initNetLink() {
    }

    void onViewClicked(View view) {
        // The view is ignored: 跳过 and 立即体验 both continue the same way.
        new XPSplashUtil(this).autoLogin();
    }
}
