/*
 * Immutable record of one list row: the constructor sets every field, and getters only read them.
 */
package com.dorsalia.xk.bean;

public class AppBean {
    private String App_name;
    private String App_size;
    private String App_ico;
    private String App_icon;
    /**
     * For folder rows this holds the full folder URL rather than an id.
     */
    private String App_id;
    private String App_time;

    /**
     * True marks a file row from the listing API, false a folder row parsed from the share page;
     * AppAdapter chooses the row layout by it.
     */
    private boolean Type;

    public AppBean(String app_name, String app_size, String app_ico, String app_icon,String app_id,String app_time, boolean type) {
        App_name = app_name;
        App_size = app_size;
        App_ico = app_ico;
        App_icon = app_icon;
        App_id = app_id;
        App_time = app_time;
        Type = type;
    }

    public String getApp_name() {
        return App_name;
    }

    public String getApp_size() {
        return App_size;
    }

    public String getApp_ico() {
        return App_ico;
    }

    public String getApp_icon() {
        return App_icon;
    }

    public String getApp_id() {
        return App_id;
    }
    public String getApp_time() {
        return App_time;
    }
    public boolean isType() {
        return Type;
    }
}
