/*
 * Non-cancelable tip dialog showing a privacy notice built from six strings, two of them clickable
 * links to the privacy policy and the service protocol. The user's choice goes back through
 * ProtocolListener. Unlike InjaPolicyProtocolCheckDialog, the cancel button also calls disAgree,
 * so the listener hears both answers. setView inflates and binds the layout, then initView
 * composes the text. The span offsets follow the concatenation order in initView, so the two must
 * change together.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.dialog.BaseTipDialogFragment;

public class InjaPrivacyPolicyDialog extends BaseTipDialogFragment {
    @BindView(R.id.tv_content)
    TextView tvPolicyProtocol;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_ok)
    TextView btnAgree;

    /**
     * Optional. Every callback site checks it, so without setCheckListener the buttons only close
     * the dialog and the links do nothing.
     */
    private ProtocolListener checkListener;

    /**
     * Looked up once when the dialog object is built; the six strings appear in the text in the
     * same order as these fields.
     */
    private String privacyStartStr = Utils.getString(R.string.inja_base_protocol_start);
    private String privacyPolicyStr = Utils.getString(R.string.inja_base_policy);
    private String privacyEndStr = Utils.getString(R.string.inja_base_protocol_end);
    private String serviceProtocolStartStr = Utils.getString(R.string.inja_base_service_start);
    private String serviceProtocolStr = Utils.getString(R.string.inja_base_protocol);
    private String endString = Utils.getString(R.string.inja_base_service_end);

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inja_dialog_policy, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void initView() {
        // Back press and outside touches cannot close the dialog, so the user must pick one of the
        // two buttons.
        setCancelable(false);
        String contentAll = privacyStartStr + privacyPolicyStr + privacyEndStr + serviceProtocolStartStr + serviceProtocolStr + endString;
        SpannableString spanStr = new SpannableString(contentAll);
        ClickableSpan policy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (checkListener != null) {
                    checkListener.openPrivacyPolicy();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Both links share this style: main color, no underline, fake bold.
                ds.setColor(Utils.getColor(R.color.inja_main_color));
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        };
        ClickableSpan service = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (checkListener != null) {
                    checkListener.openServiceProtocol();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Utils.getColor(R.color.inja_main_color));
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        };
        // The policy link starts right after privacyStartStr. For example, a 12-character start
        // and a 6-character policy name give indexes 12 to 18.
        spanStr.setSpan(policy, privacyStartStr.length(), privacyStartStr.length() + privacyPolicyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The service link skips privacyEndStr and serviceProtocolStartStr. Continuing the example
        // with 8 and 5 characters, it starts at 12+6+8+5 = 31 and, for a 6-character name, ends at
        // 37; endString has no span.
        spanStr.setSpan(service, privacyStartStr.length() + privacyPolicyStr.length() + privacyEndStr.length() + serviceProtocolStartStr.length(), privacyStartStr.length() + privacyPolicyStr.length() + privacyEndStr.length() + serviceProtocolStartStr.length() + serviceProtocolStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Needed so the TextView routes taps to the ClickableSpans.
        tvPolicyProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvPolicyProtocol.setText(spanStr);
        tvPolicyProtocol.setHighlightColor(Color.TRANSPARENT);
        btnCancel.setOnClickListener(v -> {
           // Closing comes first and then disAgree, the same order the agree button uses.
           dismiss();
           if (checkListener!=null){
               checkListener.disAgree();
           }
        });
        btnAgree.setOnClickListener(v -> {
                    dismiss();
                    if (checkListener !=null){
                        checkListener.doAgree();
                    }
                }
        );
    }

    /**
     * Returns the listener given to setCheckListener, or null if none was set.
     */
    public ProtocolListener getCheckListener() {
        return checkListener;
    }

    public void setCheckListener(ProtocolListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface ProtocolListener{
        void openPrivacyPolicy();//打开隐私政策
        void openServiceProtocol();//打开服务协议
        void doAgree();//同意
        void disAgree();//不同意
    }
}
