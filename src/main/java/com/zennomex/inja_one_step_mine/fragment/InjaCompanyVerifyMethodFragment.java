/*
 * Runs the enterprise-verification step where the user picks a verification method, a
 * verifying-person type and an ID card type, then enters either personal details or bank details.
 * Every choice and edit is written straight into one InjaCompanyVerifyStatus object borrowed from
 * the host activity through ICompanyVerifyActivityEvent, so the activity and later steps see the
 * same data. The order of calls is fixed: onAttach captures the host, onBindView fetches the
 * status and asks the presenter for option lists, initDataSuccess picks defaults, and each visit
 * then runs refreshData. A power-of-attorney photo from the camera or album is compressed with
 * Luban and uploaded through the presenter, and the returned URL is stored in the status.
 * checkCompanyVerifyInfo checks the required fields before the activity moves on.
 */
package com.zennomex.inja_one_step_mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.bean.BaseValue;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InjaSelectBean;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.GetImagePath;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaListSelectDialog;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.activity.ICompanyVerifyActivityEvent;
import com.zennomex.inja_one_step_mine.activity.InjaVerifySelectBankActivity;
import com.zennomex.inja_one_step_mine.presenter.InjaCompanyVerifyMethodPresenter;

import java.io.File;
import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Serves as both the fragment and the view given to its own presenter, since createView returns
 * this, so presenter callbacks such as initDataSuccess and onUploadFile land here.
 */
public class InjaCompanyVerifyMethodFragment extends BaseFragment<InjaCompanyVerifyMethodPresenter,IInjaCompanyVerifyMethodFragment> implements IInjaCompanyVerifyMethodFragment{
    /**
     * Compared against verifyMethod.getValue(): IDENTIFICATION shows the person panels, and any
     * other value, PAYMENT included, shows the bank panels.
     */
    public static final String ENT_AUTH_WAY_IDENTIFICATION = "IDENTIFICATION";
    public static final String ENT_AUTH_WAY_PAYMENT = "PAYMENT";

    /**
     * Each of the three option groups has the same three fields: the list taken from the
     * presenter, the current choice, and a dialog built lazily on first use and reused after.
     */
    private ArrayList<BaseValue> verifyMethodList = new ArrayList<>();
    /**
     * Stays null until initDataSuccess picks a default, and every reader checks it for null first.
     */
    private BaseValue verifyMethod;
    private InjaListSelectDialog verifyMethodSelectDialog;

    private ArrayList<BaseValue> verifyPersonTypeList = new ArrayList<>();
    private BaseValue verifyPersonType;
    private InjaListSelectDialog verifyPersonTypeSelectDialog;

    private ArrayList<BaseValue> cardTypeList = new ArrayList<>();
    private BaseValue cardType;
    private InjaListSelectDialog cardTypeSelectDialog;

    @BindView(R2.id.tv_company_name)
    TextView tvCompanyName;

    /**
     * The person and bank panels are shown or hidden together by setVerifyMethodTxt, so only one
     * pair is ever visible after a method is set.
     */
    @BindView(R2.id.cl_person_info)
    ConstraintLayout clPersonInfo;
    @BindView(R2.id.cl_bank_info)
    ConstraintLayout clBankInfo;

    @BindView(R2.id.cl_select_verify_person)
    ConstraintLayout clSelectVerifyPerson;
    @BindView(R2.id.cl_select_bank)
    ConstraintLayout clSelectBank;

    /**
     * Holds the power-of-attorney photo area and is expanded only for an identification method
     * combined with an AUTHORIZED_PERSON type.
     */
    @BindView(R2.id.el_photo)
    ExpandableLayout elPhoto;


    @BindView(R2.id.iv_front_photo)
    ImageView ivFrontPhoto;
    @BindView(R2.id.tv_upload)
    TextView tvUpload;

    @BindView(R2.id.select_verify_method_line)
    View selectVerifyMethodLine;
    @BindView(R2.id.tv_verify_method_content)
    TextView tvVerifyMethodContent;
    @BindView(R2.id.tv_verify_person_content)
    TextView tvVerifyPersonContent;
    @BindView(R2.id.tv_card_type_content)
    TextView tvCardTypeContent;
    @BindView(R2.id.tv_deposit_bank_content)
    TextView tvDepositBankContent;
    @BindView(R2.id.edit_name)
    EditText editName;
    @BindView(R2.id.edit_card_num)
    EditText editCardNum;
    @BindView(R2.id.edit_phone_num)
    EditText editPhoneNum;

    @BindView(R2.id.edit_bank_card_num)
    EditText editBankCardNum;

    /**
     * Set in onAttach only when the host implements the interface; if it stays null, the step
     * header is not configured and the status object is never fetched.
     */
    private ICompanyVerifyActivityEvent activityEvent;
    /**
     * Owned by the host activity and filled in place by the setters and text watchers here, so
     * changes survive leaving and revisiting this step.
     */
    private InjaCompanyVerifyStatus injaCompanyVerifyStatus;

    /**
     * Result code for the bank picker; onActivityResult accepts its reply only when the result
     * code is 1010.
     */
    private static final int REQUEST_CODE_SELECT_BANK = 0x1008;
    private String bankCode;
    private String bankName;

    /**
     * SELECT_PHOTO and TAKE_PHOTO key activity results, while REQUEST_CODE_TAKE_PHOTO and
     * REQUEST_CODE_SELECT_PIC key permission requests; onActivityResult dispatches on these
     * values, so they must stay distinct from each other and from REQUEST_CODE_SELECT_BANK.
     */
    private static final int SELECT_PHOTO_REQUEST_CODE = 0x04;
    private static final int TAKE_PHOTO_REQUEST_CODE = 0x03;
    private static final int REQUEST_CODE_TAKE_PHOTO = 0x1001;
    private static final int REQUEST_CODE_SELECT_PIC = 0x1002;
    /**
     * Set by initCardFile to the fixed cardPhoto.png inside PHOTO_FRONT_DIC, so every camera
     * capture overwrites the previous one.
     */
    private File cardPhotoFile = null;
    private String cardPhotoStr = "cardPhoto.png";
    /**
     * Also the Luban target directory, so compressed output lands next to the raw camera file.
     */
    private String PHOTO_FRONT_DIC = Utils.getExternalCacheDir() + File.separator + "cardPhoto";
    private final String IMAGE_TYPE = "image/*"; // 选择图片
    private Uri imageUri; // 图片路径


    @OnClick(R2.id.tv_verify_method_content)
    public void selectVerifyMethod(){
        showVerifyMethodSelectDialog();
    }
    /**
     * Builds one InjaSelectBean row per option and marks the row whose value equals the current
     * choice; with an empty or null list no dialog opens.
     */
    private void showVerifyMethodSelectDialog(){
        if(verifyMethodList == null || verifyMethodList.size() <= 0){
            return;
        }
        ArrayList<InjaSelectBean> list = new ArrayList<>();
        for(BaseValue vm : verifyMethodList){
            if(verifyMethod != null && verifyMethod.getValue().equals(vm.getValue())){
                list.add(new InjaSelectBean(vm.getMeaning(), vm.getDescription(), true));
            }else{
                list.add(new InjaSelectBean(vm.getMeaning(), vm.getDescription(), false));
            }
        }
        if(verifyMethodSelectDialog == null){
            // The listener reads verifyMethodList when the click happens, so the position indexes
            // the current list, whose order matches the rows built above.
            verifyMethodSelectDialog = new InjaListSelectDialog(list,Utils.getString(R.string.inja_verify_method),new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Picking the already selected value does nothing, which keeps
                    // setVerifyMethodTxt from rerunning and clearing a typed name.
                    if(verifyMethod != null && !StringUtils.isEmpty(verifyMethod.getValue()) && verifyMethod.getValue().equals(verifyMethodList.get(position).getValue())){
                        return;
                    }
                    verifyMethod = verifyMethodList.get(position);
                    setVerifyMethodTxt();
                }
            });
        }
        // Rows are replaced on every show, so a reused dialog still marks the latest choice.
        verifyMethodSelectDialog.setSelectBeans(list);
        // Skips show() while the dialog is already up, so a second tap does not add it twice.
        if(!verifyMethodSelectDialog.isShow()){
            verifyMethodSelectDialog.show(getActivity().getSupportFragmentManager());
        }

    }
    /**
     * Used only by onDetach, together with the two matching helpers below.
     */
    private void dismissVerifyMethodSelectDialog(){
        if(verifyMethodSelectDialog != null && verifyMethodSelectDialog.isShow()){
            verifyMethodSelectDialog.dismiss();
        }
    }

    @OnClick(R2.id.tv_verify_person_content)
    public void selectVerifyPerson(){
        showVerifyPersonTypeSelectDialog();
    }
    /**
     * Same pattern as the method dialog; a new person type then reruns setVerifyPersonTypeTxt,
     * which may change the name field and the photo area.
     */
    private void showVerifyPersonTypeSelectDialog(){
        if(verifyPersonTypeList == null || verifyPersonTypeList.size() <= 0){
            return;
        }
        ArrayList<InjaSelectBean> list = new ArrayList<>();
        for(BaseValue vpt : verifyPersonTypeList){
            if(verifyPersonType != null && verifyPersonType.getValue().equals(vpt.getValue())){
                list.add(new InjaSelectBean(vpt.getMeaning(), vpt.getDescription(), true));
            }else{
                list.add(new InjaSelectBean(vpt.getMeaning(), vpt.getDescription(), false));
            }
        }
        if(verifyPersonTypeSelectDialog == null){
            verifyPersonTypeSelectDialog = new InjaListSelectDialog(list, Utils.getString(R.string.inja_select_verify_person), new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Re-picking the same type returns early so the name field is not reset.
                    if(verifyPersonType != null && !StringUtils.isEmpty(verifyPersonType.getValue()) && verifyPersonType.getValue().equals(verifyPersonTypeList.get(position).getValue())){
                        return;
                    }
                    verifyPersonType = verifyPersonTypeList.get(position);
                    setVerifyPersonTypeTxt();
                }
            });
        }
        verifyPersonTypeSelectDialog.setSelectBeans(list);
        if(!verifyPersonTypeSelectDialog.isShow()){
            verifyPersonTypeSelectDialog.show(getActivity().getSupportFragmentManager());
        }
    }
    private void dismissVerifyPersonTypeSelectDialog(){
        if(verifyPersonTypeSelectDialog != null && verifyPersonTypeSelectDialog.isShow()){
            verifyPersonTypeSelectDialog.dismiss();
        }
    }

    @OnClick(R2.id.tv_card_type_content)
    public void selectCardType(){
        showCardTypeSelectDialog();
    }
    /**
     * Same pattern again, but a new card type only updates the label and the stored authIdType,
     * with no layout change.
     */
    private void showCardTypeSelectDialog(){
        if(cardTypeList == null || cardTypeList.size() <= 0){
            return;
        }
        ArrayList<InjaSelectBean> list = new ArrayList<>();
        for(BaseValue ct : cardTypeList){
            if(cardType != null && cardType.getValue().equals(ct.getValue())){
                list.add(new InjaSelectBean(ct.getMeaning(), ct.getDescription(), true));
            }else{
                list.add(new InjaSelectBean(ct.getMeaning(), ct.getDescription(), false));
            }
        }
        if(cardTypeSelectDialog == null){
            cardTypeSelectDialog = new InjaListSelectDialog(list,Utils.getString(R.string.inja_card_type),new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if(cardType != null && !StringUtils.isEmpty(cardType.getValue()) && cardType.getValue().equals(cardTypeList.get(position).getValue())){
                        return;
                    }
                    cardType = cardTypeList.get(position);
                    setCardTypeTxt();
                }
            });
        }
        cardTypeSelectDialog.setSelectBeans(list);
        if(!cardTypeSelectDialog.isShow()){
            cardTypeSelectDialog.show(getActivity().getSupportFragmentManager());
        }
    }
    private void dismissCardTypeSelectDialog(){
        if(cardTypeSelectDialog != null && cardTypeSelectDialog.isShow()){
            cardTypeSelectDialog.dismiss();
        }
    }

    @OnClick(R2.id.tv_deposit_bank_content)
    public void selectDepositBank(){
        //方法启动二级页面
        Intent intent = new Intent(getActivity(), InjaVerifySelectBankActivity.class);
        // Opens the bank picker with this flag set to false; the chosen code and name come back
        // through onActivityResult.
        intent.putExtra("intent_is_deposit_bank",false);
        startActivityForResult(intent, REQUEST_CODE_SELECT_BANK);
    }

    @OnClick(R2.id.const_select_photo)
    public void selectPhoto(){
        if(activityEvent != null){
            // The host activity shows the chooser; position 0 means camera and every other
            // position means album.
            activityEvent.showSelectPhotoDialog(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if(position == 0){
                        takePhoto();
                    }else{
                        selectPhotoFromAlbum();
                    }
                }
            });
        }
    }

    /**
     * Needs storage and camera permissions; if they are missing it requests them with
     * REQUEST_CODE_TAKE_PHOTO, so onRequestPermissionsResult can open the camera once they are
     * granted.
     */
    protected void takePhoto() {
        if(hasPermissions("android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE","android.permission.CAMERA")){
            openCamera();
        }else{
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE","android.permission.CAMERA"},REQUEST_CODE_TAKE_PHOTO);
        }
    }

    /**
     * Resumes the action that was waiting for permissions by matching the request code;
     * hasPermissions re-checks the requested names instead of reading grantResults, and a denial
     * does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //二次获取权限的时候再次走这个方法
        if (requestCode == REQUEST_CODE_TAKE_PHOTO && hasPermissions(permissions)) {
            openCamera();
        } else if (requestCode == REQUEST_CODE_SELECT_PIC && hasPermissions(permissions)) {
            openAlbum();
        }
    }

    /*
     * 创建照片存放文件夹
     */
    private void initCardFile(){
        // Uses the path first as a directory so mkdirs can create it, then points cardPhotoFile at
        // the file inside; the camera and FileProvider need that parent to exist before capture.
        cardPhotoFile = new File(PHOTO_FRONT_DIC);
        if(!cardPhotoFile.exists()){
            cardPhotoFile.mkdirs();
        }
        cardPhotoFile = new File(PHOTO_FRONT_DIC,cardPhotoStr);
    }

    /*
     * 从相册中选择
     */
    protected void selectPhotoFromAlbum() {
        // Asks for the same permission set as the camera path, including CAMERA, and resumes with
        // openAlbum through REQUEST_CODE_SELECT_PIC.
        if(hasPermissions("android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE","android.permission.CAMERA")){
            openAlbum();
        }else{
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE","android.permission.CAMERA"},REQUEST_CODE_SELECT_PIC);
        }
    }
    /**
     * Returns silently when external storage is not mounted, so the tap has no visible effect.
     */
    private void openCamera() {
        String state = android.os.Environment.getExternalStorageState();
        if (state.equals(android.os.Environment.MEDIA_MOUNTED) == false) return;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // On API 23 and below a file Uri is passed directly; above that a content Uri from
        // FileProvider is used, with the authority package name plus ".provider", which must match
        // a provider declared under that authority.
        if (Build.VERSION.SDK_INT <= 23) {
            imageUri = Uri.fromFile(cardPhotoFile);
        } else {
            imageUri = FileProvider.getUriForFile(getActivity(),
                    getActivity().getPackageName() + ".provider", cardPhotoFile);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With EXTRA_OUTPUT the camera writes the full image into cardPhotoFile, so
        // onActivityResult reads that file instead of the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
    }
    /**
     * Asks for any openable image through a system chooser; the picked Uri arrives in
     * onActivityResult under SELECT_PHOTO_REQUEST_CODE.
     */
    private void openAlbum(){
        String state = android.os.Environment.getExternalStorageState();
        if (state.equals(android.os.Environment.MEDIA_MOUNTED) == false) return;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PHOTO_REQUEST_CODE);
    }

    /**
     * Cancelled photo results are ignored; camera success compresses the fixed capture file, and
     * album success resolves the Uri to a path with GetImagePath and then compresses it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ctlPhoto(cardPhotoFile);
        } else if (requestCode == SELECT_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A result with no intent or no Uri leaves the current photo unchanged.
            if (data == null) return;
            Uri uri = data.getData();
            if (uri == null) return;
            ctlPhoto(GetImagePath.getPath(getActivity(), uri));
        } else if(requestCode == REQUEST_CODE_SELECT_BANK && resultCode == 1010){
            if(data == null){
                return;
            }
            bankCode = data.getStringExtra("intent_bank_code");
            bankName = data.getStringExtra("intent_bank_name");
            tvDepositBankContent.setText(bankName);
            // Resets the label colour that checkCompanyVerifyInfo turns red when no bank is
            // chosen.
            tvDepositBankContent.setTextColor(Utils.getColor(R.color.inja_text_color_title));
            // Copies the bank into the shared status, because validation and refreshData read the
            // bank code from there, not from the label.
            if(injaCompanyVerifyStatus != null){
                injaCompanyVerifyStatus.setBankName(bankName);
                injaCompanyVerifyStatus.setBankCode(bankCode);
            }
        }
    }
    /**
     * Album path overload; a null or empty path, for example when GetImagePath cannot resolve the
     * Uri, stops here.
     */
    private void ctlPhoto(String photoPath) {
        if (photoPath == null || photoPath.length() <= 0) return;
        // Luban compresses in the background into PHOTO_FRONT_DIC, using 300 as its ignoreBy
        // threshold; onSuccess hands the result to showPhoto, and onError only logs, so a failed
        // compression leaves the screen unchanged.
        Luban.with(getActivity()).setTargetDir(PHOTO_FRONT_DIC).ignoreBy(300).load(photoPath).setCompressListener(
                new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        showPhoto(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }
                }
        ).launch();
    }
    /**
     * Camera overload; if the capture file does not exist, nothing is compressed or uploaded.
     */
    private void ctlPhoto(File photoFile) {
        if (photoFile == null || photoFile.exists() == false) return;
        Luban.with(getActivity()).setTargetDir(PHOTO_FRONT_DIC).ignoreBy(300).load(photoFile).setCompressListener(
                new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        showPhoto(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", e.toString());
                    }
                }
        ).launch();
    }
    /**
     * Shows the compressed file with 8dp rounded corners, hides the upload hint and starts the
     * upload; the outcome returns through onUploadFile.
     */
    private void showPhoto(File photoFile){
        LogUtils.e("showPhoto","file path = " + photoFile.getAbsolutePath());
        ImageLoadUtils.loadImageFile(ivFrontPhoto,photoFile,Utils.dp2px(8), R.drawable.inja_card_photo_front);
        tvUpload.setVisibility(View.GONE);
        getPresenter().uploadFile(photoFile.getAbsolutePath());
    }

    /**
     * On success msg is stored as the authorization URL, which checkCompanyVerifyInfo requires for
     * an authorized person; the else branch toasts msg both on failure and when the status object
     * is null.
     */
    @Override
    public void onUploadFile(boolean isSuccess, String msg) {
        if(injaCompanyVerifyStatus !=  null && isSuccess){
            injaCompanyVerifyStatus.setAuthorizationUrl(msg);
        }else{
            Toast(msg);
        }
    }

    /**
     * Mirrors each edit into the matching status field; once the text is non-empty, the hint
     * colour is reset from the red set by checkCompanyVerifyInfo.
     */
    @OnTextChanged(value = {R2.id.edit_bank_card_num}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onBankCardNumChanged(Editable s) {
        if(injaCompanyVerifyStatus != null){
            injaCompanyVerifyStatus.setBankAccountNum(s.toString());
        }
        if(s.length() > 0){
            editBankCardNum.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }
    /**
     * Also fires on programmatic setText, so filling in or clearing the name in
     * setVerifyMethodTxt, setVerifyPersonTypeTxt or refreshData updates authName too.
     */
    @OnTextChanged(value = {R2.id.edit_name}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onNameChanged(Editable s) {
        if(injaCompanyVerifyStatus != null){
            injaCompanyVerifyStatus.setAuthName(s.toString());
        }
        if(s.length() > 0){
            editName.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }

    @OnTextChanged(value = {R2.id.edit_card_num}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCardNumChanged(Editable s) {
        if(injaCompanyVerifyStatus != null){
            injaCompanyVerifyStatus.setAuthIdNum(s.toString());
        }
        if(s.length() > 0){
            editCardNum.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }


    @OnTextChanged(value = {R2.id.edit_phone_num}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneNumChanged(Editable s) {
        if(injaCompanyVerifyStatus != null){
            injaCompanyVerifyStatus.setAuthPhone(s.toString());
        }
        if(s.length() > 0){
            editPhoneNum.setHintTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        }
    }


    public static InjaCompanyVerifyMethodFragment newInstance() {
        return new InjaCompanyVerifyMethodFragment();
    }

    /**
     * Only a host that implements ICompanyVerifyActivityEvent is captured; any other host leaves
     * activityEvent null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ICompanyVerifyActivityEvent) {
            activityEvent = (ICompanyVerifyActivityEvent) context;
        }
    }

    /**
     * Closes any selection dialog that is still open so none stays on screen after the fragment
     * leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        dismissVerifyMethodSelectDialog();
        dismissVerifyPersonTypeSelectDialog();
        dismissCardTypeSelectDialog();
    }

    /**
     * Runs on every visit and reapplies this step's header settings on the shared activity (step
     * 3, notice, policy, next-button text), since other steps change them.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (activityEvent != null) {
            activityEvent.setStep(3);
            activityEvent.setIsSuppliersFragment(false);
            activityEvent.setNoticeVisible(true);
            activityEvent.setNoticeTxt(Utils.getString(R.string.inja_company_verify_notice_txt));
            activityEvent.setPolicyProtocolVisible(true);
            activityEvent.setNextStepBtnTxt(Utils.getString(R.string.inja_do_face_verify));
            activityEvent.setNextStepBtnVisible(true);
            activityEvent.setNextStepBtnEnable(true);
            // Fetches the status again so refreshData reads the activity's current object.
            injaCompanyVerifyStatus = activityEvent.getCompanyVerifyStatus();
        }
        // Runs even without a host interface; with no status object refreshData changes nothing.
        refreshData();
    }

    /**
     * The status is fetched before initData so initDataSuccess can restore earlier choices from
     * it; initCardFile prepares the capture path before any photo action.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        if(activityEvent != null){
            injaCompanyVerifyStatus = activityEvent.getCompanyVerifyStatus();
        }
        // The presenter reports back through initDataSuccess, which reads the three lists from it.
        getPresenter().initData();
        initCardFile();
    }

    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_company_verify_method;
    }

    @Override
    protected InjaCompanyVerifyMethodPresenter createPresenter() {
        return new InjaCompanyVerifyMethodPresenter();
    }

    @Override
    protected IInjaCompanyVerifyMethodFragment createView() {
        return this;
    }

    /**
     * For each list it restores the option whose value equals the stored one, otherwise keeps an
     * existing choice or falls back to the first item. For example, a stored authWay of PAYMENT
     * with the list [IDENTIFICATION, PAYMENT] selects the second item and shows the bank panels;
     * with no stored value IDENTIFICATION is chosen.
     */
    @Override
    public void initDataSuccess() {
        verifyMethodList = getPresenter().getVerifyMethodList();
        if(verifyMethodList != null && verifyMethodList.size() > 0){
            //初始化为默认选项
            if(injaCompanyVerifyStatus != null && !StringUtils.isEmpty(injaCompanyVerifyStatus.getAuthWay())){
                for(BaseValue verifyMethod_ : verifyMethodList){
                    if(injaCompanyVerifyStatus.getAuthWay().equals(verifyMethod_.getValue())){
                        verifyMethod = verifyMethod_;
                        break;
                    }
                }
            }
            // Only a null choice falls back to the first item, so a choice made earlier survives a
            // repeat call when the stored value matches nothing.
            if(verifyMethod == null){
                //选择第一个
                verifyMethod = verifyMethodList.get(0);
            }
        }
        verifyPersonTypeList = getPresenter().getVerifyPersonTypeList();
        if(verifyPersonTypeList != null && verifyPersonTypeList.size() > 0){
            //初始化为默认选项
            if(injaCompanyVerifyStatus != null && !StringUtils.isEmpty(injaCompanyVerifyStatus.getAuthPersonType())){
                for(BaseValue verifyPersonType_ : verifyPersonTypeList){
                    if(injaCompanyVerifyStatus.getAuthPersonType().equals(verifyPersonType_.getValue())){
                        verifyPersonType = verifyPersonType_;
                        break;
                    }
                }
            }
            if(verifyPersonType == null){
                //选择第一个
                verifyPersonType = verifyPersonTypeList.get(0);
            }
        }
        cardTypeList = getPresenter().getCardTypeList();
        if(cardTypeList != null && cardTypeList.size() > 0){
            //初始化为默认选项
            if(injaCompanyVerifyStatus != null && !StringUtils.isEmpty(injaCompanyVerifyStatus.getAuthIdType())){
                for(BaseValue cardType_ : cardTypeList){
                    if(injaCompanyVerifyStatus.getAuthIdType().equals(cardType_.getValue())){
                        cardType = cardType_;
                        break;
                    }
                }
            }
            if(cardType == null){
                //选择第一个
                cardType = cardTypeList.get(0);
            }
        }
        // Method before person type matters, because setVerifyPersonTypeTxt runs last and its
        // decision on the photo area and name field is the one that stands; all three setters
        // write their values back into the status.
        setVerifyMethodTxt();
        setVerifyPersonTypeTxt();
        setCardTypeTxt();
    }

    /**
     * Updates the label and the stored authWay, then switches panels: identification shows the
     * person panels and chooses between an editable name and a locked legal-representative name,
     * while any other method shows the bank panels and collapses the photo.
     */
    private void setVerifyMethodTxt(){
        if(verifyMethod != null){
            tvVerifyMethodContent.setText(verifyMethod.getMeaning());
            if(injaCompanyVerifyStatus != null){
                injaCompanyVerifyStatus.setAuthWay(verifyMethod.getValue());
            }
            if(ENT_AUTH_WAY_IDENTIFICATION.equals(verifyMethod.getValue())){
                clBankInfo.setVisibility(View.GONE);
                clSelectBank.setVisibility(View.GONE);
                clPersonInfo.setVisibility(View.VISIBLE);
                clSelectVerifyPerson.setVisibility(View.VISIBLE);
                // An authorized person gets an empty, editable name and the photo area; clearing
                // the text also empties authName through the watcher.
                if(verifyPersonType != null && "AUTHORIZED_PERSON".equals(verifyPersonType.getValue())){
                    elPhoto.setExpanded(true);
                    editName.setEnabled(true);
                    editName.setTextColor(Utils.getColor(R.color.inja_text_color_title));
                    editName.setText("");
                }else{
                    // Every other person type gets the name locked and greyed, showing the
                    // company's legal representative name from the status.
                    editName.setEnabled(false);
                    editName.setText(injaCompanyVerifyStatus.getLegalRepName());
                    editName.setEnabled(false);
                    editName.setTextColor(Utils.getColor(R.color.inja_line_color_C9CDD4));
                }
            }else{
                clBankInfo.setVisibility(View.VISIBLE);
                clSelectBank.setVisibility(View.VISIBLE);
                clPersonInfo.setVisibility(View.GONE);
                clSelectVerifyPerson.setVisibility(View.GONE);
                elPhoto.setExpanded(false);
            }
        }

    }

    /**
     * Updates the label and the stored authPersonType, then sets the photo area and the name field
     * for the new type.
     */
    private void setVerifyPersonTypeTxt(){
        if(verifyPersonType != null){
            tvVerifyPersonContent.setText(verifyPersonType.getMeaning());
            if(injaCompanyVerifyStatus != null){
                injaCompanyVerifyStatus.setAuthPersonType(verifyPersonType.getValue());
            }
            // For an authorized person the photo opens only under the identification method; the
            // name is cleared either way, so switching types discards typed input.
            if("AUTHORIZED_PERSON".equals(verifyPersonType.getValue())){
                //当前是授权人，需要展开授权书
                if(verifyMethod != null && ENT_AUTH_WAY_IDENTIFICATION.equals(verifyMethod.getValue())){
                    //如果是当前账户法人认证，需要展开授权书
                    elPhoto.setExpanded(true);
                }else{
                    elPhoto.setExpanded(false);
                }
                editName.setEnabled(true);
                editName.setTextColor(Utils.getColor(R.color.inja_text_color_title));
                editName.setText("");

            }else{
                //当前是法定代表人，收起授权书，认证人姓名置灰且不可修改
                elPhoto.setExpanded(false);
                // LEGAL_REPRESENTATIVE with a status object locks the name to the stored legal-rep
                // name; any other case, including a missing status, leaves an empty, editable
                // name.
                if(verifyPersonType != null && "LEGAL_REPRESENTATIVE".equals(verifyPersonType.getValue())
                        && injaCompanyVerifyStatus != null){
                    editName.setText(injaCompanyVerifyStatus.getLegalRepName());
                    editName.setEnabled(false);
                    editName.setTextColor(Utils.getColor(R.color.inja_line_color_C9CDD4));
                }else{
                    editName.setEnabled(true);
                    editName.setTextColor(Utils.getColor(R.color.inja_text_color_title));
                    editName.setText("");
                }
            }
        }
    }

    /**
     * Changes no layout; the choice only reaches the label and authIdType.
     */
    private void setCardTypeTxt(){
        if(cardType != null){
            tvCardTypeContent.setText(cardType.getMeaning());
            if(injaCompanyVerifyStatus != null){
                injaCompanyVerifyStatus.setAuthIdType(cardType.getValue());
            }
        }
    }

    /**
     * Returns at once when the base class's isFastClick reports true, so a quick repeat visit
     * leaves the fields as they were.
     */
    private void refreshData(){
        if(isFastClick()){
            return;
        }


        // Refills the visible fields from the status. Unlike the setters, it never clears the name
        // for an authorized person, so a name typed before leaving the step is kept.
        if(injaCompanyVerifyStatus != null) {
            tvCompanyName.setText(injaCompanyVerifyStatus.getEnterpriseName());
            // These setText calls fire the text watchers, which write the same values back into
            // the status.
            editBankCardNum.setText(injaCompanyVerifyStatus.getBankAccountNum());
            tvDepositBankContent.setText(injaCompanyVerifyStatus.getBankName());

            if (verifyPersonType != null && "AUTHORIZED_PERSON".equals(verifyPersonType.getValue())) {
                //当前是授权人，需要展开授权书
                if (verifyMethod != null && ENT_AUTH_WAY_IDENTIFICATION.equals(verifyMethod.getValue())) {
                    //如果是当前账户法人认证，需要展开授权书
                    elPhoto.setExpanded(true);
                } else {
                    elPhoto.setExpanded(false);
                }
                editName.setEnabled(true);
                editName.setTextColor(Utils.getColor(R.color.inja_text_color_title));

            } else {
                //当前是法定代表人，收起授权书，认证人姓名置灰且不可修改
                elPhoto.setExpanded(false);
                if (verifyPersonType != null && "LEGAL_REPRESENTATIVE".equals(verifyPersonType.getValue())) {
                    if(injaCompanyVerifyStatus != null){
                        editName.setText(injaCompanyVerifyStatus.getLegalRepName());
                        editName.setEnabled(false);
                        editName.setTextColor(Utils.getColor(R.color.inja_line_color_C9CDD4));
                    }else{
                        editName.setEnabled(true);
                        editName.setTextColor(Utils.getColor(R.color.inja_text_color_title));
                    }
                } else {
                    editName.setEnabled(true);
                    editName.setTextColor(Utils.getColor(R.color.inja_text_color_title));
                }
            }

            editCardNum.setText(injaCompanyVerifyStatus.getAuthIdNum());
            editPhoneNum.setText(injaCompanyVerifyStatus.getAuthPhone());

            // A previously uploaded authorization image is loaded from its stored URL and the
            // upload hint is hidden, so the user does not need to upload again.
            if (!StringUtils.isEmpty(injaCompanyVerifyStatus.getAuthorizationUrl())) {
                ImageLoadUtils.loadImageFile(ivFrontPhoto, injaCompanyVerifyStatus.getAuthorizationUrl(), "hskp", Utils.dp2px(8), R.drawable.inja_card_photo_front);
                tvUpload.setVisibility(View.GONE);
            }
        }

    }

    private void checkNextStepBtnEnable(){
        if(injaCompanyVerifyStatus == null){
            return;
        }
        if(verifyMethod != null && ENT_AUTH_WAY_IDENTIFICATION.equals(verifyMethod.getValue())){
            if(StringUtils.isEmpty(injaCompanyVerifyStatus.getAuthName())
                    || StringUtils.isEmpty(injaCompanyVerifyStatus.getAuthIdNum())
                    || StringUtils.isEmpty(injaCompanyVerifyStatus.getAuthPhone())){

            }else{
                if(verifyPersonType != null && "AUTHORIZED_PERSON".equals(verifyPersonType.getValue())){
                    if(StringUtils.isEmpty(injaCompanyVerifyStatus.getAuthorizationUrl())){

                    }
                }
            }
        }else{
            if (StringUtils.isEmpty(injaCompanyVerifyStatus.getBankCode()) || StringUtils.isEmpty(injaCompanyVerifyStatus.getBankAccountNum())) {

            }
        }
    }

    /**
     * Returns true when something is missing, so true means stop. Checks run in order and stop at
     * the first gap, which is shown as a toast with a red hint. For example, under identification
     * with the name and ID filled in but the phone empty, only the phone is flagged and the photo
     * is not checked.
     */
    public boolean checkCompanyVerifyInfo(){
        if(verifyMethod != null && ENT_AUTH_WAY_IDENTIFICATION.equals(verifyMethod.getValue())){
            //法人身份证认证
            if(StringUtils.isEmpty(editName.getText().toString())){
                Toast(String.format(Utils.getString(R.string.inja_text_not_input),Utils.getString(R.string.base_name)));
                editName.setHintTextColor(Utils.getColor(R.color.inja_ff26));
                return true;
            }
            if(StringUtils.isEmpty(injaCompanyVerifyStatus.getAuthIdNum())){
                Toast(String.format(Utils.getString(R.string.inja_text_not_input),Utils.getString(R.string.inja_card_num)));
                editCardNum.setHintTextColor(Utils.getColor(R.color.inja_ff26));
                return true;
            }
            if(StringUtils.isEmpty(injaCompanyVerifyStatus.getAuthPhone())){
                Toast(String.format(Utils.getString(R.string.inja_text_not_input),Utils.getString(R.string.inja_phone_num_txt)));
                editPhoneNum.setHintTextColor(Utils.getColor(R.color.inja_ff26));
                return true;
            }
            if(verifyPersonType != null && "AUTHORIZED_PERSON".equals(verifyPersonType.getValue())){
                //申请人是他人
                if(StringUtils.isEmpty(injaCompanyVerifyStatus.getAuthorizationUrl())){
                    Toast(String.format(Utils.getString(R.string.inja_image_not_upload),Utils.getString(R.string.inja_power_of_attorney)));
                    return true;
                }
            }

        }else{
            //银行账户认证
            if (StringUtils.isEmpty(injaCompanyVerifyStatus.getBankCode())) {
                // The bank code is set only by the bank picker's result, so typing cannot satisfy
                // this check; choosing a bank resets the red label.
                Toast(String.format(Utils.getString(R.string.inja_text_not_input),Utils.getString(R.string.inja_deposit_bank)));
                tvDepositBankContent.setTextColor(Utils.getColor(R.color.inja_ff26));
                return true;
            }
            if (StringUtils.isEmpty(injaCompanyVerifyStatus.getBankAccountNum())) {
                Toast(String.format(Utils.getString(R.string.inja_text_not_input),Utils.getString(R.string.inja_bank_account)));
                editBankCardNum.setHintTextColor(Utils.getColor(R.color.inja_ff26));
                return true;
            }
        }
        // Every required field for the chosen method is present, so the caller may proceed.
        return false;
    }
}
