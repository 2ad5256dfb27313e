/*
 * Looks up InformationHeadAct's avatar ImageView by id and assigns it to the activity's ivHead
 * field. unbind clears that field and the stored target, and throws if it is called a second time.
 */
package com.jalvonia.www.ui.mine.act;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvonia.www.R;

/**
 * Binds the avatar image of InformationHeadAct.
 */
public class InformationHeadAct_ViewBinding implements Unbinder {
  private InformationHeadAct target;

  @UiThread
  public InformationHeadAct_ViewBinding(InformationHeadAct target) {
    // The decor view is the root in which iv_head is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationHeadAct_ViewBinding(InformationHeadAct target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationHeadAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind hits the null check above and throws.
    this.target = null;

    target.ivHead = null;
  }
}
