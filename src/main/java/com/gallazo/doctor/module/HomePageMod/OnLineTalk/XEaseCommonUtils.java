/*
 * Derives pinyin sort letters and search keys for names, leaning on the CharacterParser singleton
 * to turn Chinese characters into pinyin. getSortLetterByName looks at the first non-blank
 * character: it returns a Latin letter in upper case, sends a Chinese character through
 * getSortLetter to get its pinyin initial, and returns "#" for anything else. getSortKey builds a
 * key from each character plus a space, followed by the upper-case pinyin of the whole string, and
 * parseSortKey splits such a key back into initials and full spelling. All methods are static and
 * keep no state of their own.
 */
package com.gallazo.doctor.module.HomePageMod.OnLineTalk;


import com.gallazo.doctor.module.HomePageMod.OnLineTalk.unitl.CharacterParser;
import com.gallazo.doctor.module.HomePageMod.OnLineTalk.unitl.SortToken;

import java.util.Locale;

/*
    专门用来放工具类的类，里面放了每个方法的容错机制
 */
public class XEaseCommonUtils {
    /**
     * One or more characters in U+4E00..U+9FA5; parseSortKey splits on it so Chinese runs are
     * dropped and only the Latin segments survive.
     */
    static  String  chReg="[\\u4E00-\\u9FA5]+";//判断当前的字段是否是汉字的正则

    // 封装获取sort的简便首字母方法。处理了异常，下面这些同理
    public static String getSortLetterByName(String str)
    {
        // Null, empty or whitespace-only input yields null, not "#", so callers must be ready for
        // null.
        if (str == null || "".equals(str.trim()))
        {
            return null;
        }
        // 首先截取str的首字符
        String defaultLetter = str.trim().substring(0, 1);
        // 把小写转成大写
        defaultLetter=defaultLetter.toUpperCase(Locale.CHINESE);
        // 正则表达式，判断首字符是否是英文字母
        if (defaultLetter.matches("[A-Z]"))
        {
            // 大写
            return defaultLetter.toUpperCase(Locale.CHINESE);
        } else if (defaultLetter.matches("^[\u4e00-\u9fff]+$")) {
            // 把汉字变成拼音首字母
            defaultLetter = getSortLetter(defaultLetter.toUpperCase(Locale.CHINESE));
            // This range reaches U+9FFF, wider than chReg, so a character in U+9FA6..U+9FFF still
            // goes to getSortLetter here.
            return defaultLetter;
        } else
            return "#";
    }

    //获取中文字的首字母方法
    public static String getSortLetter(String str){

        // Null input gives "#"; otherwise only the first pinyin character decides the letter.
        if(str!=null){
            CharacterParser characterParser = CharacterParser.getInstance();//获取  单例中的特殊类
            String pinyin = characterParser.getSelling(str);//根据汉字char而获取  拼音的方法
            String sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);//取  拼音的第一个char   然后把字符转换成大写 字符  {戎:rong --ronG-- R}
            // 正则表达式，判断首字符是否是英文字母
            if (sortString.matches("[A-Z]")) {
                str=sortString.toUpperCase(Locale.CHINESE);
            } else {
                // A first pinyin character outside A-Z, e.g. a digit the parser leaves unchanged,
                // falls into the "#" bucket.
                str="#";
            }
        }else {
            str="#";
        }
        return  str;
    }
    /**
     * Unlike getSortLetter, this keeps the whole pinyin, upper-cased; null still yields "#".
     */
    public static String getPinYin(String str){
        if(str!=null){
            CharacterParser characterParser = CharacterParser.getInstance();//获取  单例中的特殊类
            String pinyin = characterParser.getSelling(str);//根据汉字char而获取  拼音的方法
            String sortString = pinyin.toUpperCase(Locale.CHINESE);//把整个拼音转换成大写
            str=sortString;
        }else {
            str="#";
        }
        return str;
    }

    /**
     * 生成排序键：每个字符后加一个空格，最后拼接整个字段的大写拼音
     */
    public static String getSortKey(String str) {
        // Null passes through as null, whereas getPinYin alone would give "#".
        if (null == str) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        // For a two-character name the key is char1, space, char2, space, then getPinYin of the
        // whole name, so the Chinese characters lead and the pinyin follows.
        for (int i = 0; i < str.length(); i++) {
            //逐个截取字符，后面加空格
            sb.append(str.substring(i, i + 1));
            sb.append(" ");
        }
        //拼接大写拼音
        sb.append(getPinYin(str));
        return sb.toString();
    }

    /**
     * 从转换后的字段中拆分出全拼和简拼
     */
    public static SortToken parseSortKey(String sortKeyString) {
        SortToken token = new SortToken();
        if (null == sortKeyString || sortKeyString.length() <= 0) {
            return token;
        }
        // Spaces are removed before splitting, e.g. "张 三 ZHANGSAN" becomes "张三ZHANGSAN", which
        // splits into "" and "ZHANGSAN", giving simpleSpell "Z" and wholeSpell "ZHANGSAN"; the
        // empty leading piece is skipped by the length check below.
        String[] enStrs = sortKeyString.replace(" ", "").split(chReg);
        for (String str : enStrs) {
            if (str.length() > 0) {//简拼（chat–C）
                token.simpleSpell += str.charAt(0);
                token.wholeSpell += str;
            }
        }
        return token;
    }
    /**
     * 从转换后的字段中拆分出全拼和简拼
     */
    public static SortToken parseSortKeyLollipop(String sortKeyString) {
         CharacterParser characterParser = CharacterParser.getInstance();//获取  单例中的特殊类
        SortToken token = new SortToken();
        if (null == sortKeyString || sortKeyString.length() <= 0) {
            return token;
        }
        //将句子拆分为单词
        String[] enStrs = sortKeyString.split(sortKeyString.matches(chReg) ? "" : "(?=[A-Z])|\\s");
        for (String str : enStrs) {
            if (str.length() > 0) {
                token.simpleSpell += getSortLetter(String.valueOf(str.charAt(0)));
                token.wholeSpell += characterParser.getSelling(str);
            }
        }
        return token;
    }
}
