/*
 * Declares the callbacks a view implements, on top of IBaseFragment, to receive results: three
 * list-loading signals with no payload, upload results that carry a position and a file path, the
 * supplier file list, an OCR response, and file deletion outcomes. In the UUID and upload
 * callbacks the position is a String, while doDeleteFileSuccess takes an int position.
 */
package com.zennomex.inja_one_step_mine.changeverify;

import com.zennomex.baselibrary.bean.InjaOcrResponse;
import com.zennomex.baselibrary.bean.InjaUUID;
import com.zennomex.baselibrary.bean.InjaUploadFileResponse;
import com.zennomex.baselibrary.bean.SupChangeQualified;
import com.zennomex.baselibrary.fragment.IBaseFragment;

import java.util.ArrayList;

public interface IInjaChangeSuppliersFragment extends IBaseFragment {
    void onGetSupplierCategoryList();

    void onGetBusinessNatureList();

    void onGetDeliveryServiceScope();


    void onUploadFile(boolean isSuccess, String data);

    void doGetFileUUIDSuccess(InjaUUID injaUUID, String position, String filePath);

    void doGetFileUUIDError();

    void doUploadFileWithUUID(InjaUploadFileResponse injaUploadFileResponse, String position, String filePath);

    void doGetAllSupFileSuccess(ArrayList<SupChangeQualified> supChangeQualifieds);

    void doGetAllSupFileError();

    void doOcrSuccess(InjaOcrResponse ocrResponse);

    void doDeleteFileSuccess(int position, int postConfirm);

    void doDeleteFileError(boolean filePath, String data);

    void doGetInputFileSuccess(ArrayList<String> fileNameList);
}
