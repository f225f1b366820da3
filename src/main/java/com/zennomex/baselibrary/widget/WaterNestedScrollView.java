/*
 * Draws a diagonal, repeated text watermark over a `NestedScrollView`. The `type` attribute picks
 * a page kind through `typeMap`. The text is built from the options and the tenant user list read
 * from `Hippius.getConfig`. When either list is missing at construction, `registerEvent`
 * subscribes to RxBus events, and the text is rebuilt once both lists have arrived. Home and
 * message pages also rebuild the text on `MasterTenantUpdateEvent`. `onDraw` tiles the text in
 * rotated rows sized from the values captured in `onMeasure`, and all subscriptions are cleared
 * when the view is detached.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.ArrayMap;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.Option;
import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.rxbus.MasterTenantUpdateEvent;
import com.zennomex.baselibrary.rxbus.OptionsEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.rxbus.UserInfoEvent;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Map;

public class WaterNestedScrollView extends NestedScrollView {

    private static final String TAG = "WaterNestedScrollView";

    private Context mContext;
    private Paint mPaint;
    private String type;
    /**
     * Maps the attribute strings "0" to "4" to page type names. An absent or unmapped attribute
     * yields a null `type`, which keeps the text empty.
     */
    private static Map<String, String> typeMap = new ArrayMap<>();
    private String text = "";
    /**
     * Static and shared by every instance; `getTenantUserInfo` matches entries against it.
     */
    public static String tenantId = "";
    private ArrayList<Option> options;
    private ArrayList<TenantUserInfo> tenantUserInfos;
    private CompositeDisposable compositeDisposable;
    /**
     * Set once the options are available; `onOptions` and `onUserInfo` redraw only when both this
     * flag and `userInfoDone` are true.
     */
    private boolean optionDone;
    private boolean userInfoDone;

    private Path mPath;
    private int dividerWidth;

    private int mHeight;
    private int mWidth;
    /**
     * Vertical step between watermark rows, used by `onDraw` and `getLineNum`.
     */
    private int dp_100;

    static {
        typeMap.put("0", "user");
        typeMap.put("1", "contact");
        typeMap.put("2", "homePage");
        typeMap.put("3", "message");
        typeMap.put("4", "chat");
    }

    public WaterNestedScrollView(Context context) {
        this(context, null);
    }

    public WaterNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Must run before `init()`, which decides from these two lists whether to build the text
        // now or subscribe.
        data();
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.WatermarkView);
        type = ta.getString(R.styleable.WatermarkView_type);
        type = typeMap.get(type);
        ta.recycle();
        init();
        // Only these page types react to a master tenant change, matching the rule in
        // `getTenantUserInfo`.
        if ("homePage".equals(type) || "message".equals(type)) {
            getCompositeDisposable().add(RxBus.get()
                    .register(MasterTenantUpdateEvent.class, AndroidSchedulers.mainThread(),
                            this::onMasterTenantUpdate));
        }
    }

    private void onMasterTenantUpdate(MasterTenantUpdateEvent event) {
        setText();
        postInvalidate();
    }

    private void data() {
        options = (ArrayList<Option>) Hippius.getConfig("inja_options");
        tenantUserInfos = (ArrayList<TenantUserInfo>) Hippius.getConfig("inja_tenant_user_info");
    }

    private void init() {
        dp_100 = Utils.getDimen(R.dimen.dp_150);
        mPath = new Path();
        //注意消除锯齿
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(Utils.getDimen(R.dimen.dp_18));
        mPaint.setColor(Utils.getColorAttr(mContext, R.attr.water_text_color, false));
        mPaint.setStyle(Paint.Style.FILL);
        if (type == null) {
            text = "";
        } else {
            // If either list is still missing, the text stays empty until the events arrive.
            if (options == null || tenantUserInfos == null) {
                registerEvent();
                text = "";
            } else {
                setText();
            }
        }
    }

    private CompositeDisposable getCompositeDisposable() {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        return compositeDisposable;
    }

    /**
     * Subscribes only for the list that is missing and marks the present one as done, so a single
     * event is enough to complete when only one list was absent.
     */
    private void registerEvent() {
        compositeDisposable = getCompositeDisposable();
        if (options == null) {
            compositeDisposable.add(RxBus.get()
                    .registerSticky(OptionsEvent.class, AndroidSchedulers.mainThread(), this::onOptions));
        } else {
            optionDone = true;
        }

        if (tenantUserInfos == null) {
            compositeDisposable.add(RxBus.get()
                    .registerSticky(UserInfoEvent.class, AndroidSchedulers.mainThread(), this::onUserInfo));
        } else {
            userInfoDone = true;
        }
    }

    private void onOptions(OptionsEvent e) {
        // Re-reads the list from config instead of using the event's payload.
        options = (ArrayList<Option>) Hippius.getConfig("inja_options");
        optionDone = true;
        if (optionDone && userInfoDone) {
            setText();
            postInvalidate();
        }
    }

    private void onUserInfo(UserInfoEvent e) {
        tenantUserInfos = (ArrayList<TenantUserInfo>) Hippius.getConfig("inja_tenant_user_info");
        userInfoDone = true;
        if (optionDone && userInfoDone) {
            setText();
            postInvalidate();
        }
    }

    private void setText() {
        // The text is empty when the page watermark is off, when the watermark type is null, or
        // when it equals `WatermarkType.N`.
        if (Option.isPageWaterMarkEnable(type, options)) {
            String wmType = Option.getWaterMarkType(options);
            if (wmType == null || wmType.equals(Option.WatermarkType.N)) {
                text = "";
            } else {
                text = getTextByWaterMarkType(wmType);
            }
        } else {
            text = "";
        }
    }

    private String getTextByWaterMarkType(String wmType) {
        if (tenantUserInfos == null) return "";
        TenantUserInfo tenantUserInfo = getTenantUserInfo();
        if (tenantUserInfo == null) return "";
        String name = tenantUserInfo.getEmployeeName() == null ? "" : tenantUserInfo.getEmployeeName();

        String employeeNum = "";
        if (Option.WatermarkType.EMPLOYEE_NUM_NAME.equals(wmType)) {
            employeeNum = tenantUserInfo.getEmployeeNum();
        }

        String mobile = "";
        if (Option.WatermarkType.NAME_MOBILE.equals(wmType)) {
            mobile = subMobile(tenantUserInfo.getMobile());
        }

        // Gives "name last4digits" for `NAME_MOBILE` and "name employeeNum" for
        // `EMPLOYEE_NUM_NAME`; any other type gives the name followed by a single space. Example:
        // a mobile of "5550001234" becomes "1234".
        return name + " " + (Option.WatermarkType.NAME_MOBILE.equals(wmType) ? mobile : employeeNum);
    }

    /**
     * Returns the first entry in list order that either is the master organization (on home and
     * message pages only) or matches `tenantId`; null if none matches.
     */
    private TenantUserInfo getTenantUserInfo() {
        TenantUserInfo tui = null;
        for (TenantUserInfo info : tenantUserInfos) {
            // on home page and message pages the master organization wins, otherwise match the current tenant
            if (("message".equals(type) || "homePage".equals(type)) && info.getMasterOrganization() == 1) {
                tui = info;
                break;
            }
            if (tenantId != null && tenantId.equals(info.getTenantId())) {
                tui = info;
                break;
            }
        }
        return tui;
    }

    /**
     * Keeps the last four characters; shorter values are returned whole, and null becomes "".
     */
    private String subMobile(String mobile) {
        if (mobile != null && mobile.length() > 4) {
            return mobile.substring(mobile.length() - 4, mobile.length());
        } else {
            return mobile != null ? mobile : "";
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        // Horizontal spacing between copies of the text within one row.
        dividerWidth = mWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bottom edge of the visible area in content coordinates, so more rows are drawn as the
        // user scrolls down.
        int scrollHeight = mHeight + getScrollY();
        int num = getLineNum(scrollHeight);
        LogUtils.e(TAG, num + "====" + scrollHeight + "====" + text);

        // Draws 2 × num rows, each starting at x = 180 and y = `dp_100` × i. Example: a height of
        // 2000, a scroll of 400 and a step of 450 give num = 5, so 10 rows are drawn.
        for (int i = 0; i < 2 * num; i++) {
            canvas.save();
            canvas.translate(180, dp_100 * i);
            // Because the rotation precedes the following translates, the five copies run along
            // the rotated axis, diagonally up and right; `save`/`restore` resets the canvas for
            // each row.
            canvas.rotate(-45);
            canvas.drawText(text, 0, 0, mPaint);
            canvas.translate(dividerWidth + 40, 0);
            canvas.drawText(text, 0, 0, mPaint);
            canvas.translate(dividerWidth + 10, 0);
            canvas.drawText(text, 0, 0, mPaint);
            canvas.translate(dividerWidth + 10, 0);
            canvas.drawText(text, 0, 0, mPaint);
            canvas.translate(dividerWidth + 10, 0);
            canvas.drawText(text, 0, 0, mPaint);
            canvas.restore();
        }
    }

    private int getLineNum(int scrollHeight) {
        return scrollHeight / dp_100;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposes every bus subscription, so after detaching the view no longer updates its text
        // from events.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        super.onDetachedFromWindow();
    }
}
