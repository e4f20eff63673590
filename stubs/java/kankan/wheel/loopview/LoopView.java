// Stand-in for the vendored LoopView wheel (kankan.wheel.loopview, served by no registry), written from
// the app's callers: a vertical wheel of text items; a drag moves it, release settles on one item and
// tells the listener, as setInitPosition does.
package kankan.wheel.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private static final int VISIBLE = 7;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private d listener;
    private boolean loop = true;
    private int selected;
    private float offset;
    private float lastY;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setListener(d listener) {
        this.listener = listener;
    }

    public void setNotLoop() {
        loop = false;
    }

    /** The callers pass false only; this wheel has just that one mode. */
    public void setPercent(boolean percent) {
    }

    /** The callers pass false only; this wheel has just that one mode. */
    public void setFirst(boolean first) {
    }

    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
        selected = 0;
        invalidate();
    }

    public void setInitPosition(int position) {
        select(position);
    }

    public void setTextSize(float sp) {
        paint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    private int itemHeight() {
        return (int) (paint.getTextSize() * 2);
    }

    private void select(int index) {
        if (items.isEmpty()) {
            return;
        }
        selected = Math.max(0, Math.min(items.size() - 1, index));
        offset = 0;
        invalidate();
        if (listener != null) {
            listener.e(selected, this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight() * VISIBLE, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = itemHeight();
        float center = getHeight() / 2f;
        for (int k = -VISIBLE / 2 - 1; k <= VISIBLE / 2 + 1; k++) {
            int i = selected + k;
            if (loop && !items.isEmpty()) {
                i = (i % items.size() + items.size()) % items.size();
            } else if (i < 0 || i >= items.size()) {
                continue;
            }
            paint.setColor(k == 0 ? 0xFF333333 : 0xFFAFAFAF);
            canvas.drawText(items.get(i), getWidth() / 2f, center + k * h + offset + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        int h = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (offset > h / 2f && (loop || selected > 0)) {
                    selected = (selected - 1 + items.size()) % items.size();
                    offset -= h;
                }
                while (offset < -h / 2f && (loop || selected < items.size() - 1)) {
                    selected = (selected + 1) % items.size();
                    offset += h;
                }
                offset = Math.max(-h / 2f, Math.min(h / 2f, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                select(selected);
                return true;
            default:
                return true;
        }
    }
}
