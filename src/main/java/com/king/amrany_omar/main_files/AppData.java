/*
 * Keeps one static list of promoted apps. loadApps clears it and refills it with the same two
 * entries on each call, then returns that shared list, so every caller holds the same object.
 */
package com.king.amrany_omar.main_files;

import java.util.ArrayList;

public class AppData {
    
    
    static ArrayList<AppItem> apps = new ArrayList<>();
    public static int maxItems = 5;

    public static ArrayList<AppItem> loadApps() {

        apps.clear();

        apps.add(new AppItem("خالد ", "com.king.king.kaldabdalrhmen2020new10", "https://lh3.googleusercontent.com/Xqn_PxNE8ijuIunBX0b60tLLTaKoLhRMnpwX1lwC9jnaAYndKJuHob55M1mWZS0Zmuoy=s180-rw"));
        apps.add(new AppItem("بيسان ", "com.king.king.bysenasmyl2020new10", "https://lh3.googleusercontent.com/5yrDjCVzw4DByYwxjPrnBrfo8Kvyh8A5yf1s3FKF1JKYmrzbDWXH59KZw_alPEOthQ=s180-rw"));

        return apps;
    }
}
