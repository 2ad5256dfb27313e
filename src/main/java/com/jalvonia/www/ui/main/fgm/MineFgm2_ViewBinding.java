/*
 * Wires MineFgm2's annotated view fields and its onViewClicked handler to views in an inflated
 * root, and undoes that wiring on unbind. The constructor looks up each view by id, assigns nine
 * views onto the fragment's fields, and gives fifteen views a listener that forwards to
 * onViewClicked. The clickable views are also kept here so unbind can detach their listeners.
 * unbind clears the fragment's fields and those listeners, and works only once per binding.
 */
package com.jalvonia.www.ui.main.fgm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvonia.core.common.widget.imageview.CircleImageView;
import com.jalvonia.www.R;

public class MineFgm2_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MineFgm2 target;

  /**
   * References to each clickable view, held only so unbind can remove their listeners.
   */
  private View ivHeadView;
  private View ivSettingView;
  private View ibtnQRcodeView;
  private View tvWalletView;
  private View tvGraphicCollectionView;
  private View tvMyPhotoAlbumsView;
  private View tvGwcView;
  private View tvSpscView;
  private View tvYhqView;
  private View tvShdzView;
  private View tvOrderMoreView;
  private View rlWaitingPayView;
  private View rlWaitingDeliverView;
  private View rlWaitingReceivingView;
  private View rlWaitingCommentView;

  @UiThread
  public MineFgm2_ViewBinding(MineFgm2 target, View source) {
    this.target = target;

    View view;
    // iv_head is both a bound field and a click target, so one lookup feeds both; findRequiredView
    // throws, using the description string in its message, when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    // castView checks the found view against CircleImageView before the assignment.
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and type-checked in a single call.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.ivLiang = Utils.findRequiredViewAsType(source, R.id.iv_liang, "field 'ivLiang'", ImageView.class);
    target.tvWaitingPayNum = Utils.findRequiredViewAsType(source, R.id.tv_waiting_pay_num, "field 'tvWaitingPayNum'", TextView.class);
    target.tvWaitingDeliverNum = Utils.findRequiredViewAsType(source, R.id.tv_waiting_deliver_num, "field 'tvWaitingDeliverNum'", TextView.class);
    target.tvWaitingReceivingNum = Utils.findRequiredViewAsType(source, R.id.tv_waiting_receiving_num, "field 'tvWaitingReceivingNum'", TextView.class);
    target.tvWaitingCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_waiting_comment_num, "field 'tvWaitingCommentNum'", TextView.class);
    // Views bound only for clicks are not stored on the fragment; each gets the same forwarding
    // listener, and onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_QRcode, "method 'onViewClicked'");
    ibtnQRcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'onViewClicked'");
    tvWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_graphic_collection, "method 'onViewClicked'");
    tvGraphicCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_photo_albums, "method 'onViewClicked'");
    tvMyPhotoAlbumsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gwc, "method 'onViewClicked'");
    tvGwcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spsc, "method 'onViewClicked'");
    tvSpscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhq, "method 'onViewClicked'");
    tvYhqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shdz, "method 'onViewClicked'");
    tvShdzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_more, "method 'onViewClicked'");
    tvOrderMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_waiting_pay, "method 'onViewClicked'");
    rlWaitingPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_waiting_deliver, "method 'onViewClicked'");
    rlWaitingDeliverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_waiting_receiving, "method 'onViewClicked'");
    rlWaitingReceivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_waiting_comment, "method 'onViewClicked'");
    rlWaitingCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call because the first call cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFgm2 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else makes a later unbind fail at the check above instead of
    // nulling fields again.
    this.target = null;

    // Nulls the fragment's view fields so it holds no views once its view is destroyed; fragment
    // code that reads these fields afterwards gets null.
    target.ivHead = null;
    target.tvName = null;
    target.tvId = null;
    target.tvBirthday = null;
    target.ivLiang = null;
    target.tvWaitingPayNum = null;
    target.tvWaitingDeliverNum = null;
    target.tvWaitingReceivingNum = null;
    target.tvWaitingCommentNum = null;

    // Each listener is detached before its reference is dropped, so clicks on views that still
    // exist no longer reach the fragment.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ibtnQRcodeView.setOnClickListener(null);
    ibtnQRcodeView = null;
    tvWalletView.setOnClickListener(null);
    tvWalletView = null;
    tvGraphicCollectionView.setOnClickListener(null);
    tvGraphicCollectionView = null;
    tvMyPhotoAlbumsView.setOnClickListener(null);
    tvMyPhotoAlbumsView = null;
    tvGwcView.setOnClickListener(null);
    tvGwcView = null;
    tvSpscView.setOnClickListener(null);
    tvSpscView = null;
    tvYhqView.setOnClickListener(null);
    tvYhqView = null;
    tvShdzView.setOnClickListener(null);
    tvShdzView = null;
    tvOrderMoreView.setOnClickListener(null);
    tvOrderMoreView = null;
    rlWaitingPayView.setOnClickListener(null);
    rlWaitingPayView = null;
    rlWaitingDeliverView.setOnClickListener(null);
    rlWaitingDeliverView = null;
    rlWaitingReceivingView.setOnClickListener(null);
    rlWaitingReceivingView = null;
    rlWaitingCommentView.setOnClickListener(null);
    rlWaitingCommentView = null;
  }
}
