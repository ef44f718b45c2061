/*
 * Lists the device's pictures so one can be picked. initView queries the media store for file
 * paths, newest first, wraps each path in a PhotoInfo and hands the list to a three-column
 * PhotoAdapter. tailorPhoto returns the chosen path under the extra "path".
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.PhotoAdapter;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.PhotoInfo;

import java.util.ArrayList;

/**
 * The device's pictures in a grid, newest first; the chosen picture's path goes back to the
 * record screen.
 */
public class AllPhotoActivity extends BaseActivity {
    public ArrayList<PhotoInfo> photoInfos = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("选择照片");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String[] columns = {MediaStore.Images.Media.DATA};
        // Try-with-resources closes the cursor even on failure. The query may return null, which
        // the loop tests, and then the list stays empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " desc")) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 is the DATA column, the only one requested.
                photoInfos.add(new PhotoInfo(cursor.getString(0)));
            }
        } catch (SecurityException e) {
            // Without read permission the query throws SecurityException; it is logged and the
            // grid opens empty.
            e.printStackTrace();
        }
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_list.setAdapter(new PhotoAdapter(this, photoInfos));
    }

    /** Hands the chosen picture back to the record screen. */
    public void tailorPhoto(String path) {
        // RESULT_OK plus the "path" extra is exactly what AddDetailActivity.onActivityResult
        // checks for.
        setResult(RESULT_OK, new Intent().putExtra("path", path));
        finish();
    }
}
