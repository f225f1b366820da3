/*
 * Callbacks for changing the phone number: getting a captcha, validating the change and then
 * applying it, each with a success flag and a message.
 */
package com.zennomex.yndt.contacts.fragment;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.dto.UpdatePhoneValidateInfo;
import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface ICheckCodeFragment extends IBaseFragment {

    void onGetCaptcha(boolean success, Captcha captcha, String currentPhone, String msg);

    void onCheckUpdatePhone(boolean success, UpdatePhoneValidateInfo info, String msg);

    void onUpdatePhone(boolean success, String msg);

}
