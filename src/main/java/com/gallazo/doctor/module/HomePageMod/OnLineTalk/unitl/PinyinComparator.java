/*
 * Orders contacts by sortLetters, treating null as # and placing # after every other value.
 * Contacts with the same letter are ordered by the pinyin of their sortKey, ignoring case. For
 * example, B sorts before #, and two contacts under W are compared by the pinyin of their sortKey.
 */
package com.gallazo.doctor.module.HomePageMod.OnLineTalk.unitl;

import java.util.Comparator;

/**
 * 按首字母排序，"#"排在最后，首字母相同再按排序键
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = o1.sortLetters == null ? "#" : o1.sortLetters;
        String l2 = o2.sortLetters == null ? "#" : o2.sortLetters;
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) {
                return 1;
            } else if ("#".equals(l2)) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        // 排序键以汉字开头，转成拼音后比较，同一字母下按读音排序
        CharacterParser parser = CharacterParser.getInstance();
        String k1 = parser.getSelling(o1.sortKey);
        String k2 = parser.getSelling(o2.sortKey);
        return k1.compareToIgnoreCase(k2);
    }
}
