/*
 * Adapts the parent search row to one Callback: taps on the field, the search key, text changes
 * and the cancel text each turn into a Callback call. After the parent constructor runs, it finds
 * the field, spinner and cancel text by id, shows the cancel text and installs a
 * SearchTextListener through setListener. Each call is skipped while no Callback is set.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennomex.baselibrary.R;

/**
 * The older search row name. It is an InjaSearchBar whose text changes and search key are
 * reported through a Callback as searches, with a progress spinner and a cancel text that clears
 * the query.
 */
public class SearchBar extends InjaSearchBar {

    private EditText editSearch;
    private ProgressBar progressBar;
    private TextView tvCancel;
    private Callback callback;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The views are looked up after super returns, so they must exist in what the parent
        // constructor has set up.
        editSearch = findViewById(R.id.edit_search);
        progressBar = findViewById(R.id.search_progress);
        tvCancel = findViewById(R.id.search_tv_cancel);
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setOnClickListener(v -> {
            editSearch.setText("");
            if (callback != null) {
                callback.onCancel();
            }
        });
        editSearch.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick();
            }
        });
        setListener(new SearchTextListener() {
            @Override
            public void onEditorAction(int actionId, String text) {
                // Only the search action counts; other editor actions, such as done or next, are
                // ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && callback != null) {
                    callback.onSearch(text);
                }
            }

            @Override
            public void onSearchTextChanged(String text) {
                if (callback != null) {
                    // Both the search key and each text change end in onSearch, so a Callback
                    // cannot tell them apart.
                    callback.onSearch(text);
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Setting the text also runs a search for it through the callback.
     */
    public void setSearchText(String text) {
        editSearch.setText(text);
        // Puts the cursor after the new text.
        editSearch.setSelection(editSearch.getText().length());
    }

    public String getSearchText() {
        return editSearch.getText().toString();
    }

    public void showProgressBar(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public interface Callback {
        void onClick();

        void onSearch(String value);

        void onCancel();
    }
}
