/*
 * Wires the password-recovery screen's views to fields of a FindPswAct. Four text inputs each
 * report focus changes to their own handler. The get-code button, save button, image-code picture
 * and back view all send debounced clicks to one onViewClicked(View), which must tell them apart
 * by the view it receives. Four parent layouts and the image-code input are bound as fields only.
 * Each view that gets a listener is also kept here, so unbind() can detach its listener after the
 * target's fields are nulled; unbind() may run only once.
 */
package com.jalvonia.www.ui.login.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvonia.www.R;

public class FindPswAct_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null means the bindings are cleared.
     */
    private FindPswAct target;

    /**
     * These are private copies of every view that gets a listener; b_back has no field on target,
     * so bBackView is its only reference.
     */
    private View editMobileView;
    private View editPswView;
    private View editPsw2View;
    private View editCodeView;
    private View btnGetCodeView;
    private View btnSaveView;
    private View ivImageCodeView;
    private View bBackView;

    @UiThread
    public FindPswAct_ViewBinding(FindPswAct target) {
        // Uses the window's decor view as the lookup root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPswAct_ViewBinding(final FindPswAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description if edit_mobile is
        // missing from the layout, and castView fails the same way if the view is not an EditText.
        view = Utils.findRequiredView(source, R.id.edit_mobile, "field 'editMobile' and method 'onFocusChangedEditMobile'");
        target.editMobile = Utils.castView(view, R.id.edit_mobile, "field 'editMobile'", EditText.class);
        editMobileView = view;
        // p1 is true when the field gains focus and false when it loses it.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChangedEditMobile(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_psw, "field 'editPsw' and method 'onFocusChangedEditPsw'");
        target.editPsw = Utils.castView(view, R.id.edit_psw, "field 'editPsw'", EditText.class);
        editPswView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChangedEditPsw(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_psw2, "field 'editPsw2' and method 'onFocusChangedEditPsw2'");
        target.editPsw2 = Utils.castView(view, R.id.edit_psw2, "field 'editPsw2'", EditText.class);
        editPsw2View = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChangedEditPsw2(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_code, "field 'editCode' and method 'onFocusChangedEditCode'");
        target.editCode = Utils.castView(view, R.id.edit_code, "field 'editCode'", EditText.class);
        editCodeView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChangedEditCode(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
        btnGetCodeView = view;
        // All four click listeners pass the clicked view itself, so a single handler serves them.
        // Debouncing drops rapid repeats, so a double tap on btn_get_code reaches the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These layouts, and editImageCode below, get no listener, so unbind() only nulls their
        // fields.
        target.llEditMobileParent = Utils.findRequiredViewAsType(source, R.id.ll_edit_mobile_parent, "field 'llEditMobileParent'", LinearLayout.class);
        target.llEditCodeParent = Utils.findRequiredViewAsType(source, R.id.ll_edit_code_parent, "field 'llEditCodeParent'", LinearLayout.class);
        target.llEditPswParent = Utils.findRequiredViewAsType(source, R.id.ll_edit_psw_parent, "field 'llEditPswParent'", LinearLayout.class);
        target.llEditPsw2Parent = Utils.findRequiredViewAsType(source, R.id.ll_edit_psw2_parent, "field 'llEditPsw2Parent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_image_code, "field 'ivImageCode' and method 'onViewClicked'");
        target.ivImageCode = Utils.castView(view, R.id.iv_image_code, "field 'ivImageCode'", ImageView.class);
        ivImageCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editImageCode = Utils.findRequiredViewAsType(source, R.id.edit_image_code, "field 'editImageCode'", EditText.class);
        // Bound for clicks only: the description names no field, and target gets no reference to
        // b_back.
        view = Utils.findRequiredView(source, R.id.b_back, "method 'onViewClicked'");
        bBackView = view;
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
        FindPswAct target = this.target;
        // A second unbind() finds target null here and throws instead of touching views that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other steps, so the guard above catches any later call.
        this.target = null;

        target.editMobile = null;
        target.editPsw = null;
        target.editPsw2 = null;
        target.editCode = null;
        target.btnGetCode = null;
        target.btnSave = null;
        target.llEditMobileParent = null;
        target.llEditCodeParent = null;
        target.llEditPswParent = null;
        target.llEditPsw2Parent = null;
        target.ivImageCode = null;
        target.editImageCode = null;

        // Each listener holds the activity through the captured target, so every one is removed
        // before its view field is nulled.
        editMobileView.setOnFocusChangeListener(null);
        editMobileView = null;
        editPswView.setOnFocusChangeListener(null);
        editPswView = null;
        editPsw2View.setOnFocusChangeListener(null);
        editPsw2View = null;
        editCodeView.setOnFocusChangeListener(null);
        editCodeView = null;
        btnGetCodeView.setOnClickListener(null);
        btnGetCodeView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        ivImageCodeView.setOnClickListener(null);
        ivImageCodeView = null;
        bBackView.setOnClickListener(null);
        bBackView = null;
    }
}
