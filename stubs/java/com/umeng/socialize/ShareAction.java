// Stand-in for Umeng Share (com.umeng.socialize.ShareAction), which no registry serves.
// open() shows a share board (a list dialog) of the display list and the added buttons; a pick
// goes to the share board callback, or is shared straight away. share() sends to one platform:
// SMS and e-mail open the device's messaging / mail app with the text, link title and URL
// (ACTION_SENDTO); WeChat, QQ, Weibo and the rest have no client here and report an error unless
// a test called UMShareAPI.setShareResultForTest.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Setters only store values and return this; nothing is shown or sent until open() or share().
 * open() rebuilds the board on each call: display-list platforms first, in their set order, then
 * the added buttons. A pick with no board listener sets this object's platform before sharing, so
 * a later share() goes to the picked platform too. For SMS and e-mail, onResult follows as soon as
 * an app opens, not when anything is sent.
 */
public class ShareAction {

    private final Activity activity;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text;
    private UMWeb web;
    private UMImage image;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList.clear();
        if (list != null) {
            Collections.addAll(displayList, list);
        }
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        buttons.add(new SnsPlatform(showWord, keyword, icon, grayIcon, null));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    /** Shows the share board. */
    public void open() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final List<SnsPlatform> entries = new ArrayList<>();
        for (SHARE_MEDIA m : displayList) {
            entries.add(new SnsPlatform(label(m), m.getName(), null, null, m));
        }
        entries.addAll(buttons);
        CharSequence[] labels = new CharSequence[entries.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = entries.get(i).mShowWord;
        }
        new AlertDialog.Builder(activity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SnsPlatform picked = entries.get(which);
                        if (boardListener != null) {
                            boardListener.onclick(picked, picked.mPlatform);
                        } else if (picked.mPlatform != null) {
                            setPlatform(picked.mPlatform).share();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static String label(SHARE_MEDIA m) {
        switch (m) {
            case SMS:
                return "SMS";
            case EMAIL:
                return "E-mail";
            case WEIXIN:
                return "WeChat";
            case WEIXIN_CIRCLE:
                return "WeChat Moments";
            case WEIXIN_FAVORITE:
                return "WeChat Favorites";
            case QQ:
                return "QQ";
            case QZONE:
                return "Qzone";
            case SINA:
                return "Weibo";
            default:
                return m.getName();
        }
    }

    /** Shares to the platform set by setPlatform. */
    public void share() {
        if (platform == null) {
            return;
        }
        if (callback != null) {
            callback.onStart(platform);
        }
        if (platform == SHARE_MEDIA.SMS || platform == SHARE_MEDIA.EMAIL) {
            Intent intent = platform == SHARE_MEDIA.SMS
                    ? new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
                    : new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            String body = body();
            if (platform == SHARE_MEDIA.SMS) {
                intent.putExtra("sms_body", body);
            } else {
                String subject = web != null && !TextUtils.isEmpty(web.getTitle()) ? web.getTitle() : text;
                intent.putExtra(Intent.EXTRA_SUBJECT, subject == null ? "" : subject);
                intent.putExtra(Intent.EXTRA_TEXT, body);
            }
            try {
                activity.startActivity(intent);
                if (callback != null) {
                    callback.onResult(platform);
                }
            } catch (ActivityNotFoundException e) {
                if (callback != null) {
                    callback.onError(platform, e);
                }
            }
            return;
        }
        Boolean result = UMShareAPI.takeShareResult(platform);
        if (callback == null) {
            return;
        }
        if (result == null) {
            callback.onError(platform, new Throwable("sharing to " + platform + " is not available in this build"));
        } else if (result) {
            callback.onResult(platform);
        } else {
            callback.onCancel(platform);
        }
    }

    private String body() {
        StringBuilder sb = new StringBuilder();
        if (web != null) {
            if (!TextUtils.isEmpty(web.getTitle())) {
                sb.append(web.getTitle());
            }
            if (!TextUtils.isEmpty(web.getDescription())) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(web.getDescription());
            }
            if (!TextUtils.isEmpty(web.toUrl())) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(web.toUrl());
            }
        } else if (text != null) {
            sb.append(text);
        }
        if (image != null && image.asUrl() != null && image.asUrl().startsWith("http")) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(image.asUrl());
        }
        return sb.toString();
    }
}
