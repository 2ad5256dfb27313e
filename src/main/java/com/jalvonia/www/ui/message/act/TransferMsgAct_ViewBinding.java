/*
 * Connects TransferMsgAct to its layout. The constructor finds each bound view by id under the
 * source view, casts it to the field's type, stores it, and wires the three clickable views to
 * onViewClicked. unbind undoes this by nulling the activity's fields and detaching the listeners,
 * and may run only once per binding. Every lookup is required, so a layout lacking any of these
 * ids fails at bind time rather than leaving a field null.
 */
package com.jalvonia.www.ui.message.act;

import android.view.View;
import android.widget.Button;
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

public class TransferMsgAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it; a cleared target marks the binding as already released.
   */
  private TransferMsgAct target;

  /**
   * The three clickable views are kept separately so unbind can remove their listeners; ll_back
   * has no field in the activity, so this reference is its only handle.
   */
  private View btnConfirmView;

  private View tvCheckMoneyView;

  private View llBackView;

  @UiThread
  public TransferMsgAct_ViewBinding(TransferMsgAct target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferMsgAct_ViewBinding(final TransferMsgAct target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    // The button is found and cast in two steps so the same view can also receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // Clicks go through a debouncing listener that drops repeats arriving too soon after one is
    // handled. It then forwards the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_money, "field 'tvCheckMoney' and method 'onViewClicked'");
    target.tvCheckMoney = Utils.castView(view, R.id.tv_check_money, "field 'tvCheckMoney'", TextView.class);
    tvCheckMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.ivTransferFinish = Utils.findRequiredViewAsType(source, R.id.iv_transfer_finish, "field 'ivTransferFinish'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // Only a listener is attached here, since ll_back is handled by id in onViewClicked and not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    TransferMsgAct target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvWait = null;
    target.tvMoney = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.ivStatus = null;
    target.btnConfirm = null;
    target.llBottomLayout = null;
    target.tvTip = null;
    target.tvCheckMoney = null;
    target.llMoney = null;
    target.ivTransferFinish = null;
    target.ivHead = null;
    target.tvUserName = null;

    // Removing the listeners drops their references to the activity, which the anonymous listener
    // classes hold through target.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvCheckMoneyView.setOnClickListener(null);
    tvCheckMoneyView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
