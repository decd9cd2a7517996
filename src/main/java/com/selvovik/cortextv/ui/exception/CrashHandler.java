/*
 * Turns an uncaught exception into a text report and shows it on a report screen before ending the
 * process. uncaughtException captures the stack trace and adds device and firmware fields from
 * Build. It puts the text in the "data" extra of an intent for ExceptionActivity, starts that
 * activity in a fresh task, then kills its own process.
 */
package com.selvovik.cortextv.ui.exception;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Context myContext;
    private final String LINE_SEPARATOR = "\n";

    public CrashHandler(Context context) {
        myContext = context;
    }

    public void uncaughtException(Thread thread, Throwable exception) {
        StringWriter stackTrace = new StringWriter();
        exception.printStackTrace(new PrintWriter(stackTrace));

        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String model = Build.MODEL;
        String id = Build.ID;
        String product = Build.PRODUCT;
        String sdk = Build.VERSION.SDK;
        String release = Build.VERSION.RELEASE;
        String incremental = Build.VERSION.INCREMENTAL;

        Intent intent = new Intent(myContext, ExceptionActivity.class);
        String s = "************ CAUSE OF ERROR ************\n\n" +
                stackTrace.toString() + "\n" +
                "************ DEVICE INFORMATION ***********\n" +
                "Brand: " + brand + "\n" +
                "Device: " + device + "\n" +
                "Model: " + model + "\n" +
                "Id: " + id + "\n" +
                "Product: " + product + "\n" +
                "\n************ FIRMWARE ************\n" +
                "SDK: " + sdk + "\n" +
                "Release: " + release + "\n" +
                "Incremental: " + incremental + "\n";

        intent.putExtra("data", s);
        // ExHandlerApplication stores the application context here, not an activity, so starting
        // the activity needs NEW_TASK; CLEAR_TASK removes the old task so the report screen stands
        // alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        myContext.startActivity(intent);
        // The process ends right after the launch so the failed state does not run on; the exit
        // with code 10 matters only if killProcess has not already ended it.
        Process.killProcess(Process.myPid());
        System.exit(10);
    }
}
