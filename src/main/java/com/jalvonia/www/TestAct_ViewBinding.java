/*
 * Binds TestAct's btn_add view to its onViewClicked() handler and undoes that binding in unbind().
 * The constructor looks up the view and attaches a debouncing click listener; unbind() may run
 * only once, because a second call throws.
 */
package com.jalvonia.www;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestAct_ViewBinding implements Unbinder {
  private TestAct target;

  private View btnAddView;

  @UiThread
  public TestAct_ViewBinding(TestAct target) {
    // Uses the activity's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestAct_ViewBinding(final TestAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is nulled just below, any repeat call lands in this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops its reference to the activity.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
