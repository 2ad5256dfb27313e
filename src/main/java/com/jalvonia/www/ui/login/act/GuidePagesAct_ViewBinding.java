/*
 * Binds the guide screen's ViewPager, its page-index layout and two text views to fields of a
 * GuidePagesAct. Taps on either text view are debounced and go to the shared onViewClicked(View),
 * which receives the tapped view to tell them apart. unbind() clears the fields and listeners and
 * throws if it is called twice.
 */
package com.jalvonia.www.ui.login.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvonia.www.R;

public class GuidePagesAct_ViewBinding implements Unbinder {
  private GuidePagesAct target;

  /**
   * Kept so unbind() can detach the listeners after the target's text-view fields are nulled.
   */
  private View tvJumpOverView;
  private View tvExperienceView;

  @UiThread
  public GuidePagesAct_ViewBinding(GuidePagesAct target) {
    // Looks views up from the window's decor view, so the content layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidePagesAct_ViewBinding(final GuidePagesAct target, View source) {
    this.target = target;

    View view;
    target.adViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'adViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_jump_over, "field 'tvJumpOver' and method 'onViewClicked'");
    target.tvJumpOver = Utils.castView(view, R.id.tv_jump_over, "field 'tvJumpOver'", TextView.class);
    tvJumpOverView = view;
    // The listener holds target, which is why unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_experience, "field 'tvExperience' and method 'onViewClicked'");
    target.tvExperience = Utils.castView(view, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    tvExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGuideIndex = Utils.findRequiredViewAsType(source, R.id.ll_guide_index, "field 'llGuideIndex'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePagesAct target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adViewPager = null;
    target.tvJumpOver = null;
    target.tvExperience = null;
    target.llGuideIndex = null;

    tvJumpOverView.setOnClickListener(null);
    tvJumpOverView = null;
    tvExperienceView.setOnClickListener(null);
    tvExperienceView = null;
  }
}
