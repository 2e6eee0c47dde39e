/*
 * A serializable holder of settings values, with one getter and one setter per field and no other
 * logic. A value is whatever was last set, or the Java default of 0, false or null if no setter
 * ran. Every field is a String, int or boolean, so the whole object can be put into an Intent
 * extra as one Serializable. MineFragment reads getTeamText, getWewbsite, getFeedback and
 * getCoupon_Url from it, and MoreFragment reads getMore_Url.
 */
package com.dorsalia.xk.bean;

import java.io.Serializable;

/**
 * The app's remote settings, read by SplashActivity and handed to each screen in the "data" extra.
 */
public class InfoBean implements Serializable {
    /**
     * Each int field reads 0 until its setter runs.
     */
    private int copyright_Switch;
    private int copyright_open;
    /**
     * Each String field reads null until set; MineFragment checks its three link values with
     * TextUtils.isEmpty, but passes getTeamText to setText without a check.
     */
    private String qq;
    private String group;
    private String notice;
    private int sharenum;
    private String sharetext;
    private int dialog_switch;
    private String dialog_text;
    /**
     * The only boolean field; it is read through getDialog_type and is false until set.
     */
    private boolean dialog_type;
    private String bannerImg;
    private String bannerImg_link;
    private String clouddisk_Url;
    /**
     * Opened by MineFragment when mine_coupon is tapped, and for any other view that reaches the
     * else branch of its onClick.
     */
    private String coupon_Url;
    private String teamText;
    /**
     * Read through getWewbsite; MineFragment opens this value when mine_website is tapped.
     */
    private String wewbsite;
    private String feedback;
    private int share_dialog_open;
    private String taskbartitle;
    private String taskbartxt;
    private String taskbarurl;
    /**
     * MoreFragment passes this value straight to WebView.loadUrl, with no empty check.
     */
    private String more_Url;

    public int getCopyright_Switch() {
        return copyright_Switch;
    }

    public void setCopyright_Switch(int copyright_Switch) {
        this.copyright_Switch = copyright_Switch;
    }

    public int getCopyright_open() {
        return copyright_open;
    }

    public void setCopyright_open(int copyright_open) {
        this.copyright_open = copyright_open;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getSharenum() {
        return sharenum;
    }

    public void setSharenum(int sharenum) {
        this.sharenum = sharenum;
    }

    public String getSharetext() {
        return sharetext;
    }

    public void setSharetext(String sharetext) {
        this.sharetext = sharetext;
    }

    public int getDialog_switch() {
        return dialog_switch;
    }

    public void setDialog_switch(int dialog_switch) {
        this.dialog_switch = dialog_switch;
    }

    public String getDialog_text() {
        return dialog_text;
    }

    public void setDialog_text(String dialog_text) {
        this.dialog_text = dialog_text;
    }

    public boolean getDialog_type() {
        return dialog_type;
    }

    public void setDialog_type(boolean dialog_type) {
        this.dialog_type = dialog_type;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public String getBannerImg_link() {
        return bannerImg_link;
    }

    public void setBannerImg_link(String bannerImg_link) {
        this.bannerImg_link = bannerImg_link;
    }

    public String getClouddisk_Url() {
        return clouddisk_Url;
    }

    public void setClouddisk_Url(String clouddisk_Url) {
        this.clouddisk_Url = clouddisk_Url;
    }

    public String getCoupon_Url() {
        return coupon_Url;
    }

    public void setCoupon_Url(String coupon_Url) {
        this.coupon_Url = coupon_Url;
    }

    public String getTeamText() {
        return teamText;
    }

    public void setTeamText(String teamText) {
        this.teamText = teamText;
    }

    public String getWewbsite() {
        return wewbsite;
    }

    public void setWewbsite(String wewbsite) {
        this.wewbsite = wewbsite;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public int getShare_dialog_open() {
        return share_dialog_open;
    }

    public void setShare_dialog_open(int share_dialog_open) {
        this.share_dialog_open = share_dialog_open;
    }

    public String getTaskbartitle() {
        return taskbartitle;
    }

    public void setTaskbartitle(String taskbartitle) {
        this.taskbartitle = taskbartitle;
    }

    public String getTaskbartxt() {
        return taskbartxt;
    }

    public void setTaskbartxt(String taskbartxt) {
        this.taskbartxt = taskbartxt;
    }

    public String getTaskbarurl() {
        return taskbarurl;
    }

    public void setTaskbarurl(String taskbarurl) {
        this.taskbarurl = taskbarurl;
    }

    public String getMore_Url() {
        return more_Url;
    }

    public void setMore_Url(String more_Url) {
        this.more_Url = more_Url;
    }
}
