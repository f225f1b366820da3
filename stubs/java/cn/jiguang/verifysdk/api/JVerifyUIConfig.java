// Stand-in for JVerification (cn.jiguang.verifysdk.api.JVerifyUIConfig), which no registry serves:
// the look of the one-tap login page, kept as named settings (the stand-in shows no such page).
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every builder setting as a named entry in a read-only map, read back through get(name).
 * The custom views are kept in a read-only list.
 */
public class JVerifyUIConfig {

    private final Map<String, Object> settings;
    private final List<View> customViews;

    private JVerifyUIConfig(Builder b) {
        settings = Collections.unmodifiableMap(new HashMap<>(b.settings));
        customViews = Collections.unmodifiableList(new ArrayList<>(b.customViews));
    }

    public Object get(String name) {
        return settings.get(name);
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) {
            return put("dialogTheme", new Object[]{width, height, offsetX, offsetY, isBottom});
        }

        /**
         * Only the view is kept here. finishFlag and callback are ignored, so clicking the view
         * never reaches the callback, unlike the SDK, which calls it on click.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(view);
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            return put("navHidden", hidden);
        }

        public Builder setLogoHidden(boolean hidden) {
            return put("logoHidden", hidden);
        }

        public Builder setNumberColor(int color) {
            return put("numberColor", color);
        }

        public Builder setNumberTextBold(boolean bold) {
            return put("numberTextBold", bold);
        }

        public Builder setNumberSize(int size) {
            return put("numberSize", size);
        }

        public Builder setNumberFieldOffsetBottomY(int y) {
            return put("numberFieldOffsetBottomY", y);
        }

        public Builder setSloganTextColor(int color) {
            return put("sloganTextColor", color);
        }

        public Builder setSloganTextSize(int size) {
            return put("sloganTextSize", size);
        }

        public Builder setSloganOffsetY(int y) {
            return put("sloganOffsetY", y);
        }

        public Builder setPrivacyCheckboxSize(int size) {
            return put("privacyCheckboxSize", size);
        }

        public Builder setUncheckedImgPath(String path) {
            return put("uncheckedImgPath", path);
        }

        public Builder setCheckedImgPath(String path) {
            return put("checkedImgPath", path);
        }

        public Builder setPrivacyCheckboxInCenter(boolean inCenter) {
            return put("privacyCheckboxInCenter", inCenter);
        }

        public Builder setPrivacyMarginL(int margin) {
            return put("privacyMarginL", margin);
        }

        public Builder setPrivacyMarginR(int margin) {
            return put("privacyMarginR", margin);
        }

        public Builder setPrivacyTopOffsetY(int y) {
            return put("privacyTopOffsetY", y);
        }

        public Builder setPrivacyWithBookTitleMark(boolean mark) {
            return put("privacyWithBookTitleMark", mark);
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> list) {
            return put("privacyNameAndUrlBeanList", list);
        }

        public Builder setPrivacyState(boolean checked) {
            return put("privacyState", checked);
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            // Disabling the hint toast stores null under "hintToast", so get returns null both
            // when it is disabled and when it was never set.
            return put("hintToast", enable ? toast : null);
        }

        public Builder setPrivacyText(String before, String after) {
            return put("privacyText", new String[]{before, after});
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return put("appPrivacyColor", new int[]{baseColor, linkColor});
        }

        public Builder setLogBtnText(String text) {
            return put("logBtnText", text);
        }

        public Builder setLogBtnTextColor(int color) {
            return put("logBtnTextColor", color);
        }

        public Builder setLogBtnHeight(int height) {
            return put("logBtnHeight", height);
        }

        public Builder setLogBtnTextSize(int size) {
            return put("logBtnTextSize", size);
        }

        public Builder setLogBtnWidth(int width) {
            return put("logBtnWidth", width);
        }

        public Builder setLogBtnImgPath(String path) {
            return put("logBtnImgPath", path);
        }

        public Builder setLogBtnOffsetY(int y) {
            return put("logBtnOffsetY", y);
        }

        public Builder setNeedStartAnim(boolean need) {
            return put("needStartAnim", need);
        }

        public Builder setNeedCloseAnim(boolean need) {
            return put("needCloseAnim", need);
        }

        public Builder setDimAmount(float amount) {
            return put("dimAmount", amount);
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
