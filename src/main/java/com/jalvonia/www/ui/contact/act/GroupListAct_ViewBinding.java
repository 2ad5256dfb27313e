/*
 * Connects GroupListAct's recyclerView, refreshLayout and tvTitle fields to the views with ids
 * recyclerView, refreshLayout and title, and sets them to null again on unbind.
 * findRequiredViewAsType throws if any of those views is missing or has another type.
 */
package com.jalvonia.www.ui.contact.act;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvonia.www.R;

public class GroupListAct_ViewBinding implements Unbinder {
  private GroupListAct target;

  @UiThread
  public GroupListAct_ViewBinding(GroupListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupListAct_ViewBinding(GroupListAct target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListAct target = this.target;
    // unbind may run only once; once target is cleared, a second call throws IllegalStateException
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTitle = null;
  }
}
