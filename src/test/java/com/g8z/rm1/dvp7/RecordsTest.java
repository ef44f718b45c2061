/*
 * Checks how milestone records are made, listed and opened: from a home card, from the custom
 * screen, with a picked photo, in the records tab and in the album. Records are either written
 * straight to LitePal with save or made through the screens, and they are read back with LitePal
 * finders. Screens that are asked for a result are opened by hand from the started intent. Their
 * result is then handed back with receiveResult. The Pictures provider answers the photo screen's
 * query.
 */
package com.g8z.rm1.dvp7;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.activity.AddDetailActivity;
import com.g8z.rm1.dvp7.activity.AddDetailSuccessActivity;
import com.g8z.rm1.dvp7.activity.AlbumCollectActivity;
import com.g8z.rm1.dvp7.activity.AllPhotoActivity;
import com.g8z.rm1.dvp7.activity.CustomsBuildActivity;
import com.g8z.rm1.dvp7.activity.GetNameActivity;
import com.g8z.rm1.dvp7.activity.RemakeEventActivity;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.fragment.RemakeFragment;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordsTest extends AppTest {

    /** The device's picture store, holding two pictures. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // MatrixCursor takes its columns from the projection, and each row here has one value,
            // so the query must ask for exactly one column or addRow throws. Selection and sort
            // order are ignored, and new.jpg comes first.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/DCIM/new.jpg"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/old.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Builds the date without zero padding, in the same form that a saved record's time is
     * compared against.
     */
    private static String today() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
    }

    private RemakeFragment recordsTab() {
        tap(home, R.id.csl_remake_tab);
        return home.remakeFragment;
    }

    /**
     * timeNum orders the records newest first and also forms the day in the time string, as the
     * detail screen's date below shows.
     */
    private static void save(String title, long timeNum, String photo) {
        UserRecordInfo info = new UserRecordInfo();
        info.setTitle(title);
        info.setTime("2026-1-" + timeNum);
        info.setTimeNum(timeNum);
        info.setPhotoAddress(photo);
        info.save();
    }

    @Test
    public void tappingACardRecordsAMilestoneThatTheRecordsTabShows() {
        startHome();
        RemakeFragment records = recordsTab();
        assertEquals(View.VISIBLE, records.cl_no_remake.getVisibility());
        tap(home, R.id.csl_home_tab);
        tap(home.homeFragment.rc_vertical_list.getChildAt(0));
        // peekNextStartedActivity leaves the intent queued, so next can still open the detail
        // screen from it.
        Intent started = shadowOf(home).peekNextStartedActivity();
        assertEquals("一起去植物园", started.getStringExtra("customTitle"));
        AddDetailActivity detail = next(home, AddDetailActivity.class);
        assertEquals("一起去植物园", detail.tv_detail_title.getText().toString());
        ((EditText) detail.findViewById(R.id.et_detail_remake)).setText("第一次看到荷花");
        tap(detail, R.id.btn_detail_save);

        assertTrue(detail.isFinishing());
        UserRecordInfo saved = LitePal.findLast(UserRecordInfo.class);
        assertEquals("一起去植物园", saved.getTitle());
        assertEquals("第一次看到荷花", saved.getRemake());
        assertEquals(today(), saved.getTime());
        assertTrue(PreferenceUtil.getString("playDate", "").contains(today() + "w"));
        assertEquals(View.VISIBLE, records.cl_has_remake.getVisibility());
        // Resuming home after the save shows the red dot, and opening the records tab clears it.
        controllers.get(0).pause().resume();
        assertEquals(View.VISIBLE, home.iv_red_tips.getVisibility());
        recordsTab();
        assertEquals(View.INVISIBLE, home.iv_red_tips.getVisibility());
        assertTrue(texts(records.rc_remake_event).contains("一起去植物园\n" + today()));
    }

    @Test
    public void customRecordNeedsATitle() {
        startHome();
        home.customButtonClick();
        CustomsBuildActivity custom = next(home, CustomsBuildActivity.class);
        // Saving with an empty title only shows a toast. The store stays empty until a title is
        // typed.
        tap(custom, R.id.btn_detail_save);
        assertEquals("请输入标题", toast());
        assertTrue(LitePal.findAll(UserRecordInfo.class).isEmpty());
        custom.et_detail_title.setText("第一次喊妈妈");
        tap(custom, R.id.btn_detail_save);
        assertEquals("第一次喊妈妈", LitePal.findLast(UserRecordInfo.class).getTitle());
    }

    @Test
    public void pickedPhotoGoesBackToTheRecord() {
        // Registers Pictures under the media authority, so the photo screen's query for the
        // device's pictures reaches it.
        Robolectric.buildContentProvider(Pictures.class).create("media");
        startHome();
        home.customButtonClick();
        CustomsBuildActivity custom = next(home, CustomsBuildActivity.class);
        tap(custom, R.id.btn_detail_photo);
        // The photo screen is asked for a result, so it is opened from that intent and its result
        // is fed back to the custom screen by hand.
        Intent asked = shadowOf(custom).getNextStartedActivityForResult().intent;
        AllPhotoActivity photos = open(AllPhotoActivity.class, asked);
        RecyclerView grid = photos.findViewById(R.id.rv_list);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Child 1 is the second row, old.jpg, which becomes the record's photo.
        tap(grid.getChildAt(1));
        assertTrue(photos.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());
        Intent result = shadowOf(photos).getResultIntent();
        shadowOf(custom).receiveResult(asked, Activity.RESULT_OK, result);
        custom.et_detail_title.setText("第一次坐");
        tap(custom, R.id.btn_detail_save);
        assertEquals("/sdcard/DCIM/old.jpg", LitePal.findLast(UserRecordInfo.class).getPhotoAddress());
    }

    @Test
    public void recordsShowNewestFirstAndOpenTheirDetail() {
        save("第一次翻身", 1, "");
        save("第一次走路", 2, "/sdcard/DCIM/walk.jpg");
        startHome();
        RemakeFragment records = recordsTab();
        RecyclerView list = records.rc_remake_event;
        // Two records give three rows, because position 0 is the header that holds the baby's name
        // and the tips. The records follow newest first by timeNum.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(list).indexOf("第一次走路") < texts(list).indexOf("第一次翻身"));

        // Child 1 is therefore the newest record, and it opens the success screen for a result.
        tap(list.getChildAt(1).findViewById(R.id.cl_remake_event_item));
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(AddDetailSuccessActivity.class.getName(), started.getComponent().getClassName());
        AddDetailSuccessActivity detail = open(AddDetailSuccessActivity.class, started);
        assertEquals("第一次走路", ((TextView) detail.findViewById(R.id.tv_detail_title)).getText().toString());
        assertEquals("2026-1-2", ((TextView) detail.findViewById(R.id.tv_detail_date)).getText().toString());

        // A record saved while the detail is open shows up once the result returns, even a
        // cancelled one, and the adapter's path follows the newest photo.
        save("第一次跑", 3, "/sdcard/DCIM/run.jpg");
        shadowOf(home).receiveResult(started, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("/sdcard/DCIM/run.jpg", records.remakeEventAdapter.path);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void headerAsksForTheBabysName() {
        PreferenceUtil.put("guideShow", true);
        save("第一次翻身", 1, "");
        startHome();
        RemakeFragment records = recordsTab();
        View tip = records.rc_remake_event.getChildAt(0).findViewById(R.id.cl_tips);
        assertEquals(View.VISIBLE, tip.getVisibility());
        View box = tip.findViewById(R.id.iv_close);
        View word = ((ViewGroup) box.getParent()).getChildAt(1);
        assertEquals("关闭", ((TextView) word).getText().toString());
        // The close box must be bigger than its word, and the touch lands in the centre of the
        // word.
        assertTrue(box.getWidth() > word.getWidth() && box.getHeight() > word.getHeight());
        int[] at = new int[2];
        word.getLocationInWindow(at);
        touch(home.getWindow().getDecorView(), at[0] + word.getWidth() / 2f, at[1] + word.getHeight() / 2f);
        idle();
        tip = records.rc_remake_event.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_tips);
        assertEquals(View.GONE, tip.getVisibility());
        // Closing the tip stores needTips as false, so a fresh start of home keeps the tip hidden.
        assertFalse(PreferenceUtil.getBoolean("needTips", true));
        startHome();
        records = recordsTab();
        assertEquals(View.GONE, records.rc_remake_event.getChildAt(0).findViewById(R.id.cl_tips).getVisibility());
        tap(records.rc_remake_event.getChildAt(0).findViewById(R.id.cl_remake_photo_bg));
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        GetNameActivity name = open(GetNameActivity.class, started);
        tap(name, R.id.tv_get_save);
        assertEquals("请输入姓名", toast());
        name.et_input_name.setText("小米");
        // tv_count shows the typed length over 15, here 2 for two characters.
        assertEquals("2/15", name.tv_count.getText().toString());
        tap(name, R.id.tv_get_save);
        // Saving ends with result code 106, and home must receive it for the name to be stored and
        // shown in the header.
        assertEquals(106, shadowOf(name).getResultCode());

        shadowOf(home).receiveResult(started, 106, shadowOf(name).getResultIntent());
        idle();
        assertEquals("小米", PreferenceUtil.getString("babyName", ""));
        TextView header = records.rc_remake_event.getChildAt(0).findViewById(R.id.tv_remake_name);
        assertEquals("小米", header.getText().toString());
    }

    @Test
    public void recordListScreenTakesATapOnItsHeaderPhoto() {
        save("第一次翻身", 1, "");
        RemakeEventActivity all = open(RemakeEventActivity.class, new Intent());
        RecyclerView list = all.findViewById(R.id.rv_list);
        assertTrue(texts(list).contains("第一次翻身"));
        tap(list.getChildAt(0).findViewById(R.id.cl_remake_photo_bg));
        assertFalse(all.isFinishing());
    }

    @Test
    public void albumShowsElevenMonthPagesWithTheNewestPhotos() {
        save("第一次走路", 2, "/sdcard/DCIM/walk.jpg");
        startHome();
        tap(recordsTab().requireView().findViewById(R.id.cl_remake_play));
        AlbumCollectActivity album = next(home, AlbumCollectActivity.class);
        // The album has 11 month pages for a single record. The first page shows the bottom
        // picture and hides iv_image_people.
        assertEquals(11, album.banner.viewPager.getAdapter().getCount());
        View page = album.banner.viewPager.getChildAt(0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_image_people_bottom_1).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.iv_image_people).getVisibility());
        // Opening the album adds no records, and the one saved record remains.
        List<UserRecordInfo> all = LitePal.findAll(UserRecordInfo.class);
        assertEquals(1, all.size());
    }
}
