// Stand-in for TUICore's DateTimeUtil: a call's length as the app shows it.
package com.tencent.qcloud.tuicore.util;

import java.util.Locale;

public class DateTimeUtil {
    /** mm:ss, or hh:mm:ss from an hour up; e.g. 75 → "01:15", 3675 → "01:01:15". */
    public static String formatSecondsTo00(int seconds) {
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
