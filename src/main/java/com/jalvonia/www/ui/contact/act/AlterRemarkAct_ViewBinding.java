/*
 * Connects AlterRemarkAct's editNickName field to the edit_nick_name view and clears it again on
 * unbind. The one-argument constructor searches the activity's decor view for that view.
 */
package com.jalvonia.www.ui.contact.act;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvonia.www.R;

public class AlterRemarkAct_ViewBinding implements Unbinder {
  private AlterRemarkAct target;

  @UiThread
  public AlterRemarkAct_ViewBinding(AlterRemarkAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterRemarkAct_ViewBinding(AlterRemarkAct target, View source) {
    this.target = target;

    target.editNickName = Utils.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'editNickName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterRemarkAct target = this.target;
    // unbind works only once; once target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNickName = null;
  }
}
