/*
 * Opens through startActivity with a document type, then fills the header title and the body text
 * from the string resources for that type.
 */
package com.zennomex.baselibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaHeaderBar;

/**
 * Shows one of the app's documents: type 2 the user service agreement, type 1 or 3 the privacy
 * policy.
 */
public class ProtocolActivity extends BaseActivity {

    /**
     * This key is private, so the type reaches the screen only through startActivity.
     */
    private static final String EXTRA_TYPE = "extra_protocol_type";

    public static final int TYPE_PRIVACY = 1;
    public static final int TYPE_SERVICE = 2;
    public static final int TYPE_PRIVACY_LOGIN = 3;

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        // Starting an activity from a non-activity context, such as the application, needs a new
        // task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // A missing extra falls back to TYPE_PRIVACY. Every value other than TYPE_SERVICE,
        // including 3 and unknown numbers, shows the privacy policy.
        int type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_PRIVACY);
        InjaHeaderBar headerBar = findViewById(R.id.header_bar);
        TextView tvContent = findViewById(R.id.tv_protocol_content);
        if (type == TYPE_SERVICE) {
            headerBar.setTitle(Utils.getString(R.string.baseui_service_agreement));
            tvContent.setText(Utils.getString(R.string.baseui_service_agreement_content));
        } else {
            headerBar.setTitle(Utils.getString(R.string.baseui_privacy_policy));
            tvContent.setText(Utils.getString(R.string.baseui_privacy_policy_content));
        }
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
        // This layout holds the header_bar and tv_protocol_content views that onBindView looks up.
        return R.layout.baseui_activity_protocol;
    }
}
