// Stand-in for CalendarView 3.x's BaseView (not served by any registry), written from the app's
// callers (CustomMonthView, CustomWeekView): the paints and sizes they read, a row of 7 day cells per
// week, and day taps.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    /** mCurMonthTextPaint, mOtherMonthTextPaint, mCurMonthLunarTextPaint, mSelectedLunarTextPaint,
     *  mOtherMonthLunarTextPaint, mSchemeLunarTextPaint, mSelectedPaint, mSchemeTextPaint,
     *  mSelectTextPaint, mCurDayTextPaint, mCurDayLunarTextPaint */
    protected Paint aHA = new Paint(), aHB = new Paint(), aHC = new Paint(), aHD = new Paint(), aHE = new Paint(),
            aHF = new Paint(), aHH = new Paint(), aHI = new Paint(), aHJ = new Paint(), aHK = new Paint(),
            aHL = new Paint();
    /** mItemWidth, mItemHeight, mTextBaseLine */
    protected int aHN, or;
    protected float aHO;

    final List<c> items = new ArrayList<>();
    c selected;
    CalendarView owner;

    public BaseView(Context context) {
        super(context);
        float sp = getResources().getDisplayMetrics().scaledDensity;
        Paint[] day = {aHA, aHB, aHI, aHJ, aHK};
        Paint[] lunar = {aHC, aHD, aHE, aHF, aHL};
        int[] dayColors = {0xFF333333, 0xFFE1E1E1, 0xFF333333, 0xFFFFFFFF, 0xFF489DFF};
        int[] lunarColors = {0xFFCFCFCF, 0xFFFFFFFF, 0xFFE1E1E1, 0xFFCFCFCF, 0xFF489DFF};
        for (int i = 0; i < day.length; i++) {
            setUp(day[i], 16 * sp, dayColors[i]);
            setUp(lunar[i], 10 * sp, lunarColors[i]);
        }
        aHH.setAntiAlias(true);
        aHH.setStyle(Paint.Style.FILL);
        aHH.setColor(0xFF489DFF);
        or = (int) (56 * getResources().getDisplayMetrics().density);
    }

    private static void setUp(Paint p, float size, int color) {
        p.setAntiAlias(true);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(size);
        p.setColor(color);
    }

    /** onPreviewHook: runs before each drawing, once the sizes are known. */
    protected void xu() {
    }

    /** isSelected */
    protected boolean a(c calendar) {
        return selected != null && selected.key() == calendar.key();
    }

    /** Sets the cell width and baseline, then calls xu(). */
    void prepare() {
        aHN = getWidth() / 7;
        Paint.FontMetrics m = aHA.getFontMetrics();
        aHO = or / 2f - m.descent + (m.bottom - m.top) / 2;
        xu();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), items.size() / 7 * or);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && aHN > 0) {
            int i = (int) (event.getY() / or) * 7 + Math.min(6, (int) (event.getX() / aHN));
            if (i >= 0 && i < items.size()) {
                if (owner != null) {
                    owner.onDayClick(items.get(i));
                } else {
                    selected = items.get(i);
                    invalidate();
                }
            }
        }
        return true;
    }
}
