/*
 * Exposes a "share" action that builds share content from JS arguments and opens the share panel,
 * limited to SMS and email. Type "image" shares a single image with a 100-pixel-wide thumbnail;
 * any other type shares a web link with a title, summary and image. An image argument starting
 * with "data:" is decoded from Base64 into a Bitmap; any other string goes to UMImage unchanged.
 * getShareAction initializes the SDK if needed and attaches a listener, and onActivityResult
 * forwards activity results to UMShareAPI so the SDK can finish its flow.
 */
package com.zennomex.plugin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.zennomex.baselibrary.jsbridge.CallbackContext;
import com.zennomex.baselibrary.jsbridge.HippiusPlugin;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONObject;

public class ShareBridge extends HippiusPlugin {

    private static final String ACTION_SHARE = "share";

    /**
     * Log 的 tag 值
     */
    private static final String TAG = "ShareBridge";

    private CallbackContext callbackContext;


    /**
     * Each callback only writes a log line; none of them calls callbackContext, so the JS side
     * hears back only from the exception path in share.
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
            LogUtils.e(TAG, share_media.getName() + "----:onError" + "---" +
                    throwable.getLocalizedMessage() + "---" + throwable.getMessage());

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtils.e(TAG, share_media.getName() + "----:onCancel");
        }
    };


    @Override
    public String execute(String action, JSONObject args, CallbackContext callbackContext) {
        // Stored so that the catch block in share can report failures to the caller.
        this.callbackContext = callbackContext;

        // Any other action returns null without calling the callback.
        if (ACTION_SHARE.equals(action)) {
            share(args);
        }
        return null;
    }

    /**
     * 字符串截取
     *
     * @param info :待操作字符串
     * @return 截取之后的字符串
     */
    String getBase64(String info) {
        // A string with no comma is returned unchanged, so bare Base64 without a data-URI header
        // still decodes.
        if (info == null || !info.contains(",")) {
            return info;
        }
        // Keeps the text after the first comma and trims it. For example, "data:image/png;base64,
        // iVBOR" gives "iVBOR"; with more commas, only the piece between the first and second
        // comma is kept.
        return info.split(",")[1].trim();
    }


    private boolean isWeixinShareEnable() {
        return !StringUtils.isEmpty("null") && !StringUtils.isEmpty("null");
    }

    private boolean isQQShareEnable() {
        return !StringUtils.isEmpty("null") && !StringUtils.isEmpty("null");
    }


    public void share(JSONObject args) {

        try {
            String type = args.optString("type");

            if ("image".equals(type)) {
                String title = args.optString("title", "图片");

                // getString throws JSONException when "image" is absent, which lands in the catch
                // block and is reported as an error.
                String image = args.getString("image");

                UMImage umImage;
                // The "data:" prefix selects in-memory decoding; any other value, such as a URL,
                // is handed to UMImage as is.
                if (image.startsWith("data:")) {
                    byte[] decodeBytes = Base64.decode(getBase64(image), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decodeBytes, 0, decodeBytes.length);
                    umImage = new UMImage(getActivity(), bitmap);
                } else {
                    umImage = new UMImage(getActivity(), image);
                }

                Bitmap thumbBitmap = umImage.asBitmap();
                int width = 100;
                // keep the aspect ratio of the original image
                int height = Math.max(1, width * thumbBitmap.getHeight() / thumbBitmap.getWidth());
                thumbBitmap = Bitmap.createScaledBitmap(thumbBitmap, width, height, false);
                UMImage thumb = new UMImage(getActivity(), thumbBitmap);

                umImage.setThumb(thumb);

                getShareAction()
                        .withMedia(umImage)
                        .open();
            } else {

                // In the link branch summary, title, redirectUrl and image are all required; any
                // missing key throws and is reported through the catch block.
                String summary = args.getString("summary");

                String title = args.getString("title");

                String redirectUrl = args.getString("redirectUrl");


                UMWeb umWeb;
                String image = args.getString("image");

                UMImage umImage;
                if (image.startsWith("data:")) {
                    byte[] decodeBytes = Base64.decode(getBase64(image), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decodeBytes, 0, decodeBytes.length);
                    umImage = new UMImage(getActivity(), bitmap);
                } else {
                    umImage = new UMImage(getActivity(), image);
                }


                umWeb = new UMWeb(redirectUrl, title, summary, umImage);

                getShareAction().
                        withText(title).
                        withMedia(umWeb).
                        open();


            }

        } catch (Exception e) {
            // Catches every exception from building or opening the share, including JSON and
            // decoding failures, and reports it with the exception's text.
            callbackContext.onError("发生异常：" + e);
        }
    }

    ShareAction getShareAction() {
        // The display list limits the panel to these two targets.
        SHARE_MEDIA[] mediaList = new SHARE_MEDIA[]{
                SHARE_MEDIA.SMS,
                SHARE_MEDIA.EMAIL
        };


        // 防止重复初始化
        if (!UMConfigure.isInit) {
            // The isInit guard means init runs only when the SDK reports itself uninitialized, so
            // repeated shares do not initialize it again.
            UMConfigure.init(getActivity().getApplicationContext(), "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        }
        return new ShareAction(getActivity())
                .setDisplayList(mediaList)
                .setCallback(umShareListener);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the SDK receives results from activities it launched during sharing.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);

    }
}
