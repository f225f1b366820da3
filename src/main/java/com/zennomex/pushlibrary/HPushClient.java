/*
 * Singleton that picks a push backend from the device OS and keeps a JPush backend as a backup
 * when the chosen one is not JPush. The constructor builds both backends and subscribes to logout
 * events. init passes the Application to both backends. registerDevice sends the backend name,
 * token and server device id to the server, and stores the outcome in the
 * 'sp_re_register_push_failed' preference. Incoming messages passed to onNotificationMsgReceived
 * and onPassThroughMsgReceived become RxBus events, recall lookups or logout actions. Any message
 * body that is not recognised is reposted as a sticky PassThroughMessage.
 */
package com.zennomex.pushlibrary;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.zennomex.baselibrary.activity.NotificationActivity;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.dto.RegisterPush;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.ChannelPermissionUpdateEvent;
import com.zennomex.baselibrary.rxbus.ExternalContactEvent;
import com.zennomex.baselibrary.rxbus.LogoutEvent;
import com.zennomex.baselibrary.rxbus.MessageUpdateEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.DeviceOSUtil;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.jpush.JPush;
import com.net.ApiService;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class HPushClient {
    public static final String TYPE_WIPE = "wipe";//远端擦除
    public static final String TYPE_FORBIDDEN = "forbidden";//服务器禁止接受消息
    public static final String TYPE_LOGOUT = "logout";//接收到注销信息
    private static final String TAG = "HPushClient";
    /**
     * Created on first use in registerDevice or onRecallMessage, then reused.
     */
    private ApiService apiService;
    private Application mApplication;

    /**
     * Backup JPush backend; it stays null when mPush is already a JPush, so only one backend
     * exists in that case.
     */
    private IPush jPush;

    /**
     * Active backend; it starts as the factory's choice, which is never null, and registerDevice
     * may replace it with jPush.
     */
    private IPush mPush;

    private HPushClient() {
        LogUtils.e(TAG, "checkManifest");
        try {
            // The Vivo SDK manifest check; a VivoPushException is only printed, so construction
            // carries on.
            PushClient.getInstance(Hippius.getApplicationContext()).checkManifest();
        } catch (VivoPushException e) {
            e.printStackTrace();
        }
        LogUtils.e(TAG, "checkManifest");
        PushFactory pushFactory = new PushFactory();
        mPush = pushFactory.getPush(DeviceOSUtil.getDeviceOS(Hippius.getApplicationContext()));
        // A second JPush is created only when the chosen backend is some other type.
        if (!(mPush instanceof JPush)) jPush = new JPush();
        // Logout events are handled on the main thread and log out both backends.
        RxBus.get().register(LogoutEvent.class, AndroidSchedulers.mainThread(), this::onLogout);
    }

    /**
     * The event argument is never read, which lets onPassThroughMsgReceived call this with null.
     */
    private void onLogout(LogoutEvent LogoutEvent) {
        if (mPush != null) {
            mPush.logout();
        }
        if (jPush != null) {
            jPush.logout();
        }
    }

    /**
     * 获取单例对象
     */
    public static HPushClient getInstance() {
        return SingletonHolder.instance;
    }

    public void init(Application application) {
        mApplication = application;
        if (mPush != null) {
            mPush.init(application);
        }
        if (jPush != null) {
            jPush.init(application);
        }
    }

    /**
     * 注册设备推送
     */
    public void registerDevice() {
        // The server-assigned device id comes from preferences; without it registration is skipped
        // and the failure flag is set.
        String deviceId = SPConfig.getString("sp_device_id_from_server", null);
        LogUtils.e(TAG, "deviceId is:" + deviceId);
        if (deviceId != null)
            registerDevice(deviceId);
        else
            SPConfig.putBoolean("sp_re_register_push_failed", true);
    }

    /**
     * 注册设备推送
     */
    public void registerDevice(String deviceId) {
        //注册设备Index
        LogUtils.e(TAG, deviceId + "---" + getPushName() + "---" + getPushToken());
        String token = getPushToken();
        if (deviceId != null) {
            // If the chosen backend has no token yet, mPush is switched for good to the JPush
            // backup and its token is read; later setBadgeCount, getPushName and logout calls then
            // go to JPush.
            if (token == null && jPush != null) {
                mPush = jPush;
                token = getPushToken();
            }
            LogUtils.e(TAG, deviceId + "---" + getPushName() + "---" + getPushToken());

            // A null or empty token counts as failure, e.g. when the backup is also tokenless,
            // onRegisterPushError(null) sets the flag.
            if (!StringUtils.isEmpty(token)) {
                // In IPush, login does nothing by default; backends may override it.
                mPush.login();
                RegisterPush registerPush = new RegisterPush(deviceId, getPushName(), token);
                if (apiService == null) {
                    apiService = RetrofitClient.getInstance().getService(ApiService.class);
                }
                // The request runs on the io scheduler and its result is handled on the main
                // thread.
                apiService.registerDevice(registerPush)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onRegisterPushAccept, this::onRegisterPushError);
            } else {
                onRegisterPushError(null);
            }
        } else {
            onRegisterPushError(null);
        }
    }


    private void onRegisterPushAccept(Response<ResponseBody> response) {
        // Success needs a status below 300, a body, and JSON whose 'failed' field is absent or
        // false; e.g. status 200 with failed true falls through and sets the failure flag.
        if (response.code() < 300 && response.body() != null) {
            try {
                // string() consumes the body, so it is read once and the value is reused.
                String responseBody = response.body().string();
                LogUtils.e(TAG, responseBody + "===");
                JSONObject object = new JSONObject(responseBody);
                boolean tem = object.optBoolean("failed", false);
                if (!tem) {
                    SPConfig.putBoolean("sp_re_register_push_failed", false);
                    LogUtils.e(TAG, "push register success");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SPConfig.putBoolean("sp_re_register_push_failed", true);
        LogUtils.e(TAG, "Push register errorccccc");
    }

    /**
     * throwable is null when registerDevice calls this directly for a missing id or token.
     */
    private void onRegisterPushError(Throwable throwable) {
        if (throwable != null) {
            LogUtils.e(TAG, throwable.getMessage() + "===");
        }
        SPConfig.putBoolean("sp_re_register_push_failed", true);
    }

    public void onNotificationMsgReceived(NotificationMessage notificationMessage) {
        // The message content is ignored; only MessageUpdateEvent(1) is posted.
        RxBus.get().postSticky(new MessageUpdateEvent(1));
    }

    public void onPassThroughMsgReceived(PassThroughMessage passThroughMessage) {
        LogUtils.e(TAG, "接收到透传消息");
        // Dispatch uses exact, case-sensitive equality on the body, and the first match wins.
        if ("invite-approved".equals(passThroughMessage.getBody())) {//外部联系人邀请成功通知
            RxBus.get().post(new ExternalContactEvent(2));
        } else if ("invite-rejected".equals(passThroughMessage.getBody())) {//外部联系人邀请被拒绝通知
            RxBus.get().post(new ExternalContactEvent(3));
        } else if ("new-invite-info".equals(passThroughMessage.getBody())) {//外部联系人邀请通知，有新的邀请名片
            RxBus.get().post(new ExternalContactEvent(1));
        } else if ("messageGroupCreate".equals(passThroughMessage.getBody())) {
            // The extra payload is passed on with 1 for group creation and 0 for deletion.
            ChannelPermissionUpdateEvent channelPermissionUpdateEvent = new ChannelPermissionUpdateEvent(passThroughMessage.getExtra(),
                    1);
            RxBus.get().post(channelPermissionUpdateEvent);
        } else if ("messageGroupDelete".equals(passThroughMessage.getBody())) {
            ChannelPermissionUpdateEvent channelPermissionUpdateEvent = new ChannelPermissionUpdateEvent(passThroughMessage.getExtra(),
                    0);
            RxBus.get().post(channelPermissionUpdateEvent);
        } else if ("NOTIFICATION_MSG".equals(passThroughMessage.getBody())) {
            RxBus.get().postSticky(new MessageUpdateEvent(1));
        } else if ("APP_MESSAGE_RECALL".equals(passThroughMessage.getBody())) {
            onRecallMessage(passThroughMessage.getExtra());
        } else if (TYPE_FORBIDDEN.equals(passThroughMessage.getBody())) {
            // Device status codes written here are 2 for forbidden, 1 for wipe and 0 for logout;
            // forbidden acts at once, without the login-time check.
            SPConfig.putInt("inja_sp_device_status", 2);// 远端禁止 2 远端擦除 1
            Utils.logout();
            onLogout(null);
        } else if (TYPE_WIPE.equals(passThroughMessage.getBody())) {
            long lastLoginTime = SPConfig.getLong("sp_last_login_time", 0L);
            // Wipe and logout are ignored within 4000 ms of the last recorded login. E.g. a login
            // at t and a message at t+3000 does nothing, while one at t+5000 logs out. With no
            // stored login time, the default 0 lets it proceed.
            if (System.currentTimeMillis() - lastLoginTime > 4 * 1000) {
                SPConfig.putInt("inja_sp_device_status", 1);// 远端禁止 2 远端擦除 1
                Utils.logout();
                onLogout(null);
            }
        } else if (TYPE_LOGOUT.equals(passThroughMessage.getBody())) {
            long lastLoginTime = SPConfig.getLong("sp_last_login_time", 0L);
            if (System.currentTimeMillis() - lastLoginTime > 4 * 1000) {
                SPConfig.putInt("inja_sp_device_status", 0);// 远端禁止 2 远端擦除 1
                Utils.logout();
                onLogout(null);
            }
        } else {
            RxBus.get().postSticky(passThroughMessage);
        }
    }

    public void notification(int id, String title, String text) {
        Intent intent = new Intent(Hippius.getApplicationContext(), NotificationActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call share one PendingIntent; calls
        // with the same id replace the earlier notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(Hippius.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = (NotificationManager) Hippius.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification.Builder builder = new android.app.Notification.Builder(Hippius.getApplicationContext());
        builder.setContentTitle(title)
                .setLights(Color.RED, 300, 100)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setTicker(text)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true)
                .setSmallIcon(com.zennomex.baselibrary.utils.Utils.getDrawableResId("ic_launcher", Hippius.getApplicationContext()));
//      requires VIBRATE permission
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            // From API 26 a channel is required; the package name serves as the channel id, and
            // creating a channel that already exists again leaves it unchanged.
            NotificationChannel notificationChannel = new NotificationChannel(Hippius.getApplicationContext().getPackageName(), "hippius", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(notificationChannel);
            builder.setChannelId(Hippius.getApplicationContext().getPackageName());
        }
        manager.notify(id, builder.build());
    }

    private void onRecallMessage(String extra) {
        // A parse failure or a missing messageId leaves this null, and the method returns without
        // a request.
        String messageId = null;
        try {
            JSONObject jsonObject = new JSONObject(extra);
            messageId = jsonObject.optString("messageId", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        if (apiService == null) {
            apiService = RetrofitClient.getInstance().getService(ApiService.class);
        }
        // The server returns the ids to recall; both the request and the handling run on io
        // threads.
        apiService.getRecallMessageIds(messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onRecallMessages, this::onRecallMessagesError);
    }

    private void onRecallMessages(ArrayList<String> list) {
        for (String id : list) {
            PassThroughMessage message = PassThroughMessage.createRecallPassThroughMessage(id);
            // Ids for which no recall message can be built are skipped.
            if (message != null)
                RxBus.get().postSticky(message);
        }
    }

    private void onRecallMessagesError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * 获取推送类型
     */
    private String getPushName() {
        String pushName = null;
        // Both getters return null only when mPush is null.
        if (mPush != null) pushName = mPush.getPushName();
        return pushName;
    }

    /**
     * 获取推送 token
     */
    private String getPushToken() {
        String pushToken = null;
        if (mPush != null) pushToken = mPush.getPushToken();
        return pushToken;
    }

    public void setBadgeCount(int count) {
        // Goes only to the active backend, which may be the JPush backup after registerDevice
        // switched to it.
        if (mPush != null) {
            mPush.setBadgeCount(count);
        }
    }

    /**
     * 单例工具类
     */
    private static class SingletonHolder {
        /**
         * Built by the private constructor when getInstance first touches this holder; JVM class
         * initialisation makes that happen once.
         */
        private static final HPushClient instance = new HPushClient();
    }
}
