/*
 * Exercises the quote list tab: its three sub-tabs, and sharing an item as a picture to a friend
 * or to moments. Native graphics is on, so pictures are really drawn and written to files, and the
 * tests read back their sizes and timestamps. Writing happens off the main thread, so sent polls
 * for the outgoing intent. Storage permissions are granted before each share except in the test of
 * the denial path.
 */
package com.g8z.rm1.dvp7;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.text.Layout;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.educationofficialdoc.core.EducationOfficialDoc;
import com.raldator.educationofficialdoc.ui.EducationOfficialDocData;
import com.raldator.educationofficialdoc.ui.EducationOfficialDocView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharePicturesTest extends AppTest {
    /**
     * Both storage permissions are granted together before sharing and denied together in the
     * permission reply.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private EducationOfficialDocView shareTab() {
        startHome();
        tap(home, R.id.csl_edu_tab);
        return home.eduFragment.educationOfficialDocView;
    }

    /**
     * Scrolls first and idles so the row is bound, because findViewHolderForAdapterPosition can
     * return null for a row that is off screen.
     */
    private View item(EducationOfficialDocView view, int position) {
        view.rv_edu_official_doc.scrollToPosition(position);
        idle();
        return view.rv_edu_official_doc.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the picture to be written and handed on, off the main thread. */
    private Intent sent() throws InterruptedException {
        // Polls up to 100 times with 50 ms sleeps, about five seconds in all, and drains the main
        // looper each time. Returns null if nothing starts.
        for (int i = 0; i < 100; i++) {
            idle();
            Intent intent = shadowOf(home).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void tabsListTheirQuotesWithTheWatermarkAndTheNoticeStays() {
        EducationOfficialDocView view = shareTab();
        RecyclerView list = view.rv_edu_official_doc;
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvSecurity).getVisibility());
        // The list is scrolled to its end first, so switching to tv_2 must bring it back to the
        // top.
        list.scrollToPosition(12);
        tap(view.tv_2);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(0xFF5E4B37, view.tv_2.getCurrentTextColor());
        assertEquals(0xBFFFFFFF, view.tv_1.getCurrentTextColor());
        tap(view.tv_3);
        assertEquals(14, list.getAdapter().getItemCount());
        // Tab 3 adds a fourteenth item, the watermark notice, and that row has no share buttons.
        assertEquals("免责水印", EducationOfficialDocData.items.get(13).shareText);
        assertEquals(View.GONE, item(view, 13).findViewById(R.id.ll_item_share).getVisibility());
    }

    @Test
    public void friendShareDrawsThePictureOnceAndHandsItToWeChat() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        EducationOfficialDocView view = shareTab();
        tap(item(view, 0).findViewById(R.id.tv_share_friend));
        Intent intent = sent();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(EducationOfficialDoc.WECHAT, intent.getPackage());
        File picture = new File(view.educationOfficialDoc.getBasePicPath(), "style_edu_style16_1.png");
        assertEquals(Uri.fromFile(picture), intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(picture.length() > 0);
        assertNull(EducationOfficialDocData.loading);

        // A second share of the same item reuses the file: the intent starts at once without
        // loading, and lastModified does not change.
        long written = picture.lastModified();
        tap(item(view, 0).findViewById(R.id.tv_share_friend));
        assertEquals(Uri.fromFile(picture), shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
        assertNull(EducationOfficialDocData.loading);
        assertEquals(written, picture.lastModified());
    }

    private static BitmapFactory.Options size(File picture) throws IOException {
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(picture)) {
            BitmapFactory.decodeStream(in, null, size);
        }
        return size;
    }

    @Test
    public void friendPictureOfALongTextAfterAShortOneHoldsAllItsLines() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        EducationOfficialDocView view = shareTab();
        tap(view.tv_3);
        // The shorter text is shared first and the longer one after it. The later picture must
        // still match cl_share's height, and the text view must hold all of its three or more
        // lines.
        tap(item(view, 7).findViewById(R.id.tv_share_friend));
        sent();
        tap(item(view, 6).findViewById(R.id.tv_share_friend));
        sent();
        File picture = new File(view.educationOfficialDoc.getBasePicPath(), "style_edu_style16_2_7.png");
        assertEquals(view.cl_share.getHeight(), size(picture).outHeight);
        Layout text = view.tv_wx_content.getLayout();
        assertTrue(text.getLineCount() >= 3);
        assertTrue(text.getHeight() <= view.tv_wx_content.getHeight());
    }

    @Test
    public void momentsShareDrawsTheImageAtItsSizeWithTheText() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        EducationOfficialDocView view = shareTab();
        tap(item(view, 1).findViewById(R.id.tv_share_circle));
        Intent intent = sent();
        // Moments sharing sends the text along with the image, and the image keeps its own size of
        // 588 by 585.
        assertEquals("把温柔碾碎放入生活的缝隙中。", intent.getStringExtra(Intent.EXTRA_TEXT));
        File picture = new File(view.educationOfficialDoc.getBasePicPath(), "edu_style16_2.png");
        assertEquals(Uri.fromFile(picture), intent.getParcelableExtra(Intent.EXTRA_STREAM));
        BitmapFactory.Options size = size(picture);
        assertEquals(588, size.outWidth);
        assertEquals(585, size.outHeight);
    }

    @Test
    public void withoutStorageThereIsNoShare() {
        EducationOfficialDocView view = shareTab();
        tap(item(view, 0).findViewById(R.id.tv_share_friend));
        assertEquals("存储权限:保存图片到系统相册并转发给微信好友", toast());
        // Requests made from a fragment can carry routing bits above the low 16, so only the low
        // bits are compared with 133.
        int code = shadowOf(home).getLastRequestedPermission().requestCode;
        assertEquals(133, code & 0xffff);
        home.onRequestPermissionsResult(code, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("请到设置-应用-权限管理中开启存储权限", toast());
        // One queued start is discarded. After it, nothing else is started and no picture file is
        // written.
        shadowOf(home).getNextStartedActivity();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(new File(view.educationOfficialDoc.getBasePicPath(), "style_edu_style16_1.png").exists());
    }
}
