package com.bralatec.commontool

import android.app.Application

/**
 * Keeps the Application for the tools that need a Context (toasts, resources).
 */
object InitToolTask {

    lateinit var application: Application
        private set

    @JvmStatic
    fun init(app: Application) {
        application = app
    }
}
