/*
 * Converts a clock-style duration string such as "HH:MM:SS.mmm" into milliseconds. Each
 * colon-separated field is scaled by its unit, and any text after a dot is added as a raw
 * millisecond count.
 */
package com.kakao.adfit.vast;

import android.text.TextUtils;

import com.kakao.adfit.log.Logger;

public class DurationParser {
    public static long parseDuration(String duration) {
        // Null and empty strings both give 0 without logging.
        if (TextUtils.isEmpty(duration)) {
            return 0 ;
        }

        long totalMillis = 0;
        try {
            int dotIndex = duration.indexOf(".");
            // The digits after the dot are added as they are, so "00:00:01.250" gives 250 + 1000 =
            // 1250, and "00:00:01.5" gives 5 + 1000 = 1005.
            if (dotIndex > 0) {
                String millis = duration.substring(dotIndex + 1);
                totalMillis = Integer.parseInt(millis);
                duration = duration.substring(0, dotIndex);
            }
            String[] separated = duration.split(":");
            // Three fields mean hours, minutes and seconds, so "01:02:03" gives 3600000 + 120000 +
            // 3000 = 3723000. Two fields mean minutes and seconds, and one means seconds. Any
            // other count adds nothing beyond the fraction.
            switch (separated.length) {
                case 3:
                    // The long literals make each product a long, so large hour values are not
                    // multiplied in int arithmetic.
                    totalMillis += Integer.parseInt(separated[0]) * 60L * 60 * 1000L;
                    totalMillis += Integer.parseInt(separated[1]) * 60L * 1000L;
                    totalMillis += Integer.parseInt(separated[2]) * 1000L;
                    break;
                case 2:
                    totalMillis += Integer.parseInt(separated[0]) * 1L * 60 * 1000L;
                    totalMillis += Integer.parseInt(separated[1]) * 1 * 1000L;
                    break;
                case 1:
                    totalMillis += Integer.parseInt(separated[0]) * 1 * 1000L;
                    break;
            }
            return totalMillis;
        } catch (Exception e) {
            Logger.warn("Invalid Duration");
        }
        // on a parse error the part summed so far is returned
        return totalMillis;
    }
}
