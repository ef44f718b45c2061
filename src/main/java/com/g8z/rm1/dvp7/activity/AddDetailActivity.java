/*
 * Builds and saves one milestone record. initView takes the title from the customTitle extra and
 * shows either the fixed title or the typed-title field, as isCustom decides. It also fixes the
 * date string from the stored mYear, mMonth and mDay. The photo button starts AllPhotoActivity,
 * and its result sets photoPath and the preview. save checks the title, stores a UserRecordInfo
 * with that date and the current time, updates preferences, posts an event and closes; a subclass
 * changes only isCustom.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

/**
 * Records a milestone: the card's title (extra customTitle), the date stored in mYear/mMonth/mDay,
 * a note and an optional photo. Saving stores a UserRecordInfo, marks the day in playDate, sets the
 * records tab's red tip and tells the records tab through the event bus.
 */
public class AddDetailActivity extends BaseActivity {
    /**
     * Request code for the picture picker; onActivityResult acts only on a result that carries
     * this code.
     */
    public static final int REQUEST_PHOTO = 2;

    public TextView tv_detail_title;
    public EditText et_detail_title;
    public TextView tv_detail_date;
    public EditText et_detail_remake;
    public ImageView iv_detail_photo;
    /**
     * Empty until a picture is picked, so a record saved without one stores an empty photo
     * address.
     */
    public String photoPath = "";
    /**
     * Set once in initView and reused by save, so a preference change after the screen opens does
     * not alter the saved date.
     */
    public String date;

    @Override
    public int getLayout() {
        return R.layout.activity_add_detail;
    }

    /** Whether the user types the title, rather than taking the card's. */
    public boolean isCustom() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_detail_title = findViewById(R.id.tv_detail_title);
        et_detail_title = findViewById(R.id.et_detail_title);
        tv_detail_date = findViewById(R.id.tv_detail_date);
        et_detail_remake = findViewById(R.id.et_detail_remake);
        iv_detail_photo = findViewById(R.id.iv_detail_photo);

        String title = getIntent().getStringExtra("customTitle");
        tv_detail_title.setText(title);
        // Exactly one of the two title views is shown, and save reads the same one, so these lines
        // and save must agree on isCustom.
        tv_detail_title.setVisibility(isCustom() ? View.GONE : View.VISIBLE);
        et_detail_title.setVisibility(isCustom() ? View.VISIBLE : View.GONE);
        // Numbers are joined without padding: month 3 and day 9 give a string ending in -3-9.
        // Missing keys fall back to 0, giving 0-0-0.
        date = PreferenceUtil.getInt("mYear", 0) + "-" + PreferenceUtil.getInt("mMonth", 0) + "-" + PreferenceUtil.getInt("mDay", 0);
        tv_detail_date.setText(date);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_detail_photo).setOnClickListener(v ->
                startActivityForResult(new Intent(this, AllPhotoActivity.class), REQUEST_PHOTO));
        findViewById(R.id.btn_detail_save).setOnClickListener(v -> save());
    }

    public void save() {
        // Only the typed title is trimmed, so a title of spaces alone counts as empty there.
        String title = isCustom() ? et_detail_title.getText().toString().trim() : tv_detail_title.getText().toString();
        if (title.isEmpty()) {
            CommonUtil.showToast(this, "请输入标题");
            return;
        }
        UserRecordInfo info = new UserRecordInfo();
        info.setTitle(title);
        info.setRemake(et_detail_remake.getText().toString());
        info.setPhotoAddress(photoPath);
        info.setTime(date);
        // Wall-clock time of saving, which orders records apart from the chosen date.
        info.setTimeNum(System.currentTimeMillis());
        // The row is written before the day is marked and the event is posted, so a listener that
        // reloads records finds it.
        info.save();

        CommonUtil.markPlayDate(date);
        PreferenceUtil.put("redTips", true);
        // Event code 1 carries the new record; the records tab reloads on any event it receives.
        postEventBus(1, info);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker gives no OK result, which leaves the earlier photo in place.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null) {
            photoPath = data.getStringExtra("path");
            Glide.with(this).load(photoPath).into(iv_detail_photo);
        }
    }
}
