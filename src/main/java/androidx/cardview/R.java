package androidx.cardview;

public final class R {

    public static final class attr {
        public final static int cardBackgroundColor = 0x7f030059;
        public final static int cardCornerRadius = 0x7f03005a;
        public final static int cardElevation = 0x7f03005b;
        public final static int cardMaxElevation = 0x7f03005c;
        public final static int cardPreventCornerOverlap = 0x7f03005d;
        public final static int cardUseCompatPadding = 0x7f03005e;
        public final static int cardViewStyle = 0x7f03005f;
        public final static int contentPadding = 0x7f030098;
        public final static int contentPaddingBottom = 0x7f030099;
        public final static int contentPaddingLeft = 0x7f03009a;
        public final static int contentPaddingRight = 0x7f03009b;
        public final static int contentPaddingTop = 0x7f03009c;

        private attr() {}
    }

    public static final class color {
        public final static int cardview_dark_background = 0x7f050028;
        public final static int cardview_light_background = 0x7f050029;
        public final static int cardview_shadow_end_color = 0x7f05002a;
        public final static int cardview_shadow_start_color = 0x7f05002b;

        private color() {}
    }

    public static final class dimen {
        public final static int cardview_compat_inset_shadow = 0x7f06004e;
        public final static int cardview_default_elevation = 0x7f06004f;
        public final static int cardview_default_radius = 0x7f060050;

        private dimen() {}
    }

    public static final class style {
        public final static int Base_CardView = 0x7f0e000c;
        public final static int CardView = 0x7f0e00c4;
        public final static int CardView_Dark = 0x7f0e00c5;
        public final static int CardView_Light = 0x7f0e00c6;

        private style() {}
    }

    public static final class styleable {
        public final static int[] CardView = {
            0x0101013f, 0x01010140, 0x7f030059, 0x7f03005a,
            0x7f03005b, 0x7f03005c, 0x7f03005d, 0x7f03005e,
            0x7f030098, 0x7f030099, 0x7f03009a, 0x7f03009b,
            0x7f03009c
        };
        public final static int CardView_android_minHeight = 1;
        public final static int CardView_android_minWidth = 0;
        public final static int CardView_cardBackgroundColor = 2;
        public final static int CardView_cardCornerRadius = 3;
        public final static int CardView_cardElevation = 4;
        public final static int CardView_cardMaxElevation = 5;
        public final static int CardView_cardPreventCornerOverlap = 6;
        public final static int CardView_cardUseCompatPadding = 7;
        public final static int CardView_contentPadding = 8;
        public final static int CardView_contentPaddingBottom = 9;
        public final static int CardView_contentPaddingLeft = 10;
        public final static int CardView_contentPaddingRight = 11;
        public final static int CardView_contentPaddingTop = 12;

        private styleable() {}
    }

    private R() {}
}
