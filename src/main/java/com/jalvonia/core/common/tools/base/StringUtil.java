/*
 * Checks input for blank strings, mainland mobile numbers and the check character of 18-digit
 * identity numbers.
 */
package com.jalvonia.core.common.tools.base;

/**
 * 字符串校验
 */
public class StringUtil {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 大陆手机号：11 位，1 开头，第二位 3-9
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 18 位居民身份证号，校验最后一位校验码
     */
    public static boolean checkIdentityCode(String code) {
        if (code == null || !code.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (code.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The first 17 digits are multiplied by their weights and summed, and sum % 11 indexes the
        // check string. For example, a sum of 189 gives 2, so the last character must be X or x.
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(code.charAt(17));
    }
}
