/*
 * Callbacks for a change-company info page: the qcc lookup result, the outcome of a file upload
 * with its path, and whether loading the initial data succeeded.
 */
package com.zennomex.inja_one_step_mine.changeverify;

import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface IInjaChangeCompanyInfoFragment extends IBaseFragment {

    void qccSuccess(InjaCompanyVerifyStatus response);

    void qccError();

    void onUploadFile(boolean isSuccess, String filePath);
    void initDataError();
    void initDataSuccess();
}
