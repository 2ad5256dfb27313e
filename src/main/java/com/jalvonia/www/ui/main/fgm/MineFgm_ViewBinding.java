/*
 * Wires MineFgm's layout views into its fields and routes clicks on three views to its single
 * onViewClicked method; unbind undoes all of it. The constructor looks every view up in the given
 * source, so the layout must already be inflated, and unbind must run exactly once before the
 * fragment's view is dropped.
 */
package com.jalvonia.www.ui.main.fgm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvonia.core.common.widget.imageview.CircleImageView;
import com.jalvonia.www.R;

public class MineFgm_ViewBinding implements Unbinder {
  private MineFgm target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners; the setting and
   * QR views have no field on the target at all.
   */
  private View ivHeadClick;

  private View ivSettingClick;

  private View ibtnQRcodeClick;

  @UiThread
  public MineFgm_ViewBinding(final MineFgm target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The head image is both a bound field and a click source, so it is found once as a plain View
    // and then cast to the circle image type.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadClick = view;
    // All three listeners forward the clicked view to the same target method, so MineFgm must tell
    // them apart by view id; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.ivLiang = Utils.findRequiredViewAsType(source, R.id.iv_liang, "field 'ivLiang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    ivSettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_QRcode, "method 'onViewClicked'");
    ibtnQRcodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFgm target = this.target;
    // Clearing target first makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvId = null;
    target.tvBirthday = null;
    target.ivLiang = null;

    ivHeadClick.setOnClickListener(null);
    ivHeadClick = null;
    ivSettingClick.setOnClickListener(null);
    ivSettingClick = null;
    ibtnQRcodeClick.setOnClickListener(null);
    ibtnQRcodeClick = null;
  }
}
