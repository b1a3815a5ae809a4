/*
 * Turns Chinese characters into toneless lowercase pinyin with pinyin4j and leaves other
 * characters as they are. One shared instance holds the output format, which writes the ü vowel as
 * v. convert handles a single character, and getSelling joins the results for a whole string.
 */
package com.gallazo.doctor.module.HomePageMod.OnLineTalk.unitl;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（小写、不带声调），非汉字原样保留
 */
public class CharacterParser {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static CharacterParser characterParser = new CharacterParser();
    private HanyuPinyinOutputFormat format;

    public static CharacterParser getInstance() {
        return characterParser;
    }

    private CharacterParser() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 把一个字符转成拼音，不是汉字时返回null
     */
    public String convert(char c) {
        try {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            // pinyin4j gives no reading for characters such as Latin letters and digits, and
            // convert then returns null.
            if (pinyins != null && pinyins.length > 0) {
                // 多音字取第一个读音
                return pinyins[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 把一段文字中的汉字转成拼音后拼接
     *
     * @param chs 文字
     * @return 拼音
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        // A null input gives an empty string, which lets PinyinComparator compare a null sortKey
        // without its own check.
        if (chs == null) {
            return "";
        }
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            String pinyin = convert(c);
            // Syllables are appended with no separator, so 王a becomes wanga.
            if (pinyin != null) {
                buffer.append(pinyin);
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
