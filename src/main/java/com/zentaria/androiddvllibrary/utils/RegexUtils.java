package com.zentaria.androiddvllibrary.utils;

import java.util.regex.Pattern;

/**
 * 正则工具
 */
public class RegexUtils {

    /**
     * @return input 整体匹配 regex 时为 true
     */
    public static boolean isMatch(String regex, CharSequence input) {
        // Null input gives false. The regex is compiled on every call and must match the whole
        // input.
        return input != null && Pattern.matches(regex, input);
    }
}
