/*
 * Robolectric checks of the first screen: the launcher intent resolves to HomeActivity opened on
 * the calendar tab, the three guide overlays close one tap at a time and stay hidden on a second
 * start, and each of the five tabs shows only its own fragment. Each test reads the screen through
 * helpers and the home field inherited from AppTest.
 */
package com.g8z.rm1.dvp7;

import android.content.Intent;
import android.view.View;

import com.g8z.rm1.dvp7.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launcherStartsOnTheCalendarTab() {
        // The intent comes from the package manager, so the first assertion checks the manifest's
        // launcher entry rather than a hard-coded class.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());
        HomeActivity home = open(HomeActivity.class, launcher);
        assertTrue(home.iv_list_tab.isChecked());
        assertTrue(home.riLiFragment.isVisible());
        assertSame(home.riLiFragment, home.getSupportFragmentManager().findFragmentById(R.id.tb));
        // The header expected here starts the week on Sunday (日), then Monday (一) and Tuesday (二).
        assertTrue(texts(home.riLiFragment.requireView()).contains("日\n一\n二"));
    }

    @Test
    public void firstLaunchShowsTheGuideStepByStepOnce() {
        startHome();
        int[] steps = {R.id.csl_guide_one, R.id.csl_guide_two, R.id.csl_guide_three};
        for (int step : steps) {
            assertEquals(View.VISIBLE, home.findViewById(step).getVisibility());
            tap(home, step);
            assertEquals(View.GONE, home.findViewById(step).getVisibility());
        }
        assertEquals(View.GONE, home.csl_guide_one.getVisibility());
        // Starting again must keep the guide hidden, so its completion has to outlive the first
        // activity.
        startHome();
        assertEquals(View.GONE, home.csl_guide_one.getVisibility());
    }

    @Test
    public void eachTabShowsItsFragment() {
        startHome();
        int[] tabs = {R.id.csl_home_tab, R.id.csl_remake_tab, R.id.csl_setting_tab, R.id.csl_edu_tab, R.id.csl_list_tab};
        for (int i = 0; i < tabs.length; i++) {
            tap(home, tabs[i]);
            for (int j = 0; j < tabs.length; j++) {
                // Fragment j must be visible exactly when j equals the tapped tab i, which assumes
                // fragments lists them in the same order as tabs.
                assertEquals("tab " + i + " fragment " + j, i == j, home.fragments.get(j).isVisible());
            }
            assertEquals(i, home.lastSelectedPosition);
        }
        assertFalse(home.iv_home_tab.isChecked());
        assertEquals("模板", home.homeFragment.tv_mu_ban.getText().toString());
    }
}
