package com.gallazo.doctor.module.HomePageMod.OnLineTalk.unitl;

/**
 * 联系人名字的拼音：简拼(首字母)与全拼
 */
public class SortToken {
    /**
     * 简拼
     */
    public String simpleSpell = "";
    /**
     * 全拼
     */
    public String wholeSpell = "";
}
