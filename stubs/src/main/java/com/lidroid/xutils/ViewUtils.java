// Stand-in for com.lidroid.xutils.ViewUtils (xUtils, not served by a registry). inject binds the
// fields a view declares with xUtils' view annotations; the app declares none (it finds its views
// with findViewById), so there is nothing to bind.
package com.lidroid.xutils;

import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static void inject(View view) {
    }
}
