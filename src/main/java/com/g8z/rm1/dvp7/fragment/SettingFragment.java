/*
 * Sets up the settings tab. finishCreateView binds views and fills a horizontal privilege list.
 * The Pro row opens HomeActivity's Pro dialog, the birthday row opens a date picker, feedback asks
 * for the phone-state permission and About starts AboutActivity. The birthday text comes from
 * HomeActivity's homeFragment at start and after each pick, and the host must be HomeActivity
 * because of the casts.
 */
package com.g8z.rm1.dvp7.fragment;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AboutActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.adapter.ProPrivilegeAdapter;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.Calendar;

/**
 * Settings tab: the Pro entry, the baby's birthday, feedback and About.
 */
public class SettingFragment extends BaseFragment {
    public ImageView iv_screen;
    public ConstraintLayout cl_setting_pro;
    public RecyclerView rv_pro_privilege;
    public TextView tv_birthday;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void finishCreateView(Bundle state) {
        View root = requireView();
        iv_screen = root.findViewById(R.id.iv_screen);
        cl_setting_pro = root.findViewById(R.id.cl_setting_pro);
        rv_pro_privilege = root.findViewById(R.id.rv_pro_privilege);
        tv_birthday = root.findViewById(R.id.tv_birthday);
        setStatusHeight(iv_screen);

        HomeActivity home = (HomeActivity) requireActivity();
        rv_pro_privilege.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        rv_pro_privilege.setAdapter(new ProPrivilegeAdapter(requireContext(), home));
        cl_setting_pro.setOnClickListener(v -> home.showProDialog(false, false));
        // Reads homeFragment at create time, so it must be set on HomeActivity before this tab
        // builds its view.
        tv_birthday.setText(home.homeFragment.getAge());
        root.findViewById(R.id.rl_birthday).setOnClickListener(v -> pickBirthday());
        // The outcome reaches the activity's permission callback under request code 1.
        root.findViewById(R.id.rl_feedback).setOnClickListener(v ->
                ActivityCompat.requestPermissions(home, new String[]{Manifest.permission.READ_PHONE_STATE}, 1));
        root.findViewById(R.id.rl_about).setOnClickListener(v -> startActivity(new Intent(home, AboutActivity.class)));
        hidePro();
    }

    private void pickBirthday() {
        Calendar now = Calendar.getInstance();
        // Unsaved values default to today, so the picker first opens on the current date.
        int year = PreferenceUtil.getInt("year", now.get(Calendar.YEAR));
        // The stored month is 1-based while DatePickerDialog counts from 0: a stored 3 opens the
        // picker at index 2, and picking that month gives m = 2, stored back as 3.
        int month = PreferenceUtil.getInt("month", now.get(Calendar.MONTH) + 1);
        int day = PreferenceUtil.getInt("day", now.get(Calendar.DAY_OF_MONTH));
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, y, m, d) -> {
            PreferenceUtil.put("year", y);
            PreferenceUtil.put("month", m + 1);
            PreferenceUtil.put("day", d);
            // Records that the user has set a birthday, apart from the three stored values.
            PreferenceUtil.put("isSetInfo", true);
            // Recomputes the label after the new values are stored.
            tv_birthday.setText(((HomeActivity) requireActivity()).homeFragment.getAge());
        }, year, month - 1, day);
        // Days after today cannot be picked, so no future birthday is stored.
        dialog.getDatePicker().setMaxDate(now.getTimeInMillis());
        dialog.show();
    }

    /** Hides the Pro entry while the user is VIP. */
    public void hidePro() {
        // Null before the view is bound, so an early call does nothing.
        if (cl_setting_pro != null) {
            cl_setting_pro.setVisibility(CommonUtil.isVip() ? View.GONE : View.VISIBLE);
        }
    }
}
