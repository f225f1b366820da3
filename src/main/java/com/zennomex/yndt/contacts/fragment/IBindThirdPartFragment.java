/*
 * Callbacks a presenter uses for third-party account binding: loading the bound accounts, binding
 * and unbinding, each with a success call and an error call that carries a message.
 */
package com.zennomex.yndt.contacts.fragment;

import com.zennomex.baselibrary.bean.BindThirdPartInfo;
import com.zennomex.baselibrary.fragment.IBaseFragment;

import java.util.ArrayList;

public interface IBindThirdPartFragment extends IBaseFragment {

    void onThirdPartInfos(ArrayList<BindThirdPartInfo> infos);

    void onThirdPartError(String msg);

    void onBindThirdPartSuccess();

    void onBindThirdPartError(String msg);

    void onUnBindSuccess();

    void onUnBindError(String msg);

}
