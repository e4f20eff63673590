/*
 * Binds the views of SHContactPersonDetailActivity's layout to its fields, and releases them
 * again. The constructor lets the superclass bind its own views first, then looks up each view by
 * ID in the source view; unbind nulls the same fields before handing off to the superclass.
 */
package com.torvotra.gwt3.Contacts.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvotra.gwt3.common.base.SHBaseUnProcessBackActivity_ViewBinding;
import com.torvotra.yms.R;

public class SHContactPersonDetailActivity_ViewBinding extends SHBaseUnProcessBackActivity_ViewBinding {
  private SHContactPersonDetailActivity target;

  @UiThread
  public SHContactPersonDetailActivity_ViewBinding(SHContactPersonDetailActivity target) {
    // With only the activity given, the window's decor view is the search root, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHContactPersonDetailActivity_ViewBinding(SHContactPersonDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the ID is missing or the view has another type; several fields take
    // IDs whose names differ from theirs, such as mLevel from m_function.
    target.mName = Utils.findRequiredViewAsType(source, R.id.m_name, "field 'mName'", TextView.class);
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.m_photo, "field 'mPhoto'", ImageView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.m_function, "field 'mLevel'", TextView.class);
    target.mySex = Utils.findRequiredViewAsType(source, R.id.my_sex, "field 'mySex'", TextView.class);
    target.mPeofession = Utils.findRequiredViewAsType(source, R.id.m_zhiwei, "field 'mPeofession'", TextView.class);
    target.myTellNumber = Utils.findRequiredViewAsType(source, R.id.my_tell, "field 'myTellNumber'", TextView.class);
    target.mMobilePhoneNumber = Utils.findRequiredViewAsType(source, R.id.m_remarks_cont, "field 'mMobilePhoneNumber'", TextView.class);
    target.mTvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'mTvFlag'", TextView.class);
  }

  @Override
  public void unbind() {
    SHContactPersonDetailActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPhoto = null;
    target.mLevel = null;
    target.mySex = null;
    target.mPeofession = null;
    target.myTellNumber = null;
    target.mMobilePhoneNumber = null;
    target.mTvFlag = null;

    super.unbind();
  }
}
