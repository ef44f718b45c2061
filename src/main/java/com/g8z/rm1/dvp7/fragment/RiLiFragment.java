/*
 * Builds the calendar tab in code. finishCreateView binds its views, writes the current year and
 * month as the heading, adds a SingleMonthView to the frame and fills the Pro banner from four
 * resource URIs. A day tap marks that date, redraws the month and asks HomeActivity to play the
 * video. hidePro runs at the end and can run again later to follow VIP state.
 */
package com.g8z.rm1.dvp7.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.bean.ProBean2;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.wighet.MoreViewHolder;
import com.g8z.rm1.dvp7.wighet.SingleMonthView;
import com.ms.banner.Banner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Calendar tab: this month drawn by SingleMonthView. Tapping a day plays the growth video and
 * marks the day in playDate; a Pro banner above opens the Pro dialog.
 */
public class RiLiFragment extends BaseFragment {
    public ImageView iv_screen;
    public TextView tv_month;
    public FrameLayout fl_calendar;
    public Banner banner_pro;
    public SingleMonthView monthView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rili;
    }

    @Override
    public void finishCreateView(Bundle state) {
        View root = requireView();
        iv_screen = root.findViewById(R.id.iv_screen);
        tv_month = root.findViewById(R.id.tv_month);
        fl_calendar = root.findViewById(R.id.fl_calendar);
        banner_pro = root.findViewById(R.id.banner_pro);
        setStatusHeight(iv_screen);

        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1: the fourth month reads 4, not 3.
        tv_month.setText(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月");
        monthView = new SingleMonthView(requireContext());
        monthView.setOnCalendarSelectListener((calendar, isClick) -> {
            // Joined with hyphens and no padding, the same shape that AddDetailActivity passes to
            // markPlayDate.
            CommonUtil.markPlayDate(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
            // Redraws the month so the new mark shows at once.
            monthView.invalidate();
            ((HomeActivity) requireActivity()).playVideo();
        });
        fl_calendar.addView(monthView);

        List<ProBean2> pictures = new ArrayList<>();
        int[] sources = {R.mipmap.icon_pro_privilege_1, R.mipmap.icon_pro_privilege_2, R.mipmap.icon_pro_privilege_3, R.mipmap.icon_pro_privilege_4};
        for (int source : sources) {
            // Each drawable id becomes an android.resource URI of this package, the form that
            // ProBean2 holds.
            pictures.add(new ProBean2(Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + source)));
        }
        banner_pro.setPages(pictures, new MoreViewHolder())
                .setOnBannerClickListener((datas, position) -> ((HomeActivity) requireActivity()).showProDialog(false, false))
                .start();
        // Applies VIP state as soon as the banner exists, so a VIP user does not see it when the
        // tab opens.
        hidePro();
    }

    /** Hides the Pro banner while the user is VIP. */
    public void hidePro() {
        // hidePro may be called before finishCreateView; the null check makes that call do
        // nothing.
        if (banner_pro != null) {
            banner_pro.setVisibility(CommonUtil.isVip() ? View.GONE : View.VISIBLE);
        }
    }
}
