/*
 * Search bar view that inflates its layout into itself and reports the edit field to one listener.
 * Every text change sends the full current text, and every editor action sends the action id along
 * with the text. An optional styled attribute sets its background colour.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennomex.baselibrary.R;

public class InjaSearchBar extends ConstraintLayout {
    private View mView;
    private EditText editSearch;
    /**
     * May be null. Events that happen before setListener is called are dropped, not queued.
     */
    private SearchTextListener listener;

    public void setListener(SearchTextListener listener) {
        this.listener = listener;
    }

    public InjaSearchBar(Context context) {
        this(context, null);
    }

    public InjaSearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InjaSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InjaSearchBar);
        // The default of 0 also means "not set", so an explicit colour whose value is 0 leaves the
        // layout's background untouched.
        int backgroudColor = typedArray.getColor(R.styleable.InjaSearchBar_searchBackgroundColor, 0);
        // Returns the TypedArray for reuse once the single colour has been read.
        typedArray.recycle();
        // Inflating with this as the root attaches the layout and returns this, so mView is the
        // bar itself.
        mView = LayoutInflater.from(context).inflate(R.layout.inja_base_search_bar, this);
        if (backgroudColor != 0) {
            mView.setBackgroundColor(backgroudColor);
        }
        editSearch = mView.findViewById(R.id.edit_search);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // Sends the whole text after each edit, not just the changed part. Typing "ab"
                    // sends "a", then "ab".
                    listener.onSearchTextChanged(s.toString());
                }
            }
        });
        editSearch.setOnEditorActionListener((v, i, keyEvent) -> {
            if(listener != null){
                listener.onEditorAction(i,editSearch.getText().toString());
            }
            // Returning false leaves the action unconsumed, so the edit field's default handling
            // of it still runs.
            return false;
        });
    }

    public interface SearchTextListener {
        void onEditorAction(int actionId,String text);

        void onSearchTextChanged(String text);
    }


}
