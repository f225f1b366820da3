/*
 * Holds the template type, a home page index and a list of Function entries, where each Function
 * is a page with a code, a type, an int pop value and nested Extra and Params objects.
 * getPageIndex searches that list by page code. Function, Extra and Params implement Parcelable so
 * single entries can be passed between Android components; the outer HippiusConfig does not.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * The app configuration that defines the home tabs (functions) and the login template.
 */
public class HippiusConfig {
    private String templateType;
    /**
     * A plain int; nothing here checks it against the size of functions.
     */
    private int functionHomePageIndex;
    private ArrayList<HippiusConfig.Function> functions;

    public String getTemplateType() {
        return templateType;
    }

    public int getFunctionHomePageIndex() {
        return functionHomePageIndex;
    }

    public ArrayList<HippiusConfig.Function> getFunctions() {
        return functions;
    }

    /**
     * Position of the tab with the given page code in the function list, or -1 if no tab has it.
     */
    public int getPageIndex(String pageCode) {
        // A null list or a null code both return -1 rather than throwing, so callers must check
        // for -1 before using the result as an index.
        if (functions == null || pageCode == null) {
            return -1;
        }
        for (int i = 0; i < functions.size(); i++) {
            // Calls equals on pageCode rather than on the entry's code, so a Function whose page
            // code is null is skipped instead of throwing. For example, with codes a, b, b,
            // getPageIndex for b returns 1, the first match.
            if (pageCode.equals(functions.get(i).getPageCode())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Location details for a page: route path, online URL, resource paths and name, Flutter route
     * and Dart entry, all nullable strings.
     */
    public static class Extra implements Parcelable {
        private String routePath;
        private String onlineUrl;
        private String resourcePath;
        private String resourceAndroidPath;
        private String resourceAndroidName;
        private String flutterRoute;
        private String flutterDartEntry;

        public Extra() {
        }

        /**
         * Reads the seven strings in the same order writeToParcel writes them, so the two must
         * change together.
         */
        protected Extra(Parcel in) {
            routePath = in.readString();
            onlineUrl = in.readString();
            resourcePath = in.readString();
            resourceAndroidPath = in.readString();
            resourceAndroidName = in.readString();
            flutterRoute = in.readString();
            flutterDartEntry = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(routePath);
            dest.writeString(onlineUrl);
            dest.writeString(resourcePath);
            dest.writeString(resourceAndroidPath);
            dest.writeString(resourceAndroidName);
            dest.writeString(flutterRoute);
            dest.writeString(flutterDartEntry);
        }

        @Override
        public int describeContents() {
            // Returns zero because only strings are written, with no file descriptors.
            return 0;
        }

        /**
         * Parcelable requires this field. Function relies on it when readValue restores its extra.
         */
        public static final Creator<Extra> CREATOR = new Creator<Extra>() {
            @Override
            public Extra createFromParcel(Parcel in) {
                return new Extra(in);
            }

            @Override
            public Extra[] newArray(int size) {
                return new Extra[size];
            }
        };

        public String getRoutePath() {
            return routePath;
        }

        public String getOnlineUrl() {
            return onlineUrl;
        }

        public String getResourcePath() {
            return resourcePath;
        }

        public String getResourceAndroidPath() {
            return resourceAndroidPath;
        }

        public String getResourceAndroidName() {
            return resourceAndroidName;
        }

        public String getFlutterRoute() {
            return flutterRoute;
        }

        public String getFlutterDartEntry() {
            return flutterDartEntry;
        }

        @Override
        public String toString() {
            // Lists all seven fields by name, and a null field appears as the word null.
            return "Extra{routePath=" + routePath + ", onlineUrl=" + onlineUrl + ", resourcePath=" + resourcePath
                    + ", resourceAndroidPath=" + resourceAndroidPath + ", resourceAndroidName=" + resourceAndroidName
                    + ", flutterRoute=" + flutterRoute + ", flutterDartEntry=" + flutterDartEntry + "}";
        }
    }

    public static class Function implements Parcelable {
        private String pageType;
        private HippiusConfig.Extra extra;
        private String pageCode;
        private HippiusConfig.Params params;
        /**
         * Stored as an int, not a boolean, and this class gives no meaning to particular values.
         */
        private int isPopPage;

        public Function() {
        }

        /**
         * Mirrors writeToParcel field by field. Extra and Params go through readValue, which reads
         * the type marker and class name that writeValue stored, so either can come back null and
         * both are resolved with Function's class loader.
         */
        protected Function(Parcel in) {
            pageType = in.readString();
            extra = (HippiusConfig.Extra) in.readValue(Function.class.getClassLoader());
            pageCode = in.readString();
            params = (HippiusConfig.Params) in.readValue(Function.class.getClassLoader());
            isPopPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(pageType);
            // writeValue accepts null and records the class name for a non-null value, which
            // readValue later uses to find Extra's CREATOR.
            dest.writeValue(extra);
            dest.writeString(pageCode);
            dest.writeValue(params);
            dest.writeInt(isPopPage);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcelable CREATOR, which brings Function instances back through the protected
         * constructor.
         */
        public static final Creator<Function> CREATOR = new Creator<Function>() {
            @Override
            public Function createFromParcel(Parcel in) {
                return new Function(in);
            }

            @Override
            public Function[] newArray(int size) {
                return new Function[size];
            }
        };

        public String getPageType() {
            return pageType;
        }

        public HippiusConfig.Extra getExtra() {
            return extra;
        }

        public String getPageCode() {
            return pageCode;
        }

        public HippiusConfig.Params getParams() {
            return params;
        }

        public int getIsPopPage() {
            return isPopPage;
        }
    }

    /**
     * Holds only a display name, parcelled as a single string.
     */
    public static class Params implements Parcelable {
        private String displayName;

        public Params() {
        }

        /**
         * Reads back the single string that writeToParcel writes.
         */
        protected Params(Parcel in) {
            displayName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(displayName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };

        public String getDisplayName() {
            return displayName;
        }
    }
}
