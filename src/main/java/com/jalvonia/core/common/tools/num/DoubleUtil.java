/*
 * Formats numbers with DecimalFormat patterns; US symbols make '.' the decimal separator whatever
 * the device locale.
 */
package com.jalvonia.core.common.tools.num;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 金额格式化，默认两位小数 "0.00"
 */
public class DoubleUtil {

    public static String toFormatString(double value) {
        return toFormatString(value, "0.00");
    }

    public static String toFormatString(String value) {
        return toFormatString(Double.parseDouble(value));
    }

    public static String toFormatString(double value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        // HALF_UP rounds ties away from zero, so 0.125 gives "0.13" where the default HALF_EVEN
        // would give "0.12".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
