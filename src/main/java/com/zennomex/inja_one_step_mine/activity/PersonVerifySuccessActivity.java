/*
 * Shows the outcome of a personal identity verification in one of two modes, chosen by whether the
 * launching intent carries a record under "INTENT_VERIFY_INFO". With no record, it shows a jump
 * notice and a five-second countdown. When the countdown ends or the jump button is pressed,
 * goHomePage relaunches this same activity with the record read from the SPConfigVerify cache and
 * finishes the current one. With a record, it lists the record's fields and offers a notice dialog
 * and an update dialog. Confirming the update dialog requests a captcha for the stored user's
 * phone, and a successful response opens the code entry screen.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.InjaVerificationCodeActivity;
import com.zennomex.baselibrary.bean.InjaKVBean;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.bean.InjaSendCaptcha;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.config.SPConfigVerify;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaTipDialog;
import com.zennomex.baselibrary.widget.InjaTipDialogWithCancel;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.adapter.PersonVerifyInfoAdapter;
import com.zennomex.inja_one_step_mine.presenter.PersonVerifySuccessPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

import java.util.ArrayList;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path string.
 */
@Route(path = "/injaMine/injaPersonVerifySuccessActivity")
public class PersonVerifySuccessActivity extends BaseActivity<PersonVerifySuccessPresenter, IPersonVerifySuccessActivity> implements IPersonVerifySuccessActivity {


    /**
     * btnJump and tvJump belong to the countdown mode and the four views below them to the record
     * mode; onBindView shows one group and hides the other.
     */
    @BindView(R.id.btn_jump)
    Button btnJump;
    @BindView(R.id.tv_jump)
    TextView tvJump;

    @BindView(R.id.rv_list)
    RecyclerView rvInfo;

    @BindView(R.id.nsv_info)
    NestedScrollView nsvInfo;
    @BindView(R.id.view_bottom_bg)
    View bottomView;
    @BindView(R.id.btn_diver_verify)
    TextView tvDiverVerify;
    @BindView(R.id.btn_update_verify)
    TextView tvUpdateVerify;


    /**
     * Created only in startCountDown, so it stays null when the record mode is shown;
     * stopCountDown checks for that.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created in onBindView, and getPersonVerifyInfoFromCache depends on it, so goHomePage must
     * not run before binding.
     */
    private Gson mGson;
    private String mUserId;
    /**
     * Parsed from the JSON stored under "sp_user_info" plus the user id; onOkClick checks it for
     * null before use.
     */
    private UserInfo mUserInfo;
    /**
     * Null selects the countdown mode; non-null selects the record list.
     */
    private InjaSavePersonVerifyResponse verifyResponse;
    private PersonVerifyInfoAdapter adapter;

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_person_verify_success;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }



    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Must run first, because the branch below tests verifyResponse.
        readIntent();
        mUserId = SPConfig.getString("sp_userid", "");
        mGson = new Gson();
        String userInfoStr = SPConfig.getString("sp_user_info" + mUserId, "");
        mUserInfo = mGson.fromJson(userInfoStr, UserInfo.class);
        // Each mode sets all six views explicitly, so neither depends on the layout's default
        // visibility.
        if(verifyResponse == null){
            tvJump.setVisibility(View.VISIBLE);
            btnJump.setVisibility(View.VISIBLE);
            nsvInfo.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
            tvDiverVerify.setVisibility(View.GONE);
            tvUpdateVerify.setVisibility(View.GONE);
            startCountDown();
        }
        else{
            tvJump.setVisibility(View.GONE);
            btnJump.setVisibility(View.GONE);
            nsvInfo.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            tvDiverVerify.setVisibility(View.VISIBLE);
            tvUpdateVerify.setVisibility(View.VISIBLE);
            // Rows are label/value pairs in display order. Issue and expiry dates are skipped when
            // empty, so the list holds 6 to 8 rows.
            ArrayList<InjaKVBean> dataList = new ArrayList<>();
            dataList.add(new InjaKVBean(Utils.getString(R.string.base_name),verifyResponse.getRealName()));
            dataList.add(new InjaKVBean(Utils.getString(R.string.inja_card_type),verifyResponse.getIdTypeMeaning()));
            dataList.add(new InjaKVBean(Utils.getString(R.string.inja_card_num),verifyResponse.getIdNum()));
            if(!StringUtils.isEmpty(verifyResponse.getIssueDate()))
                dataList.add(new InjaKVBean(Utils.getString(R.string.inja_date_issue),verifyResponse.getIssueDate()));
            if(!StringUtils.isEmpty(verifyResponse.getInvalidDate()))
                dataList.add(new InjaKVBean(Utils.getString(R.string.inja_expiration_date),verifyResponse.getInvalidDate()));
            dataList.add(new InjaKVBean(Utils.getString(R.string.inja_verify_method),verifyResponse.getAuthWayMeaning()));
            dataList.add(new InjaKVBean(Utils.getString(R.string.inja_verify_type),verifyResponse.getAuthTypeMeaning()));
            dataList.add(new InjaKVBean(Utils.getString(R.string.inja_verify_time),verifyResponse.getCreationDate()));

            adapter = new PersonVerifyInfoAdapter(dataList,this);
            rvInfo.setLayoutManager(new LinearLayoutManager(this));
            rvInfo.setAdapter(adapter);
        }

    }

    /**
     * getParcelableExtra yields null when the extra is absent, which is how the countdown mode is
     * reached.
     */
    private void readIntent(){
        //获取启动参数
        Intent intent = getIntent();
        verifyResponse = (InjaSavePersonVerifyResponse) intent.getParcelableExtra("INTENT_VERIFY_INFO");
    }



    @Override
    protected PersonVerifySuccessPresenter createPresenter() {
        return new PersonVerifySuccessPresenter();
    }

    private void startCountDown() {
        // Runs for 5000 ms with a tick every 1000 ms. onTick converts the remaining milliseconds
        // to whole seconds by truncation; for example, 3990 ms gives 3.99f, which is shown as 3.
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvJump.setText(String.format(Utils.getString(R.string.inja_jump_info), (int) (millisUntilFinished / 1000f)));
            }

            @Override
            public void onFinish() {
                // Ending the countdown has the same effect as pressing the jump button.
                goHomePage();
            }
        }.start();
    }

    private void stopCountDown() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    /**
     * The timer is not cancelled here; finish() inside goHomePage leads to onDestroy, which
     * cancels it.
     */
    @OnClick(R.id.btn_jump)
    public void goBack() {
        goHomePage();
    }

    /**
     * Returns null when nothing is cached or when parsing throws. goHomePage then passes a null
     * extra, and the new instance falls back to the countdown mode.
     */
    private InjaSavePersonVerifyResponse getPersonVerifyInfoFromCache(){
        String verifyInfoStr = SPConfigVerify.getString("sp_inja_person_verify_info","");
        if(!StringUtils.isEmpty(verifyInfoStr)){
            try {
                InjaSavePersonVerifyResponse bean = mGson.fromJson(verifyInfoStr, InjaSavePersonVerifyResponse.class);
                return bean;

            }catch (Exception e){
                return null;
            }
        }else{
            return null;
        }
    }

    /**
     * Starts a fresh instance of this activity rather than another screen, then finishes this one.
     * Whether the record list appears depends on the cache read.
     */
    private void goHomePage() {
        Intent intent = new Intent(this, PersonVerifySuccessActivity.class);
        intent.putExtra("INTENT_VERIFY_INFO",getPersonVerifyInfoFromCache());
        startActivity(intent);
        finish();
    }

    /**
     * Built on first use and reused afterwards; onDestroy dismisses it if it is showing.
     */
    private InjaTipDialog tipDialog;
    private void showDiverVerifyDialog() {
        if (null == tipDialog) {
            tipDialog = new InjaTipDialog.Builder()
                    .setTitle(getString(R.string.inja_diver_verify_notice))
                    .setOkText(Utils.getString(R.string.base_ok))
                    .build();
        }
        // The isShow check keeps repeated taps from showing the same dialog fragment twice.
        if (null != tipDialog && !tipDialog.isShow()) {
            tipDialog.show(getSupportFragmentManager());
        }
    }

    private void dismissDiverVerifyDialog() {
        if (null != tipDialog && tipDialog.isShow()) {
            tipDialog.dismiss();
        }
    }

    @OnClick(R.id.btn_diver_verify)
    public void doDiverVerify(){
        showDiverVerifyDialog();
    }


    /**
     * Also built once. Its confirm action is the only path that starts the captcha request.
     */
    private InjaTipDialogWithCancel updateDialog;
    private void showUpdateVerifyDialog() {
        if (null == updateDialog) {
            updateDialog = new InjaTipDialogWithCancel.Builder()
                    .setTitle(Utils.getString(R.string.inja_dialog_change_verify_title))
                    .setContent(Utils.getString(R.string.inja_dialog_change_verify_content))
                    .setOkText(Utils.getString(R.string.inja_dialog_change_verify_ok))
                    .setCancelText(Utils.getString(R.string.base_cancel))
                    .setOnOkClickListener(new InjaTipDialogWithCancel.TipClickListener() {
                        @Override
                        public void onOkClick() {
                            // Without a stored user or a phone number, confirming sends nothing.
                            if(null != mUserInfo && !StringUtils.isEmpty(mUserInfo.getPhoneWithoutTelCode())){
                                // Sends the phone number and the international dialling code as
                                // separate arguments.
                                getPresenter().sendCaptcha(mUserInfo.getPhoneWithoutTelCode(),mUserInfo.getInternationalTelCode());
                            }
                        }

                        @Override
                        public void onCancelClick() {

                        }


                    })
                    .build();
        }
        if (null != updateDialog && !updateDialog.isShow()) {
            updateDialog.show(getSupportFragmentManager());
        }
    }

    private void dismissUpdateDialog() {
        if (null != updateDialog && updateDialog.isShow()) {
            updateDialog.dismiss();
        }
    }

    @OnClick(R.id.btn_update_verify)
    public void doUpdateVerify(){
        showUpdateVerifyDialog();
    }

    @Override
    public void onSendCaptchaSuccess(InjaSendCaptcha bean) {
        // Proceeds only when the response is not marked failed and carries a captcha key;
        // otherwise the screen stays as it is.
        if(!bean.getFailed() && !StringUtils.isEmpty(bean.getCaptchaKey())){
            Intent intent = new Intent(this, InjaVerificationCodeActivity.class);
            // CAPTCHA_TYPE tells the code entry screen which flow it serves; the whole response
            // travels along as CAPTCHA_DATA.
            intent.putExtra("CAPTCHA_TYPE","CAPTCHA_TYPE_UPDATE_PERSON_VERIFY");
            intent.putExtra("CAPTCHA_DATA",bean);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onSendCaptchaError() {

    }


    /**
     * Cancels the countdown and closes any open dialog, so none outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCountDown();
        dismissDiverVerifyDialog();
        dismissUpdateDialog();
    }

    @Override
    protected IPersonVerifySuccessActivity createView() {
        return this;
    }

    /**
     * The trace starts before super.onCreate, so the work done inside the base class's creation is
     * included in the measured span.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TraceManager.startActivityTrace(getClass().getName());
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }

    /**
     * Each lifecycle override brackets the super call with begin/end markers for APM timing.
     */
    @Override
    protected void onRestart() {
        AppInstrumentation.onActivityRestartBegin(getClass().getName());
        super.onRestart();
        AppInstrumentation.onActivityRestartEnd();
    }

    @Override
    protected void onResume() {
        AppInstrumentation.onActivityResumeBegin(getClass().getName());
        super.onResume();
        AppInstrumentation.onActivityResumeEnd();
    }

    @Override
    protected void onStart() {
        AppInstrumentation.onActivityStartBegin(getClass().getName());
        super.onStart();
        AppInstrumentation.onActivityStartEnd();
    }
}
