/*
 * Shows a paged, pull-to-refresh list of employee certifications and lets the user add, edit or
 * authorize an entry, or open company verification for it. Each list request sends the shared
 * zero-based page counter and a fixed page size through the presenter, whose callbacks replace or
 * append rows and turn load-more on or off. Adapter clicks do one of three things: open the edit
 * screen, ask for confirmation before sending an authorization, or fetch the company verification
 * status and route to a result or verification screen based on it. A manual refresh, a bus event
 * and a successful authorization each reset to page 0 and reload.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.EmployeeCertification;
import com.zennomex.baselibrary.bean.EmployeeCertificationResponse;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.rxbus.EmpCertEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaTipDialogWithCancel;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.adapter.EmployeeCertificationAdapter;
import com.zennomex.inja_one_step_mine.bean.AccreditReq;
import com.zennomex.inja_one_step_mine.empcert.EmpCertCompanyVerifyActivity;
import com.zennomex.inja_one_step_mine.listener.EmployeeCertificationClickListener;
import com.zennomex.inja_one_step_mine.presenter.EmployeeCertificationPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * Serves as its own presenter view, because createView returns this, so every presenter callback
 * below runs on this instance.
 */
public class EmployeeCertificationActivity extends BaseActivity<EmployeeCertificationPresenter, IEmployeeCertificationActivity> implements IEmployeeCertificationActivity {

    @BindView(R2.id.srl_employee_certification)
    SmartRefreshLayout srlEmployeeCertification;
    @BindView(R2.id.rv_employee_certification)
    RecyclerView rvEmployeeCertification;

    /**
     * Zero-based page index. Refresh, the bus event and a successful authorization set it to 0,
     * and load-more increments it; the list callbacks treat 0 as "replace" and anything higher as
     * "append".
     */
    private int page = 0;
    /**
     * Rows per request. For example, with 10 rows per page and 25 in total, load-more turns off
     * once the third page brings the list to 25.
     */
    private int size = 10;
    /**
     * Handed to the adapter at construction and only changed in place and then followed by
     * notifyDataSetChanged. It is never reassigned.
     */
    private ArrayList<EmployeeCertification> employeeCertifications = new ArrayList<>();
    private EmployeeCertificationAdapter adapter;
    /**
     * Built on first use and reused for every later authorization prompt.
     */
    private InjaTipDialogWithCancel tipDialog;
    /**
     * Row picked for authorization. The reused dialog's OK handler reads this field rather than a
     * captured argument.
     */
    private EmployeeCertification mEmployeeCertification;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_employee_certification;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        adapter = new EmployeeCertificationAdapter(employeeCertifications, this, new EmployeeCertificationClickListener() {
            @Override
            public void onClickCertifiedDrawing(EmployeeCertification employeeCertification) {
                // The loading indicator shown here is closed by onGetEmpCertCompanySuccess or
                // onGetEmpCertCompanyError.
                showLoading();
                getPresenter().getEmpCertCompanyVerifyInfo(employeeCertification.getEmpCertId());
            }

            @Override
            public void onClickEdit(EmployeeCertification employeeCertification) {
                Intent intent = new Intent(EmployeeCertificationActivity.this, EmployeeCertificationEditActivity.class);
                intent.putExtra("EmployeeCertification", employeeCertification);
                startActivity(intent);
            }

            @Override
            public void onClickAccredit(EmployeeCertification employeeCertification) {
                // Stored before the dialog opens, because the dialog's OK listener is created only
                // once and reads the row from this field.
                mEmployeeCertification = employeeCertification;
                showAccreditDialog();
            }
        });
        rvEmployeeCertification.setLayoutManager(new LinearLayoutManager(this));
        rvEmployeeCertification.setAdapter(adapter);

        // Refresh goes back to page 0 and turns load-more on again, since reaching the end of the
        // data earlier may have turned it off.
        srlEmployeeCertification.setOnRefreshListener((refreshlayout) -> {
            page = 0;
            srlEmployeeCertification.setEnableLoadMore(true);
            requestList();
        });
        srlEmployeeCertification.setOnLoadMoreListener((refreshlayout) -> {
            // The page advances before the request, so the success callback sees page > 0 and
            // appends the rows.
            page++;
            requestList();
        });
        srlEmployeeCertification.setEnableLoadMore(true);
        // First load, page 0.
        requestList();

        // Subscribed with registerSticky on the main-thread scheduler because the handler touches
        // the refresh layout. The subscription is kept so onDestroy can dispose it.
        compositeDisposable.add(RxBus.get().registerSticky(EmpCertEvent.class, AndroidSchedulers.mainThread(), this::onEmpCertEvent));
    }

    /**
     * The event's contents are ignored, and any event reloads from page 0.
     */
    private void onEmpCertEvent(Object object) {
        page = 0;
        srlEmployeeCertification.setEnableLoadMore(true);
        requestList();
    }

    @Override
    public void onGetEmpCertCompanySuccess(InjaCompanyVerifyStatus verifyStatus) {
        dismissLoading();
        if (verifyStatus.isFailed()) {
            dismissLoading();
            if (!StringUtils.isEmpty(verifyStatus.getMessage())) {
                Toast(verifyStatus.getMessage());
            } else {
                Toast(Utils.getString(R.string.inja_do_emp_cert_verify_error));
            }

        } else {

            if ("UNAUTHENTICATED".equals(verifyStatus.getEnterpriseStatus())
                    || "AUTHENTICATING".equals(verifyStatus.getEnterpriseStatus())
                    || "COMMIT_AUTHENTICATED".equals(verifyStatus.getEnterpriseStatus())
                    || "REJECTED_AUTHENTICATED".equals(verifyStatus.getEnterpriseStatus())) {
                String flowProcess = verifyStatus.getFlowProcess();

                if ("PAY_FILL_TIME_OUT".equals(flowProcess)
                        || "MANUAL_CHECK".equals(flowProcess)
                        || "MANUAL_FAIL".equals(flowProcess)) {
                    ARouter.getInstance().build("/injaMine/injaCompanyVerifyResultActivity")
                            .withParcelable("InjaCompanyVerifyStatus", verifyStatus)
                            .navigation(this);
                } else {
                    Intent intent = new Intent(this, EmpCertCompanyVerifyActivity.class);
                    intent.putExtra("InjaCompanyVerifyStatus", verifyStatus);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onGetEmpCertCompanyError() {
        dismissLoading();
        Toast(Utils.getString(R.string.inja_do_emp_cert_verify_error));
    }

    private void showAccreditDialog() {
        if (tipDialog == null) {
            InjaTipDialogWithCancel.Builder builder = new InjaTipDialogWithCancel.Builder()
                    .setTitle(Utils.getString(R.string.inja_make_sure_accredit))
                    .setContent(Utils.getString(R.string.inja_accredit_content))
                    .setOkText(Utils.getString(R.string.inja_make_sure))
                    .setCancelText(Utils.getString(R.string.base_cancel))
                    .setOnOkClickListener(new InjaTipDialogWithCancel.TipClickListener() {
                        @Override
                        public void onOkClick() {
                            // Guards against the OK button being pressed when no row has been
                            // picked.
                            if (mEmployeeCertification != null) {
                                showLoading();
                                // Sends the picked row's id with the status AUTHENTICATED. The
                                // result arrives in doAccreditSuccess or doAccreditError.
                                getPresenter().doAccredit(new AccreditReq(mEmployeeCertification.getEmpCertId(), "AUTHENTICATED"));
                            }
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
            tipDialog = builder.build();
        }
        // The isShow check keeps a quick second tap from showing the same dialog instance twice.
        if (tipDialog != null && !tipDialog.isShow()) {
            tipDialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public void doAccreditSuccess(Response response) {
        dismissLoading();
        if (response.isFailed()) {
            if (!StringUtils.isEmpty(response.getMessage())) {
                Toast(response.getMessage());
            } else {
                Toast(Utils.getString(R.string.inja_accredit_error));
            }

        } else {
            page = 0;
            srlEmployeeCertification.setEnableLoadMore(true);
            requestList();
        }
    }

    @Override
    public void doAccreditError() {
        dismissLoading();
        Toast(Utils.getString(R.string.inja_accredit_error));
    }

    /**
     * Sends whatever page is current, so callers must set page before calling this.
     */
    private void requestList() {
        getPresenter().getEmployeeCertificationList(page, size);
    }

    @OnClick(R2.id.btn_add)
    public void addClick() {
        Intent intent = new Intent(this, EmployeeCertificationEditActivity.class);
        startActivity(intent);
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected EmployeeCertificationPresenter createPresenter() {
        return new EmployeeCertificationPresenter();
    }

    @Override
    protected IEmployeeCertificationActivity createView() {
        return this;
    }

    @Override
    public void getEmployeeCertificationListSuccess(EmployeeCertificationResponse response) {
        if (response != null && response.getContent() != null && response.getContent().size() > 0) {
            if (page == 0) {
                employeeCertifications.clear();
            }
            employeeCertifications.addAll(response.getContent());
            adapter.notifyDataSetChanged();

            if (employeeCertifications.size() >= response.getTotalElements()) {
                srlEmployeeCertification.setEnableLoadMore(false);
            }
        } else {
            if (page == 0) {
                employeeCertifications.clear();
                adapter.notifyDataSetChanged();
            }
            srlEmployeeCertification.setEnableLoadMore(false);
        }

        srlEmployeeCertification.finishRefresh();
        srlEmployeeCertification.finishLoadMore();
    }

    @Override
    public void getEmployeeCertificationListError() {
        if (page == 0) {
            employeeCertifications.clear();
            adapter.notifyDataSetChanged();
        }
        srlEmployeeCertification.setEnableLoadMore(false);

        srlEmployeeCertification.finishRefresh();
        srlEmployeeCertification.finishLoadMore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate so the base class's creation work falls inside
        // it.
        TraceManager.startActivityTrace(getClass().getName());
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }

    @Override
    protected void onStart() {
        AppInstrumentation.onActivityStartBegin(getClass().getName());
        super.onStart();
        AppInstrumentation.onActivityStartEnd();
    }

    @Override
    protected void onResume() {
        AppInstrumentation.onActivityResumeBegin(getClass().getName());
        super.onResume();
        AppInstrumentation.onActivityResumeEnd();
    }

    @Override
    protected void onRestart() {
        AppInstrumentation.onActivityRestartBegin(getClass().getName());
        super.onRestart();
        AppInstrumentation.onActivityRestartEnd();
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no later bus event reaches a handler that touches
        // views.
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
