/*
 * An ImageView drawn inside a circle centred in the view, whose radius is half the shorter side.
 */
package com.calrodex.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片
 */
public class SHCircleImageView extends AppCompatImageView {

    private final Path path = new Path();

    public SHCircleImageView(Context context) {
        super(context);
    }

    public SHCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The one Path is reset and rebuilt on each draw, so size changes are picked up without
        // allocating a new path.
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore limit the circular clip to this view's own drawing.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
