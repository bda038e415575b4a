package com.zenratia.roth;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int ic_launcher_background = 2131099757;
    }

    public static final class drawable {
        private drawable() {}

        public static int launch_background = 2131230883;
        public static int widget_bg = 2131231018;
        public static int widget_calendar_preview = 2131231019;
        public static int widget_key = 2131231020;
        public static int widget_key_eq = 2131231021;
        public static int widget_search_bg = 2131231022;
    }

    public static final class id {
        private id() {}

        public static int c_add = 2131361918;
        public static int c_disp = 2131361919;
        public static int c_image = 2131361920;
        public static int c_line = 2131361921;
        public static int c_next = 2131361922;
        public static int c_prev = 2131361923;
        public static int f_root = 2131362034;
        public static int f_text = 2131362035;
        public static int i_add = 2131362075;
        public static int i_icon = 2131362076;
        public static int i_search = 2131362077;
        public static int k_0 = 2131362106;
        public static int k_1 = 2131362107;
        public static int k_2 = 2131362108;
        public static int k_3 = 2131362109;
        public static int k_4 = 2131362110;
        public static int k_5 = 2131362111;
        public static int k_6 = 2131362112;
        public static int k_7 = 2131362113;
        public static int k_8 = 2131362114;
        public static int k_9 = 2131362115;
        public static int k_add = 2131362116;
        public static int k_bs = 2131362117;
        public static int k_c = 2131362118;
        public static int k_div = 2131362119;
        public static int k_dot = 2131362120;
        public static int k_eq = 2131362121;
        public static int k_lp = 2131362122;
        public static int k_mul = 2131362123;
        public static int k_pct = 2131362124;
        public static int k_rp = 2131362125;
        public static int k_sub = 2131362126;
        public static int m_count = 2131362154;
        public static int m_empty = 2131362155;
        public static int m_from1 = 2131362156;
        public static int m_from2 = 2131362157;
        public static int m_from3 = 2131362158;
        public static int m_from4 = 2131362159;
        public static int m_refresh = 2131362160;
        public static int m_root = 2131362161;
        public static int m_row1 = 2131362162;
        public static int m_row2 = 2131362163;
        public static int m_row3 = 2131362164;
        public static int m_row4 = 2131362165;
        public static int m_subj1 = 2131362166;
        public static int m_subj2 = 2131362167;
        public static int m_subj3 = 2131362168;
        public static int m_subj4 = 2131362169;
        public static int m_time1 = 2131362170;
        public static int m_time2 = 2131362171;
        public static int m_time3 = 2131362172;
        public static int m_time4 = 2131362173;
        public static int m_updated = 2131362174;
        public static int p_art = 2131362263;
        public static int p_next = 2131362264;
        public static int p_play = 2131362265;
        public static int p_prev = 2131362266;
        public static int p_title = 2131362267;
        public static int w_note = 2131362471;
        public static int w_voice = 2131362472;
    }

    public static final class layout {
        private layout() {}

        public static int widget_calc = 2131558569;
        public static int widget_calendar = 2131558570;
        public static int widget_float = 2131558571;
        public static int widget_items = 2131558572;
        public static int widget_mail = 2131558573;
        public static int widget_player = 2131558574;
        public static int widget_roth = 2131558575;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131820572;
        public static int widget_calc_desc = 2131820792;
        public static int widget_calendar_desc = 2131820793;
        public static int widget_float_desc = 2131820794;
        public static int widget_items_desc = 2131820795;
        public static int widget_mail_desc = 2131820796;
        public static int widget_player_desc = 2131820797;
        public static int widget_roth_desc = 2131820798;
    }

    public static final class style {
        private style() {}

        public static int LaunchTheme = 2131886355;
        public static int NormalTheme = 2131886375;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
        public static int widget_calc_info = 2132017161;
        public static int widget_calendar_info = 2132017162;
        public static int widget_float_info = 2132017163;
        public static int widget_items_info = 2132017164;
        public static int widget_mail_info = 2132017165;
        public static int widget_player_info = 2132017166;
        public static int widget_roth_info = 2132017167;
    }
}
