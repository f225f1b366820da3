/*
 * Shows a QR code built from a presenter's result, with an optional reminder text, a bottom image
 * and up to two action buttons that save the card to storage or share it. When the view is bound,
 * the fragment injects its QR provider, reads the QRCodeInfo and tenant id from its arguments,
 * lays out the optional parts, then asks QRCodeFragPresenter for the code. The presenter answers
 * through onQRCode, which draws the bitmap off the main thread. Save and share both check storage
 * permission and then write llContainer to a JPEG file on an IO thread. After that they either
 * toast the file path or open a share board, and pending save work is held in compositeDisposable
 * until the view is destroyed.
 */
package com.zennomex.yndt.contacts.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.QRCode;
import com.zennomex.baselibrary.bean.QRCodeInfo;
import com.zennomex.baselibrary.communication.IQRCodeProvider;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.FileUtils;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.R2;
import com.zennomex.yndt.contacts.presenter.QRCodeFragPresenter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONObject;

/**
 * 二维码
 */

public class QRCodeFragment extends BaseFragment<QRCodeFragPresenter, IQRCodeFragment> implements IQRCodeFragment {

    private static final String TAG = "QRCodeFragment";

    /**
     * Argument keys written by newInstance and read back in readArguments; the two must stay in
     * step.
     */
    public static final String QRCODE_INFO = "qrcode_info";
    public static final String TENANT_ID = "tenant_id";

    private QRCodeInfo mQRCodeInfo;
    private String mTenantId;
    @BindView(R2.id.yndt_ll_tip)
    LinearLayout llTip;
    @BindView(R2.id.yndt_tv_tip)
    TextView tvTip;
    @BindView(R2.id.yndt_iv_img_tip)
    ImageView ivImage;
    @BindView(R2.id.yndt_ll_button_containers)
    LinearLayout llButtonContainers;
    @BindView(R2.id.yndt_tv_btn_0)
    TextView tvBtn0;
    @BindView(R2.id.yndt_tv_btn_1)
    TextView tvBtn1;
    @BindView(R2.id.yndt_iv_qrcode)
    ImageView ivQRCode;
    @BindView(R2.id.yndt_ll_container)
    LinearLayout llContainer;

    /**
     * Set by ARouter injection at the start of onBindView and used in onQRCode to draw the bitmap,
     * so injection has to happen before the presenter's reply arrives.
     */
    @Autowired
    IQRCodeProvider codeProvider;

    /**
     * Holds the save-to-image subscriptions so onDestroyView can cancel them before their
     * callbacks reach views that are being torn down.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * @param qrCodeInfo 二维码配置信息
     * @param tenantId   租户ID
     * @return 实例
     */
    public static QRCodeFragment newInstance(QRCodeInfo qrCodeInfo, String tenantId) {
        // The QRCodeInfo goes into the arguments bundle as a Parcelable, so it is restored along
        // with the arguments when the fragment is re-created.
        QRCodeFragment fragment = new QRCodeFragment();
        Bundle args = new Bundle();
        args.putParcelable(QRCODE_INFO, qrCodeInfo);
        args.putString(TENANT_ID, tenantId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onBindView(@Nullable Bundle bundle) {
        // Order matters here. Injection fills codeProvider, and readArguments fills mQRCodeInfo,
        // which initView and the presenter call both read. The request goes last so its reply
        // finds the views ready.
        ARouter.getInstance().inject(this);
        readArguments();
        initView();
        getPresenter().getQRCode(mQRCodeInfo, mTenantId);
    }

    private void readArguments() {
        // Assumes the fragment was built with newInstance; without arguments the bundle is null
        // and reading from it throws.
        Bundle bundle = getArguments();
        mQRCodeInfo = bundle.getParcelable(QRCODE_INFO);
        mTenantId = bundle.getString(TENANT_ID);
    }

    private void initView() {
        // A blank remind message hides the whole tip row; the text is still set so the row is
        // current if it is shown.
        llTip.setVisibility(!StringUtils.isEmpty(mQRCodeInfo.getRemindMessage()) ? View.VISIBLE : View.GONE);
        tvTip.setText(mQRCodeInfo.getRemindMessage());

        ivImage.setVisibility(!StringUtils.isEmpty(mQRCodeInfo.getBottomImage())
                ? View.VISIBLE : View.GONE);
        ImageLoadUtils.loadImage(ivImage, mQRCodeInfo.getBottomImage(), 0);

        // A null or empty operation button list hides the button row.
        if (mQRCodeInfo.getOperationButton() != null) {
            llButtonContainers.setVisibility(mQRCodeInfo.getOperationButton().size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            llButtonContainers.setVisibility(View.GONE);
        }
        // With one entry, only tvBtn1 stays visible and its tag tells onBtn1Click what to do. Any
        // value other than "share" (for example "save") becomes a save button tagged "0", while
        // "share" becomes a share button tagged "1".
        if (mQRCodeInfo.getOperationButton() != null && mQRCodeInfo.getOperationButton().size() == 1) {
            if (!"share".equals(mQRCodeInfo.getOperationButton().get(0))) {
                tvBtn0.setVisibility(View.GONE);
                tvBtn1.setText(R.string.base_save_to_local);
                tvBtn1.setTag("0");
            } else {
                tvBtn0.setVisibility(View.GONE);
                tvBtn1.setText(R.string.base_share);
                tvBtn1.setTag("1");
            }
        } else if (mQRCodeInfo.getOperationButton() != null && mQRCodeInfo.getOperationButton().size() == 2) {
            // With two entries the order of the list is not read: tvBtn0 always saves through
            // onBtn0Click, and tvBtn1 is tagged "1" to share. Any other count leaves both labels
            // and tags as the layout defines them.
            tvBtn0.setText(R.string.base_save_to_local);
            tvBtn1.setText(R.string.base_share);
            tvBtn1.setTag("1");
        }
    }

    @OnClick(R2.id.yndt_tv_btn_0)
    void onBtn0Click(View view) {
        onSaveToLocal();
    }

    @OnClick(R2.id.yndt_tv_btn_1)
    void onBtn1Click(View view) {
        // The tag comes from initView; a missing tag casts to null, matches neither branch, and
        // the click does nothing.
        Object object = view.getTag();
        String tag = (String) object;
        if ("0".equals(tag)) {
            onSaveToLocal();
        } else if ("1".equals(tag)) {
            onShare();
        }
    }

    @Override
    public void onQRCode(boolean isSuccess, QRCode qrCode, String message) {
        // When isSuccess is false nothing is drawn and message is not used.
        if (isSuccess) {
            // Encoding runs on an IO thread, and subscribe delivers the bitmap or the error on the
            // main thread so ivQRCode can be updated directly.
            Observable.create((ObservableEmitter<Bitmap> e) -> {
                String payload;
                // The payload is read as JSON and the value under outParamKey is encoded. Any
                // failure, such as a plain-text payload or a missing key, falls back to the raw
                // payload. Example: {"uid":"7"} with key "uid" encodes "7", while "abc" fails to
                // parse and encodes "abc" itself.
                try {
                    JSONObject jsonObject = new JSONObject(qrCode.getPayload());
                    payload = jsonObject.getString(mQRCodeInfo.getOutParamKey());
                } catch (Exception ex) {
                    payload = qrCode.getPayload();
                }
                e.onNext(codeProvider.createQRCode(payload, 280, null));
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onQRCodeBitmap, this::onQRCodeError);
        }
    }

    private void onQRCodeBitmap(Bitmap bitmap) {
        // A null bitmap leaves the image view as it was.
        if (bitmap != null) {
            ivQRCode.setImageBitmap(bitmap);
        }
    }

    private void onQRCodeError(Throwable e) {
        LogUtils.e(TAG, e.getMessage() + "===");
    }

    /**
     * Request code 1 marks a pending save, so onRequestPermissionsResult can resume it once access
     * is granted.
     */
    void onSaveToLocal() {
        if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            saveImage(false);
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
        }
    }

    /**
     * Same flow as onSaveToLocal, except that request code 2 resumes with sharing instead.
     */
    void onShare() {
        if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            saveImage(true);
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flow resumes only when hasPermissions accepts the returned permissions; otherwise
        // the original click has no further effect.
        if (requestCode == 1 && hasPermissions(permissions)) {
            saveImage(false);
        } else if (requestCode == 2 && hasPermissions(permissions)) {
            saveImage(true);
        }
    }

    private void saveImage(boolean shouldShare) {
        // The whole llContainer is written, not just the QR image, to a JPEG named qrcode_ plus
        // the current time in milliseconds, so saves made in different milliseconds get separate
        // files. The emitted path goes to onImageSave and any error goes to onImageError.
        Disposable disposable = Observable.create((ObservableEmitter<String> e)
                -> e.onNext(FileUtils.viewSaveToImage(llContainer,
                "qrcode_" + System.currentTimeMillis() + ".jpg")))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((String path) -> onImageSave(path, shouldShare), this::onImageError);
        compositeDisposable.add(disposable);
    }

    private void onImageSave(String path, boolean shouldShare) {
        if (!shouldShare) {
            // A plain save only reports where the file went, using the format string resource
            // named him_save_picture_at.
            Toast(String.format(Utils.getString("him_save_picture_at", getContext()), path));
        } else {
            SHARE_MEDIA[] medias;
            String string = "[]";
            if (string.contains("share") && isQQShareEnable() && isWeixinShareEnable()) {
                medias = new SHARE_MEDIA[]{SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL};
            } else if (string.contains("share") && isQQShareEnable()) {
                medias = new SHARE_MEDIA[]{SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL};
            } else if (string.contains("share") && isWeixinShareEnable()) {
                medias = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL};
            } else {
                medias = new SHARE_MEDIA[]{SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL};
            }
            // Opens a share board with the chosen platforms plus an extra send-to-friend button.
            // Picking a platform starts a second ShareAction that sends the saved file as a
            // UMImage, and its progress is logged through umShareListener.
            new ShareAction(getActivity())
                    .setDisplayList(medias)
                    .addButton(Utils.getString(com.zennomex.baselibrary.R.string.base_send_to_friend), "hippius", "base_send_friend", "base_send_friend")
                    .setShareboardclickCallback((snsPlatform, share_media) -> {
                        // A null platform is taken as the added send-to-friend button, which
                        // forwards the image inside the app instead of sharing it to an outside
                        // platform.
                        if (share_media == null) {
                            onForwardMessage(path);
                            return;
                        }
                        new ShareAction(getActivity()).setPlatform(share_media)
                                .setCallback(umShareListener).withMedia(getUMImage(path)).share();
                    }).open();

        }
    }

    /**
     * Hands the saved file to the /him/msgresend route as an image path; ARouter resolves that
     * screen at runtime.
     */
    private void onForwardMessage(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "image");
        bundle.putString("path", path);
        ARouter.getInstance().build("/him/msgresend").with(bundle).navigation();
    }

    private UMImage getUMImage(String path) {
        return new UMImage(getContext(), new File(path));
    }

    /**
     * Each share stage is only logged; nothing is shown to the user.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.e(TAG, share_media.getName() + "----:onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.e(TAG, share_media.getName() + "----:onResult");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.e(TAG, share_media.getName() + "----:onError---"
                    + throwable.getLocalizedMessage() + "---" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtils.e(TAG, share_media.getName() + "----:onCancel");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the activity result to finish the platform flows it started from
        // this fragment.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    private boolean isWeixinShareEnable() {
        return !StringUtils.isEmpty("null")
                && !StringUtils.isEmpty("null");
    }

    private boolean isQQShareEnable() {
        return !StringUtils.isEmpty("null")
                && !StringUtils.isEmpty("null");
    }

    /**
     * A failed snapshot is reported to the user as a toast carrying the exception message.
     */
    private void onImageError(Throwable e) {
        Toast(e.getMessage());
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_contact_fragment_qrcode;
    }

    @Override
    protected QRCodeFragPresenter createPresenter() {
        return new QRCodeFragPresenter();
    }

    /**
     * The fragment acts as its own IQRCodeFragment view, so presenter replies such as onQRCode
     * come back here.
     */
    @Override
    protected IQRCodeFragment createView() {
        return this;
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, keeps the container usable if the view is created again and
        // saveImage adds new work. It runs before super so no save callback fires during teardown.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        super.onDestroyView();
    }
}
