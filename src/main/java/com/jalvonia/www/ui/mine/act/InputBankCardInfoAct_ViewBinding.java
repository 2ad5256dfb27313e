/*
 * Wires InputBankCardInfoAct's annotated fields and its click handler to views. The constructor
 * finds edit_code, edit_number and btn_commit under the given root, which by default is the
 * window's decor view, and fails if any is missing or of the wrong type. Button clicks go through
 * a debouncing listener to onViewClicked. unbind clears those fields and the listener, and it can
 * run only once.
 */
package com.jalvonia.www.ui.mine.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvonia.www.R;

public class InputBankCardInfoAct_ViewBinding implements Unbinder {
  private InputBankCardInfoAct target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  private View btnCommitView;

  @UiThread
  public InputBankCardInfoAct_ViewBinding(InputBankCardInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputBankCardInfoAct_ViewBinding(final InputBankCardInfoAct target, View source) {
    this.target = target;

    View view;
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputBankCardInfoAct target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCode = null;
    target.editNumber = null;
    target.btnCommit = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
