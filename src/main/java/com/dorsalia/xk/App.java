package com.dorsalia.xk;

import android.app.Application;

import com.kongzue.dialogx.DialogX;

/**
 * Starts DialogX, which the Home tab's menus and tips use.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        DialogX.init(this);
    }
}
