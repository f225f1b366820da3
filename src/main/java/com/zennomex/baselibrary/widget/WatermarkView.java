/*
 * Draws a repeated, rotated text watermark whose text is rebuilt on every draw from two lists
 * fetched by key from Hippius: the options and the tenant user infos. The page type is fixed at
 * construction from the type attribute. The static tenantId picks the user info that supplies the
 * text, and WatermarkViewGroup sets it before creating an instance. When the type, either list,
 * the page's watermark option or a matching user is missing, the text is empty and nothing is
 * drawn.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.Option;
import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.Utils;

import java.util.ArrayList;

/**
 * A transparent overlay that draws the user's name (plus employee number or the last four digits
 * of the mobile) diagonally across its area when the options enable a watermark for its page
 * type. The type attribute names the page: 0 user, 1 contact, 2 home page, 3 message, 4 chat.
 */
public class WatermarkView extends View {

    private static final String[] TYPES = {"user", "contact", "homePage", "message", "chat"};

    /**
     * Tenant whose user info supplies the text; shared by all instances.
     */
    public static String tenantId = "";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String type;

    public WatermarkView(Context context) {
        this(context, null);
    }

    public WatermarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatermarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WatermarkView);
        String t = ta.getString(R.styleable.WatermarkView_type);
        ta.recycle();
        try {
            // A missing attribute gives null, which parseInt rejects with an exception. That case
            // and any index outside 0 to 4 leave type null, so getText returns an empty string;
            // for example "2" maps to "homePage".
            int i = Integer.parseInt(t);
            type = i >= 0 && i < TYPES.length ? TYPES[i] : null;
        } catch (Exception e) {
            type = null;
        }
        paint.setTextSize(Utils.getDimen(R.dimen.dp_18));
        paint.setColor(Utils.getColorAttr(context, R.attr.water_text_color, false));
    }

    @SuppressWarnings("unchecked")
    private String getText() {
        ArrayList<Option> options = (ArrayList<Option>) Hippius.getConfig("inja_options");
        ArrayList<TenantUserInfo> infos = (ArrayList<TenantUserInfo>) Hippius.getConfig("inja_tenant_user_info");
        if (type == null || options == null || infos == null || !Option.isPageWaterMarkEnable(type, options)) {
            return "";
        }
        String wmType = Option.getWaterMarkType(options);
        // A null watermark type or the N type turns the watermark off even when the page itself
        // enables it.
        if (wmType == null || wmType.equals(Option.WatermarkType.N)) {
            return "";
        }
        TenantUserInfo info = null;
        for (TenantUserInfo item : infos) {
            if (tenantId != null && tenantId.equals(item.getTenantId())) {
                info = item;
                break;
            }
        }
        if (info == null) {
            return "";
        }
        String name = info.getEmployeeName() == null ? "" : info.getEmployeeName();
        if (Option.WatermarkType.NAME_MOBILE.equals(wmType)) {
            String mobile = info.getMobile() == null ? "" : info.getMobile();
            // Only the last four characters of the mobile are kept, e.g. "12345678" gives "5678";
            // a number of four or fewer characters is used whole.
            return name + " " + (mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile);
        }
        if (Option.WatermarkType.EMPLOYEE_NUM_NAME.equals(wmType)) {
            return name + " " + (info.getEmployeeNum() == null ? "" : info.getEmployeeNum());
        }
        return name;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getText();
        if (text.isEmpty()) {
            return;
        }
        int step = Utils.getDimen(R.dimen.dp_150);
        // After the -45 degree turn each text line rises to the right from the left edge, so line
        // origins continue well below the view to reach its lower right. For example, height 600
        // px and step 150 px give rows 5, and i runs 0 to 10 with origins from y 0 to 1500. The x
        // step is at least 40 px, so the inner loop always ends; width 400 gives x 0, 240, 480,
        // 720.
        int rows = getHeight() / step + 1;
        for (int i = 0; i <= 2 * rows; i++) {
            canvas.save();
            canvas.translate(0, step * i);
            canvas.rotate(-45);
            for (int x = 0; x < getWidth() * 2; x += getWidth() / 2 + 40) {
                canvas.drawText(text, x, 0, paint);
            }
            canvas.restore();
        }
    }
}
