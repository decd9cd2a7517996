/*
 * Installs CrashHandler at startup as the handler for uncaught exceptions on threads that have
 * none of their own.
 */
package com.selvovik.cortextv.ui.exception;

import android.app.Application;

public class ExHandlerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(getApplicationContext()));
    }
}
