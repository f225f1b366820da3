/*
 * View contract for the supplier page, through which the presenter delivers list loads, OCR
 * results and a multi-step file flow. Each file first gets an upload directory through the UUID
 * callbacks, then is uploaded into it. Previously uploaded files are fetched, and old ones are
 * deleted one call at a time, while the remaining count decides whether deletion continues.
 */
package com.zennomex.inja_one_step_mine.fragment;

import com.zennomex.baselibrary.bean.InjaOcrResponse;
import com.zennomex.baselibrary.bean.InjaUUID;
import com.zennomex.baselibrary.bean.InjaUploadFileResponse;
import com.zennomex.baselibrary.bean.SupChangeQualified;
import com.zennomex.baselibrary.fragment.IBaseFragment;

import java.util.ArrayList;

/**
 * @Description 供应商，文件上传 view接口
 */
public interface IInjaSuppliersFragment extends IBaseFragment {

  /**
   * Reports a single upload's outcome along with its key.
   */
  void onUploadFile(boolean success, String key);

  void onGetSupplierCategoryList();

  void onGetBusinessNatureList();

  void onGetDeliveryServiceScope();

  void doGetInputFileSuccess(ArrayList<String> tempList);

  /**
   * Receives the parsed OCR response.
   */
  void doOcrSuccess(InjaOcrResponse response);

  /**
   * 文件上传前获取上传目录
   */
  void doGetFileUUIDSuccess(InjaUUID uuid, String name, String type);

  /**
   * 获取上传目录失败
   */
  void doGetFileUUIDError();

  /**
   * 拿到上传目录的src后再分别上传文件
   */
  void doUploadFileWithUUID(InjaUploadFileResponse response, String name, String type);


  /**
   * Receives the supplier's previously uploaded files as a list.
   */
  void doGetAllSupFileSuccess(ArrayList<SupChangeQualified> response);

  /**
   * 获取之前的已经上传的文件，报错
   */
  void doGetAllSupFileError();

  /**
   * @param succuss true:删除之前的文件成功，继续上传 false:删除之前文件的接口调用失败
   * @param msg
   */
  void doDeleteFileError(boolean succuss, String msg);

  /**
   * 删除文件成功时的回调
   *
   * @param id              要删除的真实ID
   * @param waittingContine 当此次删除完大于0,继续删除
   */
  void doDeleteFileSuccess(int id, int waittingContine);
}
