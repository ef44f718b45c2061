/*
 * Lets the user edit one name and return it to the calling screen. The starting text comes from
 * the intent's "babyName" extra, or from the stored "babyName" preference when the intent has no
 * extras. A counter shows the current length against 15. Cancel just closes; save returns the text
 * as "name" with result code 106 and refuses empty input.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

public class GetNameActivity extends BaseActivity {
    @BindView(R.id.et_input_name)
    public EditText et_input_name;
    @BindView(R.id.tv_count)
    public TextView tv_count;

    @Override
    public int getLayout() {
        return R.layout.activity_get_name;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Shows the keyboard whenever this window gains focus; the delayed runnable also requests
        // it on the field itself 100 ms after setup.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                et_input_name.setFocusableInTouchMode(true);
                InputMethodManager imm = (InputMethodManager) et_input_name.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_input_name, 0);
            }
        }, 100);

        Bundle bundle = getIntent().getExtras();
        String babyName;
        if (bundle != null) {
            babyName = bundle.getString("babyName");
        } else {
            babyName = PreferenceUtil.getString("babyName", "");
        }
        // The field is filled before the watcher below is attached, so the counter has to be set
        // by hand here; for "Lily" it reads "4/15".
        if (!"".equals(babyName)) {
            // Runs 500 ms later, after the setText below has already filled the field, so the
            // cursor lands after the last character of the name.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    et_input_name.requestFocus();
                    et_input_name.setSelection(et_input_name.getText().length());
                }
            }, 500);
            et_input_name.setText(babyName);
            tv_count.setText(et_input_name.getText().toString().length() + "/15");
        }

        et_input_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed from the whole text on every change, so typing, pasting and deleting
                // all update it; nothing in this method stops the text going past 15.
                tv_count.setText(et_input_name.getText().toString().length() + "/15");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_get_cancel, R.id.tv_get_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_cancel:
                this.finish();
                break;
            case R.id.tv_get_save:
                String name = et_input_name.getText().toString();
                // Empty input shows a toast and keeps the screen open with no result set.
                if (name == null || "".equals(name)) {
                    CommonUtil.showToast(this, "请输入姓名");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("name", name);
                // The caller must match code 106 and read the "name" extra; cancel finishes
                // without setting a result.
                this.setResult(106, data);
                this.finish();
                break;
        }
    }
}
