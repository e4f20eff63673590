// Stand-in for RWidgetHelper's helper class (real name helper.RTextViewHelper; the app imports it as a.c),
// not served by any registry, written from the app's callers.
package com.ruffian.library.widget.a;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class c {
    private final View view;

    public c(View view) {
        this.view = view;
    }

    /** setBackgroundColorNormal: the colour of the view's normal background. */
    public c fT(int color) {
        Drawable bg = view.getBackground();
        if (bg instanceof GradientDrawable) {
            ((GradientDrawable) bg.mutate()).setColor(color);
        } else {
            view.setBackgroundColor(color);
        }
        return this;
    }
}
