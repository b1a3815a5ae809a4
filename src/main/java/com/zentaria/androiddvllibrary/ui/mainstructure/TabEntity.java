/*
 * Plain holder for one bottom-bar tab, read by BottomBarLayout1: a label and two drawable resource
 * ids, one drawn while the tab is unselected and one while it is selected.
 */
package com.zentaria.androiddvllibrary.ui.mainstructure;

/**
 * 底部导航的一个 tab：文字、未选中图标、选中图标
 */
public class TabEntity {

    private String text;
    private int normalIconId;
    private int selectIconId;

    public TabEntity() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getNormalIconId() {
        return normalIconId;
    }

    public void setNormalIconId(int normalIconId) {
        this.normalIconId = normalIconId;
    }

    public int getSelectIconId() {
        return selectIconId;
    }

    public void setSelectIconId(int selectIconId) {
        this.selectIconId = selectIconId;
    }
}
