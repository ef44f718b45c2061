/*
 * Shows one age group's cards with a select mark and keeps that group's choice list in step with
 * the screen. The constructor seeds the list from the stored titles and reports it. A tap toggles
 * one card, while setSelect and setNoSelect set every card. After each change, report pushes the
 * list to the screen's AddTemplateAdapter and refreshes the add button. A tap also tells that
 * adapter whether the group is fully, partly or not chosen.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddTemplateActivity;
import com.g8z.rm1.dvp7.bean.CardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of one age group on the template screen, each with a select mark. The group's choice
 * list has one entry per card, in display order, and starts from the stored cards: a card is chosen
 * when a stored card has its title. Every change is reported to the screen's AddTemplateAdapter and
 * its add button.
 */
public class AddTemplateVerticalAdapter extends RecyclerView.Adapter {
    /**
     * Must be the AddTemplateActivity, since the constructor, taps and report all cast it.
     */
    public Context mContext;
    public ArrayList<CardItem> mData;
    /**
     * Index of this group, used as the key when reporting to AddTemplateAdapter.
     */
    public int group;
    /**
     * Parallel to mData: selects.get(i) tells whether mData.get(i) is chosen, so both lists must
     * keep the same size and order.
     */
    public List<Boolean> selects = new ArrayList<>();

    public AddTemplateVerticalAdapter(Context context, ArrayList<CardItem> data, int group) {
        mContext = context;
        mData = data;
        this.group = group;
        for (CardItem card : data) {
            // Matching is by title: a card is chosen whenever any stored card has the same title,
            // whatever its group.
            selects.add(((AddTemplateActivity) context).storedTitles.contains(card.getTitle()));
        }
        // Reports the starting choices at once, which needs the screen's addTemplateAdapter field
        // to be set already.
        report();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_card_title;
        public ImageView iv_card_title;
        public ImageView iv_card_select;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_card_title = itemView.findViewById(R.id.tv_card_title);
            iv_card_title = itemView.findViewById(R.id.iv_card_title);
            iv_card_select = itemView.findViewById(R.id.iv_card_select);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_template_vertical, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tv_card_title.setText(mData.get(position).getTitle());
        holder.iv_card_title.setImageResource(mData.get(position).getSrc());
        holder.iv_card_select.setImageResource(selects.get(position) ? R.mipmap.icon_select_yellow : R.mipmap.icon_select_white);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind time, so it stays right after
            // the list changes.
            int index = holder.getAdapterPosition();
            selects.set(index, !selects.get(index));
            notifyItemChanged(index);
            report();
            AddTemplateAdapter groups = ((AddTemplateActivity) mContext).addTemplateAdapter;
            // Example with three cards: tapping the third of [true, true, false] makes all true
            // and calls select(group, true). Tapping it again calls cancalSelect(group, true), and
            // with none chosen the call is cancalSelect(group, false).
            if (!selects.contains(false)) {
                groups.select(group, true);
            } else {
                groups.cancalSelect(group, selects.contains(true));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** Chooses every card of the group. */
    public void setSelect() {
        setAll(true);
    }

    /** Clears every card of the group. */
    public void setNoSelect() {
        setAll(false);
    }

    private void setAll(boolean select) {
        for (int i = 0; i < selects.size(); i++) {
            selects.set(i, select);
        }
        // Every mark may change, so the whole list is redrawn rather than single items.
        notifyDataSetChanged();
        report();
    }

    private void report() {
        AddTemplateActivity screen = (AddTemplateActivity) mContext;
        // Stores this group's choices first, then re-evaluates the button from the combined list,
        // so the button sees the new state.
        screen.addTemplateAdapter.setSelects(group, selects);
        screen.showAddButton(screen.addTemplateAdapter.selectItemList);
    }
}
