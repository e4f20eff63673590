/*
 * Fills SHPersonDetailsActivity's view fields from a source view by id, and sends clicks on the
 * photo and the four row views to onProcessClick through DebouncingOnClickListener. The
 * one-argument constructor uses the activity window's decor view as source, and unbind clears the
 * fields and the click listeners again.
 */
package com.torvotra.gwt3.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHPersonDetailsActivity_ViewBinding extends SHBaseActivity_ViewBinding {

  /**
   * Set in the constructor and nulled by unbind, so a second unbind throws.
   */
  private SHPersonDetailsActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewPhoto;

  private View viewRemarks;

  private View viewJob;

  private View viewLinSex;

  private View viewTellIphone;

  @UiThread
  public SHPersonDetailsActivity_ViewBinding(SHPersonDetailsActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHPersonDetailsActivity_ViewBinding(final SHPersonDetailsActivity target, View source) {
    // The base class binds its own fields first.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup: if R.id.m_name is missing or is not a TextView, binding fails with an
    // exception instead of leaving the field null.
    target.mName = Utils.findRequiredViewAsType(source, R.id.m_name, "field 'mName'", TextView.class);
    target.mGrade = Utils.findRequiredViewAsType(source, R.id.m_grade, "field 'mGrade'", TextView.class);
    // The same view serves as the mPhoto field and as the click source for onProcessClick.
    view = Utils.findRequiredView(source, R.id.m_photo, "field 'mPhoto' and method 'onProcessClick'");
    target.mPhoto = Utils.castView(view, R.id.m_photo, "field 'mPhoto'", ImageView.class);
    viewPhoto = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // dialogs or pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProcessClick(v);
      }
    });
    target.mFunction = Utils.findRequiredViewAsType(source, R.id.m_function, "field 'mFunction'", TextView.class);
    target.mySex = Utils.findRequiredViewAsType(source, R.id.my_sex, "field 'mySex'", TextView.class);
    target.mZhiwei = Utils.findRequiredViewAsType(source, R.id.m_zhiwei, "field 'mZhiwei'", TextView.class);
    target.myTell = Utils.findRequiredViewAsType(source, R.id.my_tell, "field 'myTell'", TextView.class);
    target.mRemarksCont = Utils.findRequiredViewAsType(source, R.id.m_remarks_cont, "field 'mRemarksCont'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_remarks, "field 'mRemarks' and method 'onProcessClick'");
    target.mRemarks = Utils.castView(view, R.id.m_remarks, "field 'mRemarks'", LinearLayout.class);
    viewRemarks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProcessClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_job, "field 'mJob' and method 'onProcessClick'");
    target.mJob = Utils.castView(view, R.id.m_job, "field 'mJob'", LinearLayout.class);
    viewJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProcessClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_lin_sex, "field 'mLinSex' and method 'onProcessClick'");
    target.mLinSex = Utils.castView(view, R.id.m_lin_sex, "field 'mLinSex'", LinearLayout.class);
    viewLinSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProcessClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tell_iphone, "field 'mTellIphone' and method 'onProcessClick'");
    target.mTellIphone = Utils.castView(view, R.id.m_tell_iphone, "field 'mTellIphone'", LinearLayout.class);
    viewTellIphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProcessClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SHPersonDetailsActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mGrade = null;
    target.mPhoto = null;
    target.mFunction = null;
    target.mySex = null;
    target.mZhiwei = null;
    target.myTell = null;
    target.mRemarksCont = null;
    target.mRemarks = null;
    target.mJob = null;
    target.mLinSex = null;
    target.mTellIphone = null;

    // Removing the listeners stops the views from holding the activity after unbind.
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewRemarks.setOnClickListener(null);
    viewRemarks = null;
    viewJob.setOnClickListener(null);
    viewJob = null;
    viewLinSex.setOnClickListener(null);
    viewLinSex = null;
    viewTellIphone.setOnClickListener(null);
    viewTellIphone = null;

    // The base class bindings are cleared last.
    super.unbind();
  }
}
