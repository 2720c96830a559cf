/*
 * Binds HelpFragment's title view and sends clicks on the four help rows to its single onClick,
 * which must tell the rows apart by the clicked view's id. The row views are kept only so unbind
 * can detach their listeners.
 */
package org.dy.project2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.R;
import org.dy.project2.widget.CommonTitleView;

public class HelpFragment_ViewBinding<T extends HelpFragment> implements Unbinder {
  protected T target;

  private View viewUseView;

  private View viewAboutView;

  private View viewQuestionView;

  private View viewConnectView;

  @UiThread
  public HelpFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'commonTitleView'", CommonTitleView.class);
    View view;
    // Every row is required; a missing id throws here.
    view = Utils.findRequiredView(source, R.id.view_use, "method 'onClick'");
    viewUseView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners and turns it
    // back on from a post to the main looper. Only the first tap before that post runs is acted
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_about, "method 'onClick'");
    viewAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_question, "method 'onClick'");
    viewQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_connect, "method 'onClick'");
    viewConnectView = view;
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

    // Clearing the listeners drops their references to the fragment.
    viewUseView.setOnClickListener(null);
    viewUseView = null;
    viewAboutView.setOnClickListener(null);
    viewAboutView = null;
    viewQuestionView.setOnClickListener(null);
    viewQuestionView = null;
    viewConnectView.setOnClickListener(null);
    viewConnectView = null;

    this.target = null;
  }
}
