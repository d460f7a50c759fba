/*
 * Shows a modal error dialog on an activity; the only way out is its OK button, which finishes
 * that activity.
 */
package com.eldara.mash_lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class AlertHelper {

    /**
     * Shows an alert whose OK button closes the activity.
     */
    public static void showErrorAndExit(String title, String message, final Activity activity) {
        // Not cancelable, so Back and taps outside can't dismiss it and leave the activity running
        // behind a closed error.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}
