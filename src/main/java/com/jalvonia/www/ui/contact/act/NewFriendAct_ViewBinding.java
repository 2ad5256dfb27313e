/*
 * Looks up NewFriendAct's list, refresh layout and title view by id and writes them into the
 * activity's fields, then clears them again on unbind. The one-argument constructor searches the
 * window's decor view, so the content view must already be set. A view that is missing or has the
 * wrong type makes findRequiredViewAsType throw.
 */
package com.jalvonia.www.ui.contact.act;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvonia.www.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list, its refresh layout and the title bar's title of NewFriendAct.
 */
public class NewFriendAct_ViewBinding implements Unbinder {
  private NewFriendAct target;

  @UiThread
  public NewFriendAct_ViewBinding(NewFriendAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendAct_ViewBinding(NewFriendAct target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind fails the null
    // check above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTitle = null;
  }
}
