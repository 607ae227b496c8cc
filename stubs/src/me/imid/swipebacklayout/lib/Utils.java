// Stand-in for me.imid.swipebacklayout.lib.Utils (SwipeBackLayout, not served): makes the window
// translucent so the page underneath shows while this one slides away.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.os.Build;

public class Utils {

    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}
