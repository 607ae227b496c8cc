/*
 * Converts dp to pixels with the display metrics and builds ColorStateLists for views made in
 * code.
 */
package com.drarara.mobile.ncp.ble.watchdata.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;

/**
 * Sizes and colour states for views built in code.
 */
public class UiUtil {

    public static int dpToPx(Context context, int dp) {
        // The float result is truncated toward zero, e.g. 10 dp at density 1.5 gives 15 px, and 1
        // dp at 0.75 gives 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /** Colours for the normal, pressed, focused and disabled states. */
    public static ColorStateList createColorStateList(int normal, int pressed, int focused, int disabled) {
        // The first matching state set wins, so pressed beats focused, both need the view enabled,
        // and the empty set last catches everything else as normal.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled },
                new int[] { android.R.attr.state_focused, android.R.attr.state_enabled },
                new int[] { -android.R.attr.state_enabled },
                new int[] {} };
        int[] colors = new int[] { pressed, focused, disabled, normal };
        return new ColorStateList(states, colors);
    }
}
