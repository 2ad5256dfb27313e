/*
 * Connects TransferAct's annotated fields and handlers to the inflated views. The constructor
 * looks up each required id, assigns the fields and attaches a focus listener to the amount field.
 * It attaches debouncing click listeners to submit and the back image, both routed to
 * onViewClicked. The views carrying listeners are kept so that unbind can detach them, and unbind
 * clears everything once.
 */
package com.jalvonia.www.ui.message.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvonia.core.common.widget.imageview.CircleImageView;
import com.jalvonia.www.R;

public class TransferAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a non-null value means the bindings are still live.
   */
  private TransferAct target;

  /**
   * Kept only so unbind can remove the listeners attached to these views.
   */
  private View etNumView;
  private View btnSubmitView;
  private View ivTransferBackView;

  @UiThread
  public TransferAct_ViewBinding(TransferAct target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferAct_ViewBinding(final TransferAct target, View source) {
    this.target = target;

    View view;
    // The library's required-view lookups throw with the quoted field description when an id is
    // missing from the layout.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.et_num, "field 'etNum' and method 'onFocusChangeNum'");
    target.etNum = Utils.castView(view, R.id.et_num, "field 'etNum'", EditText.class);
    etNumView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangeNum(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener drops repeated clicks that arrive before the next frame, so a quick
    // double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTransferRoot = Utils.findRequiredViewAsType(source, R.id.ll_transfer_root, "field 'llTransferRoot'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etTransferDetails = Utils.findRequiredViewAsType(source, R.id.et_transfer_details, "field 'etTransferDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_transfer_back, "field 'ivTransferBack' and method 'onViewClicked'");
    target.ivTransferBack = Utils.castView(view, R.id.iv_transfer_back, "field 'ivTransferBack'", ImageView.class);
    ivTransferBackView = view;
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
    TransferAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.etNum = null;
    target.btnSubmit = null;
    target.llTransferRoot = null;
    target.tvName = null;
    target.etTransferDetails = null;
    target.ivTransferBack = null;

    // Clearing the listeners releases the anonymous listeners that still refer to the activity.
    etNumView.setOnFocusChangeListener(null);
    etNumView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivTransferBackView.setOnClickListener(null);
    ivTransferBackView = null;
  }
}
