/*
 * Exposes two app drawable ids through a nested class named like R.drawable, as mutable static
 * ints copied once at class load.
 */
package com.zalleria.library;

import com.baojiacg.bjfs.R;

/**
 * 库中控件使用的应用资源 id。
 */
public class ResIds {

    public static class drawable {
        public static int icon_cancel = R.drawable.icon_cancel;
        public static int icon_search = R.drawable.icon_search;
    }
}
