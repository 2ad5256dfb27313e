/*
 * Looks up the web container view in ShopFgm's layout and stores it in the fragment's field;
 * unbind clears that field, and a second unbind throws IllegalStateException.
 */
package com.jalvonia.www.ui.main.fgm;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvonia.www.R;

public class ShopFgm_ViewBinding implements Unbinder {
  private ShopFgm target;

  @UiThread
  public ShopFgm_ViewBinding(ShopFgm target, View source) {
    this.target = target;

    // Throws if the layout lacks this id, so the layout must contain it.
    target.mldzChufanginfoWeblayout = Utils.findRequiredViewAsType(source, R.id.mldz_chufanginfo_weblayout, "field 'mldzChufanginfoWeblayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mldzChufanginfoWeblayout = null;
  }
}
