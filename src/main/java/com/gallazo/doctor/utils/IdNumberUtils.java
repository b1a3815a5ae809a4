/*
 * Checks a resident ID string in three stages: first length and digit format, then the embedded
 * birth date, then the weighted check character for 18-character numbers. A bad length or format
 * returns false, while a birth date that does not exist throws ParseException from the strict
 * parse.
 */
package com.gallazo.doctor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号码校验：18位号码校验出生日期和ISO 7064 MOD 11-2校验码，15位旧号码校验出生日期
 */
public class IdNumberUtils {

    /**
     * 前17位的加权因子
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * 余数0-10对应的校验码
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * @param idStr 身份证号码
     * @return 号码合法返回true
     * @throws ParseException 出生日期不是一个真实的日期
     */
    public static boolean IDCardValidate(String idStr) throws ParseException {
        if (idStr == null) {
            return false;
        }
        // Trimming and uppercasing let a lowercase x pass as the check character.
        String id = idStr.trim().toUpperCase(Locale.US);
        String birth;
        if (id.length() == 18) {
            if (!id.substring(0, 17).matches("\\d{17}") || !id.substring(17).matches("[0-9X]")) {
                return false;
            }
            birth = id.substring(6, 14);
        } else if (id.length() == 15) {
            if (!id.matches("\\d{15}")) {
                return false;
            }
            // 15-digit numbers store a two-digit year, so "19" is prefixed; digits 850101 become
            // 19850101, and such years are never below 1900.
            birth = "19" + id.substring(6, 12);
        } else {
            return false;
        }

        // 出生日期：严格解析，不存在的日期抛出ParseException
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        Date date = format.parse(birth);
        int year = Integer.parseInt(birth.substring(0, 4));
        // Years before 1900 or dates later than now are rejected. For example, 18991231 parses as
        // a real date but returns false.
        if (year < 1900 || date.after(new Date())) {
            return false;
        }

        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            // For example, a weighted sum of 123 gives 123 % 11 = 2, so the last character must be
            // 'X'.
            return CHECK_CODES[sum % 11] == id.charAt(17);
        }
        return true;
    }
}
