/*
 * Shows five fixed age-group rows for choosing template cards. Each row has a select icon, a
 * colored header with an age label, and a nested vertical list of that group's preset cards.
 * Selection state lives in adapter-wide lists indexed by group: selectList drives the icon,
 * selectItemList marks the groups that count when saving, and selects holds the per-card choices
 * set through setSelects. initSelect, select and cancalSelect change that state from outside the
 * bind path and reach bound rows through the cached icons iv_0 to iv_4. When the activity's add
 * button is pressed, the preset cards of every counted group are rebuilt against their choice
 * lists, all stored CardItem rows are deleted through LitePal, the new cards are saved and the
 * activity is finished.
 */
package com.g8z.rm1.dvp7.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddTemplateActivity;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder and onViewRecycled cast each holder
 * to the inner ViewHolder; every holder this adapter creates is of that type.
 */
public class AddTemplateAdapter extends RecyclerView.Adapter {

    /**
     * Cast to AddTemplateActivity for showAddButton and getCanAdd, so it must be that activity; it
     * also inflates rows and shows toasts.
     */
    public Context mContext;
    /**
     * Used to find the add button, which lies outside the row layouts, and to finish the screen
     * after saving.
     */
    public Activity activity;
    /**
     * Age group index 0 to 4 from getAge, rewritten on every bind; 4 is only the value before the
     * first bind.
     */
    public int age = 4;
    /**
     * Set by select and cancalSelect and never cleared in this class; once true, onBindViewHolder
     * stops rebuilding nested lists and skips the position-4 auto selection.
     */
    public boolean selectionChanged = false;

    public AddTemplateAdapter(Context mContext,Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
    }

    /**
     * Per group, whether its select icon shows as selected (yellow); one entry per row, so the
     * index equals the adapter position 0 to 4.
     */
    public List<Boolean> selectList = new ArrayList<Boolean>(){
        {
            add(false);//0
            add(false);//1
            add(false);//2
            add(false);//3
            add(false);//4
        }
    };

    /**
     * Per group, whether it counts when saving: the save loop builds cards only for groups marked
     * true here, and the activity gets this list to decide on its add button. It can be true while
     * selectList is false, as after cancalSelect with can true or setSelects with a partial
     * choice.
     */
    public List<Boolean> selectItemList = new ArrayList<Boolean>(){
        {
            add(false);//0
            add(false);//1
            add(false);//2
            add(false);//3
            add(false);//4
        }
    };
    /**
     * Per-card choice lists for groups 0 to 4; they start empty, and setSelects may replace them
     * inside selects, so these fields can stop being the lists in use.
     */
    public List<Boolean> selects0 = new ArrayList<>();
    public List<Boolean> selects1 = new ArrayList<>();
    public List<Boolean> selects2 = new ArrayList<>();
    public List<Boolean> selects3 = new ArrayList<>();
    public List<Boolean> selects4 = new ArrayList<>();
    /**
     * Indexed by group; empty until the first onCreateViewHolder adds the five lists, so
     * setSelects and the position-4 check need a holder to have been created first. The list for a
     * group must hold at least as many entries as that group has cards (11, 11, 11, 16, 27) before
     * initTemplateCard reads it.
     */
    public List<List<Boolean>> selects = new ArrayList<>();

    /**
     * Cards gathered per group by the add button handler, then saved with group 4 first.
     */
    public ArrayList<CardItem> templateCardItems0 = new ArrayList<>();
    public ArrayList<CardItem> templateCardItems1 = new ArrayList<>();
    public ArrayList<CardItem> templateCardItems2 = new ArrayList<>();
    public ArrayList<CardItem> templateCardItems3 = new ArrayList<>();
    public ArrayList<CardItem> templateCardItems4 = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching, since RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_tempalte, parent, false);
        // Fills selects once; later holders see size 5 and skip this.
        if (selects.size() == 0){
            selects.add(selects0);
            selects.add(selects1);
            selects.add(selects2);
            selects.add(selects3);
            selects.add(selects4);
        }
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position; with five fixed rows each row keeps one id.
        return position;
    }

    /**
     * Holds the views of one group row plus that row's nested adapter and card buffer.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView iv_template_select;
        public ConstraintLayout cl_add_tempalte_item_title;
        public TextView tv_add_template_age;
        public RecyclerView rc_vertical_list;
        public Button btn_add_template_complate;
        public AddTemplateVerticalAdapter addTemplateVerticalAdapter;
        /**
         * Buffer used as the nested list's data on first setup, and reused by the add button
         * handler to rebuild each group's cards.
         */
        public ArrayList<CardItem> templateCardItems = new ArrayList<>();

        public ViewHolder(View view){
            super(view);
            iv_template_select = view.findViewById(R.id.iv_template_select);
            cl_add_tempalte_item_title = view.findViewById(R.id.cl_add_tempalte_item_title);
            tv_add_template_age = view.findViewById(R.id.tv_add_template_age);
            rc_vertical_list = view.findViewById(R.id.rc_vertical_list);
            // Looked up in the activity, not the row, so every holder refers to the same button
            // and each bind replaces its click listener.
            btn_add_template_complate = activity.findViewById(R.id.btn_add_template);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // getAge also writes the age field, so this assignment stores the same value.
        age = getAge();
        // Sets the header color and age label for this position.
        setBackground(holder,position);
        // Keeps the select icon of the holder bound at each position, until onViewRecycled drops
        // it. initSelect(), select(), cancalSelect() and setSelects() later change these icons
        // directly; while a position has no bound holder, its icon is null and only its lists
        // change, and its next bind shows them.
        if (iv_0 == null && position == 0){
            iv_0 = holder.iv_template_select;
        }
        if (iv_1 == null && position == 1){
            iv_1 = holder.iv_template_select;
        }
        if (iv_2 == null && position == 2){
            iv_2 = holder.iv_template_select;
        }
        if (iv_3 == null && position == 3){
            iv_3 = holder.iv_template_select;
        }
        if (iv_4 == null && position == 4){
            iv_4 = holder.iv_template_select;
        }
        // The icon is set on every bind, because a recycled holder may still show another row's
        // state.
        if (selectList.get(position)){
            setSelectButton(holder,position);
        }else {
            holder.iv_template_select.setImageResource(R.mipmap.icon_select_white);
        }
        // The listener captures the bind position, so it stays right for this holder until a later
        // bind sets a new listener.
        holder.iv_template_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads selectList rather than the icon, so the toggle follows the flag even after
                // initSelect, select, cancalSelect or setSelects changed it.
                if (!selectList.get(position)){
                    selectList.set(position,true);
                    selectItemList.set(position,true);
                    setSelectButton(holder,position);
                    Log.e("zzzx",(holder.addTemplateVerticalAdapter == null)+"");
                    // The nested adapter exists only after a bind with selectionChanged false;
                    // without it only the flags and icon change.
                    if (holder.addTemplateVerticalAdapter != null){
                        holder.addTemplateVerticalAdapter.setSelect();
                    }
                }else {
                    selectList.set(position,false);
                    selectItemList.set(position,false);
                    holder.iv_template_select.setImageResource(R.mipmap.icon_select_white);
                    if (holder.addTemplateVerticalAdapter != null){
                        holder.addTemplateVerticalAdapter.setNoSelect();
                    }

                }
                ((AddTemplateActivity)mContext).showAddButton(selectItemList);

            }
        });

       // Replaced on every bind, so the most recently bound holder handles the press; it uses that
       // holder's buffer only as scratch space.
       holder.btn_add_template_complate.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
                // When the activity reports nothing can be added, no rows are touched and only a
                // toast is shown.
                if (((AddTemplateActivity)mContext).getCanAdd()){
                    //配置卡片
                    LitePal.deleteAll(CardItem.class);
                    // After all stored CardItem rows are deleted, each group counted in
                    // selectItemList is rebuilt from its choice list in selects. Example: if only
                    // group 2 counts and its 11-entry list has 3 true entries, three cards of age
                    // 2 go into templateCardItems2.
                    for (int i = 0;i < selectList.size();i++){
                        if (selectItemList.get(i)){
                            // The buffer is cleared so each group starts from no cards, because
                            // initTemplateCard only appends.
                            if (!holder.templateCardItems.isEmpty()){
                                holder.templateCardItems.clear();
                            }
                            initTemplateCard(holder,i,selects.get(i));
                            for (CardItem templateCardItem : holder.templateCardItems) {
                                // "".contains(title) is true only for an empty title, so this
                                // keeps cards with a non-empty title; every card built by
                                // initTemplateCard gets one.
                                if (!"".contains(templateCardItem.getTitle())){
                                    if (i == 0){
                                        templateCardItems0.add(templateCardItem);
                                    }
                                    if (i == 1){
                                        templateCardItems1.add(templateCardItem);
                                    }
                                    if (i == 2){
                                        templateCardItems2.add(templateCardItem);
                                    }
                                    if (i == 3){
                                        templateCardItems3.add(templateCardItem);
                                    }
                                    if (i == 4){
                                        templateCardItems4.add(templateCardItem);
                                    }
                               }

                            }
                        }
                    }
                   // Groups are saved from 4 down to 0, so group 0's cards are inserted last.
                   for (CardItem cardItem : templateCardItems4) {
                       cardItem.save();
                   }

                   for (CardItem cardItem : templateCardItems3) {
                       cardItem.save();

                   }

                   for (CardItem cardItem : templateCardItems2) {
                       cardItem.save();

                   }

                   for (CardItem cardItem : templateCardItems1) {
                       cardItem.save();

                   }

                   for (CardItem cardItem : templateCardItems0) {
                       cardItem.save();
                   }

                    // Stores a flag in preferences before the screen closes.
                    PreferenceUtil.put("needPushAddTemp",true);
                    // Finishes the activity right after the saves.
                    activity.finish();
                }else {
                    CommonUtil.showToast(mContext,"请选择模版");
                }
           }
       });
        // First-time setup of the row's nested list. It is skipped once selectionChanged is set, so
        // later rebinds keep the list and the choices already made in it.
        if (!selectionChanged){

            // Clears the buffer, since a recycled holder may still hold a previous list and
            // initTemplateCard appends.
            if (!holder.templateCardItems.isEmpty()){
                holder.templateCardItems.clear();
            }

            // Fifty true entries are more than the largest group (27 cards), so on first setup
            // every preset card of the group is included.
            List<Boolean> list = new ArrayList<>();
            for (int i = 0;i < 50;i++){
                list.add(true);
            }
            // Builds the full preset list for this position into the holder's buffer.
            initTemplateCard(holder,position,list);

            // A new layout manager and adapter are made on each first-pass bind, replacing any the
            // recycled holder had.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            holder.rc_vertical_list.setLayoutManager(layoutManager);
            // initTemplateCard appends in build order from i = 0 upward, while the choice index is
            // (count - 1 - i); reversing makes list position p the card of choice index p. Example
            // for group 0: i = 10 is built last, the reverse puts it at position 0, and it is read
            // through selects.get(10 - 10).
            Collections.reverse(holder.templateCardItems);
            // The nested adapter gets this holder's list itself, plus the group position.
            holder.addTemplateVerticalAdapter = new AddTemplateVerticalAdapter(mContext, holder.templateCardItems,position);
            holder.rc_vertical_list.setAdapter(holder.addTemplateVerticalAdapter);
            // Position 4 is the last row bound on a first pass. Any group whose choice list is all
            // true is then marked selected; an empty choice list also counts as all true.
            if (position == 4){
                if (isAllTrue(selects.get(0))){
                    initSelect(0,true);
                }
                if (isAllTrue(selects.get(1))){
                    initSelect(1,true);
                }
                if (isAllTrue(selects.get(2))){
                    initSelect(2,true);
                }
                if (isAllTrue(selects.get(3))){
                    initSelect(3,true);
                }
                Log.e("addt",""+isAllTrue(selects.get(4)));
                Log.e("addt",""+selects.get(4).size());
                if (isAllTrue(selects.get(4))){
                    initSelect(4,true);
                    for (int i = 0; i < selects.get(4).size();i++){
                        Log.e("addt",""+selects.get(4).get(i));
                    }
                }
            }
        }
    }

    /**
     * Marks a group as selected without telling the activity and without setting
     * selectionChanged. It is used while the first pass restores state. When can is false,
     * selectItemList is still set to true but the icon is left unchanged, as it is for a group
     * with no bound row.
     */
    public void initSelect(int position,boolean can){
        // The icon flag takes can, but the group is always marked as counting for saving.
        selectList.set(position,can);
        selectItemList.set(position,true);
        // The null checks let this run for groups whose row is not bound; only the flags change
        // then.
        if (position == 0 && selectList.get(position) && iv_0 != null){
            iv_0.setImageResource(R.mipmap.icon_select_yellow);
        }
        if (position == 1 && selectList.get(position) && iv_1 != null){
            iv_1.setImageResource(R.mipmap.icon_select_yellow);
        }
        if (position == 2 && selectList.get(position) && iv_2 != null){
            iv_2.setImageResource(R.mipmap.icon_select_yellow);

        }
        if (position == 3 && selectList.get(position) && iv_3 != null){
            iv_3.setImageResource(R.mipmap.icon_select_yellow);
        }
        if (position == 4 && selectList.get(position) && iv_4 != null){
            iv_4.setImageResource(R.mipmap.icon_select_yellow);
        }

    }

    /**
     * Same as initSelect, but it also updates the activity's add button. It sets selectionChanged,
     * so later rebinds keep the existing nested lists.
     */
    public void select(int position,boolean can){
        // The activity is told before the icon changes, using the updated selectItemList.
        selectList.set(position,can);
        selectItemList.set(position,true);
        ((AddTemplateActivity)mContext).showAddButton(selectItemList);
        selectionChanged = true;
        // Unlike initSelect, these branches have no null check, so the icon for this position must
        // be bound when this is called.
        if (position == 0 && selectList.get(position)){
            iv_0.setImageResource(R.mipmap.icon_select_yellow);
        }
        if (position == 1 && selectList.get(position)){
            iv_1.setImageResource(R.mipmap.icon_select_yellow);
        }
        if (position == 2 && selectList.get(position)){
            iv_2.setImageResource(R.mipmap.icon_select_yellow);

        }
        if (position == 3 && selectList.get(position)){
            iv_3.setImageResource(R.mipmap.icon_select_yellow);
        }
        if (position == 4 && selectList.get(position)){
            iv_4.setImageResource(R.mipmap.icon_select_yellow);
        }
    }
    /**
     * Always turns the icon white, while can decides whether the group still counts for saving. It
     * also sets selectionChanged and tells the activity.
     */
    public void cancalSelect(int position,boolean can){
        // selectList always goes false, while selectItemList takes can.
        selectList.set(position,false);
        selectItemList.set(position,can);
        ((AddTemplateActivity)mContext).showAddButton(selectItemList);
        selectionChanged = true;
        // As in select, the icon for this position must be bound when this is called.
        if (position == 0 && !selectList.get(position)){
            iv_0.setImageResource(R.mipmap.icon_select_white);
        }
        if (position == 1 && !selectList.get(position)){
            iv_1.setImageResource(R.mipmap.icon_select_white);
        }
        if (position == 2 && !selectList.get(position)){
            iv_2.setImageResource(R.mipmap.icon_select_white);

        }
        if (position == 3 && !selectList.get(position)){
            iv_3.setImageResource(R.mipmap.icon_select_white);
        }
        if (position == 4 && !selectList.get(position)){
            iv_4.setImageResource(R.mipmap.icon_select_white);
        }
    }

    /**
     * Shows the yellow selected icon on the holder's own icon.
     */
    private void setSelectButton(ViewHolder holder, int position) {
        holder.iv_template_select.setImageResource(R.mipmap.icon_select_yellow);
    }

    /**
     * Positions 0 to 3 get their own header and label; any other position, including 4, takes the
     * default branch.
     */
    private void setBackground(ViewHolder holder, int position) {
        switch (position){
            case 0:
                holder.cl_add_tempalte_item_title.setBackgroundResource(R.drawable.bg_card_pink_two);
                holder.tv_add_template_age.setText("0~6个月");
                break;
            case 1:
                holder.cl_add_tempalte_item_title.setBackgroundResource(R.drawable.bg_card_blue_two);
                holder.tv_add_template_age.setText("6~12个月");
                break;
            case 2:
                holder.cl_add_tempalte_item_title.setBackgroundResource(R.drawable.bg_card_yellow_two);
                holder.tv_add_template_age.setText("1~2岁");
                break;
            case 3:
                holder.cl_add_tempalte_item_title.setBackgroundResource(R.drawable.bg_card_pink_two);
                holder.tv_add_template_age.setText("2~3岁");
                break;
            default:
                holder.cl_add_tempalte_item_title.setBackgroundResource(R.drawable.bg_card_blue_two);
                holder.tv_add_template_age.setText("3岁+");
                break;
        }
    }

    /**
     * Appends to holder.templateCardItems the preset cards of one group, one per index i, keeping
     * a card only when selects.get(count - 1 - i) is true. Groups have 11, 11, 11, 16 and 27
     * cards; a position outside 0 to 4 adds nothing. Every card gets its group as age, a type of
     * 0, 1 or 2, an icon, a title and the same time string.
     */
    private void initTemplateCard(ViewHolder holder, int position, List<Boolean> selects) {
        switch (position){
           case 0:
               // Every i from 0 to 10 matches one branch, so res and the title are always set.
               for (int i = 0; i < 11;i++){
                   CardItem cardItem = new CardItem();
                   cardItem.setAge(0);
                   int res = 0;
                   if (i == 10){
                       res = R.mipmap.icon_first_climb;
                       cardItem.setType(0);
                       cardItem.setTitle("学会腹爬");
                   }else if (i == 9){
                       res = R.mipmap.icon_paly_swing;
                       cardItem.setType(2);
                       cardItem.setTitle("一起玩毯子秋千");
                   }else if (i == 8){
                       res = R.mipmap.icon_tuen_over;
                       cardItem.setType(0);
                       cardItem.setTitle("第一次学会翻身");
                   }else if (i == 7){
                       res = R.mipmap.icon_first_tooth;
                       cardItem.setType(1);
                       cardItem.setTitle("长一颗小牙齿");
                   }else if (i == 6){
                       res = R.mipmap.icon_bed_bell;
                       cardItem.setType(0);
                       cardItem.setTitle("主动抓握床铃");
                   }else if (i == 5){
                       res = R.mipmap.icon_look_stranger;
                       cardItem.setType(2);
                       cardItem.setTitle("见到陌生人");
                   }else if (i == 4){
                       res = R.mipmap.icon_sing_song;
                       cardItem.setType(1);
                       cardItem.setTitle("唱歌给宝宝听");
                   }else if (i == 3){
                       res = R.mipmap.icon_look_bright;
                       cardItem.setType(1);
                       cardItem.setTitle("看鲜艳的物品");
                   }else if (i == 2){
                       res = R.mipmap.icon_listen;
                       cardItem.setType(2);
                       cardItem.setTitle("听不同的音节");
                   }else if (i == 1){
                       res = R.mipmap.icon_look_mirror;
                       cardItem.setType(0);
                       cardItem.setTitle("宝宝照镜子");
                   }else if (i == 0){
                       res = R.mipmap.icon_do_gymnastics;
                       cardItem.setType(2);
                       cardItem.setTitle("做被动操");
                   }
                   cardItem.setSrc(res);
                   cardItem.setTime("123456789");

                   // The choice index runs backwards: i = 10 is read from index 0, and i = 0 from
                   // index 10.
                   if (selects.get(10 - i)){
                       holder.templateCardItems.add(cardItem);
                   }
               }
                break;
            case 1:
                // The branches are not in index order, but each i from 0 to 10 still matches
                // exactly one.
                for (int i = 0; i < 11;i++){
                    CardItem cardItem = new CardItem();
                    cardItem.setAge(1);
                    int res = 0;
                    if (i == 10){
                        res = R.mipmap.icon_go_shopping;
                        cardItem.setType(0);
                        cardItem.setTitle("去超市购物");
                    }else if (i == 9){
                        res = R.mipmap.icon_wall_treasure;
                        cardItem.setType(1);
                        cardItem.setTitle("墙面寻宝游戏");
                    }else if (i == 8){
                        res = R.mipmap.icon_first_support_walk2;
                        cardItem.setType(2);
                        cardItem.setTitle("第一次学会扶站");
                    }else if (i == 3){
                        res = R.mipmap.icon_build_block;
                        cardItem.setType(1);
                        cardItem.setTitle("堆积木游戏");
                    }else if (i == 2){
                        res = R.mipmap.icon_first_support_walk;
                        cardItem.setType(2);
                        cardItem.setTitle("练习扔的动作");
                    }else if (i == 1){
                        res = R.mipmap.icon_play_clap;
                        cardItem.setType(0);
                        cardItem.setTitle("玩拍手游戏");
                    }else if (i == 0){
                        res = R.mipmap.icon_lie_play;
                        cardItem.setType(0);
                        cardItem.setTitle("趴着玩玩具");
                    }else if (i == 4){
                        res = R.mipmap.icon_know_card;
                        cardItem.setType(2);
                        cardItem.setTitle("认识黑白卡片");
                    }else if (i == 5){
                        res = R.mipmap.icon_play_peekaboo;
                        cardItem.setType(1);
                        cardItem.setTitle("玩躲猫猫");
                    }else if (i == 6){
                        res = R.mipmap.icon_hide_game;
                        cardItem.setType(2);
                        cardItem.setTitle("追视小游戏");
                    }else if (i == 7){
                        res = R.mipmap.icon_play_lift;
                        cardItem.setType(1);
                        cardItem.setTitle("玩举高高");
                    }
                    cardItem.setSrc(res);
                    cardItem.setTime("123456789");

                    if (selects.get(10 - i)){
                        holder.templateCardItems.add(cardItem);
                    }
                }
                break;
            case 2:
                for (int i = 0; i < 11;i++){
                    CardItem cardItem = new CardItem();
                    cardItem.setAge(2);
                    int res = 0;
                    if (i == 10){
                        res = R.mipmap.icon_walk;
                        cardItem.setType(2);
                        cardItem.setTitle("第一次学会走路");
                    }else if (i == 9){
                        res = R.mipmap.icon_know_color;
                        cardItem.setType(0);
                        cardItem.setTitle("认识颜色");
                    }else if (i == 8){
                        res = R.mipmap.icon_hula_hoop;
                        cardItem.setType(2);
                        cardItem.setTitle("玩呼啦圈游戏");
                    }else if (i == 7){
                        res = R.mipmap.icon_scratch_itch;
                        cardItem.setType(1);
                        cardItem.setTitle("玩挠痒痒游戏");
                    }else if (i == 6){
                        res = R.mipmap.icon_maze_treasure;
                        cardItem.setType(0);
                        cardItem.setTitle("玩迷宫寻宝游戏");
                    }else if (i == 5){
                        res = R.mipmap.icon_cover_dixie_cup;
                        cardItem.setType(0);
                        cardItem.setTitle("玩套纸杯的游戏");
                    }else if (i == 4){
                        res = R.mipmap.icon_first_friend;
                        cardItem.setType(2);
                        cardItem.setTitle("第一个好朋友");
                    }else if (i == 3){
                        res = R.mipmap.icon_grab_game;
                        cardItem.setType(0);
                        cardItem.setTitle("玩挖掘机玩具");
                    }else if (i == 2){
                        res = R.mipmap.icon_draw_paper;
                        cardItem.setType(1);
                        cardItem.setTitle("在纸上画画");
                    }else if (i == 1){
                        res = R.mipmap.icon_reading_book;
                        cardItem.setType(0);
                        cardItem.setTitle("一起读绘本");
                    }else if (i == 0){
                        res = R.mipmap.icon_play_puzzle;
                        cardItem.setType(0);
                        cardItem.setTitle("玩水果拼图");
                    }
                    cardItem.setSrc(res);
                    cardItem.setTime("123456789");
                    if (selects.get(10 - i)){
                        holder.templateCardItems.add(cardItem);
                    }
                }
                break;
            case 3:
                // Group 3 has 16 cards, so its choice list is read from index 15 down to 0.
                for (int i = 0; i < 16;i++){
                    CardItem cardItem = new CardItem();
                    cardItem.setAge(3);
                    int res = 0;
                    if (i == 15){
                        res = R.mipmap.icon_piano;
                        cardItem.setType(1);
                        cardItem.setTitle("一起上钢琴课");
                    }else if (i == 14){
                        res = R.mipmap.icon_drum;
                        cardItem.setType(0);
                        cardItem.setTitle("尝试一次架子鼓");
                    }else if (i == 13){
                        res = R.mipmap.icon_small_animal;
                        cardItem.setType(0);
                        cardItem.setTitle("扮演小动物");
                    }else if (i == 12){
                        res = R.mipmap.icon_camera;
                        cardItem.setType(1);
                        cardItem.setTitle("尝试摄影");
                    }else if (i == 11){
                        res = R.mipmap.icon_car_game;
                        cardItem.setType(0);
                        cardItem.setTitle("小汽车排队游戏");
                    }else if (i == 10){
                        res = R.mipmap.icon_observe_ant;
                        cardItem.setType(2);
                        cardItem.setTitle("观察小蚂蚁");
                    }else if (i == 9){
                        res = R.mipmap.icon_plant;
                        cardItem.setType(0);
                        cardItem.setTitle("制作植物标本");
                    }else if (i == 8){
                        res = R.mipmap.icon_baloon;
                        cardItem.setType(0);
                        cardItem.setTitle("一起吹气球");
                    }else if (i == 7){
                        res = R.mipmap.icon_gragle;
                        cardItem.setType(2);
                        cardItem.setTitle("学会漱口");
                    }else if (i == 6){
                        res = R.mipmap.icon_tumbler_game;
                        cardItem.setType(0);
                        cardItem.setTitle("玩不倒翁游戏");
                    }else if (i == 5){
                        res = R.mipmap.icon_greeting_card;
                        cardItem.setType(2);
                        cardItem.setTitle("制作一次贺卡");
                    }else if (i == 4){
                        res = R.mipmap.icon_paper_cut;
                        cardItem.setType(0);
                        cardItem.setTitle("尝试一次剪纸");
                    }else if (i == 3){
                        res = R.mipmap.icon_geometry;
                        cardItem.setType(1);
                        cardItem.setTitle("认识几何图形");
                    }else if (i == 2){
                        res = R.mipmap.icon_visit_science;
                        cardItem.setType(1);
                        cardItem.setTitle("参观一次科技馆");
                    }else if (i == 1){
                        res = R.mipmap.icon_hubble_water;
                        cardItem.setType(1);
                        cardItem.setTitle("一起做泡泡水");
                    }else if (i == 0){
                        res = R.mipmap.icon_handword_drop;
                        cardItem.setType(0);
                        cardItem.setTitle("制作手工挂饰");
                    }
                    cardItem.setSrc(res);
                    cardItem.setTime("123456789");
                    if (selects.get(15 - i)){
                        holder.templateCardItems.add(cardItem);
                    }
                }
                break;
            case 4:
                // Group 4 has 27 cards, the most of any group, read from choice index 26 down to
                // 0.
                for (int i = 0; i < 27;i++){
                    CardItem cardItem = new CardItem();
                    cardItem.setAge(4);
                    int res = 0;
                    if (i == 26){
                        res = R.mipmap.icon_three_plant;
                        cardItem.setType(0);
                        cardItem.setTitle("一起去植物园");
                    }else if (i == 25){
                        res = R.mipmap.icon_aquarium;
                        cardItem.setType(0);
                        cardItem.setTitle("去海洋馆");
                    }else if (i == 24){
                        res = R.mipmap.icon_animal;
                        cardItem.setType(1);
                        cardItem.setTitle("一起去动物园");
                    }else if (i == 23){
                        res = R.mipmap.icon_museum;
                        cardItem.setType(1);
                        cardItem.setTitle("去博物馆看展览");
                    }else if (i == 22){
                        res = R.mipmap.icon_sand_beach;
                        cardItem.setType(2);
                        cardItem.setTitle("去海边玩沙子");
                    }else if (i == 21){
                        res = R.mipmap.icon_boating;
                        cardItem.setType(0);
                        cardItem.setTitle("陪孩子去划船");
                    }else if (i == 20){
                        res = R.mipmap.icon_toy;
                        cardItem.setType(1);
                        cardItem.setTitle("一起玩乐高玩具");
                    }else if (i == 19){
                        res = R.mipmap.icon_kite;
                        cardItem.setType(1);
                        cardItem.setTitle("一起放风筝");
                    }else if (i == 18){
                        res = R.mipmap.icon_roll_coaster;
                        cardItem.setType(2);
                        cardItem.setTitle("游乐园坐过山车");
                    }else if (i == 17){
                        res = R.mipmap.icon_firework;
                        cardItem.setType(0);
                        cardItem.setTitle("放一次烟花");
                    }else if (i == 16){
                        res = R.mipmap.icon_picnic;
                        cardItem.setType(0);
                        cardItem.setTitle("一起去公园野餐");
                    }else if (i == 15){
                        res = R.mipmap.icon_musical;
                        cardItem.setType(1);
                        cardItem.setTitle("看一次音乐剧");
                    }else if (i == 14){
                        res = R.mipmap.icon_disney;
                        cardItem.setType(1);
                        cardItem.setTitle("去迪士尼乐园");
                    }else if (i == 13){
                        res = R.mipmap.icon_ferris_wheel;
                        cardItem.setType(2);
                        cardItem.setTitle("坐摩天轮");
                    }else if (i == 12){
                        res = R.mipmap.icon_library;
                        cardItem.setType(1);
                        cardItem.setTitle("去图书馆看书");
                    }else if (i == 11){
                        res = R.mipmap.icon_exhibition;
                        cardItem.setType(1);
                        cardItem.setTitle("参观画展");
                    }else if (i == 10){
                        res = R.mipmap.icon_christmas_tree;
                        cardItem.setType(2);
                        cardItem.setTitle("装饰圣诞树");
                    }else if (i == 9){
                        res = R.mipmap.icon_swimming;
                        cardItem.setType(1);
                        cardItem.setTitle("学会游泳");
                    }else if (i == 8){
                        res = R.mipmap.icon_bake_cake;
                        cardItem.setType(2);
                        cardItem.setTitle("一起做蛋糕");
                    }else if (i == 7){
                        res = R.mipmap.icon_pigeon;
                        cardItem.setType(1);
                        cardItem.setTitle("喂一次鸽子");
                    }else if (i == 6){
                        res = R.mipmap.icon_cat;
                        cardItem.setType(0);
                        cardItem.setTitle("养一只小猫咪");
                    }else if (i == 5){
                        res = R.mipmap.icon_rope;
                        cardItem.setType(2);
                        cardItem.setTitle("一起玩翻绳游戏");
                    }else if (i == 4){
                        res = R.mipmap.icon_water_paint;
                        cardItem.setType(1);
                        cardItem.setTitle("画一幅水彩画");
                    }else if (i == 3){
                        res = R.mipmap.icon_puzzle;
                        cardItem.setType(1);
                        cardItem.setTitle("完成一副大拼图");
                    }else if (i == 2){
                        res = R.mipmap.icon_strawberries;
                        cardItem.setType(2);
                        cardItem.setTitle("去郊区摘草莓");
                    }else if (i == 1){
                        res = R.mipmap.icon_bike;
                        cardItem.setType(1);
                        cardItem.setTitle("学会三轮自行车");
                    }else if (i == 0){
                        res = R.mipmap.icon_taobao;
                        cardItem.setType(0);
                        cardItem.setTitle("旧货市场淘宝");
                    }
                    cardItem.setSrc(res);
                    cardItem.setTime("123456789");
                    if (selects.get(26 -i)){
                        holder.templateCardItems.add(cardItem);
                    }
                }
                break;
        }
    }

    /**
     * Estimates age in days from the stored birth year, month and day, counting every month as 30
     * days and every year as 360, then maps it to a group index. It assigns the age field as well
     * as returning it.
     */
    public int getAge(){
        int year = PreferenceUtil.getInt("year",0);
        int month = PreferenceUtil.getInt("month",0);
        int day = PreferenceUtil.getInt("day",0);
        Calendar calendar = Calendar.getInstance();
        // The current month is Calendar.MONTH + 1, so it runs 1 to 12, and it is compared with the
        // stored month as is. With all three preferences at their default 0, the difference is the
        // full count for the current date, far over 1080, which gives 4.
        int ageDays = (calendar.get(Calendar.YEAR) * 12 * 30) +
                ((calendar.get(Calendar.MONTH) + 1) * 30) +
                (calendar.get(Calendar.DAY_OF_MONTH)) -
                (year * 12 * 30 +
                        month * 30 +
                        day);
        // Up to 180 days gives 0, 181 to 360 gives 1, 361 to 719 gives 2, 720 to 1079 gives 3, and
        // 1080 or more gives 4. Example: seven months later on the same day gives 7 * 30 = 210, so
        // 1; exactly six months gives 180, so 0. A negative difference also gives 0.
        if (ageDays > 180){
            if (ageDays > 180 && ageDays <= 360){
                age = 1;
            }else  if (ageDays > 360 && ageDays < 720){
                age = 2;
            }else  if (ageDays >= 720 && ageDays < 1080){
                age = 3;
            }else {
                age = 4;
            }
        }else {
            age = 0;
        }
        return age;
    }

    @Override
    public int getItemCount() {
        // Fixed at five rows, one per age group; the flag lists and selects have five entries to
        // match.
        return 5;
    }

    /**
     * Cached select icons, one per position, filled by onBindViewHolder when a position is bound
     * and dropped by onViewRecycled when its holder goes for reuse at another position.
     */
    public ImageView iv_0;
    public ImageView iv_1;
    public ImageView iv_2;
    public ImageView iv_3;
    public ImageView iv_4;

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Drops the cached icon of whichever position still points at this holder's icon, so later
        // calls do not change a view that will show another row.
        ImageView icon = ((ViewHolder) holder).iv_template_select;
        if (iv_0 == icon){
            iv_0 = null;
        }
        if (iv_1 == icon){
            iv_1 = null;
        }
        if (iv_2 == icon){
            iv_2 = null;
        }
        if (iv_3 == icon){
            iv_3 = null;
        }
        if (iv_4 == icon){
            iv_4 = null;
        }
    }
    /**
     * Replaces the choice list of a group. Only position 4 with a bound icon has its icon and
     * selectList recomputed here: all true gives yellow and both flags true, otherwise white and
     * selectList false. For any position, a true choice marks the group as counting for saving; an
     * all-false list leaves selectItemList unchanged.
     */
    public void setSelects(int position,List<Boolean> select){
        selects.set(position,select);
        if (iv_4 != null && position == 4){
            Log.e("addt1",""+isAllTrue(selects.get(4)));
            Log.e("addt1",""+selects.get(4).size());
            if (isAllTrue(selects.get(4))){
                iv_4.setImageResource(R.mipmap.icon_select_yellow);
                selectList.set(4,true);
                selectItemList.set(4,true);
            }else {
                iv_4.setImageResource(R.mipmap.icon_select_white);
                selectList.set(4,false);
            }
        }
        if (!isNoneTrue(select)){
            selectItemList.set(position,true);
        }
    }

    /**
     * True when no entry is true; an empty list counts as none true.
     */
    private boolean isNoneTrue(List<Boolean> select){
        for (int i = 0; i < select.size();i++){
            if (select.get(i)){
                return false;
            }
        }
        return true;
    }
    /**
     * Returns false at the first false entry, and true for an empty list; each entry read is
     * logged.
     */
    private boolean isAllTrue(List<Boolean> select){
        for (int i = 0; i < select.size();i++){
            Log.e("11w",String.valueOf(select.get(i))+"1");
            if (!select.get(i)){
                return false;
            }
        }
        return true;
    }
}
