/*
 * Drives the home tab and the template screen, then checks the cards in the LitePal store after
 * each step. Tests open the tab through openHomeTab and read the fragment's adapter and list
 * fields. They use the shared AppTest helpers for taps, toasts and the next started activity.
 * Preferences and cards are written before the tab opens, because the tab reacts to them as it
 * opens.
 */
package com.g8z.rm1.dvp7;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.activity.AddTemplateActivity;
import com.g8z.rm1.dvp7.adapter.AddTemplateAdapter;
import com.g8z.rm1.dvp7.adapter.AddTemplateVerticalAdapter;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.junit.Test;
import org.litepal.LitePal;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeCardsTest extends AppTest {

    private void openHomeTab() {
        startHome();
        tap(home, R.id.csl_home_tab);
    }

    @Test
    public void firstLaunchSeedsTypeFourCardsNewestFirstAndOnlyOnce() {
        openHomeTab();
        List<CardItem> cards = home.homeFragment.mCardAdapterVertical.mData;
        // 27 is also the size of the last template group, "3岁+". The first card is the newest, and
        // the last card has age 4.
        assertEquals(27, cards.size());
        assertEquals("一起去植物园", cards.get(0).getTitle());
        assertEquals(R.mipmap.icon_three_plant, cards.get(0).getSrc());
        assertEquals(4, cards.get(26).getAge());
        RecyclerView list = home.homeFragment.rc_vertical_list;
        assertTrue(texts(list).contains("一起去植物园"));

        // Starting home a second time must not seed again, and the unchanged count of 27 in the
        // store shows that.
        startHome();
        tap(home, R.id.csl_home_tab);
        assertEquals(27, LitePal.findAll(CardItem.class).size());
    }

    @Test
    public void birthdayPicksTheCardSetByAgeBands() {
        // Each pair is days since birth and the expected type, placed on both sides of each edge:
        // 180 gives 0, 181 and 360 give 1, 719 gives 2, 720 and 1079 give 3, and 1080 gives 4.
        int[][] bands = {{180, 0}, {181, 1}, {360, 1}, {719, 2}, {720, 3}, {1079, 3}, {1080, 4}};
        Calendar now = Calendar.getInstance();
        // Dates are counted as 360-day years of 30-day months. The birth count is split back the
        // same way, so a count of 100 gives year 0, month 3 and day 10.
        int today = now.get(Calendar.YEAR) * 360 + (now.get(Calendar.MONTH) + 1) * 30 + now.get(Calendar.DAY_OF_MONTH);
        for (int[] band : bands) {
            int born = today - band[0];
            int month = born % 360 / 30;
            int day = born % 360 % 30;
            PreferenceUtil.put("year", born / 360);
            PreferenceUtil.put("month", month);
            PreferenceUtil.put("day", day);
            PreferenceUtil.put("isSetInfo", true);
            openHomeTab();
            assertEquals(band[0] + " days", band[1], PreferenceUtil.getInt("type", -1));
            assertFalse(PreferenceUtil.getBoolean("isSetInfo", true));
        }
        assertEquals(11, LitePal.findAll(CardItem.class).size());
        assertEquals(0, LitePal.findAll(CardItem.class).get(0).getAge());
    }

    @Test
    public void swipeDeleteRemovesTheCardAndShowsTheHintWhenNoneAreLeft() {
        // Only this card exists when the tab opens, and the empty store after the delete shows
        // that no seeded cards were added beside it.
        CardItem only = new CardItem();
        only.setTitle("学会游泳");
        only.setTime("t1");
        only.setSrc(R.mipmap.icon_swimming);
        only.save();
        openHomeTab();
        View row = home.homeFragment.rc_vertical_list.getChildAt(0);
        // The swipe library's right menu holds the row's buttons, and child 1 is the one that
        // deletes, as the toast shows.
        ViewGroup rightMenu = row.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        tap(rightMenu.getChildAt(1));
        assertEquals("删除成功", toast());
        assertTrue(LitePal.findAll(CardItem.class).isEmpty());
        assertEquals(0, home.homeFragment.mCardAdapterVertical.getItemCount());
        assertEquals(View.VISIBLE, home.homeFragment.cl_none.getVisibility());
    }

    @Test
    public void deleteTapsWithin800msOfAnotherAreIgnored() {
        for (String time : new String[]{"t1", "t2"}) {
            CardItem card = new CardItem();
            card.setTitle("学会游泳");
            card.setTime(time);
            card.save();
        }
        openHomeTab();
        // Setting currentTime to now puts the tap within 800 ms of the last one, so the delete is
        // dropped and both cards stay.
        home.homeFragment.currentTime = System.currentTimeMillis();
        ViewGroup rightMenu = home.homeFragment.rc_vertical_list.getChildAt(0).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        tap(rightMenu.getChildAt(1));
        assertEquals(2, LitePal.findAll(CardItem.class).size());
    }

    @Test
    public void storedCardsGetTheirImagesRemappedByTitleOncePerVersion() {
        // The card has the swimming title but the bike image, so only a remap by title can give it
        // icon_swimming. Type, age and time must pass through unchanged.
        CardItem card = new CardItem();
        card.setTitle("学会游泳");
        card.setType(3);
        card.setAge(4);
        card.setTime("t1");
        card.setSrc(R.mipmap.icon_bike);
        card.save();
        openHomeTab();
        CardItem stored = LitePal.findAll(CardItem.class).get(0);
        assertEquals(R.mipmap.icon_swimming, stored.getSrc());
        assertEquals(3, stored.getType());
        assertEquals("t1", stored.getTime());

        // Putting the bike image back and reopening shows that the remap does not run again on a
        // later opening.
        stored.setSrc(R.mipmap.icon_bike);
        stored.save();
        openHomeTab();
        assertEquals(R.mipmap.icon_bike, LitePal.findAll(CardItem.class).get(0).getSrc());
    }

    private AddTemplateActivity openTemplates() {
        openHomeTab();
        tap(home.homeFragment.tv_mu_ban);
        return next(home, AddTemplateActivity.class);
    }

    /**
     * The row must already be laid out here, otherwise findViewHolderForAdapterPosition returns
     * null and the call throws.
     */
    private static RecyclerView group(AddTemplateActivity screen, int position) {
        RecyclerView groups = screen.findViewById(R.id.rc_add_template);
        return groups.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rc_vertical_list);
    }

    private static AddTemplateVerticalAdapter cards(AddTemplateActivity screen, int position) {
        return (AddTemplateVerticalAdapter) group(screen, position).getAdapter();
    }

    private static void tapMark(AddTemplateActivity screen, int position) {
        ((View) group(screen, position).getParent()).findViewById(R.id.iv_template_select).performClick();
    }

    /** Scrolls the template list to its end and back to its top. */
    private void scrollDownAndUp(AddTemplateActivity screen) {
        // The scroll container is the parent of rc_add_template. Scrolling far past its end and
        // back, with idles between, sends rows out of view and back, so the later checks see the
        // choices after that.
        View list = (View) screen.findViewById(R.id.rc_add_template).getParent();
        list.scrollTo(0, 100000);
        idle();
        list.scrollTo(0, 0);
        idle();
    }

    @Test
    public void templatesStartFromTheStoredCardsAndKeepChoicesThroughScrolling() {
        AddTemplateActivity screen = openTemplates();
        AddTemplateAdapter groups = screen.addTemplateAdapter;
        // Group 4 starts fully selected, matching the 27 seeded cards, while nothing in group 0 is
        // selected.
        assertTrue(groups.selectList.get(4));
        assertFalse(cards(screen, 4).selects.contains(false));
        assertFalse(cards(screen, 0).selects.contains(true));
        assertTrue(screen.getCanAdd());

        // Marks the whole of group 0 and picks the first card of group 2, which leaves group 2's
        // mark off because only part of it is chosen.
        tapMark(screen, 0);
        tap(group(screen, 2).getChildAt(0));
        scrollDownAndUp(screen);
        String[] headers = {"0~6个月", "6~12个月", "1~2岁", "2~3岁", "3岁+"};
        int[] sizes = {11, 11, 11, 16, 27};
        for (int i = 0; i < 5; i++) {
            View row = (View) group(screen, i).getParent();
            assertEquals(headers[i], ((TextView) row.findViewById(R.id.tv_add_template_age)).getText().toString());
            assertEquals(i, cards(screen, i).group);
            assertEquals(sizes[i], cards(screen, i).getItemCount());
        }
        assertTrue(groups.selectList.get(0));
        assertFalse(groups.selectList.get(2));

        tap(screen, R.id.btn_add_template);
        assertTrue(screen.isFinishing());
        List<CardItem> stored = LitePal.findAll(CardItem.class);
        // The store now holds 27 + 11 + 1 cards: the seeded group, all of group 0 and the single
        // card from group 2.
        assertEquals(27 + 11 + 1, stored.size());
        assertEquals(0, stored.get(stored.size() - 1).getAge());

        // Pausing and resuming the home activity makes the home list reload from the store, which
        // now has 39 cards.
        controllers.get(0).pause().resume();
        idle();
        assertEquals(39, home.homeFragment.mCardAdapterVertical.getItemCount());
        assertFalse(PreferenceUtil.getBoolean("needPushAddTemp", true));
    }

    @Test
    public void tappingCardsTogglesThemAndTheGroupMarkFollows() {
        AddTemplateActivity screen = openTemplates();
        AddTemplateAdapter groups = screen.addTemplateAdapter;
        tapMark(screen, 4);
        assertFalse(groups.selectList.get(4));
        assertFalse(screen.getCanAdd());
        ((Button) screen.findViewById(R.id.btn_add_template)).performClick();
        assertEquals("请选择模版", toast());

        RecyclerView groupZero = group(screen, 0);
        tap(groupZero.getChildAt(0));
        assertTrue(screen.getCanAdd());
        // selects holds one flag per card of group 0, eleven here. selectList is true only when
        // all cards are chosen, and selectItemList is true when some are.
        assertEquals(11, groups.selects.get(0).size());
        assertFalse(groups.selectList.get(0));
        assertTrue(groups.selectItemList.get(0));

        tap(groupZero.getChildAt(0));
        assertFalse(screen.getCanAdd());

        for (int i = 0; i < 11; i++) {
            tap(groupZero.getChildAt(i));
        }
        assertTrue(groups.selectList.get(0));
        tap(groupZero.getChildAt(3));
        String left = ((AddTemplateVerticalAdapter) groupZero.getAdapter()).mData.get(3).getTitle();
        tap(screen, R.id.btn_add_template);
        List<CardItem> stored = LitePal.findAll(CardItem.class);
        // The store holds exactly the ten chosen cards, so saving replaces the stored cards, and
        // the seeded cards of the unmarked group 4 are gone.
        assertEquals(10, stored.size());
        for (CardItem card : stored) {
            assertFalse(card.getTitle().equals(left));
        }
    }
}
