/*
 * Binds the views of SendGroupExclusiveRedEnvelopeAct to the activity's fields and sends clicks on
 * five views to the activity's single onViewClicked handler. The constructor looks up each view by
 * id under a root view, stores it in the activity, and attaches a debouncing click listener where
 * needed. The views that get a listener are also kept here, so unbind can later null the
 * activity's view fields and detach every listener. unbind may run only once for each binding.
 */
package com.jalvonia.www.ui.radPacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvonia.www.R;

public class SendGroupExclusiveRedEnvelopeAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private SendGroupExclusiveRedEnvelopeAct target;

  /**
   * This field and the four View fields below it keep each view that received a click listener, so
   * unbind can remove that listener later.
   */
  private View btnSubmitView;

  private View llAddView;

  private View llUserView;

  private View llRedEnvelopeRootView;

  private View tvAssignFriendView;

  @UiThread
  public SendGroupExclusiveRedEnvelopeAct_ViewBinding(
      SendGroupExclusiveRedEnvelopeAct target) {
    // Searches from the window's decor view, so the activity's layout must already be set here;
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendGroupExclusiveRedEnvelopeAct_ViewBinding(
      final SendGroupExclusiveRedEnvelopeAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mEditMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'mEditMoney'", EditText.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvMoney'", TextView.class);
    // Looked up once as a plain View and then cast, because the same view backs both the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same handler, which has to tell them apart by the id
        // of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", RelativeLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewUser = Utils.findRequiredViewAsType(source, R.id.recyclerView_user, "field 'recyclerViewUser'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_red_envelope_root, "field 'llRedEnvelopeRoot' and method 'onViewClicked'");
    target.llRedEnvelopeRoot = Utils.castView(view, R.id.ll_red_envelope_root, "field 'llRedEnvelopeRoot'", LinearLayout.class);
    llRedEnvelopeRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // Only the click listener is bound here; no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.tv_assign_friend, "method 'onViewClicked'");
    tvAssignFriendView = view;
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
    SendGroupExclusiveRedEnvelopeAct target = this.target;
    // A second unbind call fails at once instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the activity's view references lets the layout be garbage-collected once the
    // activity no longer uses it.
    target.mEditMoney = null;
    target.mEditContent = null;
    target.mTvMoney = null;
    target.btnSubmit = null;
    target.llAdd = null;
    target.recyclerViewUser = null;
    target.llUser = null;
    target.llRedEnvelopeRoot = null;
    target.tvBalance = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    llRedEnvelopeRootView.setOnClickListener(null);
    llRedEnvelopeRootView = null;
    tvAssignFriendView.setOnClickListener(null);
    tvAssignFriendView = null;
  }
}
