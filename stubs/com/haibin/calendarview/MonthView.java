/*
 * Unlike the library's MonthView, which also draws marked (scheme) days, this stub never calls
 * onDrawScheme, always passes hasScheme as false and ignores the value onDrawSelected returns.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Calendar view stand-in (outside code that can't be had): lays out one month in a 7 x 6 grid
 * starting on Sunday, calls the subclass's drawing hooks for each day of the month, and reports a
 * tapped day.
 */
public abstract class MonthView extends View {
    public Paint mCurDayTextPaint = new Paint();
    public Paint mSelectTextPaint = new Paint();
    public Paint mSelectedPaint = new Paint();
    public Paint mSchemePaint = new Paint();
    public int mItemWidth;
    public int mItemHeight;
    public float mTextBaseLine;

    private int year;
    private int month;
    private int selectedDay = -1;
    private OnCalendarSelectListener listener;

    public interface OnCalendarSelectListener {
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public MonthView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mCurDayTextPaint.setAntiAlias(true);
        mCurDayTextPaint.setTextAlign(Paint.Align.CENTER);
        mCurDayTextPaint.setTextSize(15 * density);
        mSelectTextPaint.setAntiAlias(true);
        mSelectTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x80FFC400);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setColor(Color.RED);
        mItemHeight = (int) (56 * density);
        java.util.Calendar now = java.util.Calendar.getInstance();
        // This stub picks the current month itself, whereas in the library the calendar view hands
        // each month view its month.
        setup(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1);
    }

    /** Shows the given month, 1 to 12. */
    public void setup(int year, int month) {
        this.year = year;
        this.month = month;
        selectedDay = -1;
        invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    protected boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    public abstract void onPreviewHook();

    public abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    public abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    public abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    private int firstColumn() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        return first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        return first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mItemWidth = width / 7;
        setMeasuredDimension(width, mItemHeight * 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = mCurDayTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        onPreviewHook();
        int column = firstColumn();
        for (int day = 1; day <= daysInMonth(); day++) {
            int cell = column + day - 1;
            int x = (cell % 7) * mItemWidth;
            int y = (cell / 7) * mItemHeight;
            Calendar calendar = new Calendar(year, month, day);
            boolean isSelected = day == selectedDay;
            if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, false, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int cell = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth);
            int day = cell - firstColumn() + 1;
            if (day >= 1 && day <= daysInMonth()) {
                Calendar calendar = new Calendar(year, month, day);
                if (!onCalendarIntercept(calendar)) {
                    selectedDay = day;
                    invalidate();
                    if (listener != null) {
                        listener.onCalendarSelect(calendar, true);
                    }
                }
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
