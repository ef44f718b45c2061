/*
 * Draws each day cell of a month grid for the calendar library. onDrawText paints the black day
 * number, a play marker under days saved in the "playDate" preference, a one-off guide image, and
 * a diagonal strike on intercepted days. With nothing saved, the 3rd of the current month is
 * marked instead. The guide depends on fields shared across calls: day 1 clears drawGuide, day 3
 * sets it and stores a position, and day 28 paints it, so cells must be drawn in day order within
 * one pass.
 */
package com.g8z.rm1.dvp7.wighet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.haibin.calendarview.MonthView;

import java.util.Calendar;

public class SingleMonthView extends MonthView {
    public Paint mRingPaint = new Paint();
    public Paint mNormalPaint = new Paint();
    public Paint mSelectRingPaint = new Paint();
    public Paint mDisablePaint = new Paint();

    public int mRadius;
    public int mRingRadius;
    public int mTodayRadius;

    public int mH;

    public boolean isSearch = false;
    public int currentMonth;

    public int nowYear = 2022, nowMonth = 1;

    public int num = 0;


    public SingleMonthView(Context context) {
        super(context);
        Log.e("1904", "SingleMonthView: ");


        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);

        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mSchemePaint.getColor());
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(dipToPx(context, 2));

        mSelectRingPaint.setAntiAlias(true);
        mSelectRingPaint.setStyle(Paint.Style.STROKE);
        mSelectRingPaint.setStrokeWidth(dipToPx(context, 4));

        mNormalPaint.setAntiAlias(true);
        mNormalPaint.setStyle(Paint.Style.FILL);
        mNormalPaint.setStrokeWidth(1);

        // Inset from each cell corner for the strike line drawn on intercepted days.
        mH = dipToPx(context, 18);


        // Year and month are read once from the device clock when the view is built. Adding 1
        // makes the month 1-based, matching calendar.getMonth() in the date strings compared in
        // onDrawText.
        Calendar nowCalendar = Calendar.getInstance();
        nowYear = nowCalendar.get(Calendar.YEAR);
        nowMonth = nowCalendar.get(Calendar.MONTH) + 1;

        currentMonth = nowCalendar.get(Calendar.MONTH) + 1;
        isSearch = false;
    }



    @SuppressWarnings("SameParameterValue")
    public static int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    public void onPreviewHook() {
        // Radii scale with the smaller cell side; for 100 px they come to 36, 41 and 44.
        mRadius = (int) ((float) Math.min(mItemWidth, mItemHeight) / 5.5 * 2);
        mRingRadius = (int) ((float) Math.min(mItemWidth, mItemHeight) / 4.8 * 2);
        mTodayRadius = (int) ((float) Math.min(mItemWidth, mItemHeight) / 4.5 * 2);
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));
    }

    @Override
    public void onDrawScheme(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y) {
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme) {
        Log.e("1904", "onDrawSelected: " );
        return true;
    }

    public boolean drawGuide = false;
    public int guideLeft = 0;
    public int guideTop = 0;

    @Override
    public void onDrawText(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        if (calendar.getDay() == 1) {
            drawGuide = false;
        }
        // Baseline sits 1dp above the library's text baseline for this cell.
        final float baselineY = mTextBaseLine + y - dipToPx(getContext(), 1);
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        mCurDayTextPaint.setColor(Color.BLACK);
        canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,mCurDayTextPaint);


        // Unpadded year-month-day, e.g. "2022-1-3", the same form as the keys searched in the
        // preference string.
        String nowDate = calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay();

        String checkDate = PreferenceUtil.getString("playDate", "");
        if (checkDate.equals("")) {
            // No play date stored yet: mark the 3rd of the current month and show the guide
            if (nowDate.equals(nowYear+"-"+nowMonth+"-"+"3")) {
                Bitmap mark = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_play_bottom);
                canvas.drawBitmap(mark, cx - mark.getWidth() / 2, cy + mark.getHeight(), mSchemePaint);
                drawGuide = true;
                // Stores where the guide goes: left of the marker and below it, since the marker
                // itself starts at cy + its height.
                guideLeft = cx - mark.getWidth() - 10;
                guideTop = cy + mark.getHeight() * 2 + 5;
            }
        }else {
            // The trailing "w" ends each saved date, so "2022-1-1" does not match inside
            // "2022-1-12w".
            if (checkDate.contains(nowDate+"w")) {
                Bitmap mark = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_play_bottom);
                canvas.drawBitmap(mark, cx - mark.getWidth() / 2, cy + mark.getHeight(), mSchemePaint);
            }
        }

        // The guide is painted when day 28 is drawn, using the position stored while day 3 was
        // drawn.
        if (calendar.getDay() == 28 && drawGuide) {
            Bitmap guide = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_play_guide);
            canvas.drawBitmap(guide,guideLeft,guideTop, mSchemePaint);
        }




        // Days the calendar intercepts get a diagonal line across the cell, inset by mH on each
        // side.
        if (onCalendarIntercept(calendar)) {
            canvas.drawLine(x + mH, y + mH, x + mItemWidth - mH, y + mItemHeight - mH, mDisablePaint);
        }
    }
}
