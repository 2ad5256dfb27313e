/*
 * Builds the main screen's bottom tabs from UIConfig. For each entry in GUIDE_FGM it inflates an
 * item into the tab row, fills the bean's view and fragment arrays at the same index, and makes a
 * click jump to that page without animation. A FragmentPagerAdapter serves the fragments created
 * up front. select keeps the static selIndex, the tab highlighting and the title-bar colour event
 * in step with the pager. The bean's arrays must exist with room for every tab before initGuide
 * runs.
 */
package com.jalvonia.www.ui.main.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvonia.www.R;
import com.jalvonia.www.bean.GuideIndexBean;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.config.change.UIConfig;

import org.greenrobot.eventbus.EventBus;

/** 首页底部导航：按 UIConfig 生成各个标签和页面，选中时切换页面、图标和文字颜色 */
public class XPGuideIndexUtil {

    /** 当前选中的标签，0 = 商城 */
    public static int selIndex = 0;

    /**
     * Shared with the caller: the bean's arrays are written here and read later by select and the
     * adapter.
     */
    private final GuideIndexBean bean;

    public XPGuideIndexUtil(GuideIndexBean bean) {
        this.bean = bean;
    }

    public void initGuide() {
        // GUIDE_FGM's length drives every loop, so GUIDE_NAME, GUIDE_NORMAL_ICON and the bean's
        // arrays must be at least as long.
        int count = UIConfig.GUIDE_FGM.length;
        ViewPager viewPager = bean.getViewPager();
        for (int i = 0; i < count; i++) {
            View item = LayoutInflater.from(bean.getActivity()).inflate(R.layout.item_main_guide, bean.getLlGuideLayout(), false);
            bean.getLlGuide()[i] = (LinearLayout) item;
            bean.getTvGuideName()[i] = item.findViewById(R.id.tv_guide_name);
            bean.getImgGuideIcon()[i] = item.findViewById(R.id.iv_guide_icon);
            bean.getTvGuideUnReadNum()[i] = item.findViewById(R.id.tv_guide_unread);
            bean.getTvGuideName()[i].setText(UIConfig.GUIDE_NAME[i]);
            bean.getImgGuideIcon()[i].setImageResource(UIConfig.GUIDE_NORMAL_ICON[i]);
            try {
                bean.getFgmList()[i] = UIConfig.GUIDE_FGM[i].newInstance();
            } catch (Exception e) {
                // A fragment class that newInstance cannot create stops the screen with an
                // unchecked exception rather than leaving a null page.
                throw new IllegalStateException(e);
            }
            // A copy of i is needed because the lambda can only capture effectively final values.
            final int index = i;
            item.setOnClickListener(v -> viewPager.setCurrentItem(index, false));
            bean.getLlGuideLayout().addView(item);
        }
        viewPager.setOffscreenPageLimit(count);
        // every tab is created and resumed with the screen (the "mine" tab loads the wallet config on resume)
        viewPager.setAdapter(new FragmentPagerAdapter(bean.getActivity().getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return bean.getFgmList()[position];
            }

            @Override
            public int getCount() {
                return count;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Sets the first tab's look and selIndex at start instead of waiting for the page
        // listener.
        select(0);
    }

    private void select(int index) {
        selIndex = index;
        for (int i = 0; i < bean.getLlGuide().length; i++) {
            boolean selected = i == index;
            bean.getLlGuide()[i].setSelected(selected);
            // For example, with four tabs and index 1, tab 1 gets full alpha and the selected
            // colour, while tabs 0, 2 and 3 get 0.4 alpha and the other colour.
            bean.getImgGuideIcon()[i].setAlpha(selected ? 1f : 0.4f);
            bean.getTvGuideName()[i].setTextColor(ContextCompat.getColor(bean.getActivity(), selected ? R.color.color2F1EFD : R.color.color_black_333333));
        }
        // the last tab ("我的") has a dark header: white status-bar text there, dark text elsewhere
        EventBus.getDefault().post(new MessageEvent(index == bean.getLlGuide().length - 1 ? MessageEvent.TITLEBAR_WHITE : MessageEvent.TITLEBAR_BLACK));
    }
}
