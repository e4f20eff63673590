// Stand-in for CalendarView 3.x's DefaultMonthView (not served by any registry): the month drawing that
// CalendarView uses, a filled circle behind the selected day and the day numbers.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

final class DefaultMonthView extends MonthView {

    DefaultMonthView(Context context) {
        super(context);
    }

    @Override
    protected boolean a(Canvas canvas, c calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + aHN / 2f, y + or / 2f, Math.min(aHN, or) * 0.4f, aHH);
        return true;
    }

    @Override
    protected void a(Canvas canvas, c calendar, int x, int y) {
    }

    @Override
    protected void a(Canvas canvas, c calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + aHN / 2f, y + aHO,
                isSelected ? aHJ : calendar.xx() ? aHK : calendar.xw() ? aHA : aHB);
    }
}
