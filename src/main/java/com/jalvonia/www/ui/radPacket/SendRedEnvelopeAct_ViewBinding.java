/*
 * Looks up SendRedEnvelopeAct's views by id, stores them in the activity's fields, and routes
 * clicks on the submit button and the root layout to onViewClicked. unbind undoes all of this. The
 * constructor needs the layout already in place, because a missing id makes the required-view
 * lookups throw. unbind clears each field and listener once, and a second call throws.
 */
package com.jalvonia.www.ui.radPacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvonia.www.R;

import github.ll.view.FloatOnKeyboardLayout;

/**
 * Binds SendRedEnvelopeAct's views and routes submit and root clicks to onViewClicked.
 */
public class SendRedEnvelopeAct_ViewBinding implements Unbinder {
  private SendRedEnvelopeAct target;

  private View btnSubmitView;
  private View rlRedEnvelopeRootView;

  @UiThread
  public SendRedEnvelopeAct_ViewBinding(SendRedEnvelopeAct target) {
    // The single-argument form searches the window's decor view, so it covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendRedEnvelopeAct_ViewBinding(final SendRedEnvelopeAct target, View source) {
    this.target = target;

    View view;
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    // The found view is also kept in btnSubmitView so unbind can still remove its listener after
    // the target's field is cleared.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener ignores repeat clicks until the first one has been handled, so a
    // fast double tap on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // The root layout shares onViewClicked with the submit button. The handler receives the
    // clicked view, so it can tell the two apart by id.
    view = Utils.findRequiredView(source, R.id.rl_red_envelope_root, "field 'rlRedEnvelopeRoot' and method 'onViewClicked'");
    target.rlRedEnvelopeRoot = Utils.castView(view, R.id.rl_red_envelope_root, "field 'rlRedEnvelopeRoot'", RelativeLayout.class);
    rlRedEnvelopeRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fkLayout = Utils.findRequiredViewAsType(source, R.id.fk_layout, "field 'fkLayout'", FloatOnKeyboardLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendRedEnvelopeAct target = this.target;
    // A null target means unbind already ran. A second call fails with this exception instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so any repeated unbind hits the check
    // above.
    this.target = null;

    target.tvAmount = null;
    target.editMoney = null;
    target.editName = null;
    target.btnSubmit = null;
    target.tvBalance = null;
    target.rlRedEnvelopeRoot = null;
    target.fkLayout = null;

    // Listeners are removed through the views kept by this binding, because the target's fields
    // are already null here.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    rlRedEnvelopeRootView.setOnClickListener(null);
    rlRedEnvelopeRootView = null;
  }
}
