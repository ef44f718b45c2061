/*
 * Shows a tabbed list of picture-and-text share items and turns a chosen item into a PNG for
 * sharing to WeChat. Tapping one of three tabs rebuilds the shared EducationOfficialDocData.items
 * list and hands it to the adapter. A share tap first goes through the permission prompt. It then
 * either reuses a PNG already under the base picture path, or renders an on-screen view to a
 * bitmap and saves it on a worker thread before sharing. The name and path fields carry the chosen
 * file from the click to the save and on to the share callback. init must run before any share,
 * because it supplies the activity, permission helper and core object that the share path uses.
 */
package com.raldator.educationofficialdoc.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.educationofficialdoc.core.EducationOfficialDoc;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.blankj.utilcode.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EducationOfficialDocView extends BaseConstraintLayout {

    /**
     * activity and permissionApply stay null until init runs, and both the permission requests and
     * save read them.
     */
    public BFYBaseActivity activity;
    public Context context;
    public PermissionApply permissionApply;

    public ImageView iv_src;
    public ConstraintLayout cl_share;
    public ImageView iv_wx_src;
    public TextView tv_wx_content;
    public RecyclerView rv_edu_official_doc;
    public EducationOfficialDocAdapter educationOfficialDocAdapter;
    /**
     * Replaced by the static list on every tab change, so this empty list only serves until the
     * first pushData.
     */
    public List<ShareItem> educationOfficialDocList = new ArrayList<>();
    public TextView tv_1;
    public TextView tv_2;
    public TextView tv_3;
    public EducationOfficialDoc educationOfficialDoc;
    /**
     * Hold the file of the most recent share request; save reads name when it runs, and the
     * progress callback rebuilds path from name.
     */
    public String path = "", name = "";

    public EducationOfficialDocView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // The label starts visible here and is hidden in init only when the package check passes.
        findViewById(R.id.tvSecurity).setVisibility(VISIBLE);
        iv_src = findViewById(R.id.iv_src);
        cl_share = findViewById(R.id.cl_share);
        iv_wx_src = findViewById(R.id.iv_wx_src);
        tv_wx_content = findViewById(R.id.tv_wx_content);
        rv_edu_official_doc = findViewById(R.id.rv_edu_official_doc);
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);

        // The adapter must exist before any tab click reaches pushData, which writes straight into
        // educationOfficialDocAdapter.items.
        initRecycleView();

        // Tab indexes 0, 1 and 2 pick both the item set and which tab is highlighted.
        tv_1.setOnClickListener(view -> pushData(0));
        tv_2.setOnClickListener(view -> pushData(1));
        tv_3.setOnClickListener(view -> pushData(2));
    }

    @Override
    public int getLayout() {
        return R.layout.view_education_official_doc;
    }

    public void init(BFYBaseActivity activity, String packageName, PermissionApply permissionApply) {
        this.activity = activity;
        this.permissionApply = permissionApply;
        this.educationOfficialDoc = new EducationOfficialDoc(activity, packageName);
        // GONE when SecurityVerify accepts the activity's own package name paired with the given
        // one, VISIBLE otherwise.
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(activity.getPackageName(), packageName) ? GONE : VISIBLE);

        // Loads the first tab so the list has content as soon as the view is set up.
        pushData(0);
    }

    private void initRecycleView() {
        // The adapter starts with the field's empty list; pushData later swaps its items directly.
        educationOfficialDocAdapter = new EducationOfficialDocAdapter(context, educationOfficialDocList, new EducationOfficialDocAdapter.ShareListener() {
            @Override
            public void requestWeChat(ShareItem item) {
                // The share is passed to onApply as the callback, together with both storage
                // permissions, because the image is written to storage before it is shared; the
                // key and prompt differ from the circle request.
                permissionApply.onApply(activity, "eduODV_storage1_general", "存储权限:保存图片到系统相册并转发给微信好友", new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, () -> shareWeChat(item));
            }

            @Override
            public void requestWeChatCircle(ShareItem item) {
                permissionApply.onApply(activity, "eduODV_storage2_general", "存储权限:保存图片到系统相册并转发给微信朋友圈", new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, () -> shareWeChatCircle(item));
            }

            private void shareWeChat(ShareItem item) {
                clickWechat(item);
            }

            private void shareWeChatCircle(ShareItem item) {
                clickWechatCircle(item);
            }
        });

        rv_edu_official_doc.setAdapter(educationOfficialDocAdapter);
    }

    private void pushData(int position) {
        // A fresh list each time keeps the previous tab's items from remaining, and this static
        // field is what the adapter ends up showing.
        EducationOfficialDocData.items = new ArrayList<>();

        // Any position other than 0 to 2 adds no styled items, leaving only the trailing text
        // item.
        switch (position) {
            case 0:
                EducationOfficialDocData.add("把圈子变小，把语言变干净，把成绩往上提，把故事往心里收一收，现在想要的以后都会有。"
                        , "edu_style16_1", R.mipmap.icon_src_1_edu, 488, 581);
                EducationOfficialDocData.add("把温柔碾碎放入生活的缝隙中。", "edu_style16_2", R.mipmap.icon_src_2_edu, 588, 585);
                EducationOfficialDocData.add("治愈生活的良方就是保持对生活的热爱。"
                        , "edu_style16_3", R.mipmap.icon_src_3_edu, 759, 753);
                EducationOfficialDocData.add("见者有份好事发生。", "edu_style16_4", R.mipmap.icon_src_4_edu, 681, 680);
                EducationOfficialDocData.add("揣着一口袋的开心满载而归。", "edu_style16_5", R.mipmap.icon_src_5_edu, 491, 588);
                EducationOfficialDocData.add("向生活请个假今天做个快乐的废物。"
                        , "edu_style16_6", R.mipmap.icon_src_6_edu, 583, 581);
                EducationOfficialDocData.add("吃喝搬运工。", "edu_style16_7", R.mipmap.icon_src_7_edu, 611, 577);
                EducationOfficialDocData.add("永远有变得更好的可能。", "edu_style16_8", R.mipmap.icon_src_8_edu, 615, 581);
                EducationOfficialDocData.add("本人今日限定去糖加冰。", "edu_style16_9", R.mipmap.icon_src_9_edu, 1022, 573);
                EducationOfficialDocData.add("看似鸡零狗碎的神火碎片却是通往快乐星球的秘密隧道。"
                        , "edu_style16_10", R.mipmap.icon_src_10_edu, 618, 573);
                EducationOfficialDocData.add("努力生活是头等大事。", "edu_style16_11", R.mipmap.icon_src_11_edu, 588, 583);
                EducationOfficialDocData.add("欢迎收看今日碎碎念专栏。", "edu_style16_12", R.mipmap.icon_src_12_edu, 682, 512);
                break;
            case 1:
                EducationOfficialDocData.add("你要记得所有人都爱你，不需要为一些小小的烦扰而驻足，你大步地往前走 我的拥抱随时奉上。"
                        , "edu_style16_1_1", R.mipmap.icon_src_1_1_edu, 641, 532);
                EducationOfficialDocData.add("友谊就是志同道合三观一致。", "edu_style16_1_2", R.mipmap.icon_src_1_2_edu, 726, 600);
                EducationOfficialDocData.add("她是世界上最美好的女孩子，幸好我也是女孩子 可以一直陪在她身边。"
                        , "edu_style16_1_3", R.mipmap.icon_src_1_3_edu, 633, 638);
                EducationOfficialDocData.add("曲奇和你都是我私藏的小星球。", "edu_style16_1_4", R.mipmap.icon_src_1_4_edu, 585, 781);
                EducationOfficialDocData.add("很值得感恩的是在交朋友的这件事上运气都还算不错。", "edu_style16_1_5", R.mipmap.icon_src_1_5_edu, 579, 582);
                EducationOfficialDocData.add("希望你坚定不移的站在我这边，在阳光大道 手牵手 肩并肩。", "edu_style16_1_6", R.mipmap.icon_src_1_6_edu, 784, 532);
                EducationOfficialDocData.add("说好陪你看每一场日落，可千万记得别赶我下车呀。", "edu_style16_1_7", R.mipmap.icon_src_1_7_edu, 452, 344);
                EducationOfficialDocData.add("酒肉朋友不是喝酒吃肉的朋友，而是我有一口肉吃 就有你一口酒喝的朋友。", "edu_style16_1_8", R.mipmap.icon_src_1_8_edu, 934, 583);
                EducationOfficialDocData.add("因为你懂我的欲言又止 也懂我的口是心非。", "edu_style16_1_9", R.mipmap.icon_src_1_9_edu, 451, 347);
                EducationOfficialDocData.add("世界需要讲道理但我最偏心你。", "edu_style16_1_10", R.mipmap.icon_src_1_10_edu, 446, 334);
                EducationOfficialDocData.add("庆幸在这个可能不会很长的一生，有人可以陪我慢慢走。", "edu_style16_1_11", R.mipmap.icon_src_1_11_edu, 967, 771);
                break;
            case 2:
                EducationOfficialDocData.add("书包很重，但跟我的未来相比，它轻如鸿毛。", "edu_style16_2_1", R.mipmap.icon_src_2_1_edu, 659, 774);
                EducationOfficialDocData.add("自我批评，这是一所严酷的培养良心的学校。", "edu_style16_2_2", R.mipmap.icon_src_2_2_edu, 441, 382);
                EducationOfficialDocData.add("应该学会克制自己。克制，才能达到谅解，萌发友谊和感情。", "edu_style16_2_3", R.mipmap.icon_src_2_3_edu, 757, 754);
                EducationOfficialDocData.add("以人为鉴，明白非常，是使人能够反省的妙法。", "edu_style16_2_4", R.mipmap.icon_src_2_4_edu, 908, 636);
                EducationOfficialDocData.add("哪怕对自己的一点小小的克制，也会使人变得强而有力。", "edu_style16_2_5", R.mipmap.icon_src_2_5_edu, 440, 557);
                EducationOfficialDocData.add("有了自制力，就不会向人翻脸，或暴露出足以引起不幸的弱点来。", "edu_style16_2_6", R.mipmap.icon_src_2_6_edu, 595, 627);
                EducationOfficialDocData.add("要找出时间来考虑一下，一天中做了些什么：是正号还是负号。假如是正号--很好，假如是负号，那就采取措施。", "edu_style16_2_7", R.mipmap.icon_src_2_7_edu, 918, 742);
                EducationOfficialDocData.add("天下无万能的人，人贵有自知之明。", "edu_style16_2_8", R.mipmap.icon_src_2_8_edu, 934, 543);
                EducationOfficialDocData.add("我的确时时解剖别人，然而更多的是更无情面地解剖我自己。", "edu_style16_2_9", R.mipmap.icon_src_2_9_edu, 451, 774);
                EducationOfficialDocData.add("反省是一面莹澈的镜子，它可以照见心灵上的玷污。", "edu_style16_2_10", R.mipmap.icon_src_2_10_edu, 438, 467);
                EducationOfficialDocData.add("人有了规划，哪怕只是一个雏形，一个念想，整颗心都会跟着安定了下来。", "edu_style16_2_11", R.mipmap.icon_src_2_11_edu, 562, 571);
                EducationOfficialDocData.add("每天马不停蹄的努力，终有一天努力会带给自己收获。", "edu_style16_2_12", R.mipmap.icon_src_2_12_edu, 928, 765);
                EducationOfficialDocData.add("没有等出来的辉煌，只有闯出来的美丽。\n", "edu_style16_2_13", R.mipmap.icon_src_2_13_edu, 594, 574);
                break;
        }

        // The trailing item has only shareText set, so it carries no image, file key or size of
        // its own.
        ShareItem shareItem = new ShareItem();
        shareItem.shareText = "免责水印";
        EducationOfficialDocData.items.add(shareItem);

        // After these two assignments, the field, the adapter and the static list all refer to the
        // same list object.
        educationOfficialDocList = EducationOfficialDocData.items;
        educationOfficialDocAdapter.items = educationOfficialDocList;
        educationOfficialDocAdapter.notifyDataSetChanged();

        pushUi(position);
        // Scrolls back so the new tab starts at its first item rather than the old scroll offset.
        rv_edu_official_doc.scrollToPosition(0);
    }

    private void pushUi(int position) {
        // Only the tab matching position gets the highlighted background and opaque text color;
        // the others get the plain background and a partly transparent white.
        tv_1.setBackgroundResource(position == 0 ? R.mipmap.background_text_edu : R.drawable.background_none_edu);
        tv_2.setBackgroundResource(position == 1 ? R.mipmap.background_text_edu : R.drawable.background_none_edu);
        tv_3.setBackgroundResource(position == 2 ? R.mipmap.background_text_edu : R.drawable.background_none_edu);

        tv_1.setTextColor(position == 0 ? 0xFF5E4B37 : 0xBFFFFFFF);
        tv_2.setTextColor(position == 1 ? 0xFF5E4B37 : 0xBFFFFFFF);
        tv_3.setTextColor(position == 2 ? 0xFF5E4B37 : 0xBFFFFFFF);
    }

    private void clickWechat(ShareItem item) {
        if (null == item) {
            return;
        }
        // The friend file gets a "style_" prefix, so fileKey edu_style16_9 gives
        // basePicPath/style_edu_style16_9.png, while the circle uses edu_style16_9.png; the two
        // targets therefore cache separate files for one item.
        name = "style_" + item.fileKey + ".png";
        path = educationOfficialDoc.getBasePicPath() + "/" + name;
        File file = new File(path);
        // An existing file is shared straight away without re-rendering; otherwise the image is
        // rendered and saved first, and shared from the save callback.
        if (file.exists()) {
            educationOfficialDoc.shareWeChatSrc(context, path);
            return;
        }
        saveToAlbumToWXFriend(item);
    }

    private void clickWechatCircle(ShareItem item) {
        // Also returns before init has created educationOfficialDoc.
        if (null == item || null == educationOfficialDoc) {
            return;
        }
        name = item.fileKey + ".png";
        path = educationOfficialDoc.getBasePicPath() + "/" + name;
        File file = new File(path);
        if (file.exists()) {
            educationOfficialDoc.sharePicsToWXFriendCircle(context, path, item.shareText);
            return;
        }
        saveToAlbumToWXFriendCircle(item);
    }

    private void saveToAlbumToWXFriend(ShareItem item) {
        // The friend image is captured from cl_share with the item's picture and text filled in,
        // so the text becomes part of the image itself.
        iv_wx_src.setImageResource(item.imageRes);
        tv_wx_content.setText(item.shareText);

        EducationOfficialDocData.showLoading(context, "图片文案制作中...");

        // Capture is deferred to the next message, as for the circle, so the new text and image
        // are laid out first. The empty text tells the save callback to share to a friend.
        cl_share.post(new Runnable() {
            @Override
            public void run() {
                if (null != activity && !activity.isFinishing()) {
                    save(cl_share, "");
                }
            }
        });
    }

    private void saveToAlbumToWXFriendCircle(ShareItem item) {
        // The circle image captures iv_src alone, sized in pixels to the item's width and height,
        // for example 1022 by 573; the text is sent separately as the share caption.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_src.getLayoutParams();
        layoutParams.width = item.width;
        layoutParams.height = item.height;
        iv_src.setLayoutParams(layoutParams);
        iv_src.setImageResource(item.imageRes);

        EducationOfficialDocData.showLoading(context, "图片文案制作中...");

        // Posting lets the resize and new image take effect before view2Bitmap captures the view;
        // the activity check skips the capture if the screen is closing.
        iv_src.post(new Runnable() {
            @Override
            public void run() {
                if (null != activity && !activity.isFinishing()) {
                    save(iv_src, item.shareText);
                }
            }
        });
    }

    private void save(final View view, final String shareText) {
        try {
            // view2Bitmap runs here on the UI thread, and the ImageSaver writes under the same
            // base picture path using the current name, so the path rebuilt later points at the
            // saved file.
            SaveImageTask task = new SaveImageTask(
                    new ImageSaver(activity, educationOfficialDoc.getBasePicPath()), ImageUtils.view2Bitmap(view), name, new ImageSaver.Callback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progress) {
                    // Only a progress value of 1 starts the share; every other value is ignored.
                    if (progress == 1) {
                        // The worker thread does nothing but post back to the UI thread, where the
                        // loading dialog is closed and the share is started.
                        new Thread(() -> activity.runOnUiThread(() -> {
                            EducationOfficialDocData.dismissLoading();

                            // Rebuilt from name as it stands when the callback runs.
                            path = educationOfficialDoc.getBasePicPath() + "/" + name;
                            // An empty text shares to a friend, otherwise to the friend circle
                            if (TextUtils.isEmpty(shareText)) {
                                educationOfficialDoc.shareWeChatSrc(context, path);
                            } else {
                                educationOfficialDoc.sharePicsToWXFriendCircle(context, path, shareText);
                            }
                        })).start();
                    }
                }
            });
            // Saving runs off the UI thread so writing the file does not block the screen.
            new Thread(task).start();
        } catch (Exception e) {
            // Only errors thrown while the bitmap and task are built or the thread is started land
            // here; errors inside the worker thread do not.
            e.printStackTrace();
            // activity is still null before init, so there is no screen to post the toast to.
            if (null == activity) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Closes the loading dialog opened by the save request and reports the failure
                    // with a short toast.
                    EducationOfficialDocData.dismissLoading();
                    Toast.makeText(context, "图片生成中失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
