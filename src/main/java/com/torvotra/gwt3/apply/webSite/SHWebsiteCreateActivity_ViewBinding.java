/*
 * Binds the website-create screen's views from a view tree into the activity's fields and sends
 * clicks on the two RTextView buttons to onProcessViewClicked. The constructor runs the base
 * binding first, then looks up each required view by id. It keeps the two clickable views so
 * unbind can remove their listeners. unbind clears the fields and listeners, then calls the base
 * unbind, and may run only once, since a second call finds target null and throws.
 */
package com.torvotra.gwt3.apply.webSite;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHWebsiteCreateActivity_ViewBinding extends SHBaseUnProcessBackActivity_ViewBinding {
  private SHWebsiteCreateActivity target;

  private View juqianView;

  private View qianshouView;

  @UiThread
  public SHWebsiteCreateActivity_ViewBinding(SHWebsiteCreateActivity target) {
    // Searches the whole window by using the decor view as the root, so the ids can sit anywhere
    // in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHWebsiteCreateActivity_ViewBinding(final SHWebsiteCreateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.m_juqian, "field 'mJuqian' and method 'onProcessViewClicked'");
    target.mJuqian = Utils.castView(view, R.id.m_juqian, "field 'mJuqian'", RTextView.class);
    juqianView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous click is
    // still being handled, so a quick double tap calls onProcessViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProcessViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_qianshou, "field 'mQianshou' and method 'onProcessViewClicked'");
    target.mQianshou = Utils.castView(view, R.id.m_qianshou, "field 'mQianshou'", RTextView.class);
    qianshouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProcessViewClicked(v);
      }
    });
    target.mSignIn = Utils.findRequiredViewAsType(source, R.id.m_sign_in, "field 'mSignIn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SHWebsiteCreateActivity target = this.target;
    // target is cleared on the first call, which makes a repeated unbind fail loudly instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mJuqian = null;
    target.mQianshou = null;
    target.mSignIn = null;

    // Listeners are removed so the views no longer hold the anonymous listener and, through it,
    // the activity.
    juqianView.setOnClickListener(null);
    juqianView = null;
    qianshouView.setOnClickListener(null);
    qianshouView = null;

    // The base binding is released last, mirroring the constructor, where it is bound first.
    super.unbind();
  }
}
