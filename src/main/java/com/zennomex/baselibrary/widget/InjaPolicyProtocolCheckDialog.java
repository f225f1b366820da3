/*
 * Non-cancelable tip dialog asking the user to agree to the privacy policy and the service
 * protocol. initView joins five strings into one text and makes the two document names clickable
 * spans that call CheckPolicyProtocolListener. The cancel button only closes the dialog; the agree
 * button closes it and then calls doAgree. setView inflates, binds and runs initView in that
 * order. The span offsets depend on the concatenation order, so the two must change together.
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

public class InjaPolicyProtocolCheckDialog extends BaseTipDialogFragment {
    @BindView(R.id.tv_content)
    TextView tvPolicyProtocol;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_ok)
    TextView btnAgree;

    /**
     * May be null; both spans and the agree button check it before calling.
     */
    private CheckPolicyProtocolListener checkListener;

    /**
     * These strings are looked up once per instance, when the dialog object is constructed.
     */
    private String contentString = Utils.getString(R.string.inja_please_read_and_agree);
    private String privacyPolicyStr = Utils.getString(R.string.inja_base_policy);
    /**
     * Separator between the two link names; its length enters the protocol span's start offset.
     */
    private String withStr = "、";
    private String serviceProtocolStr = Utils.getString(R.string.inja_base_protocol);
    private String endString = Utils.getString(R.string.inja_protocol_dialog_end_txt);

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inja_dialog_policy_protocol, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void initView() {
        // Back press and outside touches cannot close the dialog, so it ends only through one of
        // its buttons.
        setCancelable(false);
        String contentAll = contentString + privacyPolicyStr + withStr + serviceProtocolStr + endString;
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
                // On each draw the link text gets inja_main_color and fake bold, and the underline
                // the base span adds is turned off.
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
        // Worked example: if contentString had 10 characters and privacyPolicyStr 6, the policy
        // span would cover indexes 10 to 16, end exclusive.
        spanStr.setSpan(policy, contentString.length(), contentString.length() + privacyPolicyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Continuing the example, the one-character withStr moves the start to 17, and a
        // 6-character serviceProtocolStr ends the span at 23; endString gets no span.
        spanStr.setSpan(service, contentString.length() + privacyPolicyStr.length() + withStr.length(), contentString.length() + privacyPolicyStr.length() + withStr.length() + serviceProtocolStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tvPolicyProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvPolicyProtocol.setText(spanStr);
        // A transparent highlight keeps a tapped link from showing a colored selection box.
        tvPolicyProtocol.setHighlightColor(Color.TRANSPARENT);
        // Cancel closes with no callback, so the listener hears only of agreement.
        btnCancel.setOnClickListener(v -> dismiss());
        btnAgree.setOnClickListener(v -> {
                    // dismiss comes before doAgree, so the callback runs with the dialog already
                    // closing.
                    dismiss();
                    if (checkListener !=null){
                        checkListener.doAgree();
                    }
                }
        );
    }

    public CheckPolicyProtocolListener getCheckListener() {
        return checkListener;
    }

    public void setCheckListener(CheckPolicyProtocolListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface CheckPolicyProtocolListener{
        void openPrivacyPolicy();//打开隐私政策
        void openServiceProtocol();//打开服务协议
        void doAgree();//同意
    }
}
