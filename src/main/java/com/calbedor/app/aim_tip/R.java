package com.calbedor.app.aim_tip;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 2131034159;
        public static final int purple_200 = 2131034561;
        public static final int purple_500 = 2131034562;
        public static final int purple_700 = 2131034563;
        public static final int teal_200 = 2131034608;
        public static final int teal_700 = 2131034609;
        public static final int white = 2131034630;

        private color() {}
    }

    public static final class drawable {
        public static final int bg_shape_corner_14px_color_primary = 2131165548;
        public static final int ic_launcher_background = 2131165698;
        public static final int ic_launcher_foreground = 2131165699;
        public static final int shape_alert_dialog_edit = 2131166082;

        private drawable() {}
    }

    public static final class id {
        public static final int aim_tip_id_item_content = 2131230805;
        public static final int aim_tip_id_item_title = 2131230806;
        public static final int aim_tip_id_recycle_view = 2131230807;
        public static final int dialog_rv = 2131231149;
        public static final int linear_dialog = 2131231630;

        private id() {}
    }

    public static final class layout {
        public static final int permission_aim_dialog = 2131427759;
        public static final int permission_aim_dialog_item = 2131427760;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131492869;
        public static final int ic_launcher_round = 2131492870;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2131689559;

        private string() {}
    }

    public static final class style {
        public static final int Theme_MyApplication = 2131755506;

        private style() {}
    }
}
