/*
 * Drives the home calendar, the settings tab and the screens under About through taps, back
 * presses and permission results, then checks what they show, start and store. serverSends writes
 * a value straight into the config library's preferences file, from which the app reads the config
 * server's values. The helpers build on each other: settings starts home and opens the settings
 * tab, and about goes on from there to the About screen.
 */
package com.g8z.rm1.dvp7;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.g8z.rm1.dvp7.activity.AboutActivity;
import com.g8z.rm1.dvp7.activity.AboutNoticeActivity;
import com.g8z.rm1.dvp7.activity.ContactUsActivity;
import com.g8z.rm1.dvp7.fragment.SettingFragment;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.wighet.SingleMonthView;
import com.raldator.zh.bafenyilib.config.BFYConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CalendarSettingsTest extends AppTest {

    private static void serverSends(String key, String value) {
        // commit() writes synchronously, so the value is in place before the next screen starts
        // and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(BFYConfig.PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** Starts the app and taps the month's first day; gives that day's column. */
    private int playTheFirstDay() {
        startHome();
        SingleMonthView month = home.riLiFragment.monthView;
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so this column index assumes the month grid starts on
        // Sunday. If the 1st is a Wednesday, the column is 3 and the touch lands at x = 3 *
        // mItemWidth + 5.
        int column = first.get(Calendar.DAY_OF_WEEK) - 1;
        // The 5-pixel offsets put the touch inside the first row's cell rather than on its edge.
        touch(month, column * month.mItemWidth + 5, 5);
        return column;
    }

    @Test
    public void tappingADayPlaysTheVideoAndMarksTheDay() {
        playTheFirstDay();
        Calendar first = Calendar.getInstance();
        // Built unpadded with the suffix -1w, the same form markPlayDate stores for the first day
        // of the month.
        String day = first.get(Calendar.YEAR) + "-" + (first.get(Calendar.MONTH) + 1) + "-1w";
        assertEquals(day, PreferenceUtil.getString("playDate", ""));
        assertEquals(View.VISIBLE, home.cl_album_complete.getVisibility());

        // Back while the video shows only hides the video; the screen itself stays open.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.INVISIBLE, home.cl_album_complete.getVisibility());
        assertFalse(home.isFinishing());
    }

    @Test
    public void aTouchOnThePlayingVideoStopsItAndReachesNothingBeneath() {
        PreferenceUtil.put("guideShow", true);
        int column = playTheFirstDay();
        SingleMonthView month = home.riLiFragment.monthView;
        String played = PreferenceUtil.getString("playDate", "");

        // Counts 23 cells on from the first day, so the target is day 24; its row is cell / 7 and
        // its column is cell % 7. With column 3 the cell is 26, which is row 3, column 5.
        int cell = column + 23;
        int[] at = new int[2];
        month.getLocationInWindow(at);
        // Sent to the window's decor view in window coordinates, so the touch goes through
        // whatever lies on top of the month grid.
        touch(home.getWindow().getDecorView(), at[0] + cell % 7 * month.mItemWidth + 5, at[1] + cell / 7 * month.mItemHeight + 5);
        assertEquals(View.INVISIBLE, home.cl_album_complete.getVisibility());
        // An unchanged playDate shows that the touch never reached the day cell beneath the video.
        assertEquals(played, PreferenceUtil.getString("playDate", ""));
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        startHome();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the toast; the second, with no time passing between the
        // two, closes the screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", toast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void updateDotAndFullScreenAdFollowTheConfigAndPro() {
        startHome();
        assertEquals(View.INVISIBLE, home.iv_new_update.getVisibility());
        assertTrue(com.bfy.adlibrary.BFYAdMethod.lastFullScreenCallback != null);

        // Cleared so that the check after the second start sees only that start's ad request.
        com.bfy.adlibrary.BFYAdMethod.lastFullScreenCallback = null;
        // With a server version of 99 and Pro stored, the second home screen shows the update dot,
        // requests no full-screen ad and hides the Pro banner.
        serverSends("updateVersion", "99");
        PreferenceUtil.put("isPro", true);
        startHome();
        assertEquals(View.VISIBLE, home.iv_new_update.getVisibility());
        assertTrue(com.bfy.adlibrary.BFYAdMethod.lastFullScreenCallback == null);
        assertEquals(View.GONE, home.riLiFragment.banner_pro.getVisibility());
    }

    private SettingFragment settings() {
        startHome();
        tap(home, R.id.csl_setting_tab);
        return home.settingFragment;
    }

    /** Opens the birthday picker, picks the day and confirms it. */
    private void pickBirthday(SettingFragment settings, Calendar born) {
        tap(settings.requireView().findViewById(R.id.rl_birthday));
        // ShadowDialog returns the dialog shown most recently, which here is the date picker the
        // tap just opened.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void birthdayIsPickedStoredAndShownAsAnAge() {
        SettingFragment settings = settings();
        assertEquals("暂未填写", settings.tv_birthday.getText().toString());
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -2);
        pickBirthday(settings, born);
        // The month is stored one-based, whereas Calendar.MONTH counts from zero.
        assertEquals(born.get(Calendar.YEAR), PreferenceUtil.getInt("year", 0));
        assertEquals(born.get(Calendar.MONTH) + 1, PreferenceUtil.getInt("month", 0));
        assertTrue(PreferenceUtil.getBoolean("isSetInfo", false));
        assertEquals("二周岁", settings.tv_birthday.getText().toString());

        born = Calendar.getInstance();
        born.add(Calendar.YEAR, -1);
        // One year ago plus one day falls short of a full year, so the expected text is a count of
        // months rather than of years.
        born.add(Calendar.DAY_OF_MONTH, 1);
        pickBirthday(settings, born);
        assertEquals("十一月", settings.tv_birthday.getText().toString());
    }

    @Test
    public void feedbackAsksForThePhonePermissionsThenOpensTheFeedbackPage() {
        SettingFragment settings = settings();
        tap(settings.requireView().findViewById(R.id.rl_feedback));
        // The tap asks for permissions with request code 1, READ_PHONE_STATE first, and the test
        // then answers that request by hand.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Drops any start recorded so far, so the later checks see only what the permission result
        // starts.
        shadowOf(home).getNextStartedActivity();
        String[] phone = {Manifest.permission.READ_PHONE_STATE};
        home.onRequestPermissionsResult(1, phone, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限不足", toast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // Grants the phone, storage and camera permissions on the application, so a check of any
        // of them passes before the granted result is delivered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        home.onRequestPermissionsResult(1, phone, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
    }

    private AboutActivity about() {
        SettingFragment settings = settings();
        tap(settings.requireView().findViewById(R.id.rl_about));
        return next(home, AboutActivity.class);
    }

    @Test
    public void aboutShowsTheVersionAfterSixFastTaps() {
        AboutActivity about = about();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), about.tv_about_title_en.getText().toString());
        // Five taps on rl_about followed by a sixth on ll_about_center, with no time passing,
        // reveal the version line; after only the first five it is still invisible.
        for (int i = 0; i < 5; i++) {
            tap(about.rl_about);
        }
        assertEquals(View.INVISIBLE, about.tv_about_version.getVisibility());
        tap(about.ll_about_center);
        assertEquals(View.VISIBLE, about.tv_about_version.getVisibility());
        assertTrue(about.tv_about_version.getText().toString().startsWith("Version 1.11402.1 / 3.0.0_2.0.5_3.2.1"));
    }

    @Test
    public void aboutChecksForUpdates() {
        AboutActivity about = about();
        tap(about, R.id.rl_about_update);
        assertEquals("当前已是最新版本", toast());
        // Once the server reports version 99, the same tap opens a view intent instead of showing
        // the latest-version toast.
        serverSends("updateVersion", "99");
        tap(about, R.id.rl_about_update);
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).getNextStartedActivity().getAction());
    }

    @Test
    public void policyDotShowsUntilTheChangedPolicyIsOpened() {
        // A server policy value of "2" differs from the empty stored one, so the dot shows;
        // opening the policy stores "2" and the dot goes away.
        serverSends("PrivacyPolicy", "2");
        AboutActivity about = about();
        assertEquals(View.VISIBLE, about.iv_policy_tips.getVisibility());
        tap(about, R.id.rl_test_google);
        assertEquals(View.INVISIBLE, about.iv_policy_tips.getVisibility());
        assertEquals("2", PreferenceUtil.getString("PrivacyPolicy", ""));
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).getNextStartedActivity().getAction());
    }

    @Test
    public void aboutOpensContactUsAndTheNotice() {
        AboutActivity about = about();
        tap(about, R.id.rl_setting_score);
        ContactUsActivity contact = next(about, ContactUsActivity.class);
        tap(contact, R.id.iv_back);
        assertTrue(contact.isFinishing());
        // Resumes the about screen by hand, as the system would after the contact screen closes,
        // because the controller does not do this on its own.
        about.onResume();
        tap(about, R.id.rl_about_notice);
        AboutNoticeActivity notice = next(about, AboutNoticeActivity.class);
        String name = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        // The disclaimer is expected to begin with the app name in corner brackets.
        assertTrue(((TextView) notice.findViewById(R.id.tv_disclaimer)).getText().toString().startsWith("「" + name + "」"));
    }
}
