/*
 * Attaches ChargeMoneyAct's views by resource id when constructed and detaches them in unbind. The
 * constructor assigns each field on the activity and installs the listeners. The view references
 * kept here let unbind remove exactly those listeners before it clears the activity's fields.
 */
package com.jalvonia.www.ui.mine.act;

import android.text.Editable;
import android.text.TextWatcher;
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

import com.jalvonia.www.R;

/**
 * Binds ChargeMoneyAct's views, its two clicks to onViewClicked and the amount's text changes to
 * afterTextChanged.
 */
public class ChargeMoneyAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private ChargeMoneyAct target;

  /**
   * These are kept only so unbind can detach the watcher and click listeners from the same views.
   */
  private View editMoneyView;
  private TextWatcher editMoneyTextWatcher;
  private View btnConfirmRechargeView;
  private View llSelectPayTypeView;

  @UiThread
  public ChargeMoneyAct_ViewBinding(ChargeMoneyAct target) {
    // With no source given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeMoneyAct_ViewBinding(final ChargeMoneyAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that message.
    view = Utils.findRequiredView(source, R.id.edit_money, "field 'editMoney' and method 'afterTextChanged'");
    target.editMoney = Utils.castView(view, R.id.edit_money, "field 'editMoney'", EditText.class);
    editMoneyView = view;
    // Only afterTextChanged is forwarded; the other two callbacks do nothing.
    editMoneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editMoneyTextWatcher);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivSelectedTypeImage = Utils.findRequiredViewAsType(source, R.id.iv_selected_type_image, "field 'ivSelectedTypeImage'", ImageView.class);
    target.tvSelectedTypeText = Utils.findRequiredViewAsType(source, R.id.tv_selected_type_text, "field 'tvSelectedTypeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_recharge, "field 'btnConfirmRecharge' and method 'onViewClicked'");
    target.btnConfirmRecharge = Utils.castView(view, R.id.btn_confirm_recharge, "field 'btnConfirmRecharge'", Button.class);
    btnConfirmRechargeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers one
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRechargeRoot = Utils.findRequiredViewAsType(source, R.id.ll_recharge_root, "field 'llRechargeRoot'", LinearLayout.class);
    target.llBbcRecharge = Utils.findRequiredViewAsType(source, R.id.ll_bbc_recharge, "field 'llBbcRecharge'", LinearLayout.class);
    // This view has no field on the activity, only its click binding, which shares onViewClicked
    // with the confirm button.
    view = Utils.findRequiredView(source, R.id.ll_select_pay_type, "method 'onViewClicked'");
    llSelectPayTypeView = view;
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
    ChargeMoneyAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editMoney = null;
    target.tvMoney = null;
    target.ivSelectedTypeImage = null;
    target.tvSelectedTypeText = null;
    target.btnConfirmRecharge = null;
    target.llRechargeRoot = null;
    target.llBbcRecharge = null;

    ((TextView) editMoneyView).removeTextChangedListener(editMoneyTextWatcher);
    editMoneyTextWatcher = null;
    editMoneyView = null;
    btnConfirmRechargeView.setOnClickListener(null);
    btnConfirmRechargeView = null;
    llSelectPayTypeView.setOnClickListener(null);
    llSelectPayTypeView = null;
  }
}
