/*
 * Application subclass whose onCreate adds nothing to the platform's.
 */
package com.king.amrany_omar.main_files;

import android.app.Application;

public class my_app extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
