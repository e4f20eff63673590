/*
 * Binds the announcement screen's views into the activity's fields: the list, the two process
 * buttons and the sign-in layout. It routes clicks on both buttons to onProcessViewClicked through
 * DebouncingOnClickListener. unbind undoes all of this, and the binding cannot be reused after
 * that call.
 */
package com.torvotra.gwt3.apply.announcement;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHAnnouncementCreateActivity_ViewBinding extends SHBaseActivity_ViewBinding {
  private SHAnnouncementCreateActivity target;

  private View juqianView;

  private View qianshouView;

  @UiThread
  public SHAnnouncementCreateActivity_ViewBinding(SHAnnouncementCreateActivity target) {
    // With no source view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHAnnouncementCreateActivity_ViewBinding(SHAnnouncementCreateActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType looks up the view by id and casts it, and the description string
    // names the field for error reporting.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.m_juqian, "field 'mJuqian' and method 'onProcessViewClicked'");
    target.mJuqian = Utils.castView(view, R.id.m_juqian, "field 'mJuqian'", RTextView.class);
    // The button views are kept so unbind can detach their listeners.
    juqianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProcessViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_qianshou, "field 'mQianshou' and method 'onProcessViewClicked'");
    target.mQianshou = Utils.castView(view, R.id.m_qianshou, "field 'mQianshou'", RTextView.class);
    qianshouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProcessViewClicked(p0);
      }
    });
    target.mSignIn = Utils.findRequiredViewAsType(source, R.id.m_sign_in, "field 'mSignIn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SHAnnouncementCreateActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.mRecyclerview = null;
    target.mJuqian = null;
    target.mQianshou = null;
    target.mSignIn = null;

    juqianView.setOnClickListener(null);
    juqianView = null;
    qianshouView.setOnClickListener(null);
    qianshouView = null;

    super.unbind();
  }
}
