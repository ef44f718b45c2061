/*
 * Shows every record in a vertical list, using the shared list layout. A RemakeEventAdapter starts
 * from an empty list and fills itself through uptadeData before it is attached, with this activity
 * passed as its host. intentGo packs a record's fields as extras and starts
 * AddDetailSuccessActivity.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.RemakeEventAdapter;
import com.g8z.rm1.dvp7.base.BaseActivity;

import java.util.ArrayList;

/**
 * All records in one list; a tapped record opens its detail.
 */
public class RemakeEventActivity extends BaseActivity {

    /**
     * Converts dp to pixels with the screen density, then truncates: at density 2.75, 10 dp gives
     * 27.5, which casts to 27.
     */
    public static int dpToPx(Resources resources, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    @Override
    public int getLayout() {
        return R.layout.activity_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("全部记录");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RemakeEventAdapter adapter = new RemakeEventAdapter(this, new ArrayList<>(), this);
        // Loads the records before the adapter is attached, so the first layout already shows
        // them.
        adapter.uptadeData();
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
    }

    /** Opens a record's detail, with the extras AddDetailSuccessActivity reads. */
    public void intentGo(String title, String remake, String photoAddress, String recordAddress, String time, int photoShareType) {
        // Extra keys are case-sensitive and must match the names AddDetailSuccessActivity reads:
        // Title, Remake, PhotoAddress and Time.
        Intent intent = new Intent(this, AddDetailSuccessActivity.class);
        intent.putExtra("Title", title);
        intent.putExtra("Remake", remake);
        intent.putExtra("PhotoAddress", photoAddress);
        intent.putExtra("RemakeAddress", recordAddress);
        intent.putExtra("Time", time);
        intent.putExtra("photoShareType", photoShareType);
        startActivity(intent);
    }
}
