/*
 * Wires an AccountFragment's views and click handling. The constructor assigns five view fields
 * and routes clicks on the login button and account label to target.onClick through debouncing
 * listeners, keeping references to both clickable views. unbind nulls the fields, detaches those
 * listeners and clears target, after which a second call throws.
 */
package org.dy.project2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.R;
import org.dy.project2.widget.CommonTitleView;

public class AccountFragment_ViewBinding<T extends AccountFragment> implements Unbinder {
  protected T target;

  private View loginBtnView;

  private View accountTvView;

  @UiThread
  public AccountFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'commonTitleView'", CommonTitleView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.expireTv = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'expireTv'", TextView.class);
    View view;
    // The view is looked up once and then reused for the field cast, the stored reference and the
    // listener. The message names both the field and the method, so a missing id is reported for
    // both.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.btn_login, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // The debouncing listener ignores a further click that arrives before the first one has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'accountTv' and method 'onClick'");
    target.accountTv = Utils.castView(view, R.id.tv_account, "field 'accountTv'", TextView.class);
    accountTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTitleView = null;
    target.nameTv = null;
    target.expireTv = null;
    target.loginBtn = null;
    target.accountTv = null;

    // Listeners are removed through the stored views, because the target's fields were set to null
    // just above.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    accountTvView.setOnClickListener(null);
    accountTvView = null;

    this.target = null;
  }
}
