/*
 * Wires the views of RegisterAct's layout into the activity's fields and listeners through Butter
 * Knife's helper calls, and later undoes that wiring. The constructor finds each view by id in the
 * given root and casts it into the matching target field. It then attaches a focus listener or a
 * debounced click listener that forwards straight to the activity. Each view that received a
 * listener is also kept in a field here so unbind can detach it. unbind may be called once after
 * construction; a second call throws.
 */
package com.jalvonia.www.ui.login.act;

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

public class RegisterAct_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private RegisterAct target;

  /**
   * Views that got a listener, kept only so unbind can clear those listeners; views bound without
   * a listener are not stored here.
   */
  private View mobileFocusView;
  private View pswFocusView;
  private View psw2FocusView;
  private View codeFocusView;
  private View protocolClickView;
  private View getCodeClickView;
  private View tvProtocolClickView;
  private View submitClickView;
  private View imageCodeClickView;
  private View backClickView;

  /**
   * Binds against the activity's decor view, so every id is searched in the whole window
   * hierarchy.
   */
  @UiThread
  public RegisterAct_ViewBinding(RegisterAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses Butter Knife's required-view helpers, which throw an IllegalStateException
   * when an id is absent from source. The error names the field or method given in the description
   * string. A layout missing any of these ids therefore fails here instead of leaving a null
   * field.
   */
  @UiThread
  public RegisterAct_ViewBinding(final RegisterAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_mobile, "field 'editMobile' and method 'onFocusChangedEditMobile'");
    target.editMobile = Utils.castView(view, R.id.edit_mobile, "field 'editMobile'", EditText.class);
    mobileFocusView = view;
    // Focus changes reach the activity with the view and whether it gained focus; each of the four
    // edit fields has its own handler.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangedEditMobile(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_psw, "field 'editPsw' and method 'onFocusChangedEditPsw'");
    target.editPsw = Utils.castView(view, R.id.edit_psw, "field 'editPsw'", EditText.class);
    pswFocusView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangedEditPsw(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_psw2, "field 'editPsw2' and method 'onFocusChangedEditPsw2'");
    target.editPsw2 = Utils.castView(view, R.id.edit_psw2, "field 'editPsw2'", EditText.class);
    psw2FocusView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangedEditPsw2(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_code, "field 'editCode' and method 'onFocusChangedEditCode'");
    target.editCode = Utils.castView(view, R.id.edit_code, "field 'editCode'", EditText.class);
    codeFocusView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangedEditCode(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_protocol, "field 'cbProtocol' and method 'onViewClicked'");
    target.cbProtocol = Utils.castView(view, R.id.cb_protocol, "field 'cbProtocol'", ImageView.class);
    protocolClickView = view;
    // DebouncingOnClickListener drops extra clicks that arrive right after one is handled, so a
    // fast double tap reaches onViewClicked once. Every clickable view here shares onViewClicked,
    // which receives the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    getCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These layouts and the image-code edit field get no listener, so they are only assigned to
    // the target and need no field here.
    target.llEditMobileParent = Utils.findRequiredViewAsType(source, R.id.ll_edit_mobile_parent, "field 'llEditMobileParent'", LinearLayout.class);
    target.llEditCodeParent = Utils.findRequiredViewAsType(source, R.id.ll_edit_code_parent, "field 'llEditCodeParent'", LinearLayout.class);
    target.llEditPswParent = Utils.findRequiredViewAsType(source, R.id.ll_edit_psw_parent, "field 'llEditPswParent'", LinearLayout.class);
    target.llEditPsw2Parent = Utils.findRequiredViewAsType(source, R.id.ll_edit_psw2_parent, "field 'llEditPsw2Parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_image_code, "field 'ivImageCode' and method 'onViewClicked'");
    target.ivImageCode = Utils.castView(view, R.id.iv_image_code, "field 'ivImageCode'", ImageView.class);
    imageCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editImageCode = Utils.findRequiredViewAsType(source, R.id.edit_image_code, "field 'editImageCode'", EditText.class);
    // The back view is bound only for its click, so no target field is set for it, and unbind only
    // detaches its listener.
    view = Utils.findRequiredView(source, R.id.b_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first so any later unbind throws. It then nulls the activity's view fields so
   * the activity no longer holds the views, and finally removes each listener and drops the stored
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editMobile = null;
    target.editPsw = null;
    target.editPsw2 = null;
    target.editCode = null;
    target.cbProtocol = null;
    target.btnGetCode = null;
    target.tvProtocol = null;
    target.btnSubmit = null;
    target.llEditMobileParent = null;
    target.llEditCodeParent = null;
    target.llEditPswParent = null;
    target.llEditPsw2Parent = null;
    target.ivImageCode = null;
    target.editImageCode = null;

    // Each anonymous listener holds the activity, so leaving a listener attached would keep the
    // activity reachable from its view.
    mobileFocusView.setOnFocusChangeListener(null);
    mobileFocusView = null;
    pswFocusView.setOnFocusChangeListener(null);
    pswFocusView = null;
    psw2FocusView.setOnFocusChangeListener(null);
    psw2FocusView = null;
    codeFocusView.setOnFocusChangeListener(null);
    codeFocusView = null;
    protocolClickView.setOnClickListener(null);
    protocolClickView = null;
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    tvProtocolClickView.setOnClickListener(null);
    tvProtocolClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    imageCodeClickView.setOnClickListener(null);
    imageCodeClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
