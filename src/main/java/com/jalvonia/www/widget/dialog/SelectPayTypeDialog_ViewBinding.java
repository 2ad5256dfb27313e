/*
 * Binds the dialog's annotated view fields to views found under a given source view, and later
 * clears them. The constructor looks up each id with a type check and fails if a view is missing
 * or has another type. unbind sets every field to null and drops the target, and a second call
 * throws.
 */
package com.jalvonia.www.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvonia.www.R;

public class SelectPayTypeDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private SelectPayTypeDialog target;

  @UiThread
  public SelectPayTypeDialog_ViewBinding(SelectPayTypeDialog target, View source) {
    this.target = target;

    // Each lookup names its field in the failure message, so a missing or mistyped view can be
    // traced to one field.
    target.ivAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'ivAliPay'", ImageView.class);
    target.flAliPay = Utils.findRequiredViewAsType(source, R.id.fl_ali_pay, "field 'flAliPay'", FrameLayout.class);
    target.ivWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'ivWechatPay'", ImageView.class);
    target.flWechatPay = Utils.findRequiredViewAsType(source, R.id.fl_wechat_pay, "field 'flWechatPay'", FrameLayout.class);
    target.ivPayTianxia = Utils.findRequiredViewAsType(source, R.id.iv_pay_tianxia, "field 'ivPayTianxia'", ImageView.class);
    target.flPayTianxia = Utils.findRequiredViewAsType(source, R.id.fl_pay_tianxia, "field 'flPayTianxia'", FrameLayout.class);
    target.ivUnionPay = Utils.findRequiredViewAsType(source, R.id.iv_union_pay, "field 'ivUnionPay'", ImageView.class);
    // fl_union_pay is bound as a RelativeLayout to match its field type, unlike the FrameLayout
    // option rows.
    target.flUnionPay = Utils.findRequiredViewAsType(source, R.id.fl_union_pay, "field 'flUnionPay'", RelativeLayout.class);
    target.rlUnionTip = Utils.findRequiredViewAsType(source, R.id.rl_union_tip, "field 'rlUnionTip'", RelativeLayout.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvAlipayTitle = Utils.findRequiredViewAsType(source, R.id.tv_alipay_title, "field 'tvAlipayTitle'", TextView.class);
    target.tvWxpayTitle = Utils.findRequiredViewAsType(source, R.id.tv_wxpay_title, "field 'tvWxpayTitle'", TextView.class);
    target.tvPayTianxia = Utils.findRequiredViewAsType(source, R.id.tv_pay_tianxia, "field 'tvPayTianxia'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llBankList = Utils.findRequiredViewAsType(source, R.id.ll_bank_list, "field 'llBankList'", LinearLayout.class);
    target.llAddBank = Utils.findRequiredViewAsType(source, R.id.ll_add_bank, "field 'llAddBank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPayTypeDialog target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the views, so the dialog object no longer holds them.
    target.ivAliPay = null;
    target.flAliPay = null;
    target.ivWechatPay = null;
    target.flWechatPay = null;
    target.ivPayTianxia = null;
    target.flPayTianxia = null;
    target.ivUnionPay = null;
    target.flUnionPay = null;
    target.rlUnionTip = null;
    target.tvBankName = null;
    target.tvAlipayTitle = null;
    target.tvWxpayTitle = null;
    target.tvPayTianxia = null;
    target.recyclerView = null;
    target.llBankList = null;
    target.llAddBank = null;
  }
}
