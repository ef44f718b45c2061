/*
 * Runs the records tab. finishCreateView sets up the swipe list with a RemakeEventAdapter and
 * applies a saved baby name. It then draws once and subscribes to the event bus, so any posted
 * event redraws, including the one AddDetailActivity sends after saving. pushUI reloads the
 * records and switches between the list and the empty view, and it runs again each time the tab is
 * shown. The add area goes to HomeActivity, the play area opens the album, and the header asks for
 * a name through GetNameActivity.
 */
package com.g8z.rm1.dvp7.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AlbumCollectActivity;
import com.g8z.rm1.dvp7.activity.GetNameActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.adapter.RemakeEventAdapter;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

/**
 * Records tab: the header with the baby's name and photo, then the records newest first, or an
 * empty view with an add button when there are none. Views are bound by RemakeFragment_ViewBinding.
 */
public class RemakeFragment extends BaseFragment {
    /**
     * Request code for the name screen; the result code accepted is this same number.
     */
    public static final int REQUEST_NAME = 106;

    public ConstraintLayout cl_no_remake;
    public ConstraintLayout cl_has_remake;
    public SwipeRecyclerView rc_remake_event;
    public ImageView iv_screen;
    public ConstraintLayout cl_add;

    public RemakeEventAdapter remakeEventAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_remake;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Pads the top view by the status bar height, so iv_screen must already be bound here.
        setStatusHeight(iv_screen);
        rc_remake_event.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The hosting activity is passed twice, as the context and as the adapter's third
        // argument.
        remakeEventAdapter = new RemakeEventAdapter(requireActivity(), new ArrayList<>(), requireActivity());
        rc_remake_event.setAdapter(remakeEventAdapter);
        String babyName = PreferenceUtil.getString("babyName", "");
        // An empty saved name is not passed on, so setName runs only for a name the user has
        // given.
        if (!babyName.equals("")) {
            remakeEventAdapter.setName(babyName);
        }
        pushUI();
        // Every event reloads, whatever its code or payload.
        createEventBus(event -> pushUI());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // onHiddenChanged fires when the tab is hidden or shown; reloading on show picks up
        // records saved meanwhile.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pushUI();
        }
    }

    public void srcollTop() {
        // Null before the view is bound, and then the call does nothing.
        if (rc_remake_event != null) {
            rc_remake_event.scrollToPosition(0);
        }
    }

    /** Reloads the records and shows the list, or the empty view when there are none. */
    public void pushUI() {
        // Guards calls made before finishCreateView, such as a show before the views exist.
        if (remakeEventAdapter == null || cl_no_remake == null) {
            return;
        }
        remakeEventAdapter.uptadeData();
        // A full refresh, since uptadeData may change any number of rows.
        remakeEventAdapter.notifyDataSetChanged();
        // Zero records shows cl_no_remake and hides cl_has_remake; one or more does the reverse.
        boolean empty = remakeEventAdapter.mData.isEmpty();
        cl_no_remake.setVisibility(empty ? View.VISIBLE : View.GONE);
        cl_has_remake.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public void pushPhotobg(String path) {
        if (remakeEventAdapter != null) {
            remakeEventAdapter.pushPhotobg(path);
        }
    }

    /** The header was tapped: asks for the baby's name. */
    public void click() {
        Intent intent = new Intent(requireContext(), GetNameActivity.class);
        intent.putExtra("babyName", PreferenceUtil.getString("babyName", ""));
        startActivityForResult(intent, REQUEST_NAME);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 106 with data counts; any other result leaves the stored name
        // unchanged.
        if (requestCode == REQUEST_NAME && resultCode == 106 && data != null) {
            String name = data.getStringExtra("name");
            // Saved first so finishCreateView restores it next time, then shown at once.
            PreferenceUtil.put("babyName", name);
            remakeEventAdapter.setName(name);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // cl_add forwards to HomeActivity, so this tab must be hosted by it, or the cast
            // fails.
            case R.id.cl_add:
                ((HomeActivity) requireActivity()).customButtonClick();
                break;
            case R.id.cl_remake_play:
                startActivity(new Intent(requireContext(), AlbumCollectActivity.class));
                break;
        }
    }
}
