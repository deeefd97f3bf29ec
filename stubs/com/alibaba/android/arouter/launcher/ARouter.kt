// Stand-in for ARouter (not served): finds @Route providers listed in the manifest meta-data "arouter.providers" (the real one scans dex files).
package com.alibaba.android.arouter.launcher

import android.app.Application
import android.content.pm.PackageManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.template.IProvider

class ARouter private constructor() {

    private val instances = HashMap<Class<*>, IProvider>()

    @Synchronized
    fun <T> navigation(service: Class<out T>): T? {
        // Takes the first listed provider assignable to service, unlike ARouter, which looks
        // providers up by interface name.
        val clazz = routes.firstOrNull { service.isAssignableFrom(it) } ?: return null
        @Suppress("UNCHECKED_CAST")
        return instances.getOrPut(clazz) {
            (clazz.getDeclaredConstructor().newInstance() as IProvider).also { it.init(context) }
        } as T
    }

    companion object {
        private val routes = ArrayList<Class<*>>()
        private var context: Application? = null
        private val router by lazy { ARouter() }

        @JvmStatic
        @Synchronized
        fun init(application: Application) {
            if (context != null) return
            context = application
            val info = application.packageManager.getApplicationInfo(
                application.packageName, PackageManager.GET_META_DATA
            )
            val names = info.metaData?.getString("arouter.providers") ?: ""
            for (name in names.split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
                val clazz = Class.forName(name, false, application.classLoader)
                checkNotNull(clazz.getAnnotation(Route::class.java)) { "$name has no @Route" }
                routes.add(clazz)
            }
        }

        @JvmStatic
        fun getInstance(): ARouter {
            // Throws IllegalStateException, where ARouter throws InitException.
            check(context != null) { "ARouter.init(application) has not been called" }
            return router
        }
    }
}
