/*
 * First screen of the third-party bind flow: the user picks a dialing code and enters a phone
 * number, and the bind button asks the presenter to send a captcha. The ThirdPartInfo passed in
 * through newInstance is read in onBindView. Once the captcha is sent, it is forwarded to
 * InjaThirdBindVerifyFragment along with the code, the number and the returned bean. Button state
 * is recomputed on every text change and again after a new dialing code is chosen, so the +86 rule
 * sees the current code. Only the send-captcha callbacks act on this screen.
 */
package com.zennomex.inja_one_step_login.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.activity.SelectInternationalCodeActivity;
import com.zennomex.baselibrary.bean.AccessToken2;
import com.zennomex.baselibrary.bean.InjaThirdBindBean;
import com.zennomex.baselibrary.bean.InjaThirdBindResponse;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.inja_one_step_login.R;
import com.zennomex.inja_one_step_login.R2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InjaThirdBindFragment extends BaseFragment<InjaThirdBindPresenter, IInjaThirdBindFragment> implements IInjaThirdBindFragment {

    @BindView(R2.id.tv_phone_code)
    TextView tvPhoneCode;
    @BindView(R2.id.edit_phone)
    EditText editPhone;
    @BindView(R2.id.iv_clear_edit)
    ImageView ivClear;
    @BindView(R2.id.btn_bind)
    Button btnBind;
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private int REQUEST_CODE_FOR_COUNTRY_CODE = 291;
    private ThirdPartInfo thirdPartInfo;
    /**
     * Bundle key shared by newInstance and readArguments; the verify fragment uses the same
     * string.
     */
    private static String THIRD_PART_INFO = "ThirdPartInfo";

    @OnClick({R2.id.iv_select_down, R2.id.tv_phone_code})
    public void onSelectPhoneCode() {
        Intent intent = new Intent(getActivity(), SelectInternationalCodeActivity.class);
        startActivityForResult(intent, REQUEST_CODE_FOR_COUNTRY_CODE);
    }

    /**
     * Runs after each edit. Empty text hides the clear icon and disables binding. Under +86 the
     * number must be exactly 11 characters and pass checkPhoneNum; any other code accepts any
     * non-empty text. For example, five digits under +44 enable the button, while ten digits under
     * +86 do not.
     */
    @OnTextChanged(value = R2.id.edit_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneNumChanged(Editable s) {
        String num = s.toString();
        int len = num.length();
        if (len > 0) {
            ivClear.setVisibility(View.VISIBLE);
            if ("+86".equals(tvPhoneCode.getText().toString())) {
                boolean isValid = (num.length() == 11) && checkPhoneNum(num);
                btnBind.setEnabled(isValid);
            } else {
                btnBind.setEnabled(true);
            }
        } else {
            ivClear.setVisibility(View.GONE);
            btnBind.setEnabled(false);
        }
    }

    // Mainland China mobile number format
    private boolean checkPhoneNum(String s) {
        // Anchored full match of eleven characters: a leading 1, one character from the class, a
        // digit, then eight more digits.
        String num = "^1[3|4|5|6|7|8|9][0-9]\\d{8}$";
        Pattern p = Pattern.compile(num);
        Matcher m = p.matcher(s);
        return m.matches();
    }

    @OnClick(R2.id.iv_clear_edit)
    public void clearPhoneNum() {
        editPhone.setText("");
    }

    @OnClick(R2.id.btn_bind)
    public void doBind() {
        // Loading stays up until the presenter calls back onSendCaptchaError or
        // onSendCaptchaSuccess, both of which dismiss it.
        showLoading();
        getPresenter().sendCaptcha(editPhone.getText().toString(), tvPhoneCode.getText().toString());
    }

    @Override
    public void onSendCaptchaError(String s) {
        dismissLoading();
        Toast(s);
    }

    @Override
    public void onSendCaptchaSuccess(InjaThirdBindBean thirdBindBean) {
        dismissLoading();
        Toast(thirdBindBean.getMessage());
        // Code and number are read from the views at callback time, so any edits made while the
        // request was pending are what get passed on.
        startWithPop(InjaThirdBindVerifyFragment.newInstance(tvPhoneCode.getText().toString(),
                editPhone.getText().toString(), thirdBindBean, thirdPartInfo));
    }

    public static BaseFragment newInstance(ThirdPartInfo thirdPartInfo) {
        InjaThirdBindFragment fragment = new InjaThirdBindFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(THIRD_PART_INFO, thirdPartInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readArguments();
        tvPhoneCode.setText("+86");
    }

    /**
     * Arguments are dereferenced without a null check, so this fragment must be created through
     * newInstance.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        thirdPartInfo = bundle.getParcelable(THIRD_PART_INFO);
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_bind;
    }

    @Override
    protected InjaThirdBindPresenter createPresenter() {
        return new InjaThirdBindPresenter();
    }

    @Override
    protected IInjaThirdBindFragment createView() {
        return this;
    }

    @Override
    public void onBindThirdPartError(String message) {
    }

    @Override
    public void onBindThirdPartSuccess(AccessToken2 accessToken2) {

    }

    @Override
    public void onThirdBindCheckCaptchaError(String message) {

    }

    @Override
    public void onThirdBindCheckCaptchaSuccess(InjaThirdBindResponse injaThirdBindResponse) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored, leaving the current code in place.
        if (requestCode == REQUEST_CODE_FOR_COUNTRY_CODE && resultCode == Activity.RESULT_OK) {
            String countryCode = data.getStringExtra(SelectInternationalCodeActivity.INTERNATIONAL_CODE);
            tvPhoneCode.setText(countryCode);
            if ("+86".equals(countryCode)) {
                // The 11-character cap matches the rule in onPhoneNumChanged; other codes get a
                // loose 100-character cap.
                editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            } else {
                editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            }
            // Re-evaluates the button because its rule depends on the code, which just changed
            // without any text edit.
            onPhoneNumChanged(editPhone.getText());
        }
    }
}
