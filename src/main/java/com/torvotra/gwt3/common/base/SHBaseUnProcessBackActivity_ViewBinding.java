/*
 * View binding for SHBaseUnProcessBackActivity that binds nothing of its own and leaves all
 * binding to the parent binding class.
 */
package com.torvotra.gwt3.common.base;

import android.support.annotation.UiThread;
import android.view.View;

/**
 * Binds the title bar of SHBaseUnProcessBackActivity, which is SHBaseActivity's.
 */
public class SHBaseUnProcessBackActivity_ViewBinding extends SHBaseActivity_ViewBinding {

  @UiThread
  public SHBaseUnProcessBackActivity_ViewBinding(SHBaseUnProcessBackActivity target) {
    // When no root is given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SHBaseUnProcessBackActivity_ViewBinding(SHBaseUnProcessBackActivity target, View source) {
    super(target, source);
  }
}
