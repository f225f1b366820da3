/*
 * Sends a password-reset request and hands the outcome to the attached view. The call is
 * subscribed on an RxJava io thread and observed on the Android main thread. That lets the view
 * callbacks update widgets directly.
 */
package com.zennomex.inja_one_step_login.password;

import com.zennomex.baselibrary.bean.LyResetPwdRequest;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_login.R;
import com.zennomex.inja_one_step_login.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InjaResetPasswordPresenter extends BasePresenter<IInjaResetPasswordFragment> {

  /**
   * Created once per presenter from the shared Retrofit client instance.
   */
  private ApiService mApiService = RetrofitClient.getInstance().getService(ApiService.class);

  public void resetPassword(LyResetPwdRequest request) {
    mApiService.lyResetPassword("https://auth-service.example/public/v1/password/reset", request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> onResetPasswordSuccess(response), throwable -> onResetPasswordError(throwable));
  }

  /**
   * Every response the call emits lands here, including one whose body reports a failure, so the
   * view must inspect it.
   */
  private void onResetPasswordSuccess(Response response) {
    getView().doResetPasswordSuccess(response);
  }

  /**
   * The throwable's details are dropped; the view always receives the same generic service-error
   * string.
   */
  private void onResetPasswordError(Throwable throwable) {
    getView().doResetPasswordError(Utils.getString(R.string.base_error_service));
  }
}
