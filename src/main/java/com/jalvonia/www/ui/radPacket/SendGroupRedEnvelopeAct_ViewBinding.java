/*
 * Binds the views of SendGroupRedEnvelopeAct to its fields and sends clicks on six views to the
 * activity's onViewClicked. The two-argument constructor resolves each id under the given root,
 * checks the view's type, stores it in the activity, and attaches a debouncing click listener to
 * the clickable views. Each clickable view is also kept in a field here, so unbind can clear the
 * activity's fields and detach those listeners. unbind throws if it is called a second time.
 */
package com.jalvonia.www.ui.radPacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import github.ll.view.FloatOnKeyboardLayout;

public class SendGroupRedEnvelopeAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private SendGroupRedEnvelopeAct target;

  /**
   * These six View fields exist only so unbind can remove the click listener attached to each
   * view.
   */
  private View btnSubmitView;

  private View rlRedEnvelopeRootView;

  private View llAddView;

  private View llUserView;

  private View llRedTypeView;

  private View tvAssignFriendView;

  @UiThread
  public SendGroupRedEnvelopeAct_ViewBinding(SendGroupRedEnvelopeAct target) {
    // Uses the decor view as the search root, so setContentView must already have run for the
    // required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendGroupRedEnvelopeAct_ViewBinding(final SendGroupRedEnvelopeAct target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from the layout or the view has
    // another type.
    target.mEditNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'mEditNum'", EditText.class);
    target.mEditMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'mEditMoney'", EditText.class);
    target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'mTvTip1'", TextView.class);
    target.mTvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'mTvTip2'", TextView.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    // Although the field name says tv, the view is required to be an ImageView.
    target.tvRedEnvelopeMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_money, "field 'tvRedEnvelopeMoney'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Debounced, so a rapid second tap on submit is dropped rather than calling onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvGroupMember = Utils.findRequiredViewAsType(source, R.id.tv_group_member, "field 'tvGroupMember'", TextView.class);
    target.tvRedType = Utils.findRequiredViewAsType(source, R.id.tv_red_type, "field 'tvRedType'", TextView.class);
    // The view with id rl_red_envelope_root is stored in fkLayout and must be a
    // FloatOnKeyboardLayout, or the cast throws.
    view = Utils.findRequiredView(source, R.id.rl_red_envelope_root, "field 'fkLayout' and method 'onViewClicked'");
    target.fkLayout = Utils.castView(view, R.id.rl_red_envelope_root, "field 'fkLayout'", FloatOnKeyboardLayout.class);
    rlRedEnvelopeRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    // Only a listener is attached for ll_red_type and tv_assign_friend; the activity has no field
    // for either view.
    view = Utils.findRequiredView(source, R.id.ll_red_type, "method 'onViewClicked'");
    llRedTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners call the same onViewClicked, which must branch on the id of p0.
        target.onViewClicked(p0);
      }
    });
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
    SendGroupRedEnvelopeAct target = this.target;
    // Fails fast on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all seventeen view fields bound above, so the activity holds no stale views after
    // unbinding.
    target.mEditNum = null;
    target.mEditMoney = null;
    target.mTvTip1 = null;
    target.mTvTip2 = null;
    target.mEditContent = null;
    target.mTvMoney = null;
    target.tvRedEnvelopeMoney = null;
    target.btnSubmit = null;
    target.tvBalance = null;
    target.tvGroupMember = null;
    target.tvRedType = null;
    target.fkLayout = null;
    target.llAdd = null;
    target.recyclerViewUser = null;
    target.llUser = null;
    target.llMoney = null;
    target.llNum = null;

    // Detaching listeners stops views from keeping the activity alive through the anonymous
    // listener objects.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    rlRedEnvelopeRootView.setOnClickListener(null);
    rlRedEnvelopeRootView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    llRedTypeView.setOnClickListener(null);
    llRedTypeView = null;
    tvAssignFriendView.setOnClickListener(null);
    tvAssignFriendView = null;
  }
}
