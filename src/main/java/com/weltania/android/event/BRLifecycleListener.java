/*
 * Adds three hooks to Android's activity lifecycle callbacks that the Application does not
 * deliver: permission results, activity results and configuration changes. WeltaNiaChannel's
 * dispatch methods pass these to each registered listener.
 */
package com.weltania.android.event;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

/** Activity callbacks, and those that the game forwards. */
public interface BRLifecycleListener extends Application.ActivityLifecycleCallbacks {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfiguration(Configuration configuration);
}
