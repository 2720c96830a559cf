/*
 * Binds a ServerListActivity's title view and server list view from the given root. unbind nulls
 * those fields and its own target, so a second unbind throws IllegalStateException.
 */
package org.dy.project2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.R;
import org.dy.project2.widget.CommonTitleView;

public class ServerListActivity_ViewBinding<T extends ServerListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ServerListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'commonTitleView'", CommonTitleView.class);
    // This lookup is required: a layout without this id makes binding fail with an exception
    // instead of leaving the field null.
    target.serverLv = Utils.findRequiredViewAsType(source, R.id.lv_server, "field 'serverLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.serverLv = null;

    this.target = null;
  }
}
