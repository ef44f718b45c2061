package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.AddTemplateAdapter;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.CardItem;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * Template screen: the five age groups and their cards; the add button replaces the stored cards
 * with the chosen ones (AddTemplateAdapter).
 */
public class AddTemplateActivity extends BaseActivity {
    public AddTemplateAdapter addTemplateAdapter;
    public Button btn_add_template;
    public boolean canAdd = false;
    /** Titles of the stored cards, read once when the screen opens; each group starts from them. */
    public List<String> storedTitles = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_add_template;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        btn_add_template = findViewById(R.id.btn_add_template);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        for (CardItem card : LitePal.findAll(CardItem.class)) {
            storedTitles.add(card.getTitle());
        }
        addTemplateAdapter = new AddTemplateAdapter(this, this);
        RecyclerView rc_add_template = findViewById(R.id.rc_add_template);
        rc_add_template.setLayoutManager(new LinearLayoutManager(this));
        rc_add_template.setAdapter(addTemplateAdapter);
        // Sets the button's starting state from the choices the stored cards produced.
        showAddButton(addTemplateAdapter.selectItemList);
    }

    /** Shows the add button as active when any group has cards chosen. */
    public void showAddButton(List<Boolean> selectItemList) {
        // An empty list gives false, so the button is dimmed to 0.4 and adding is refused.
        canAdd = selectItemList.contains(true);
        btn_add_template.setAlpha(canAdd ? 1f : 0.4f);
    }

    public boolean getCanAdd() {
        return canAdd;
    }
}
