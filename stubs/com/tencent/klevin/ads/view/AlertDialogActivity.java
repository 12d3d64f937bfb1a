// Stand-in for the Klevin SDK's download service component that a tap on a notification opens.
package com.tencent.klevin.ads.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shows the app and the file of the tapped download, and finishes when the dialog is dismissed.
 */
public class AlertDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        new AlertDialog.Builder(this)
                .setTitle(intent.getStringExtra("appName"))
                .setMessage(intent.getStringExtra("fileName"))
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(d -> finish())
                .show();
    }
}
