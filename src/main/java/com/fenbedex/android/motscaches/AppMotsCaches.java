/*
 * Application subclass that keeps one Activity reference, set through setCurrentActivity, which
 * views can reach by casting their application context.
 */
package com.fenbedex.android.motscaches;

import android.app.Activity;
import android.app.Application;

public class AppMotsCaches extends Application {

    private Activity mCurrentActivity = null;

    public Activity getCurrentActivity(){
        return mCurrentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void setCurrentActivity(Activity currentActivity){
        mCurrentActivity = currentActivity;
    }
}
