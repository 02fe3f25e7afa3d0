package com.prirero.android.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import common.MainApplication
import java.lang.ref.WeakReference

/**
 * The app's activities that are shown picture-in-picture, by kind (the video call, the virtual
 * session), so that a screen can close them before it opens another.
 */
class PictureInPictureManager private constructor(application: Application) : Application.ActivityLifecycleCallbacks {
    private val activities = mutableListOf<WeakReference<Activity>>()

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    /** Finishes the open activities of [kind] that are in picture-in-picture. */
    fun finishActivities(kind: PictureInPictureActivities) {
        activities.mapNotNull { it.get() }
            .filter { it.isInPictureInPictureMode && it.javaClass.simpleName.startsWith(kind.name) }
            .forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(WeakReference(activity))
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() === activity }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        @JvmStatic
        val instance: PictureInPictureManager by lazy { PictureInPictureManager(MainApplication.instance) }
    }
}
