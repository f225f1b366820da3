/*
 * Edits one user-info value and hands it back to the caller. save rejects an empty trimmed value,
 * otherwise asks the presenter to update the key; onUpdateResponse either toasts the message or
 * returns the key and new value with RESULT_OK and closes. startActivity uses request code 2,
 * which the caller's onActivityResult must match.
 */
package com.zennomex.yndt.contacts.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.presenter.UpdateValueActPresenter;

/**
 * Edits one user-info value. Saving stores it on the server, then returns "key" and "newValue" with
 * RESULT_OK (request code 2); the caller shows the value.
 */
public class ValueUpdateActivity extends BaseActivity<UpdateValueActPresenter, IValueUpdateActivity> implements IValueUpdateActivity {
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_VALUE = "value";
    private String key;
    private EditText edtValue;

    public static void startActivity(Activity activity, String key, String value) {
        Intent intent = new Intent(activity, ValueUpdateActivity.class);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_VALUE, value);
        // Request code 2 is what the caller checks its result against.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_contact_activity_value_update;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        key = getIntent().getStringExtra(EXTRA_KEY);
        String value = getIntent().getStringExtra(EXTRA_VALUE);
        edtValue = findViewById(R.id.yndt_edt_value);
        edtValue.setText(value);
        // Puts the cursor after the current text; skipped for a null value, which has no length.
        if (value != null) edtValue.setSelection(value.length());
        HeaderBar headerBar = findViewById(R.id.header_bar);
        // The header's right-hand text acts as the save button.
        headerBar.setTvRightClickListener(v -> save());
    }

    private void save() {
        // Trimmed, so a value of only spaces counts as empty and is refused before any request.
        String newValue = edtValue.getText().toString().trim();
        if (StringUtils.isEmpty(newValue)) {
            Toast(getString(R.string.yndt_value_empty));
            return;
        }
        getPresenter().updateKeyValue(key, newValue);
    }

    @Override
    public void onUpdateResponse(boolean success, String msg) {
        // On failure the screen stays open with the text unchanged, so the user can edit and try
        // again.
        if (!success) {
            Toast(msg);
            return;
        }
        Intent data = new Intent();
        // The result uses the literal keys "key" and "newValue"; the new value is the trimmed
        // field text at the time of the reply.
        data.putExtra("key", key);
        data.putExtra("newValue", edtValue.getText().toString().trim());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected UpdateValueActPresenter createPresenter() {
        return new UpdateValueActPresenter();
    }

    @Override
    protected IValueUpdateActivity createView() {
        return this;
    }
}
