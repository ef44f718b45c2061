/*
 * Shows the home screen's list of CardItem rows stored with LitePal, in a SwipeRecyclerView where
 * each row can be deleted by swiping. On creation it works out an age bracket from the birth date
 * in PreferenceUtil. If the table is empty on first login, it seeds the table with that bracket's
 * default cards; otherwise it rewrites each card's image resource once per app version. While the
 * list scrolls, the accumulated offset totalY and the fixed row height heightItem give the index
 * of the top card, whose age goes to pushEvent; delete and pushScrollEvent reuse the same index
 * rule. A single currentTime timestamp debounces the swipe-delete menu and both buttons together,
 * and getAge turns the stored birth date into a label.
 */
package com.g8z.rm1.dvp7.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddTemplateActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.RemakeEventActivity;
import com.g8z.rm1.dvp7.adapter.CardAdapterVertical;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * Views are bound by ButterKnife from R.layout.fragment_home, so the fields below are only usable
 * once finishCreateView runs.
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.cl_home_fragment)
    public ConstraintLayout cl_home_fragment;

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.rc_vertical_list)
    public SwipeRecyclerView rc_vertical_list;

    @BindView(R.id.cl_none)
    public ConstraintLayout cl_none;

    @BindView(R.id.iv_home_add)
    public ConstraintLayout iv_home_add;

    @BindView(R.id.tv_mu_ban)
    public TextView tv_mu_ban;


    /**
     * Holds the cards in display order, which is the reverse of what LitePal.findAll returns. It
     * is replaced by a fresh query in finishCreateView, delete and pushScrollEvent, and the scroll
     * listener indexes into whichever list it currently holds.
     */
    public ArrayList<CardItem> cardItems = new ArrayList<>();

    /**
     * Stays null until finishCreateView builds it, which is why cancelCardDetele and
     * notifyDataSetChanged check for null first.
     */
    public CardAdapterVertical mCardAdapterVertical;

    /**
     * Running sum of every vertical scroll delta, in pixels. It is reset only by pushScrollEvent,
     * so it tracks the list offset only as long as all scrolling goes through onScrolled.
     */
    public int totalY;
    /**
     * Pixel height assumed for every row (97dp), used to turn totalY into a row index.
     */
    public int heightItem;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Time of the last accepted tap, shared by swipe delete (800 ms gap), the template button
     * (1000 ms) and the add button (500 ms). A tap on one control can therefore block a quick tap
     * on another.
     */
    public long currentTime = 0;

    /**
     * Returns whatever the adapter reports from cancelCardDelete, or false before the adapter
     * exists. onViewClicked treats true as "this tap was used up".
     */
    public boolean cancelCardDetele() {
        if (mCardAdapterVertical == null) {
            return false;
        } else {
            return mCardAdapterVertical.cancelCardDelete();
        }
    }

    public int nowAge = 100;

    /**
     * Age bracket from 0 to 4 that picks which default card set initCard creates. When no bracket
     * has been saved, it falls back to 4.
     */
    public int type;

    /**
     * Runs once the layout is inflated. The bracket must be settled before seeding, seeding or the
     * image refresh must finish before the list is read from the database, and the adapter must
     * exist before scroll events can reach pushEvent.
     */
    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        heightItem = SizeUtils.dp2px(97);

        addScaleTouch(iv_home_add);
        addScaleTouch(tv_mu_ban);

        // Starts from the saved bracket, so it keeps the last computed value when no new birth
        // date was entered.
        type = PreferenceUtil.getInt("type", 4);

        // isSetInfo is cleared below once the bracket is worked out, so this calculation runs only
        // after new birth information is saved, not on every start.
        boolean isSeting = PreferenceUtil.getBoolean("isSetInfo", false);
        if (isSeting) {
            int year = PreferenceUtil.getInt("year", 0);
            int month = PreferenceUtil.getInt("month", 0);
            int day = PreferenceUtil.getInt("day", 0);
            Calendar calendar = Calendar.getInstance();
            int nowYear = calendar.get(Calendar.YEAR);
            int nowMonth = calendar.get(Calendar.MONTH) + 1;
            int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
            // Approximate age in days (30-day months) to pick the card set
            int allDay = nowYear * 12 * 30 + nowMonth * 30 + nowDay;
            // Both sides use 360-day years and 30-day months, so the difference is an approximate
            // day count and month lengths never matter.
            int lastDay = year * 12 * 30 + month * 30 + day;
            int days = allDay - lastDay;
            // Example: birth 2020-01-15, today 2020-08-10 gives allDay 727450 and lastDay 727245,
            // so days is 205, which falls in (180, 360] and picks bracket 1. The first two bounds
            // are inclusive and the next two exclusive, so exactly 720 days gives 3 but exactly
            // 360 gives 1.
            if (days <= 180) {
                type = 0;
            } else if (days <= 360) {
                type = 1;
            } else if (days < 720) {
                type = 2;
            } else if (days < 1080) {
                type = 3;
            } else {
                type = 4;
            }

            // Saves the bracket so later starts read it back at the getInt call above, and clears
            // the flag so the same birth date is not recomputed.
            PreferenceUtil.put("type", type);
            PreferenceUtil.put("isSetInfo", false);
        }

        // Per-version flag so card images are refreshed once after an update
        String key = AppUtils.getAppVersionCode() + "zzzabcd";

        // Seeds only when the table is empty and isFirstLogin is set. isFirstLogin is then
        // cleared, so deleting every card later does not bring the defaults back. The version key
        // is also set here, so fresh seeds skip the image refresh below.
        if (LitePal.findAll(CardItem.class).size() == 0 &&
                PreferenceUtil.getBoolean("isFirstLogin", false)) {
            initCard(type);
            PreferenceUtil.put("isFirstLogin", false);
            PreferenceUtil.put(key, true);
        } else {
            // For an existing install, the image refresh runs the first time this app version code
            // is seen, and the flag stops it from running again for the same version.
            boolean isUpdate = PreferenceUtil.getBoolean(key, false);
            if (!isUpdate) {
                updateInitCard();
                PreferenceUtil.put(key, true);
            }
        }


        // Reads the list back from the database, so the screen shows the saved rows rather than
        // the objects initCard appended.
        cardItems = (ArrayList<CardItem>) LitePal.findAll(CardItem.class);
        Collections.reverse(cardItems);
        // Builds the right-side menu for every row: first a 4dp-wide blank item as a spacer, then
        // the delete item. That order is what the position check in the click listener depends on.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem addItem = new SwipeMenuItem(requireContext());
                // Spacer item at menu position 0. Clicks on it fall through the listener without
                // effect.
                rightMenu.addMenuItem(new SwipeMenuItem(requireContext())
                        .setBackground(R.color.colorNone)
                        .setText("")
                        .setWidth(RemakeEventActivity.dpToPx(getResources(), 4))
                        .setHeight(RemakeEventActivity.dpToPx(getResources(), 92)));

                // Delete item at menu position 1, 72dp wide and as tall as the spacer (92dp).
                addItem.setText("删除")
                        .setImage(R.mipmap.icon_remake_event_delete)
                        .setBackground(R.mipmap.bg_card_red2)
                        .setTextColor(getResources().getColor(R.color.white))
                        .setTextSize(12)
                        .setWidth(RemakeEventActivity.dpToPx(getResources(), 72))
                        .setHeight(RemakeEventActivity.dpToPx(getResources(), 92));
                rightMenu.addMenuItem(addItem);
            }
        };

        // Handles swipe-menu taps, but only the delete item at position 1 does anything.
        OnItemMenuClickListener mOnItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                int menuPosition = menuBridge.getPosition();
                if (menuPosition == 1) {
                    // Ignores a second delete within 800 ms of the last accepted tap on any
                    // control, since currentTime is shared with the buttons.
                    if ((System.currentTimeMillis() - currentTime) < 800) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    // Closes the menu before the adapter removes the row, so the open menu is not
                    // left on a row that is going away.
                    menuBridge.closeMenu();
                    // Removal, including any database change, is left to the adapter. The adapter
                    // can call back into delete through the fragment reference it was given.
                    mCardAdapterVertical.remove(adapterPosition);

                }
            }
        };

        rc_vertical_list.setSwipeMenuCreator(mSwipeMenuCreator);
        rc_vertical_list.setOnItemMenuClickListener(mOnItemMenuClickListener);
        LinearLayoutManager manager = new LinearLayoutManager(requireActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rc_vertical_list.setLayoutManager(manager);
        // Passes the fragment itself so the adapter can call back into it, and passes cardItems as
        // the adapter's data.
        mCardAdapterVertical = new CardAdapterVertical(requireActivity(), cardItems, this);
        rc_vertical_list.setAdapter(mCardAdapterVertical);

        // Reports the age of the top card at start-up. When the list is empty, the fixed value 444
        // is passed instead.
        pushEvent(cardItems.size() > 0 ? cardItems.get(0).getAge() : 444);

        rc_vertical_list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is negative when scrolling up, so totalY goes back toward 0 as the list
                // returns to the top.
                totalY = totalY + dy;
                Log.e("asf1af", "wzd= " + totalY);
                // Index of the card nearest the top of the list
                int allY = totalY / heightItem;
                // Rounds to the nearest row instead of truncating. Example: with heightItem 291
                // px, totalY 450 gives 450 / 291 = 1 with remainder 159; since 159 > 145, allY
                // becomes 2.
                if (totalY > 0 && (totalY % heightItem) > (heightItem / 2)) {
                    allY++;
                }
                // The size check keeps a rounded index past the last card from being used.
                // Over-scroll leaving totalY below 0 reports nothing.
                if (totalY > 0 && cardItems != null && cardItems.size() > allY) {
                    pushEvent(cardItems.get(allY).getAge());
                }
                // At exactly the top, the first card's age is reported, because the branch above
                // needs totalY > 0.
                if (totalY == 0 && cardItems != null && cardItems.size() > 0) {
                    pushEvent(cardItems.get(0).getAge());
                }

            }
        });
    }

    /**
     * Maps a card title to its image resource. Any title not listed, including a null-free but
     * unknown string, falls to the default and gets the bed-bell icon, the same as the first case.
     */
    private int getSrc(String s) {
        switch (s) {
            // The first title shares the default, so unknown titles and this title give the same
            // icon.
            case "主动抓握床铃":
            default:
                return R.mipmap.icon_bed_bell;
            case "宝宝照镜子":
                return R.mipmap.icon_look_mirror;
            case "听不同的音节":
                return R.mipmap.icon_listen;
            case "看鲜艳的物品":
                return R.mipmap.icon_look_bright;
            case "唱歌给宝宝听":
                return R.mipmap.icon_sing_song;
            case "见到陌生人":
                return R.mipmap.icon_look_stranger;
            case "做被动操":
                return R.mipmap.icon_do_gymnastics;
            case "长一颗小牙齿":
                return R.mipmap.icon_first_tooth;
            case "第一次学会翻身":
                return R.mipmap.icon_tuen_over;
            case "一起玩毯子秋千":
                return R.mipmap.icon_paly_swing;
            case "学会腹爬":
                return R.mipmap.icon_first_climb;
            case "认识黑白卡片":
                return R.mipmap.icon_know_card;
            case "玩躲猫猫":
                return R.mipmap.icon_play_peekaboo;
            case "追视小游戏":
                return R.mipmap.icon_hide_game;
            case "玩举高高":
                return R.mipmap.icon_play_lift;
            case "第一次学会扶站":
                return R.mipmap.icon_first_support_walk2;
            case "墙面寻宝游戏":
                return R.mipmap.icon_wall_treasure;
            case "去超市购物":
                return R.mipmap.icon_go_shopping;
            case "堆积木游戏":
                return R.mipmap.icon_build_block;
            case "练习扔的动作":
                return R.mipmap.icon_first_support_walk;
            case "玩拍手游戏":
                return R.mipmap.icon_play_clap;
            case "趴着玩玩具":
                return R.mipmap.icon_lie_play;
            case "在纸上画画":
                return R.mipmap.icon_draw_paper;
            case "玩挖掘机玩具":
                return R.mipmap.icon_grab_game;
            case "第一个好朋友":
                return R.mipmap.icon_first_friend;
            case "玩套纸杯的游戏":
                return R.mipmap.icon_cover_dixie_cup;
            case "玩迷宫寻宝游戏":
                return R.mipmap.icon_maze_treasure;
            case "玩挠痒痒游戏":
                return R.mipmap.icon_scratch_itch;
            case "玩呼啦圈游戏":
                return R.mipmap.icon_hula_hoop;
            case "认识颜色":
                return R.mipmap.icon_know_color;
            case "第一次学会走路":
                return R.mipmap.icon_walk;
            case "一起读绘本":
                return R.mipmap.icon_reading_book;
            case "玩水果拼图":
                return R.mipmap.icon_play_puzzle;
            case "制作手工挂饰":
                return R.mipmap.icon_handword_drop;
            case "一起做泡泡水":
                return R.mipmap.icon_hubble_water;
            case "参观一次科技馆":
                return R.mipmap.icon_visit_science;
            case "认识几何图形":
                return R.mipmap.icon_geometry;
            case "尝试一次剪纸":
                return R.mipmap.icon_paper_cut;
            case "制作一次贺卡":
                return R.mipmap.icon_greeting_card;
            case "玩不倒翁游戏":
                return R.mipmap.icon_tumbler_game;
            case "学会漱口":
                return R.mipmap.icon_gragle;
            case "一起吹气球":
                return R.mipmap.icon_baloon;
            case "制作植物标本":
                return R.mipmap.icon_plant;
            case "观察小蚂蚁":
                return R.mipmap.icon_observe_ant;
            case "小汽车排队游戏":
                return R.mipmap.icon_car_game;
            case "尝试摄影":
                return R.mipmap.icon_camera;
            case "扮演小动物":
                return R.mipmap.icon_small_animal;
            case "尝试一次架子鼓":
                return R.mipmap.icon_drum;
            case "一起上钢琴课":
                return R.mipmap.icon_piano;
            case "旧货市场淘宝":
                return R.mipmap.icon_taobao;
            case "学会三轮自行车":
                return R.mipmap.icon_bike;
            case "去郊区摘草莓":
                return R.mipmap.icon_strawberries;
            case "完成一副大拼图":
                return R.mipmap.icon_puzzle;
            case "画一幅水彩画":
                return R.mipmap.icon_water_paint;
            case "一起玩翻绳游戏":
                return R.mipmap.icon_rope;
            case "养一只小猫咪":
                return R.mipmap.icon_cat;
            case "喂一次鸽子":
                return R.mipmap.icon_pigeon;
            case "一起做蛋糕":
                return R.mipmap.icon_bake_cake;
            case "学会游泳":
                return R.mipmap.icon_swimming;
            case "装饰圣诞树":
                return R.mipmap.icon_christmas_tree;
            case "参观画展":
                return R.mipmap.icon_exhibition;
            case "去图书馆看书":
                return R.mipmap.icon_library;
            case "坐摩天轮":
                return R.mipmap.icon_ferris_wheel;
            case "去迪士尼乐园":
                return R.mipmap.icon_disney;
            case "看一次音乐剧":
                return R.mipmap.icon_musical;
            case "一起去公园野餐":
                return R.mipmap.icon_picnic;
            case "放一次烟花":
                return R.mipmap.icon_firework;
            case "游乐园坐过山车":
                return R.mipmap.icon_roll_coaster;
            case "一起放风筝":
                return R.mipmap.icon_kite;
            case "一起玩乐高玩具":
                return R.mipmap.icon_toy;
            case "陪孩子去划船":
                return R.mipmap.icon_boating;
            case "去海边玩沙子":
                return R.mipmap.icon_sand_beach;
            case "去博物馆看展览":
                return R.mipmap.icon_museum;
            case "一起去动物园":
                return R.mipmap.icon_animal;
            case "去海洋馆":
                return R.mipmap.icon_aquarium;
            case "一起去植物园":
                return R.mipmap.icon_three_plant;

        }
    }

    /**
     * Creates and saves the default cards for one age bracket: 11 cards for brackets 0, 1 and 2,
     * 16 for bracket 3 and 27 for bracket 4. Any other value adds nothing. Each card is appended
     * to cardItems and saved to LitePal one at a time, so every loop pass writes one row.
     */
    public void initCard(int age) {
        CardItem cardItem;
        switch (age) {
            case 0:
                // Loop index i fixes the save order of the titles. Because display order is
                // reversed, i == 0 ends up lowest in the list and the last index shows first.
                for (int i = 0; i < 11; i++) {
                    cardItem = new CardItem();
                    cardItem.setAge(0);
                    int src;
                    if (i == 6) {
                        cardItem.setType(0);
                        cardItem.setTitle("主动抓握床铃");
                        src = R.mipmap.icon_bed_bell;
                    } else if (i == 7) {
                        cardItem.setType(1);
                        cardItem.setTitle("长一颗小牙齿");
                        src = R.mipmap.icon_first_tooth;
                    } else if (i == 8) {
                        cardItem.setType(0);
                        cardItem.setTitle("第一次学会翻身");
                        src = R.mipmap.icon_tuen_over;
                    } else if (i == 9) {
                        cardItem.setType(2);
                        cardItem.setTitle("一起玩毯子秋千");
                        src = R.mipmap.icon_paly_swing;
                    } else if (i == 10) {
                        cardItem.setType(0);
                        cardItem.setTitle("学会腹爬");
                        src = R.mipmap.icon_first_climb;
                    } else {
                        if (i == 5) {
                            cardItem.setType(2);
                            cardItem.setTitle("见到陌生人");
                            src = R.mipmap.icon_look_stranger;
                        } else if (i == 4) {
                            cardItem.setType(1);
                            cardItem.setTitle("唱歌给宝宝听");
                            src = R.mipmap.icon_sing_song;
                        } else if (i == 3) {
                            cardItem.setType(1);
                            cardItem.setTitle("看鲜艳的物品");
                            src = R.mipmap.icon_look_bright;
                        } else if (i == 2) {
                            cardItem.setType(2);
                            cardItem.setTitle("听不同的音节");
                            src = R.mipmap.icon_listen;
                        } else if (i == 1) {
                            cardItem.setType(0);
                            cardItem.setTitle("宝宝照镜子");
                            src = R.mipmap.icon_look_mirror;
                        } else {
                            cardItem.setType(2);
                            cardItem.setTitle("做被动操");
                            src = R.mipmap.icon_do_gymnastics;
                        }
                    }
                    cardItem.setSrc(src);
                    // Every default card gets the same fixed time string, whatever the age
                    // bracket.
                    cardItem.setTime("123456789");
                    cardItems.add(cardItem);
                    // Saved per card, so an exception partway through leaves earlier cards of the
                    // set already stored.
                    cardItem.save();
                }
                break;
            case 1:
                // Bracket 1: indexes 0 and 1 share type 0 and differ only in title and icon.
                for (int i = 0; i < 11; i++) {
                    cardItem = new CardItem();
                    cardItem.setAge(1);
                    int src;
                    if (i == 4) {
                        cardItem.setType(2);
                        cardItem.setTitle("认识黑白卡片");
                        src = R.mipmap.icon_know_card;
                    } else if (i == 5) {
                        cardItem.setType(1);
                        cardItem.setTitle("玩躲猫猫");
                        src = R.mipmap.icon_play_peekaboo;
                    } else if (i == 6) {
                        cardItem.setType(2);
                        cardItem.setTitle("追视小游戏");
                        src = R.mipmap.icon_hide_game;
                    } else if (i == 7) {
                        cardItem.setType(1);
                        cardItem.setTitle("玩举高高");
                        src = R.mipmap.icon_play_lift;
                    } else if (i == 8) {
                        cardItem.setType(2);
                        cardItem.setTitle("第一次学会扶站");
                        src = R.mipmap.icon_first_support_walk2;
                    } else if (i == 9) {
                        cardItem.setType(1);
                        cardItem.setTitle("墙面寻宝游戏");
                        src = R.mipmap.icon_wall_treasure;
                    } else if (i == 10) {
                        cardItem.setType(0);
                        cardItem.setTitle("去超市购物");
                        src = R.mipmap.icon_go_shopping;
                    } else if (i == 3) {
                        cardItem.setType(1);
                        cardItem.setTitle("堆积木游戏");
                        src = R.mipmap.icon_build_block;
                    } else if (i == 2) {
                        cardItem.setType(2);
                        cardItem.setTitle("练习扔的动作");
                        src = R.mipmap.icon_first_support_walk;
                    } else {
                        cardItem.setType(0);
                        if (i == 1) {
                            cardItem.setTitle("玩拍手游戏");
                            src = R.mipmap.icon_play_clap;
                        } else {
                            cardItem.setTitle("趴着玩玩具");
                            src = R.mipmap.icon_lie_play;
                        }
                    }
                    cardItem.setSrc(src);
                    cardItem.setTime("123456789");
                    cardItems.add(cardItem);
                    cardItem.save();
                }
                break;
            case 2:
                // Bracket 2 follows the same pattern: the two lowest indexes share type 0.
                for (int i = 0; i < 11; i++) {
                    cardItem = new CardItem();
                    cardItem.setAge(2);
                    int src;
                    if (i == 2) {
                        cardItem.setType(1);
                        cardItem.setTitle("在纸上画画");
                        src = R.mipmap.icon_draw_paper;
                    } else if (i == 3) {
                        cardItem.setType(0);
                        cardItem.setTitle("玩挖掘机玩具");
                        src = R.mipmap.icon_grab_game;
                    } else if (i == 4) {
                        cardItem.setType(2);
                        cardItem.setTitle("第一个好朋友");
                        src = R.mipmap.icon_first_friend;
                    } else if (i == 5) {
                        cardItem.setType(0);
                        cardItem.setTitle("玩套纸杯的游戏");
                        src = R.mipmap.icon_cover_dixie_cup;
                    } else if (i == 6) {
                        cardItem.setType(0);
                        cardItem.setTitle("玩迷宫寻宝游戏");
                        src = R.mipmap.icon_maze_treasure;
                    } else if (i == 7) {
                        cardItem.setType(1);
                        cardItem.setTitle("玩挠痒痒游戏");
                        src = R.mipmap.icon_scratch_itch;
                    } else if (i == 8) {
                        cardItem.setType(2);
                        cardItem.setTitle("玩呼啦圈游戏");
                        src = R.mipmap.icon_hula_hoop;
                    } else if (i == 9) {
                        cardItem.setType(0);
                        cardItem.setTitle("认识颜色");
                        src = R.mipmap.icon_know_color;
                    } else if (i == 10) {
                        cardItem.setType(2);
                        cardItem.setTitle("第一次学会走路");
                        src = R.mipmap.icon_walk;
                    } else {
                        cardItem.setType(0);
                        if (i == 1) {
                            cardItem.setTitle("一起读绘本");
                            src = R.mipmap.icon_reading_book;
                        } else {
                            cardItem.setTitle("玩水果拼图");
                            src = R.mipmap.icon_play_puzzle;
                        }
                    }
                    cardItem.setSrc(src);
                    cardItem.setTime("123456789");
                    cardItems.add(cardItem);
                    cardItem.save();
                }
                break;
            case 3:
                // Bracket 3 has 16 cards, each index from 0 to 14 spelled out and index 15 as the
                // final else.
                for (int i = 0; i < 16; i++) {
                    cardItem = new CardItem();
                    cardItem.setAge(3);
                    int src;
                    if (i == 0) {
                        cardItem.setType(0);
                        cardItem.setTitle("制作手工挂饰");
                        src = R.mipmap.icon_handword_drop;
                    } else if (i == 1) {
                        cardItem.setType(1);
                        cardItem.setTitle("一起做泡泡水");
                        src = R.mipmap.icon_hubble_water;
                    } else if (i == 2) {
                        cardItem.setType(1);
                        cardItem.setTitle("参观一次科技馆");
                        src = R.mipmap.icon_visit_science;
                    } else if (i == 3) {
                        cardItem.setType(1);
                        cardItem.setTitle("认识几何图形");
                        src = R.mipmap.icon_geometry;
                    } else if (i == 4) {
                        cardItem.setType(0);
                        cardItem.setTitle("尝试一次剪纸");
                        src = R.mipmap.icon_paper_cut;
                    } else if (i == 5) {
                        cardItem.setType(2);
                        cardItem.setTitle("制作一次贺卡");
                        src = R.mipmap.icon_greeting_card;
                    } else if (i == 6) {
                        cardItem.setType(0);
                        cardItem.setTitle("玩不倒翁游戏");
                        src = R.mipmap.icon_tumbler_game;
                    } else if (i == 7) {
                        cardItem.setType(2);
                        cardItem.setTitle("学会漱口");
                        src = R.mipmap.icon_gragle;
                    } else if (i == 8) {
                        cardItem.setType(0);
                        cardItem.setTitle("一起吹气球");
                        src = R.mipmap.icon_baloon;
                    } else if (i == 9) {
                        cardItem.setType(0);
                        cardItem.setTitle("制作植物标本");
                        src = R.mipmap.icon_plant;
                    } else if (i == 10) {
                        cardItem.setType(2);
                        cardItem.setTitle("观察小蚂蚁");
                        src = R.mipmap.icon_observe_ant;
                    } else if (i == 11) {
                        cardItem.setType(0);
                        cardItem.setTitle("小汽车排队游戏");
                        src = R.mipmap.icon_car_game;
                    } else if (i == 12) {
                        cardItem.setType(1);
                        cardItem.setTitle("尝试摄影");
                        src = R.mipmap.icon_camera;
                    } else if (i == 13) {
                        cardItem.setType(0);
                        cardItem.setTitle("扮演小动物");
                        src = R.mipmap.icon_small_animal;
                    } else if (i == 14) {
                        cardItem.setType(0);
                        cardItem.setTitle("尝试一次架子鼓");
                        src = R.mipmap.icon_drum;
                    } else {
                        cardItem.setType(1);
                        cardItem.setTitle("一起上钢琴课");
                        src = R.mipmap.icon_piano;
                    }
                    cardItem.setSrc(src);
                    cardItem.setTime("123456789");
                    cardItems.add(cardItem);
                    cardItem.save();
                }
                break;
            case 4:
                // Bracket 4 has 27 cards, indexes 0 to 25 spelled out and 26 as the final else.
                for (int i = 0; i < 27; i++) {
                    cardItem = new CardItem();
                    cardItem.setAge(4);
                    int src;
                    if (i == 0) {
                        cardItem.setType(0);
                        cardItem.setTitle("旧货市场淘宝");
                        src = R.mipmap.icon_taobao;
                    } else if (i == 1) {
                        cardItem.setType(1);
                        cardItem.setTitle("学会三轮自行车");
                        src = R.mipmap.icon_bike;
                    } else if (i == 2) {
                        cardItem.setType(2);
                        cardItem.setTitle("去郊区摘草莓");
                        src = R.mipmap.icon_strawberries;
                    } else if (i == 3) {
                        cardItem.setType(1);
                        cardItem.setTitle("完成一副大拼图");
                        src = R.mipmap.icon_puzzle;
                    } else if (i == 4) {
                        cardItem.setType(1);
                        cardItem.setTitle("画一幅水彩画");
                        src = R.mipmap.icon_water_paint;
                    } else if (i == 5) {
                        cardItem.setType(2);
                        cardItem.setTitle("一起玩翻绳游戏");
                        src = R.mipmap.icon_rope;
                    } else if (i == 6) {
                        cardItem.setType(0);
                        cardItem.setTitle("养一只小猫咪");
                        src = R.mipmap.icon_cat;
                    } else if (i == 7) {
                        cardItem.setType(1);
                        cardItem.setTitle("喂一次鸽子");
                        src = R.mipmap.icon_pigeon;
                    } else if (i == 8) {
                        cardItem.setType(2);
                        cardItem.setTitle("一起做蛋糕");
                        src = R.mipmap.icon_bake_cake;
                    } else if (i == 9) {
                        cardItem.setType(1);
                        cardItem.setTitle("学会游泳");
                        src = R.mipmap.icon_swimming;
                    } else if (i == 10) {
                        cardItem.setType(2);
                        cardItem.setTitle("装饰圣诞树");
                        src = R.mipmap.icon_christmas_tree;
                    } else if (i == 11) {
                        cardItem.setType(1);
                        cardItem.setTitle("参观画展");
                        src = R.mipmap.icon_exhibition;
                    } else if (i == 12) {
                        cardItem.setType(1);
                        cardItem.setTitle("去图书馆看书");
                        src = R.mipmap.icon_library;
                    } else if (i == 13) {
                        cardItem.setType(2);
                        cardItem.setTitle("坐摩天轮");
                        src = R.mipmap.icon_ferris_wheel;
                    } else if (i == 14) {
                        cardItem.setType(1);
                        cardItem.setTitle("去迪士尼乐园");
                        src = R.mipmap.icon_disney;
                    } else if (i == 15) {
                        cardItem.setType(1);
                        cardItem.setTitle("看一次音乐剧");
                        src = R.mipmap.icon_musical;
                    } else if (i == 16) {
                        cardItem.setType(0);
                        cardItem.setTitle("一起去公园野餐");
                        src = R.mipmap.icon_picnic;
                    } else if (i == 17) {
                        cardItem.setType(0);
                        cardItem.setTitle("放一次烟花");
                        src = R.mipmap.icon_firework;
                    } else if (i == 18) {
                        cardItem.setType(2);
                        cardItem.setTitle("游乐园坐过山车");
                        src = R.mipmap.icon_roll_coaster;
                    } else if (i == 19) {
                        cardItem.setType(1);
                        cardItem.setTitle("一起放风筝");
                        src = R.mipmap.icon_kite;
                    } else if (i == 20) {
                        cardItem.setType(1);
                        cardItem.setTitle("一起玩乐高玩具");
                        src = R.mipmap.icon_toy;
                    } else if (i == 21) {
                        cardItem.setType(0);
                        cardItem.setTitle("陪孩子去划船");
                        src = R.mipmap.icon_boating;
                    } else if (i == 22) {
                        cardItem.setType(2);
                        cardItem.setTitle("去海边玩沙子");
                        src = R.mipmap.icon_sand_beach;
                    } else if (i == 23) {
                        cardItem.setType(1);
                        cardItem.setTitle("去博物馆看展览");
                        src = R.mipmap.icon_museum;
                    } else if (i == 24) {
                        cardItem.setType(1);
                        cardItem.setTitle("一起去动物园");
                        src = R.mipmap.icon_animal;
                    } else if (i == 25) {
                        cardItem.setType(0);
                        cardItem.setTitle("去海洋馆");
                        src = R.mipmap.icon_aquarium;
                    } else {
                        cardItem.setType(0);
                        cardItem.setTitle("一起去植物园");
                        src = R.mipmap.icon_three_plant;
                    }
                    cardItem.setSrc(src);
                    cardItem.setTime("123456789");
                    cardItems.add(cardItem);
                    cardItem.save();
                }
                break;
        }
    }

    /**
     * Receives the top card's age, or 444 when there is none, and in the shown code it only writes
     * that value to the log.
     */
    public void pushEvent(int age) {
        Log.e("asf13asf1", "age=" + age);
    }

    /**
     * Checks the database on every resume, so the empty hint follows cards added or removed on
     * other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (LitePal.findAll(CardItem.class).size() == 0) {
            showAddHint();
        } else {
            closeAddHint();
        }
    }

    /**
     * One handler for three views. Taps on the background and on the template button both cancel
     * the delete state first.
     */
    @OnClick({R.id.cl_home_fragment, R.id.tv_mu_ban, R.id.iv_home_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_home_fragment:
                // A background tap only cancels a pending card delete, and its result is ignored.
                cancelCardDetele();
                break;
            case R.id.tv_mu_ban:
                // When this tap cancels a pending delete, it does nothing else and does not update
                // currentTime.
                if (cancelCardDetele()) {
                    return;
                }
                // Ignores taps within 1000 ms of the last accepted tap on any control.
                if ((System.currentTimeMillis() - currentTime) < (1000)) {

                    return;
                }
                currentTime = System.currentTimeMillis();
                // startActivity returns at once, so the count read next is taken before
                // AddTemplateActivity has added anything.
                startActivity(new Intent(requireContext(), AddTemplateActivity.class));
                // The context is cast to HomeActivity, so this fragment must be hosted there or
                // the cast throws ClassCastException.
                int cardCount = LitePal.findAll(CardItem.class).size();
                ((HomeActivity) requireContext()).setNum(cardCount);
                break;


            case R.id.iv_home_add:
                // The add button uses a shorter 500 ms gap but shares the same timestamp.
                if ((System.currentTimeMillis() - currentTime) < (500)) {

                    return;
                }
                currentTime = System.currentTimeMillis();
                ((HomeActivity) requireActivity()).customButtonClick();

                break;

        }
    }

    /**
     * Lets other code refresh the list; before the adapter is created it does nothing.
     */
    public void notifyDataSetChanged() {
        if (mCardAdapterVertical == null) {
            return;
        }
        mCardAdapterVertical.notifyDataSetChanged();
    }

    /**
     * Only the pair of request code 1 and result code 3 cancels a pending card delete; every other
     * result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 3) {
            cancelCardDetele();
        }
    }


    /**
     * Returns early when the fragment is not attached to an activity; otherwise it redraws the
     * whole list.
     */
    public void updateCard() {
        if (!isAdded()) return;
        mCardAdapterVertical.notifyDataSetChanged();
    }


    /**
     * Called after the card at adapter index i is removed. It recomputes the top index with the
     * same rounding as the scroll listener and reports a new age only when the removed card was
     * the one at the top.
     */
    public void delete(int i) {
        Log.e("asf13asf1", "删除位置 = " + i);
        int allY = totalY / heightItem;
        if (totalY > 0 && (totalY % heightItem) > (heightItem / 2)) {
            allY++;
        }
        Log.e("asf13asf1", "顶部位置 = " + allY);
        // If the removed card was not the top one, the top card is unchanged, so nothing is
        // reported.
        if (allY == i) {
            // Reloads and reverses to match display order. The card that moved into index i is the
            // new top, so its age is the one reported.
            cardItems = (ArrayList<CardItem>) LitePal.findAll(CardItem.class);
            Collections.reverse(cardItems);

            if (cardItems.size() > i) {
                pushEvent(cardItems.get(i).getAge());
            }

            // 444 is reported once no cards remain, the same value used at start-up for an empty
            // list.
            if (cardItems.size() == 0) {
                pushEvent(444);
            }
        }
    }

    /**
     * Returns the list to the first row, so the offset is zeroed to match. The list is reloaded
     * and reversed and the first card's age is reported, or 444 when empty.
     */
    public void pushScrollEvent() {
        totalY = 0;
        // Guards against calls before the views are bound.
        if (rc_vertical_list != null) {
            rc_vertical_list.scrollToPosition(0);
            cardItems = (ArrayList<CardItem>) LitePal.findAll(CardItem.class);
            Collections.reverse(cardItems);
            pushEvent(cardItems.size() > 0 ? cardItems.get(0).getAge() : 444);
        }
    }

    /**
     * Shows the empty-state view; the null check covers calls before binding.
     */
    public void showAddHint() {
        if (cl_none != null) {
            cl_none.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the empty-state with GONE, so it takes no layout space.
     */
    public void closeAddHint() {
        if (cl_none != null) {
            cl_none.setVisibility(View.GONE);
        }
    }

    /**
     * Builds an age label from the stored birth year, month and day. Year 0 means nothing was
     * entered. A month counts only once the birth day of the month has come.
     */
    public String getAge() {
        // Year 0 is the default when no birth date was saved, and it is handled by the first
        // branch below.
        int year = PreferenceUtil.getInt("year", 0);
        int month = PreferenceUtil.getInt("month", 0);
        int day = PreferenceUtil.getInt("day", 0);

        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Before the birth day of this month, the current month is not yet complete.
        if (nowDay < day && --nowMonth == 0) {
            // The decrement already happened in the condition above; this only wraps January back
            // to December of the previous year.
            nowMonth = 12;
            nowYear--;
        }

        // Index is the number of whole months; index 0 is empty so a zero-month remainder adds
        // nothing.
        String[] ageMonth = {
                "", "一个月", "二个月", "三个月", "四个月", "五个月",
                "六个月", "七个月", "八个月", "九个月", "十月", "十一月"
        };

        // Index is the number of whole years from 0 to 100; index 0 is empty, which the branches
        // below use to tell "under one year" from "one year or more".
        String[] age = {
                "", "一周岁", "二周岁", "三周岁", "四周岁", "五周岁",
                "六周岁", "七周岁", "八周岁", "九周岁", "十周岁"
                , "十一周岁", "十二周岁", "十三周岁", "十四周岁", "十五周岁"
                , "十六周岁", "十七周岁", "十八周岁", "十九周岁", "二十周岁"
                , "二十一周岁", "二十二周岁", "二十三周岁", "二十四周岁", "二十五周岁"
                , "二十六周岁", "二十七周岁", "二十八周岁", "二十九周岁", "三十周岁",
                "三十一周岁", "三十二周岁", "三十三周岁", "三十四周岁", "三十五周岁"
                , "三十六周岁", "三十七周岁", "三十八周岁", "三十九周岁", "四十周岁",
                "四十一周岁", "四十二周岁", "四十三周岁", "四十四周岁", "四十五周岁"
                , "四十六周岁", "四十七周岁", "四十八周岁", "四十九周岁", "五十周岁",
                "五十一周岁", "五十二周岁", "五十三周岁", "五十四周岁", "五十五周岁"
                , "五十六周岁", "五十七周岁", "五十八周岁", "五十九周岁", "六十周岁",
                "六十一周岁", "六十二周岁", "六十三周岁", "六十四周岁", "六十五周岁"
                , "六十六周岁", "六十七周岁", "六十八周岁", "六十九周岁", "七十周岁",
                "七十一周岁", "七十二周岁", "七十三周岁", "七十四周岁", "七十五周岁"
                , "七十六周岁", "七十七周岁", "七十八周岁", "七十九周岁", "八十周岁",
                "八十一周岁", "八十二周岁", "八十三周岁", "八十四周岁", "八十五周岁"
                , "八十六周岁", "八十七周岁", "八十八周岁", "八十九周岁", "九十周岁",
                "九十一周岁", "九十二周岁", "九十三周岁", "九十四周岁", "九十五周岁"
                , "九十六周岁", "九十七周岁", "九十八周岁", "九十九周岁", "一百周岁"
        };


        // Month labels used after a year label, indexed by months past the last birthday, with
        // index 0 empty.
        String[] weekMonth = {
                "", "零一月", "零二月", "零三月", "零四月", "零五月",
                "零六月", "零七月", "零八月", "零九月", "十月", "十一月"
        };


        // 0 is the fallback for a year that was never stored.
        if (year == 0) {
            return "暂未填写";
        } else if (nowYear - year > 100) {
            return "大于100周岁";
        } else if (year != nowYear || nowMonth > month) {
            // Same or later month than the birth month, so the year difference and month
            // difference index the tables directly.
            if (nowMonth >= month) {
                // A non-empty year label means a full year has passed, so weekMonth is appended.
                // Example: birth 2021-05-20, today 2023-08-25 gives age[2] + weekMonth[3].
                if (!age[nowYear - year].equals("")) {
                    return age[nowYear - year] + weekMonth[nowMonth - month];
                }
                // Reached only when the year label is empty, so the result is just the months, for
                // example ageMonth[4] for birth in February and today in June of the same year.
                return age[nowYear - year] + ageMonth[nowMonth - month];
            } else {
                // The month count wraps across the year. Example: birth month 10, now month 3 of
                // the next year gives ageMonth[5]; a year later, age[1] + weekMonth[5].
                if (!age[nowYear - 1 - year].equals("")) {
                    return age[nowYear - 1 - year] + weekMonth[nowMonth + 12 - month];
                }
                return ageMonth[nowMonth + 12 - month];
            }

        } else {
            // Same year and same month after the day adjustment, which means under one month.
            return "未满一月";
        }

    }


    /**
     * Rewrites each stored card's image resource from its title through getSrc, so cards get the
     * resource IDs of the current build.
     */
    public void updateInitCard() {
        List<CardItem> cardItems = LitePal.findAll(CardItem.class);
        for (int i = 0; i < cardItems.size(); i++) {
            // The new object carries only src, so the LitePal update writes that column and leaves
            // the other stored values alone.
            CardItem cardItem = new CardItem();
            int src = getSrc(cardItems.get(i).getTitle());
            cardItem.setSrc(src);
            // Updates every row with this title, so when titles repeat the same rows are rewritten
            // once per duplicate, each time to the same value.
            cardItem.updateAll("title = ?", cardItems.get(i).getTitle());
        }
    }


}
