/*
 * Binds SHMaterialCollectionActivity to its layout: a recycler view, two text buttons and a
 * sign-in container are found by id, and both buttons send their clicks to onProcessViewClicked.
 * unbind nulls these fields, detaches the two button listeners and then releases the parent
 * binding; it throws if called twice.
 */
package com.torvotra.gwt3.apply.notify.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RTextView;
import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity_ViewBinding;
import com.torvotra.yms.R;
import com.dalderio.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public class SHMaterialCollectionActivity_ViewBinding extends SHBaseUnProcessBackActivity_ViewBinding {
  private SHMaterialCollectionActivity target;

  /**
   * Kept only so unbind can remove this button's listener; mSignIn gets no listener and so has no
   * such field.
   */
  private View viewJuqian;

  private View viewQianshou;

  @UiThread
  public SHMaterialCollectionActivity_ViewBinding(SHMaterialCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHMaterialCollectionActivity_ViewBinding(final SHMaterialCollectionActivity target, View source) {
    super(target, source);

    this.target = target;

    // This screen's list must be a WZPWrapRecyclerView, unlike the swipe-menu list the meeting and
    // create screens expect.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", WZPWrapRecyclerView.class);
    View view;
    // One lookup serves both the field and the listener; castView then checks that the view is an
    // RTextView, and the quoted text names the field and method in any error.
    view = Utils.findRequiredView(source, R.id.m_juqian, "field 'mJuqian' and method 'onProcessViewClicked'");
    target.mJuqian = Utils.castView(view, R.id.m_juqian, "field 'mJuqian'", RTextView.class);
    viewJuqian = view;
    // Both buttons share one handler, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProcessViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_qianshou, "field 'mQianshou' and method 'onProcessViewClicked'");
    target.mQianshou = Utils.castView(view, R.id.m_qianshou, "field 'mQianshou'", RTextView.class);
    viewQianshou = view;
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
    SHMaterialCollectionActivity target = this.target;
    // Nulling target before clearing anything makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mJuqian = null;
    target.mQianshou = null;
    target.mSignIn = null;

    // Detaching the listeners keeps the buttons from holding the activity through the anonymous
    // classes.
    viewJuqian.setOnClickListener(null);
    viewJuqian = null;
    viewQianshou.setOnClickListener(null);
    viewQianshou = null;

    super.unbind();
  }
}
