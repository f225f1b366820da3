/*
 * Shows whether the account has a phone number bound. newInstance stores an optional number in the
 * arguments, and onBindView reads it back and switches between a no-phone message and a
 * formatted-number row with a matching icon. Tapping the check-account view pushes a
 * CheckAccountFragment in its bind-phone mode, so the password check comes next in the phone
 * binding flow. The fragment has no presenter or view interface, and both factory methods return
 * null.
 */
package com.zennomex.yndt.contacts.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.R2;

public class BindPhoneTipFragment extends BaseFragment {

    /**
     * Argument key used by both newInstance and readArguments; the number only arrives if both use
     * the same key.
     */
    private static final String PHONE = "phone";

    @BindView(R2.id.yndt_iv_tip)
    ImageView ivTip;
    @BindView(R2.id.yndt_tv_no_phone)
    TextView tvNoPhone;
    @BindView(R2.id.yndt_lyt_has_phone)
    LinearLayout lytHasPhone;
    @BindView(R2.id.yndt_tv_phone)
    TextView tvPhone;

    private String phone;

    public static BindPhoneTipFragment newInstance(String phone) {
        BindPhoneTipFragment fragment = new BindPhoneTipFragment();
        Bundle bundle = new Bundle();
        // A null number leaves the key absent, so readArguments gets null and init shows the
        // no-phone state.
        if (phone != null) {
            bundle.putString(PHONE, phone);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        readArguments();
        init();
    }

    private void readArguments() {
        phone = getArguments().getString(PHONE);
    }

    private void init() {
        // Null and empty both count as no phone. The two views get opposite visibilities, so
        // exactly one of them shows.
        boolean bNoPhone = StringUtils.isEmpty(phone);
        tvNoPhone.setVisibility(bNoPhone ? View.VISIBLE : View.GONE);
        lytHasPhone.setVisibility(bNoPhone ? View.GONE : View.VISIBLE);

        if (bNoPhone) {
            ivTip.setImageResource(R.drawable.yndt_contact_no_phone);
        } else {
            ivTip.setImageResource(R.drawable.yndt_contact_bind_phone);
        }

        if (!bNoPhone) {
            tvPhone.setText(makePhone(phone));
        }
    }

    /**
     * Groups the digits with spaces for display. "+8612345678901" becomes "+86 123 4567 8901", and
     * an 11-digit "12345678901" becomes "123 4567 8901". Any other value is returned unchanged.
     * The +86 branch uses fixed offsets 3 to 14, so it expects eleven digits after the prefix.
     */
    private String makePhone(String phone) {
        if (phone.startsWith("+86")) {
            return "+86 " + phone.substring(3, 6)
                    + " " + phone.substring(6, 10)
                    + " " + phone.substring(10, 14);
        }

        if (phone.length() == 11) {
            return phone.substring(0, 3) + " " +
                    phone.substring(3, 7) + " " +
                    phone.substring(7, 11);
        }

        return phone;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_contact_fragment_bind_phone_tip;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }

    @OnClick(R2.id.yndt_tv_check_account)
    public void onCheckAccount() {
        start(CheckAccountFragment.newInstance(CheckAccountFragment.TYPE_BIND_PHONE));
    }
}
