package com.quaberex.representative.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the started activities (count > 0: the app is in the foreground) and hands the created,
 * stopped and destroyed events to the given functions.
 */
class MyActivityLifecycleCallbacks(
    private val onActivityCreated: (Activity, Bundle?) -> Unit,
    private val onActivityStopped: (Activity) -> Unit,
    private val onActivityDestroyed: (Activity) -> Unit
) : Application.ActivityLifecycleCallbacks {

    var count = 0
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        onActivityCreated.invoke(activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
        count++
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        count--
        onActivityStopped.invoke(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        onActivityDestroyed.invoke(activity)
    }
}
