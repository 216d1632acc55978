package com.norbenex.sharebike.data;

public final class R {
    public R() {
    }

    public static final class string {
        public static final int app_name = 2131165219;

        public string() {
        }
    }
}
