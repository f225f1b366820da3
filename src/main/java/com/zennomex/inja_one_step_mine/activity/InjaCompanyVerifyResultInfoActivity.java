/*
 * Shows a company's verification record: a header with the company name and a colored status
 * badge, a five-tab bar, and a list that holds a title row followed by a content row for each tab.
 * The tabs and the list follow each other: choosing a tab scrolls the list, and dragging the list
 * selects a tab. The header's right button starts a change flow through the presenter. That flow
 * runs a chain of callbacks that ends by opening another screen for a result. When that screen
 * returns, the record is reloaded, copied into the shared status object and announced with a
 * sticky RxBus event.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BrowsePictureActivity;
import com.zennomex.baselibrary.bean.InjaChangeVerifyFlowResponse;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyInfo;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.PayRequestCollectRsp;
import com.zennomex.baselibrary.bean.SupChangeQualified;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.config.SPConfigVerify;
import com.zennomex.baselibrary.rxbus.CompanyVerifyStatus;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.baselibrary.widget.InjaTipDialogWithCancel;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.adapter.InjaCompanyInfoAdapter;
import com.zennomex.inja_one_step_mine.changeverify.ChangeCompanyVerifyActivity;
import com.zennomex.inja_one_step_mine.presenter.InjaCompanyVerifyResultInfoPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

import java.util.ArrayList;

/**
 * @Description: 企业认证成功后点击查看展示的式样
 */
@Route(path = "/injaMine/injaCompanyVerifyResultInfoActivity")
public class InjaCompanyVerifyResultInfoActivity extends BaseActivity<InjaCompanyVerifyResultInfoPresenter, IInjaCompanyVerifyResultInfoActivity> implements IInjaCompanyVerifyResultInfoActivity {
    @BindView(R2.id.headerBar)
    InjaHeaderBar headerBar;
    @BindView(R2.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R2.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R2.id.tv_verify_status)
    TextView tvVerifyStatus;
    @BindView(R2.id.tab_company_info)
    TabLayout tabCompanyInfo;
    @BindView(R2.id.rv_company_info)
    RecyclerView rvCompanyInfo;
    //入口处是否是变更状态
    private boolean formChangeStatus = false;

    private LinearLayoutManager linearLayoutManager;
    private InjaCompanyInfoAdapter adapter;
    private ArrayList<InjaCompanyVerifyInfo> injaCompanyVerifyInfos;
    private RecyclerView.SmoothScroller smoothScroller;
    private InjaCompanyVerifyStatus injaCompanyVerifyStatus;
    private InjaCompanyVerifyStatus changeInjaCompanyVerifyStatus;
    boolean changeCompanyInfo = false;
    private InjaTipDialogWithCancel cannotChangeDialog;
    private InjaTipDialogWithCancel doubleCheckChangeDialog;
    private InjaChangeVerifyFlowResponse changeVerifyFlowResponse;
    /**
     * Request code for both screens opened from the change flow; any return with it reloads the
     * record, whatever the result code.
     */
    private static final int REQUEST_CODE_FOR_REFRESH = 0x1000;
    private Gson mGson;
    /**
     * Tenant id read at bind time; it is appended to the preference key under which the
     * change-state record is stored as JSON.
     */
    private String currentTenantId;

    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_company_verify_result_info;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // All setup depends on the cached status record, so a missing cache closes the screen
        // before any view is touched.
        currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");
        mGson = new Gson();
        injaCompanyVerifyStatus = getPresenter().getCompanyVerifyStatusByCache();
        if (injaCompanyVerifyStatus == null) {
            finish();
            return;
        }
        // Payment details load on their own; the response is later attached to the payment content
        // row.
        getPresenter().getPaymentCollectInfo(injaCompanyVerifyStatus.getEnterpriseBasicId());
        // SNAP_TO_START makes a tab's title row land at the top of the list instead of merely
        // becoming visible.
        smoothScroller = new LinearSmoothScroller(this) {//顺滑的滚动
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        injaCompanyVerifyInfos = new ArrayList<>();
        String[] tabNames = new String[]{Utils.getString(R.string.inja_basic_info), Utils.getString(R.string.inja_verify_type), Utils.getString(R.string.inja_verify_person), Utils.getString(R.string.inja_payment_info), Utils.getString(R.string.inja_attachment_info)};
        // Builds two rows per tab, so tab i owns title row 2i and content row 2i+1; with five tabs
        // the list has ten rows, e.g. the payment tab (index 3) owns rows 6 and 7.
        for (int i = 0; i < tabNames.length; i++) {
            TabLayout.Tab tab = tabCompanyInfo.newTab();
            // The first added tab is selected before the listener below exists, so its selected
            // style is applied here directly.
            tab.setCustomView(getTabView(tabNames[i], i == 0));
            tab.setTag(i);
            tabCompanyInfo.addTab(tab);
            // Type 100 marks a title row; the scroll listener uses it to tell which tab's section
            // is at the top.
            injaCompanyVerifyInfos.add(new InjaCompanyVerifyInfo(100, tabNames[i]));
            // Content rows use the tab index as their type and are all built with the same status
            // instance, which later refreshes copy into rather than replace.
            injaCompanyVerifyInfos.add(new InjaCompanyVerifyInfo(i, tabNames[i], injaCompanyVerifyStatus));
        }

        adapter = new InjaCompanyInfoAdapter(injaCompanyVerifyInfos, this, (imgUrl, imgList, title) -> {
            preViewImgs(imgUrl, imgList, title);
        });
        linearLayoutManager = new LinearLayoutManager(this);
        rvCompanyInfo.setLayoutManager(linearLayoutManager);
        rvCompanyInfo.setAdapter(adapter);
        tvCompanyName.setText(injaCompanyVerifyStatus.getEnterpriseName());
        rvCompanyInfo.addOnScrollListener(onScrollListener);
        tabCompanyInfo.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skipped while the user is dragging, because then the scroll listener selected
                // this tab and starting another scroll would fight the drag.
                if (!isMove) {
                    // Tab position maps to its title row, e.g. tab 2 scrolls to row 4.
                    int n = tab.getPosition() * 2;
                    smoothScroller.setTargetPosition(n);
                    linearLayoutManager.startSmoothScroll(smoothScroller);
                }
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_custom_title);
                tvTitle.setTextColor(Utils.getColor(R.color.inja_main_color));
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_custom_title);
                tvTitle.setTextColor(Utils.getColor(R.color.inja_black_e60));
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        refreshVerifyStatus();
        Intent intent = getIntent();
        if (intent != null) {
            formChangeStatus = intent.getBooleanExtra("FROM_CHANGE_STATUS", false);
        }
        // When opened from a change state, the right-side text of the header bar is cleared.
        if (formChangeStatus) {
            headerBar.setRightTxt(null);
        }
        headerBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A change already submitted for re-authentication only shows its result screen; a
                // new change is not started.
                if ("COMMIT_RE-AUTHENTICATING".equals(injaCompanyVerifyStatus.getEnterpriseStatus())) {
                    Intent intentVerifyResultActivity = new Intent(InjaCompanyVerifyResultInfoActivity.this, InjaCompanyVerifyResultActivity.class);
                    startActivity(intentVerifyResultActivity);
                } else {
                    String userId = SPConfig.getString("sp_userid", "");
                    // Only the registrant may start a change; an empty stored user id always leads
                    // to the no-permission dialog.
                    if (!StringUtils.isEmpty(userId) && userId.equals(injaCompanyVerifyStatus.getRegistrant())) {
                        // A change already in progress restarts the flow directly, without the
                        // confirmation dialog.
                        if ("RE-AUTHENTICATING".equals(injaCompanyVerifyStatus.getEnterpriseStatus())) {
                            showLoading();
                            getPresenter().startChangeCompanyVerify(injaCompanyVerifyStatus.getEnterpriseBasicId());
                        } else {
                            showDoubleCheckChangeDialog();
                        }
                    } else {
                        showCannotChangeDialog();
                    }
                }
            }
        });
        // While a change is committed, supplementary files come from the change list; otherwise
        // from the supplier list. The same choice is repeated after each reload.
        if ("COMMIT_AUTHENTICATED".equals(injaCompanyVerifyStatus.getEnterpriseStatus())) {
            getPresenter().getAllSupQualifiedImgs(injaCompanyVerifyStatus.getSupChangeQualifiedList());
        } else {
            getPresenter().getAllSupQualifiedImgs(injaCompanyVerifyStatus.getSupplierQualifiedList());
        }
    }

    @Override
    public void doGetAllSupFileSuccess(ArrayList<SupChangeQualified> fileList) {
        // The adapter is checked because the screen may have finished before creating it.
        if (null != adapter) {
            adapter.refreshSupFiles(fileList);
        }
    }

    @Override
    public void doGetAllSupFileError() {
        if (null != adapter) {
            // On failure the adapter is given null, so its supplementary-file section is refreshed
            // as empty rather than left stale.
            adapter.refreshSupFiles(null);
        }
    }

    /**
     * Maps the enterprise status to badge text, text color and background: green for completed
     * states, the main color with a progress shape for pending ones, red with an error shape for
     * rejections. A status not listed leaves the badge unchanged.
     */
    private void refreshVerifyStatus() {
        if ("AUTHENTICATED".equals(injaCompanyVerifyStatus.getEnterpriseStatus())) {
            tvVerifyStatus.setText(Utils.getString(R.string.inja_verify_success));
            tvVerifyStatus.setTextColor(Utils.getColor(R.color.inja_color_00C261));
            tvVerifyStatus.setBackground(Utils.getDrawable(R.drawable.inja_shape_green_radius_5));
        } else if ("RE-AUTHENTICATED".equals(injaCompanyVerifyStatus.getEnterpriseStatus())) {
            tvVerifyStatus.setText(Utils.getString(R.string.inja_re_authenticated));
            tvVerifyStatus.setTextColor(Utils.getColor(R.color.inja_color_00C261));
            tvVerifyStatus.setBackground(Utils.getDrawable(R.drawable.inja_shape_green_radius_5));
        } else if ("RE-AUTHENTICATING".equals(injaCompanyVerifyStatus.getEnterpriseStatus())) {
            tvVerifyStatus.setText(Utils.getString(R.string.inja_re_authenticating));
            tvVerifyStatus.setTextColor(Utils.getColor(R.color.inja_main_color));
            tvVerifyStatus.setBackground(Utils.getDrawable(R.drawable.inja_shape_progress_radius_5));
        } else if ("COMMIT_RE-AUTHENTICATING".equals(injaCompanyVerifyStatus.getEnterpriseStatus())) {
            tvVerifyStatus.setText(Utils.getString(R.string.inja_commit_re_authenticating));
            tvVerifyStatus.setTextColor(Utils.getColor(R.color.inja_main_color));
            tvVerifyStatus.setBackground(Utils.getDrawable(R.drawable.inja_shape_progress_radius_5));
        } else if ("RE-REJECTED_AUTHENTICATING".equals(injaCompanyVerifyStatus.getEnterpriseStatus())) {
            tvVerifyStatus.setText(Utils.getString(R.string.inja_rejected_authenticating));
            tvVerifyStatus.setTextColor(Utils.getColor(R.color.inja_ff26));
            tvVerifyStatus.setBackground(Utils.getDrawable(R.drawable.inja_shape_error_radius_5));
        } else if ("AMALGAMATED".equals(injaCompanyVerifyStatus.getEnterpriseStatus())) {
            tvVerifyStatus.setText(Utils.getString(R.string.inja_amalgamated));
            tvVerifyStatus.setTextColor(Utils.getColor(R.color.inja_color_00C261));
            tvVerifyStatus.setBackground(Utils.getDrawable(R.drawable.inja_shape_green_radius_5));
        } else if ("AMALGAMATING".equals(injaCompanyVerifyStatus.getEnterpriseStatus())) {
            tvVerifyStatus.setText(Utils.getString(R.string.inja_amalgamating));
            tvVerifyStatus.setTextColor(Utils.getColor(R.color.inja_main_color));
            tvVerifyStatus.setBackground(Utils.getDrawable(R.drawable.inja_shape_progress_radius_5));
        } else if ("COMMIT_AMALGAMATED".equals(injaCompanyVerifyStatus.getEnterpriseStatus())) {
            tvVerifyStatus.setText(Utils.getString(R.string.inja_commit_amalgamated));
            tvVerifyStatus.setTextColor(Utils.getColor(R.color.inja_main_color));
            tvVerifyStatus.setBackground(Utils.getDrawable(R.drawable.inja_shape_progress_radius_5));
        } else if ("REJECTED_AMALGAMATED".equals(injaCompanyVerifyStatus.getEnterpriseStatus())) {
            tvVerifyStatus.setText(Utils.getString(R.string.inja_rejected_amalgamated));
            tvVerifyStatus.setTextColor(Utils.getColor(R.color.inja_ff26));
            tvVerifyStatus.setBackground(Utils.getDrawable(R.drawable.inja_shape_error_radius_5));
        } else if ("COMMIT_AUTHENTICATED".equals(injaCompanyVerifyStatus.getEnterpriseStatus())
                || "AUTHENTICATING".equals(injaCompanyVerifyStatus.getEnterpriseStatus())) {
            tvVerifyStatus.setText(Utils.getString(R.string.inja_commit_authenticated));
            tvVerifyStatus.setTextColor(Utils.getColor(R.color.inja_main_color));
            tvVerifyStatus.setBackground(Utils.getDrawable(R.drawable.inja_shape_progress_radius_5));
        }
    }

    /**
     * Second step of the change flow: once the change is started, its workflow status is
     * requested. Loading stays visible across the chain.
     */
    @Override
    public void doChangeCompanyVerifySuccess() {
        getPresenter().getChangeCompanyVerifyFlowStatus(injaCompanyVerifyStatus.getEnterpriseBasicId());
    }

    @Override
    public void doVerifyFlowSuccess(InjaChangeVerifyFlowResponse changeVerifyFlowResponse) {
        // Kept so the next step can pass its workflow status to the change screen.
        this.changeVerifyFlowResponse = changeVerifyFlowResponse;
        // A workflow already at its result stage ends the chain here and opens the result screen;
        // any other stage goes on to fetch the change-state record.
        if ("change_result".equals(changeVerifyFlowResponse.getChangeWorkflowStatus())) {
            dismissLoading();
            Intent intentChangeresult = new Intent(this, InjaCompanyVerifyResultActivity.class);
            intentChangeresult.putExtra("changeWorkflowStatus", changeVerifyFlowResponse.getChangeWorkflowStatus());
            startActivityForResult(intentChangeresult, REQUEST_CODE_FOR_REFRESH);
        } else {
            getPresenter().getChangeCompanyVerifyInfo(injaCompanyVerifyStatus.getEnterpriseBasicId());
        }
    }

    @Override
    public void doGetChangeCompanyVerifyInfoSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        dismissLoading();
        this.changeInjaCompanyVerifyStatus = injaCompanyVerifyStatus;
        // Makes onResume reload supplementary files once when this screen comes back to the
        // foreground.
        changeCompanyInfo = true;
        // Qualification codes and names fall back to the current record when the change record has
        // them null or empty.
        if (this.changeInjaCompanyVerifyStatus.getQualificationCodeList() == null || this.changeInjaCompanyVerifyStatus.getQualificationCodeList().size() <= 0) {
            this.changeInjaCompanyVerifyStatus.setQualificationCodeList(this.injaCompanyVerifyStatus.getQualificationCodeList());
        }
        if (this.changeInjaCompanyVerifyStatus.getQualificationNameList() == null || this.changeInjaCompanyVerifyStatus.getQualificationNameList().size() <= 0) {
            this.changeInjaCompanyVerifyStatus.setQualificationNameList(this.injaCompanyVerifyStatus.getQualificationNameList());
        }
        // Stored as JSON in the verify preferences rather than passed in the intent.
        SPConfigVerify.putString("sp_change_company_verify_status" + currentTenantId, mGson.toJson(changeInjaCompanyVerifyStatus));
        Intent intentCompanyInfo = new Intent(this, ChangeCompanyVerifyActivity.class);
        intentCompanyInfo.putExtra("changeWorkflowStatus", changeVerifyFlowResponse.getChangeWorkflowStatus());
        startActivityForResult(intentCompanyInfo, REQUEST_CODE_FOR_REFRESH);
    }

    @Override
    protected void onResume() {
        // Resume timing is reported around super.onResume, and the change-return work happens
        // inside that window.
        AppInstrumentation.onActivityResumeBegin(getClass().getName());
        super.onResume();
        // Only the first resume after the change screen was opened reloads the files, because the
        // flag is cleared straight after.
        if (changeCompanyInfo) {
            if ("COMMIT_AUTHENTICATED".equals(injaCompanyVerifyStatus.getEnterpriseStatus())) {
                getPresenter().getAllSupQualifiedImgs(injaCompanyVerifyStatus.getSupChangeQualifiedList());
            } else {
                getPresenter().getAllSupQualifiedImgs(injaCompanyVerifyStatus.getSupplierQualifiedList());
            }
            changeCompanyInfo = false;
        }
        AppInstrumentation.onActivityResumeEnd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the result or change screen triggers a full reload of the verification
        // record, shown with loading.
        if (requestCode == REQUEST_CODE_FOR_REFRESH) {
            showLoading();
            getPresenter().getCompanyVerifyInfo();
        }
    }

    @Override
    public void onGetCompanyVerifyInfoSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        dismissLoading();
        //注意：不能直接替换对象，要不其他地方拿到的对象会出错
        this.injaCompanyVerifyStatus.copy(injaCompanyVerifyStatus);
        tvCompanyName.setText(this.injaCompanyVerifyStatus.getEnterpriseName());
        refreshVerifyStatus();
        if ("COMMIT_AUTHENTICATED".equals(this.injaCompanyVerifyStatus.getEnterpriseStatus())) {
            getPresenter().getAllSupQualifiedImgs(this.injaCompanyVerifyStatus.getSupChangeQualifiedList());
        } else {
            getPresenter().getAllSupQualifiedImgs(this.injaCompanyVerifyStatus.getSupplierQualifiedList());
        }
        adapter.notifyDataSetChanged();
        // Sticky so that subscribers registering after this post still receive the updated status.
        RxBus.get().postSticky(new CompanyVerifyStatus(this.injaCompanyVerifyStatus));
    }

    /**
     * Only hides loading; the values already on screen stay as they were.
     */
    @Override
    public void onError() {
        dismissLoading();
    }

    @Override
    public void doGetChangeCompanyVerifyInfoError(String message) {
        dismissLoading();
        Toast(message);
    }

    @Override
    public void doVerifyFlowError(String message) {
        dismissLoading();
        Toast(message);
    }

    @Override
    public void doChangeCompanyVerifyError(String message) {
        dismissLoading();
        Toast(message);
    }

    /**
     * True from the start of a user drag until the list stops, including any fling that follows;
     * programmatic smooth scrolls never set it. It decides which side, tabs or list, leads the
     * other.
     */
    private boolean isMove = false;

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isMove = true;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isMove = false;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only scrolls the user started move the tab selection, so the smooth scroll started
            // by a tab tap cannot move the selection back.
            if (!isMove) {
                return;
            }
            //获取第一个可见view的位置
            int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // A title row at the top selects its tab, e.g. title row 6 gives tab 3; a content row
            // at the top keeps the current tab. Row 0 is handled separately below.
            if (100 == injaCompanyVerifyInfos.get(firstItemPosition).getType() && firstItemPosition != 0) {
                int curTab = firstItemPosition / 2;
                // Selecting only on change avoids repeated listener calls while the same section
                // stays at the top.
                if (curTab != tabCompanyInfo.getSelectedTabPosition()) {
                    tabCompanyInfo.getTabAt(curTab).select();
                }
            } else if (firstItemPosition == 0) {
                if (tabCompanyInfo.getSelectedTabPosition() != 0) {
                    tabCompanyInfo.getTabAt(0).select();
                }
            }
        }
    };

    private void showCannotChangeDialog() {
        // Built once and reused; both of its buttons do nothing beyond the dialog's own dismissal.
        if (null == cannotChangeDialog) {
            cannotChangeDialog = new InjaTipDialogWithCancel.Builder()
                    .setTitle(Utils.getString(R.string.inja_no_permission))
                    .setContent(Utils.getString(R.string.inja_no_permission_content))
                    .setOkText(Utils.getString(R.string.inja_contact_admin))
                    .setCancelText(Utils.getString(R.string.base_cancel))
                    .setOnOkClickListener(new InjaTipDialogWithCancel.TipClickListener() {
                        @Override
                        public void onOkClick() {
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    }).build();
        }
        // Not shown a second time while it is already showing.
        if (null != cannotChangeDialog && !cannotChangeDialog.isShow()) {
            cannotChangeDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Dismisses only a built dialog that is showing, so it is harmless when the dialog was never
     * opened.
     */
    private void dismissCannotChangeDialog() {
        if (null != cannotChangeDialog && cannotChangeDialog.isShow()) {
            cannotChangeDialog.dismiss();
        }
    }

    private void showDoubleCheckChangeDialog() {
        // Built once; confirming starts the same change request as the direct path for a change
        // already in progress.
        if (null == doubleCheckChangeDialog) {
            doubleCheckChangeDialog = new InjaTipDialogWithCancel.Builder()
                    .setTitle(Utils.getString(R.string.injt_start_change_company_verify))
                    .setContent(Utils.getString(R.string.injt_start_change_company_verify_content))
                    .setOkText(Utils.getString(R.string.inja_make_sure))
                    .setCancelText(Utils.getString(R.string.base_cancel))
                    .setOnOkClickListener(new InjaTipDialogWithCancel.TipClickListener() {
                        @Override
                        public void onOkClick() {
                            showLoading();
                            getPresenter().startChangeCompanyVerify(injaCompanyVerifyStatus.getEnterpriseBasicId());
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    }).build();
        }
        // Not shown a second time while it is already showing.
        if (null != doubleCheckChangeDialog && !doubleCheckChangeDialog.isShow()) {
            doubleCheckChangeDialog.show(getSupportFragmentManager());
        }
    }

    private void dismissDoubleCheckChangeDialog() {
        if (null != doubleCheckChangeDialog && doubleCheckChangeDialog.isShow()) {
            doubleCheckChangeDialog.dismiss();
        }
    }


    /**
     * Closes any open dialog when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissCannotChangeDialog();
        dismissDoubleCheckChangeDialog();
    }

    //TabLayout
    private View getTabView(String title, boolean selected) {
        // Inflated without a parent; the tab takes it as its custom view. The tab listener looks
        // up the title by the same id to restyle it.
        View v = LayoutInflater.from(this).inflate(R.layout.base_tab_customview, null);
        TextView tvTitle = v.findViewById(R.id.tv_custom_title);
        tvTitle.setText(title);
        // Uses the same colors and weights that the tab listener applies on selection and
        // deselection.
        if (selected) {
            tvTitle.setTextColor(Utils.getColor(R.color.inja_main_color));
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvTitle.setTextColor(Utils.getColor(R.color.inja_black_e60));
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        return v;
    }

    @Override
    protected InjaCompanyVerifyResultInfoPresenter createPresenter() {
        return new InjaCompanyVerifyResultInfoPresenter();
    }

    @Override
    public void getPaymentCollectSuccess(PayRequestCollectRsp rsp) {
        // Attaches the payment response to the first row of type 3, the payment content row at
        // index 7, and refreshes the adapter's payment section; title rows are type 100, so they
        // are skipped.
        if (injaCompanyVerifyInfos.size() > 0) {
            for (int i = 0; i < injaCompanyVerifyInfos.size(); i++) {
                if (3 != injaCompanyVerifyInfos.get(i).getType()) {
                    continue;
                }
                injaCompanyVerifyInfos.get(i).setPayRequestCollectRsp(rsp);
                adapter.refreshPaymentInfo(rsp);

                break;
            }
        }
    }

    /**
     * Opens the picture browser on the tapped image, with the full list for paging and the given
     * title.
     */
    private void preViewImgs(String defaultImgUrl, ArrayList<String> urls, String title) {
        BrowsePictureActivity.startActivity(this, defaultImgUrl, urls, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate, so onBindView runs inside the measured create
        // window.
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
    protected void onRestart() {
        AppInstrumentation.onActivityRestartBegin(getClass().getName());
        super.onRestart();
        AppInstrumentation.onActivityRestartEnd();
    }

    /**
     * The activity is its own view, so presenter callbacks arrive at the methods above.
     */
    @Override
    protected IInjaCompanyVerifyResultInfoActivity createView() {
        return this;
    }
}
