package com.elvaTix.plugins;

public final class R {
    private R() {}

    public static final class drawable {
        public static int demo_game_bg = 2131099738;
        public static int demo_game_bg_por = 2131099739;
        public static int icon = 2131099803;
        public static int ll_ic_launcher = 2131099826;

        private drawable() {}
    }

    public static final class string {
        public static int app_name = 2131427367;

        private string() {}
    }
}
