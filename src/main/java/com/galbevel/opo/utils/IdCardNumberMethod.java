package com.galbevel.opo.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 居民身份证号码校验（18 位带校验码，兼容 15 位旧号）
 */
public class IdCardNumberMethod {

    /**
     * One weight per position for the first 17 digits of an 18-character number.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11 to get the expected final character.
     */
    private static final String CHECK_CODES = "10X98765432";

    public static boolean checkIdCardNo(String idCardNo) {
        if (idCardNo == null || !idCardNo.matches("\\d{15}|\\d{17}[\\dXx]")) {
            return false;
        }
        // 出生日期必须是真实日期
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Non-lenient parsing rejects month 13 or day 32 instead of rolling them over.
            format.setLenient(false);
            format.parse(getBirthFromIdCard(idCardNo));
        } catch (Exception e) {
            return false;
        }
        // 15-digit numbers have no check character, so a valid date is enough.
        if (idCardNo.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCardNo.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 100 gives 100 % 11 = 1, so the last character must be '0'.
        // Lowercase x is accepted through toUpperCase.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCardNo.charAt(17));
    }

    /**
     * 出生日期 yyyy-MM-dd
     */
    public static String getBirthFromIdCard(String idCardNo) {
        // A 15-digit number stores a six-digit yyMMdd at index 6 and gets "19" prefixed; an
        // 18-digit number stores eight digits at indexes 6 to 13.
        String birth = idCardNo.length() == 15 ? "19" + idCardNo.substring(6, 12) : idCardNo.substring(6, 14);
        return birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6, 8);
    }

    /**
     * 性别：1 男，2 女（顺序码末位奇数为男）
     */
    public static int getSexFromIdCard(String idCardNo) {
        // Reads the last digit of the sequence code, index 14 or 16; an odd digit such as 7 gives
        // 1.
        int digit = idCardNo.charAt(idCardNo.length() == 15 ? 14 : 16) - '0';
        return digit % 2 == 1 ? 1 : 2;
    }
}
