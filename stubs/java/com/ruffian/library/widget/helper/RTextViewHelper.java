// Stand-in for RWidgetHelper's RTextViewHelper (not served by any registry), written from the app's callers.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RTextViewHelper {
    private final View view;

    public RTextViewHelper(View view) {
        this.view = view;
    }

    /** Sets the colour of the view's normal background. */
    public RTextViewHelper setBackgroundColorNormal(int color) {
        Drawable bg = view.getBackground();
        if (bg instanceof GradientDrawable) {
            ((GradientDrawable) bg.mutate()).setColor(color);
        } else {
            view.setBackgroundColor(color);
        }
        return this;
    }
}
