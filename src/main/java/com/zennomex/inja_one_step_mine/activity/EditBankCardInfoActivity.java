/*
 * Adds, edits or deletes one bank card, either personal or company, and reports success back to
 * the caller through result code 1009. The intent sets the mode: with an existing card the form is
 * filled from it and save sends an update, and without one save sends a new card. The company flag
 * picks the company variant of each presenter call. Bank and branch come from two picker screens
 * that return code 1010, and save stays disabled until account, holder name, bank and branch are
 * all filled. Presenter callbacks show a toast and, on success, close the screen.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.BankInfo;
import com.zennomex.baselibrary.bean.InjaBankCardInfoRequest;
import com.zennomex.baselibrary.bean.InjaBankCardInfoUpdateRequest;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaTipDialogWithCancel;
import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.presenter.EditBankCardInfoPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

import retrofit2.Response;

public class EditBankCardInfoActivity extends BaseActivity<EditBankCardInfoPresenter, IEditBankCardInfoActivity>
    implements IEditBankCardInfoActivity {

  /**
   * Result code sent back on success; it is 1009 rather than the platform's -1, so callers must
   * compare against this value.
   */
  public static int RESULT_OK = 1009;
  /**
   * Request codes that tell onActivityResult which picker returned: the bank list or the branch
   * list.
   */
  private static final int REQUEST_CODE_SELECT_BANK = 0x1001;
  private static final int REQUEST_CODE_SELECT_ACCOUNT_BANK = 0x1002;

  @BindView(R2.id.edit_bank_account) EditText edit_bank_account;
  @BindView(R2.id.edit_account_name) EditText edit_account_name;
  @BindView(R2.id.edit_remark) EditText edit_remark;
  @BindView(R2.id.sw_bank) SwitchView sw_bank;
  @BindView(R2.id.sw_enable) SwitchView swEnable;
  @BindView(R2.id.tv_bank_name) TextView tv_bank_name;

  @BindView(R2.id.v_interval) View v_interval;

  @BindView(R2.id.tv_bank_of_deposit) TextView tv_bank_of_deposit;

  @BindView(R2.id.tv_bank_code) TextView tv_bank_code;
  @BindView(R2.id.tv_bank_no) TextView tv_bank_no;
  @BindView(R2.id.btn_delete) Button btn_delete;

  @BindView(R2.id.btn_save) Button btn_save;

  /**
   * True when adding, which hides the delete button and the interval view and gives the save
   * button the add label.
   */
  private boolean isAdd = false;
  private boolean isCompany = false;
  /**
   * Card passed in by the caller; non-null means edit mode, which selects the update calls and the
   * modify toast texts.
   */
  private BankInfo bankCardInfo;
  /**
   * Current form values, all of which except remark must be non-empty to enable save. Account and
   * holder name come from the text fields, while bank and branch values come from the pickers or
   * the existing card.
   */
  private String bankAccount, accountName, bankCode, bankName, bankBranchName, bankBranchNum, remark;
  private InjaTipDialogWithCancel tipDialog;
  /**
   * Number of cards already on file; zero makes the new card the master by default.
   */
  private int bankCardListNum = 0;

  @Override protected Object setLayout() {
    return R.layout.inja_activity_edit_bank_card_info;
  }

  @Override protected void onBindView(Bundle savedInstanceState) {
    // readIntent must run first because initView reads isAdd, bankCardListNum and bankCardInfo.
    readIntent(getIntent());
    initView();
  }

  private void initView() {
    btn_delete.setVisibility(isAdd ? View.GONE : View.VISIBLE);
    v_interval.setVisibility(isAdd ? View.GONE : View.VISIBLE);
    btn_save.setText(Utils.getString(isAdd ? R.string.inja_confirm_add : R.string.inja_save_edit));
    //第一张银行卡默认启用
    if (bankCardListNum > 0) {
      // sw_bank holds the master flag sent on save, so it starts on only when no other cards
      // exist.
      sw_bank.setOpened(false);
    } else {
      sw_bank.setOpened(true);
    }
    if (bankCardInfo != null) {
      // The bank and branch values are copied into fields because no text watcher sets them, and
      // saveState needs them before it will enable save.
      bankCode = bankCardInfo.getBankCode();
      bankName = bankCardInfo.getBankName();
      bankBranchName = bankCardInfo.getBankBranchName();
      bankBranchNum = bankCardInfo.getBankBranchNum();
      edit_bank_account.setText(bankCardInfo.getBankAccountNum());
      edit_account_name.setText(bankCardInfo.getBankAccountName());
      tv_bank_name.setText(bankCardInfo.getBankName());
      tv_bank_of_deposit.setText(bankCardInfo.getBankBranchName());
      tv_bank_code.setVisibility(View.VISIBLE);
      tv_bank_code.setText(getString(R.string.inja_bank_code) + bankCardInfo.getBankCode());
      tv_bank_no.setVisibility(View.VISIBLE);
      tv_bank_no.setText(getString(R.string.inja_bank_no) + bankCardInfo.getBankBranchNum());
      edit_remark.setText(bankCardInfo.getRemark());
      // A flag of 1 turns a switch on and any other value turns it off; for an existing card this
      // overrides the default set above.
      sw_bank.setOpened(bankCardInfo.getMasterFlag() == 1);
      swEnable.setOpened(bankCardInfo.getEnabledFlag() == 1);
    }
  }

  private void readIntent(Intent intent) {
    // Missing extras fall back to edit-style buttons, a personal card and zero cards, and a
    // missing card leaves the form empty.
    isAdd = intent.getBooleanExtra("isAdd", false);
    isCompany = intent.getBooleanExtra("is_company", false);
    bankCardInfo = intent.getParcelableExtra("intent_bank_card");
    bankCardListNum = intent.getIntExtra("bank_card_list_num", 0);
  }

  @Override
  protected EditBankCardInfoPresenter createPresenter() {
    return new EditBankCardInfoPresenter();
  }

  @OnTextChanged(value = R2.id.edit_bank_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) void onBankAccountChanged(
      Editable s) {
    // Each change rechecks whether save can be enabled.
    bankAccount = s.toString();
    saveState();
  }

  @OnTextChanged(value = R2.id.edit_account_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) void onAccountNameChanged(
      Editable s) {
    accountName = s.toString();
    saveState();
  }

  @OnTextChanged(value = R2.id.edit_remark, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) void onPayeeNameChanged(
      Editable s) {
    // Remark is optional, so it does not recheck the save state.
    remark = s.toString();
  }

  /**
   * Enables save only when all six required values are non-empty; with account and name typed but
   * no branch picked, the button stays disabled.
   */
  private void saveState(){
    if(StringUtils.isEmpty(bankAccount)
            || StringUtils.isEmpty(accountName)
            || StringUtils.isEmpty(bankCode)
            || StringUtils.isEmpty(bankName)
            || StringUtils.isEmpty(bankBranchName)
            || StringUtils.isEmpty(bankBranchNum)){
      btn_save.setEnabled(false);
    }else{
      btn_save.setEnabled(true);
    }
  }

  @OnClick(R2.id.btn_delete) public void deleteBankInfo() {
    // Asks for confirmation; on OK the card is deleted by its account id through the company or
    // personal call, and nothing is sent when no card was passed in. Cancel does nothing further.
    tipDialog = new InjaTipDialogWithCancel.Builder().setTitle(
        Utils.getString(R.string.inja_delete_bank_card_info))
        .setOkText(Utils.getString(R.string.inja_sure_to_delete))
        .setCancelText(Utils.getString(R.string.base_cancel))
        .setOnOkClickListener(new InjaTipDialogWithCancel.TipClickListener() {
          @Override public void onOkClick() {
            if (bankCardInfo != null) {
              if (isCompany) {
                getPresenter().deleteCompanyBankCardInfo(bankCardInfo.getBankAcctId());
              } else {
                getPresenter().deleteBankCardInfo(bankCardInfo.getBankAcctId());
              }
            }
          }

          @Override public void onCancelClick() {
          }
        })
        .build();
    if (tipDialog != null && !tipDialog.isShow()) {
      tipDialog.show(getSupportFragmentManager());
    }
  }

  @OnClick(R2.id.tv_bank_name) public void toSelectBank() {
    Intent intent = new Intent(this, InjaSelectBankActivity.class);

    startActivityForResult(intent, REQUEST_CODE_SELECT_BANK);
  }

  @OnClick(R2.id.tv_bank_of_deposit) public void toDepositBank() {
    // The branch list depends on the chosen bank, so without a bank code the picker is not opened
    // and a toast asks for the bank first.
    if (StringUtils.isEmpty(bankCode)) {
      Toast(Utils.getString(R.string.inja_please_select_bank_first));
      return;
    }
    Intent intent = new Intent(this, InjaSelectAccountBankActivity.class);
    if (bankCode != null) {
      intent.putExtra("intent_bank_code", bankCode);
    }
    startActivityForResult(intent, REQUEST_CODE_SELECT_ACCOUNT_BANK);
  }

  /**
   * Builds both request types but sends one of them. With an existing card it sends an update
   * carrying the card's id, token, tenant, personal id and version plus the form values; without
   * one it sends a new-card request. The company flag picks the company call, and a new company
   * card is tied to the presenter's current tenant id.
   */
  @OnClick(R2.id.btn_save) public void saveInvoiceTitle() {
    InjaBankCardInfoRequest bankCardInfoRequest = new InjaBankCardInfoRequest();
    InjaBankCardInfoUpdateRequest bankCardInfoUpdateRequest =
        new InjaBankCardInfoUpdateRequest();
    if (bankCardInfo != null) {
      bankCardInfoUpdateRequest.setBankAccountNum(bankAccount);
      bankCardInfoUpdateRequest.setBankBranchName(bankBranchName);
      bankCardInfoUpdateRequest.setBankName(bankName);
      bankCardInfoUpdateRequest.setBankAccountName(accountName);
      bankCardInfoUpdateRequest.setBankCode(bankCode);
      bankCardInfoUpdateRequest.setBankBranchNum(bankBranchNum);
      // Switch states map to 1 for on and 0 for off.
      bankCardInfoUpdateRequest.setMasterFlag(sw_bank.isOpened() ? 1 : 0);
      bankCardInfoUpdateRequest.setRemark(remark);
      bankCardInfoUpdateRequest.set_token(bankCardInfo.get_token());
      bankCardInfoUpdateRequest.setBankAcctId(bankCardInfo.getBankAcctId());
      bankCardInfoUpdateRequest.setTenantId(bankCardInfo.getTenantId());
      bankCardInfoUpdateRequest.setPersonalId(bankCardInfo.getPersonalId());
      bankCardInfoUpdateRequest.setObjectVersionNumber(bankCardInfo.getObjectVersionNumber());
      bankCardInfoUpdateRequest.setEnabledFlag(swEnable.isOpened() ? 1 : 0);
      if (isCompany) {
        bankCardInfoUpdateRequest.setEnterpriseBasicId(bankCardInfo.getEnterpriseBasicId());
      }
    }
    bankCardInfoRequest.setBankAccountNum(bankAccount);
    bankCardInfoRequest.setBankBranchName(bankBranchName);
    bankCardInfoRequest.setBankName(bankName);
    bankCardInfoRequest.setBankAccountName(accountName);
    bankCardInfoRequest.setBankCode(bankCode);
    bankCardInfoRequest.setBankBranchNum(bankBranchNum);
    bankCardInfoRequest.setMasterFlag(sw_bank.isOpened() ? 1 : 0);
    bankCardInfoRequest.setEnabledFlag(swEnable.isOpened() ? 1 : 0);
    bankCardInfoRequest.setRemark(remark);
    if (bankCardInfo != null) {
      if (isCompany) {
        new Gson().toJson(bankCardInfoUpdateRequest);
        getPresenter().updateCompanyBankCardInfo(bankCardInfoUpdateRequest);
      } else {
        getPresenter().updateBankCardInfo(bankCardInfoUpdateRequest);
      }
    } else {
      if (isCompany) {
        bankCardInfoRequest.setEnterpriseBasicId(getPresenter().getCurrentTenantId());
        getPresenter().saveCompanyBankCardInfo(bankCardInfoRequest);
      } else {
        getPresenter().saveBankCardInfo(bankCardInfoRequest);
      }
    }
  }

  @Override
  protected int setStatusBarView() {
    return R.id.status_bar_view;
  }

  /**
   * Any successful delete response reports code 1009 to the caller and closes the screen.
   */
  @Override public void onDeleteBankCardInfo(Response response) {
    Toast(getString(R.string.base_delete_success));
    Intent resultIntent = new Intent();
    setResult(RESULT_OK, resultIntent);
    finish();
  }

  @Override public void onDeleteBankCardError(Throwable throwable) {
    Toast(getString(R.string.base_delete_failed));
  }

  @Override public void onSaveBankInfoSuccess(BankInfo result) {
    // A returned result can still be a failure; then the server message is shown when present,
    // otherwise a generic add or modify failure text, and the screen stays open.
    if (!result.isFailed()) {
      Toast(getString(bankCardInfo != null ? R.string.inja_modify_success : R.string.jnja_add_success));
      Intent resultIntent = new Intent();
      setResult(RESULT_OK, resultIntent);
      finish();
      return;
    } else {
      if (!TextUtils.isEmpty(result.getMessage())) {
        Toast(result.getMessage());
        return;
      }
      Toast(getString(bankCardInfo != null ? R.string.inja_modify_fail : R.string.inja_add_fail));
    }
  }

  /**
   * Request errors keep the screen open and show the add or modify failure text chosen by edit
   * mode.
   */
  @Override public void onSaveBankInfoError(Throwable throwable) {
    Toast(getString(bankCardInfo != null ? R.string.inja_modify_fail : R.string.inja_add_fail));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both pickers report success with code 1010, and other codes or null data leave the form
    // unchanged.
    if (requestCode == REQUEST_CODE_SELECT_BANK && resultCode == 1010) {
      if (data != null) {
        bankCode = data.getStringExtra("intent_bank_code");
        bankName = data.getStringExtra("intent_bank_name");
        tv_bank_name.setText(bankName);
        tv_bank_code.setVisibility(View.VISIBLE);
        tv_bank_code.setText(getString(R.string.inja_bank_code) + bankCode);
        // A new bank invalidates the previously chosen branch, so the branch values and labels are
        // cleared and save stays disabled until a branch is picked again.
        bankBranchNum = null;
        bankBranchName = null;
        tv_bank_of_deposit.setText("");
        tv_bank_no.setText("");
        tv_bank_no.setVisibility(View.GONE);
      }
    } else if (requestCode == REQUEST_CODE_SELECT_ACCOUNT_BANK
        && resultCode == 1010) {
      if (data != null) {
        // The branch picker returns bank and branch together, so all four values and their labels
        // are replaced.
        bankCode = data.getStringExtra("intent_bank_code");
        bankName = data.getStringExtra("intent_bank_name");
        bankBranchNum = data.getStringExtra("intent_bank_branch_num");
        bankBranchName = data.getStringExtra("intent_bank_branch_name");
        tv_bank_name.setText(bankName);
        tv_bank_code.setVisibility(View.VISIBLE);
        tv_bank_code.setText(getString(R.string.inja_bank_code) + bankCode);
        tv_bank_of_deposit.setText(bankBranchName);
        tv_bank_no.setVisibility(View.VISIBLE);
        tv_bank_no.setText(getString(R.string.inja_bank_no) + bankBranchNum);
      }
    }
    // Runs for every result, including cancelled picks, so the save button always matches the
    // current values.
    saveState();
  }

  @Override
  protected IEditBankCardInfoActivity createView() {
    return this;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Starts the trace before super.onCreate so setup in the base class is included; the other
    // lifecycle overrides wrap super the same way.
    TraceManager.startActivityTrace(getClass().getName());
    super.onCreate(savedInstanceState);
    AppInstrumentation.onActivityCreateEnd();
  }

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
