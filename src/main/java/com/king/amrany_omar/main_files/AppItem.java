package com.king.amrany_omar.main_files;

/**
 * One promoted app: its title, its store id and its icon's address.
 */
public class AppItem {
    private String title;
    private String appId;
    private String iconUrl;

    public AppItem(String title, String appId, String iconUrl) {
        this.title = title;
        this.appId = appId;
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getAppId() {
        return appId;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
