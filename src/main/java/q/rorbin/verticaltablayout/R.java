package q.rorbin.verticaltablayout;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int indicator_color = 2130969016;
        public static final int indicator_corners = 2130969017;
        public static final int indicator_gravity = 2130969018;
        public static final int indicator_width = 2130969019;
        public static final int tab_height = 2130969407;
        public static final int tab_margin = 2130969408;
        public static final int tab_mode = 2130969409;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int man_01_none = 2131230984;
        public static final int man_01_pressed = 2131230985;
        public static final int man_02_none = 2131230986;
        public static final int man_02_pressed = 2131230987;
        public static final int man_03_none = 2131230988;
        public static final int man_03_pressed = 2131230989;
        public static final int man_04_none = 2131230990;
        public static final int man_04_pressed = 2131230991;
    }

    public static final class id {
        private id() {
        }

        public static final int fill = 2131296482;
        public static final int fixed = 2131296487;
        public static final int left = 2131296583;
        public static final int right = 2131296757;
        public static final int scrollable = 2131296774;
    }

    public static final class layout {
        private layout() {
        }

        public static final int item_qtabview = 2131493054;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131689500;
    }

    public static final class color {
        private color() {
        }

        public static final int colorAccent = 2131099706;
        public static final int colorPrimary = 2131099707;
        public static final int colorPrimaryDark = 2131099708;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] VerticalTabLayout = {2130969016, 2130969017, 2130969018, 2130969019,
                2130969407, 2130969408, 2130969409};
        public static final int VerticalTabLayout_indicator_color = 0;
        public static final int VerticalTabLayout_indicator_corners = 1;
        public static final int VerticalTabLayout_indicator_gravity = 2;
        public static final int VerticalTabLayout_indicator_width = 3;
        public static final int VerticalTabLayout_tab_height = 4;
        public static final int VerticalTabLayout_tab_margin = 5;
        public static final int VerticalTabLayout_tab_mode = 6;
    }
}
