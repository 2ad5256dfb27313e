/*
 * Connects the views of a login screen to fields of LoginAct and sends their focus and click
 * events to its handler methods. The constructor finds each view by id under a root view, casts it
 * to the field's type, keeps a reference and attaches a listener. Focus changes on the two edit
 * fields go to separate handlers. The seven clickable views all call onViewClicked, which must
 * tell them apart by the view it receives. unbind is meant to be called once; it clears the
 * activity's fields and removes every listener.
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

public class LoginAct_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also makes this field the marker that the bindings have already
     * been cleared.
     */
    private LoginAct target;

    /**
     * The views are kept here so unbind can detach their listeners, including the three views that
     * have no field in the activity.
     */
    private View boundEditMobile;
    private View boundEditPsw;
    private View boundBtnLogin;
    private View boundCbProtocol;
    private View boundLlLeftLayout;
    private View boundTvExplain;
    private View boundTvRegister;
    private View boundTvFindPsw;
    private View boundTvProtocol;

    @UiThread
    public LoginAct_ViewBinding(LoginAct act) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window; the activity's content view must already be set when this runs.
        this(act, act.getWindow().getDecorView());
    }

    @UiThread
    public LoginAct_ViewBinding(final LoginAct target, View source) {
        this.target = target;
        // findRequiredView fails with an error if the id is not under source, and the description
        // string names the field and method that needed it in that error.
        View bound = Utils.findRequiredView(source, R.id.edit_mobile, "field 'editMobile' and method 'onFocusChangedEditMobile'");
        // castView fails, again quoting the description, if the found view is not an EditText.
        target.editMobile = Utils.castView(bound, R.id.edit_mobile, "field 'editMobile'", EditText.class);
        this.boundEditMobile = bound;
        bound.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChangedEditMobile(v, hasFocus);
            }
        });
        bound = Utils.findRequiredView(source, R.id.edit_psw, "field 'editPsw' and method 'onFocusChangedEditPsw'");
        target.editPsw = Utils.castView(bound, R.id.edit_psw, "field 'editPsw'", EditText.class);
        this.boundEditPsw = bound;
        bound.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChangedEditPsw(v, hasFocus);
            }
        });
        bound = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(bound, R.id.btn_login, "field 'btnLogin'", Button.class);
        this.boundBtnLogin = bound;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // on the main thread, so a quick double tap calls onViewClicked only once.
        bound.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        bound = Utils.findRequiredView(source, R.id.cb_protocol, "field 'cbProtocol' and method 'onViewClicked'");
        // The protocol view is bound as an ImageView, so a view of another class under this id
        // fails the cast.
        target.cbProtocol = Utils.castView(bound, R.id.cb_protocol, "field 'cbProtocol'", ImageView.class);
        this.boundCbProtocol = bound;
        bound.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        bound = Utils.findRequiredView(source, R.id.ll_left_layout, "field 'llLeftLayout' and method 'onViewClicked'");
        target.llLeftLayout = Utils.castView(bound, R.id.ll_left_layout, "field 'llLeftLayout'", LinearLayout.class);
        this.boundLlLeftLayout = bound;
        bound.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        bound = Utils.findRequiredView(source, R.id.tv_explain, "field 'tvExplain' and method 'onViewClicked'");
        target.tvExplain = Utils.castView(bound, R.id.tv_explain, "field 'tvExplain'", TextView.class);
        this.boundTvExplain = bound;
        bound.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two parents get a field but no listener, so they are not kept in a bound field for
        // unbind.
        target.llEditPswParent = Utils.findRequiredViewAsType(source, R.id.ll_edit_psw_parent, "field 'llEditPswParent'", LinearLayout.class);
        target.llEditMobileParent = Utils.findRequiredViewAsType(source, R.id.ll_edit_mobile_parent, "field 'llEditMobileParent'", LinearLayout.class);
        // Register, find-password and protocol have no field in the activity; only a click
        // listener is attached, so the description mentions just the method.
        bound = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        this.boundTvRegister = bound;
        bound.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        bound = Utils.findRequiredView(source, R.id.tv_find_psw, "method 'onViewClicked'");
        this.boundTvFindPsw = bound;
        bound.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        bound = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
        this.boundTvProtocol = bound;
        bound.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    public void unbind() {
        LoginAct target = this.target;
        if (target == null) {
            // A second call ends up here, because the first call already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.editMobile = null;
            target.editPsw = null;
            target.btnLogin = null;
            target.cbProtocol = null;
            target.llLeftLayout = null;
            target.tvExplain = null;
            target.llEditPswParent = null;
            target.llEditMobileParent = null;
            // Removing the listeners drops the anonymous classes that hold the activity, so the
            // views no longer keep it reachable after unbinding.
            this.boundEditMobile.setOnFocusChangeListener(null);
            this.boundEditMobile = null;
            this.boundEditPsw.setOnFocusChangeListener(null);
            this.boundEditPsw = null;
            this.boundBtnLogin.setOnClickListener(null);
            this.boundBtnLogin = null;
            this.boundCbProtocol.setOnClickListener(null);
            this.boundCbProtocol = null;
            this.boundLlLeftLayout.setOnClickListener(null);
            this.boundLlLeftLayout = null;
            this.boundTvExplain.setOnClickListener(null);
            this.boundTvExplain = null;
            this.boundTvRegister.setOnClickListener(null);
            this.boundTvRegister = null;
            this.boundTvFindPsw.setOnClickListener(null);
            this.boundTvFindPsw = null;
            this.boundTvProtocol.setOnClickListener(null);
            this.boundTvProtocol = null;
        }
    }
}
