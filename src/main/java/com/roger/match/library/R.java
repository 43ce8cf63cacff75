package com.roger.match.library;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int text=0x7f0402dc;
        public static final int textColor=0x7f0402f4;
        public static final int textSize=0x7f0402fb;
        private attr() {}
    }
    public static final class styleable {
        public static final int match_text=0;
        public static final int match_textColor=1;
        public static final int match_textSize=2;
        public static final int[] match=new int[]{(int) 0x7f0402dc, (int) 0x7f0402f4, (int) 0x7f0402fb};
        private styleable() {}
    }
}
