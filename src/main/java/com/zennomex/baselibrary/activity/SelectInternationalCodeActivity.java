/*
 * Turns a string-array resource into a country-code picker and returns the tapped code to the
 * caller. onBindView splits every entry into a display label and a code, kept in two lists of the
 * same order so that a row's position indexes both; the click handler then sets the result and
 * finishes. The base class takes its layout from setLayout and gets null from both factory
 * methods.
 */
package com.zennomex.baselibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.widget.InjaHeaderBar;

import java.util.ArrayList;

/**
 * Lists countries with their telephone codes. Picking one returns RESULT_OK with the code (e.g.
 * "+86") under INTERNATIONAL_CODE.
 */
public class SelectInternationalCodeActivity extends BaseActivity {

    public static final String INTERNATIONAL_CODE = "INTERNATIONAL_CODE";

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        InjaHeaderBar headerBar = findViewById(R.id.header_bar);
        headerBar.setTitle(getString(R.string.baseui_select_international_code));
        // Each entry is "Country|+code".
        String[] entries = getResources().getStringArray(R.array.baseui_international_codes);
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<String> codes = new ArrayList<>();
        for (String entry : entries) {
            // split takes a regex, so the pipe is escaped. "A|+86" gives the label "A  +86" and
            // the code "+86", while an entry with no pipe makes parts[1] throw.
            String[] parts = entry.split("\\|");
            labels.add(parts[0] + "  " + parts[1]);
            codes.add(parts[1]);
        }
        ListView listView = findViewById(R.id.lv_international_code);
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.baseui_item_international_code, R.id.tv_item, labels));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra(INTERNATIONAL_CODE, codes.get(position));
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected Object setLayout() {
        return R.layout.baseui_activity_select_international_code;
    }
}
