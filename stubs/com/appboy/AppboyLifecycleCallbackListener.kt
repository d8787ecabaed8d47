package com.appboy

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Stand-in for the Appboy marketing SDK's activity lifecycle listener (that SDK is not served here).
 * It tracks nothing.
 */
class AppboyLifecycleCallbackListener : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
