package com.torvotra.gwt3.apply.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class CustomMonthView extends MonthView {

    private Paint textPaint = new Paint();
    private Paint lunarHighlightPaint = new Paint();
    private Paint dotPaint = new Paint();
    private Paint todayCirclePaint = new Paint();
    private Paint schemePaint = new Paint();


    private int circleRadius;


    private float schemeRadius;
    private float dotRadius;
    private int gap;
    private float schemeTextY;

    //自定义MonthView
    public CustomMonthView(Context context) {
        super(context);
        //标注文字画笔
        textPaint.setTextSize(dp2px(context, 8));
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);

        lunarHighlightPaint.setColor(0xFF489DFF);
        lunarHighlightPaint.setAntiAlias(true);
        lunarHighlightPaint.setTextAlign(Paint.Align.CENTER);

        schemePaint.setAntiAlias(true);
        schemePaint.setStyle(Paint.Style.FILL);
        schemePaint.setTextAlign(Paint.Align.CENTER);
        schemePaint.setFakeBoldText(true);
        schemePaint.setColor(0xFFFFFFFF);


        todayCirclePaint.setAntiAlias(true);
        todayCirclePaint.setStyle(Paint.Style.FILL);
        todayCirclePaint.setColor(0xFFEAEAEA);


        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(Color.RED);

        //标注圆半径、间距、小点半径
        schemeRadius = dp2px(getContext(), 7);
        gap = dp2px(getContext(), 3);
        dotRadius = dp2px(context, 2);

        Paint.FontMetrics metrics = schemePaint.getFontMetrics();
        /**
         * （metrics.bottom - metrics.top）是描绘字符串所需要的高度
         */
        schemeTextY = schemeRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dp2px(getContext(), 1);
        //setLayerType是针对硬件加速的一个方法，它提供了操作缓存位图的一种简单方式
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        //BlurMaskFilter(float radius, BlurMaskFilter.Blur style)，其中参数radius指定模糊半径值，style指定模糊的样式
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(28f, BlurMaskFilter.Blur.SOLID));
        //用来设置当使用mask时的滤镜效果，如果Paint的Mask不为空的话，那么会在那区域上绘制颜色，也会产生相应的滤镜效果
        setLayerType(View.LAYER_TYPE_SOFTWARE, schemePaint);
        // BlurMaskFilter is not drawn under hardware acceleration on many API levels, which is why
        // the view switches to a software layer just before setting each mask filter.
        schemePaint.setMaskFilter(new BlurMaskFilter(28f, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    protected void onPreviewHook() {
        // Keeps highlighted lunar text the same size as text drawn with mCurMonthLunarTextPaint; it
        // copies the size mCurMonthLunarTextPaint has at this call.
        lunarHighlightPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // Integer division runs first, so the radius is truncated: a smaller side of 110 gives 110
        // / 11 * 5 = 50, and 100 gives 9 * 5 = 45.
        circleRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    /**
     * 自定义画背景,的方法
     *
     * @param canvas     canvas
     * @param calendar   日历calendar所代表的日子
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否有标记
     * @return true
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The circle is centered in the cell and drawn with mSelectedPaint, which carries the SOLID
        // blur set in the constructor.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius, mSelectedPaint);
        return true;

    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        //日历下面的小点
        if (isSelected(calendar)) {
            // dotPaint is shared by all cells, so its color is set on every call and never kept
            // from the previous cell.
            dotPaint.setColor(Color.WHITE);
        } else {
            dotPaint.setColor(Color.GRAY);
        }
        // The dot sits 3 * gap above the cell's bottom edge: with gap = 6 px that is 18 px.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - 3 * gap, dotRadius, dotPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;

        // Day numbers sit mItemHeight / 6 above mTextBaseLine and the second line sits
        // mItemHeight / 10 below it: with mItemHeight = 120 and y = 0, baselines are at
        // mTextBaseLine - 20 and mTextBaseLine + 12.
        final int top = y - mItemHeight / 6;
        // Only an unselected today cell gets the gray circle.
        if (calendar.isCurrentDay() && !isSelected) {
            canvas.drawCircle(cx, cy, circleRadius, todayCirclePaint);
        }

        //绘制标注scheme
        if (hasScheme) {
            // The circle's top edge sits gap below the cell top, since its center is gap +
            // schemeRadius down.
            canvas.drawCircle(mItemWidth + x - gap - schemeRadius / 2, gap + y + schemeRadius, schemeRadius, schemePaint);
            // textPaint is shared, so the color from calendar.getSchemeColor() is applied again for
            // each cell.
            textPaint.setColor(calendar.getSchemeColor());
            canvas.drawText(calendar.getScheme(), x + mItemWidth - gap - schemeRadius, gap + y + schemeTextY, textPaint);
        }


        if (calendar.isWeekend() && calendar.isCurrentMonth()) {
            // The paints are shared across cells, so both branches set all six colors; leaving one
            // out would carry the last cell's color over.
            mCurMonthTextPaint.setColor(0xFF489DFF);
            mCurMonthLunarTextPaint.setColor(0xFF489DFF);
            mSchemeTextPaint.setColor(0xFF489DFF);
            mSchemeLunarTextPaint.setColor(0xFF489DFF);
            mOtherMonthLunarTextPaint.setColor(0xFF489DFF);
            mOtherMonthTextPaint.setColor(0xFF489DFF);
        } else {
            mCurMonthTextPaint.setColor(0xFF333333);
            mCurMonthLunarTextPaint.setColor(0xFFCFCFCF);
            mSchemeTextPaint.setColor(0xFF333333);
            mSchemeLunarTextPaint.setColor(0xFFCFCFCF);
            mOtherMonthTextPaint.setColor(0xFFE1E1E1);
            mOtherMonthLunarTextPaint.setColor(0xFFE1E1E1);
        }


        // A selected cell always uses mSelectTextPaint and mSelectedLunarTextPaint, whatever its
        // scheme or today state.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    top + mTextBaseLine,
                    mSelectTextPaint);
            canvas.drawText(calendar.getLunar(),
                    cx,
                    mTextBaseLine + y + mItemHeight / 10,
                    mSelectedLunarTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    top + mTextBaseLine,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

            // TextUtils.isEmpty covers both null and "", and either one falls back to
            // mSchemeLunarTextPaint.
            canvas.drawText(calendar.getLunar(),
                    cx,
                    mTextBaseLine + y + mItemHeight / 10,
                    (!TextUtils.isEmpty(calendar.getSolarTerm())) ? lunarHighlightPaint : mSchemeLunarTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    top + mTextBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

            // In the month view getSolarTerm() is only checked when isCurrentMonth() is true.
            canvas.drawText(calendar.getLunar(),
                    cx,
                    mTextBaseLine + y + mItemHeight / 10,
                    calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                            calendar.isCurrentMonth() ?
                                    (!TextUtils.isEmpty(calendar.getSolarTerm())) ? lunarHighlightPaint : mCurMonthLunarTextPaint
                                    : mOtherMonthLunarTextPaint);
        }



    }


    /**
     * dp转px
     *
     * @param context context
     * @param dpVal   dpVal
     * @return int
     */
    private static int dp2px(Context context, float dpVal) {
        // Adding 0.5f before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
