/*
 * Creates its views in onCreate and fetches a captcha on every onStart, so each showing loads a
 * new picture and the key from the latest response replaces captchaKey. Each fetch disposes the
 * previous request first, so only the newest response can reach onImageCode, and dismiss disposes
 * any request still running. Confirm checks only that the input is non-empty, then passes the code
 * and key to the listener without dismissing the dialog.
 */
package com.zennomex.baselibrary.widget.imagecode;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks for the code shown in a server-issued captcha picture. The picture is fetched when the
 * dialog opens and again on a tap on it or on refreshCode(); confirm hands the typed code and the
 * captcha's key to the OnClickListener.
 */
public class ImageCodeDialog extends Dialog {

    private final int type;
    private OnClickListener onClickListener;
    private ImageView ivCode;
    private EditText edtCode;
    private TextView tvError;
    private String captchaKey;
    private Disposable disposable;

    private ImageCodeDialog(@NonNull Context context, int type) {
        super(context, R.style.Dialog_No_Border);
        this.type = type;
    }

    /**
     * @param type 0 for login, 1 for SMS sending
     */
    public static ImageCodeDialog newInstance(Context context, int type) {
        return new ImageCodeDialog(context, type);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baseui_dialog_image_code);
        ivCode = findViewById(R.id.iv_image_code);
        edtCode = findViewById(R.id.edt_image_code);
        tvError = findViewById(R.id.tv_image_code_error);
        ivCode.setOnClickListener(v -> refreshCode());
        findViewById(R.id.tv_image_code_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_image_code_ok).setOnClickListener(v -> {
            String code = edtCode.getText().toString().trim();
            if (StringUtils.isEmpty(code)) {
                // An empty code only shows the hint and keeps the dialog open; the hint is cleared
                // on the next refresh.
                tvError.setText(Utils.getString(R.string.baseui_input_image_code));
                return;
            }
            if (onClickListener != null) {
                onClickListener.onData(code, captchaKey);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        refreshCode();
    }

    /**
     * Clears the typed code and loads a new captcha picture.
     */
    public void refreshCode() {
        // edtCode is null until onCreate has run, so a call before the dialog is first shown does
        // nothing.
        if (edtCode == null) {
            return;
        }
        edtCode.setText("");
        tvError.setText("");
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RetrofitClient.getInstance().getService(ImageCodeService.class)
                .getImageCode(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onImageCode, e -> tvError.setText(Utils.getString(R.string.baseui_image_code_load_failed)));
    }

    private void onImageCode(ImageCode imageCode) {
        // The key is stored before the picture is checked, so a response with an empty picture
        // still replaces the key.
        captchaKey = imageCode.getCaptchaKey();
        String data = imageCode.getCodeImg();
        if (StringUtils.isEmpty(data)) {
            tvError.setText(Utils.getString(R.string.baseui_image_code_load_failed));
            return;
        }
        // A data URL prefix such as "data:image/png;base64," is cut off up to and including the
        // first comma; plain base64 is decoded as it is.
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma > 0) {
            data = data.substring(comma + 1);
        }
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // decodeByteArray returns null for bytes that are not an image, which leaves the ImageView
        // empty.
        ivCode.setImageBitmap(bitmap);
    }

    @Override
    public void dismiss() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.dismiss();
    }

    public interface OnClickListener {
        void onData(String code, String key);
    }
}
