// Stand-in for PhotoView 2.x's com.github.chrisbanes.photoview.PhotoView (not served by any registry):
// the served PhotoView 1.2.4 under the name the app's callers use.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
