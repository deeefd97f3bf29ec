// Stand-in for ARouter (not served): finds @Route providers listed in the manifest meta-data "arouter.providers" (the real one scans dex files).
package com.alibaba.android.arouter.launcher

import android.app.Application
import android.content.pm.PackageManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.template.IProvider

class ARouter private constructor() {

    private val instances = HashMap<Class<*>, IProvider>()

    fun build(path: String): Postcard = Postcard(path)

    fun <T> navigation(service: Class<out T>): T? {
        val clazz = routes.values.firstOrNull { service.isAssignableFrom(it) } ?: return null
        @Suppress("UNCHECKED_CAST")
        return provider(clazz) as T?
    }

    fun providerFor(path: String): Any? = routes[path]?.let { provider(it) }

    @Synchronized
    private fun provider(clazz: Class<*>): IProvider? {
        if (!IProvider::class.java.isAssignableFrom(clazz)) return null
        return instances.getOrPut(clazz) {
            (clazz.getDeclaredConstructor().newInstance() as IProvider).also { it.init(context) }
        }
    }

    companion object {
        const val META_DATA_PROVIDERS = "arouter.providers"

        private val routes = LinkedHashMap<String, Class<*>>()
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
            val names = info.metaData?.getString(META_DATA_PROVIDERS) ?: ""
            for (name in names.split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
                val clazz = Class.forName(name, false, application.classLoader)
                val route = clazz.getAnnotation(Route::class.java)
                    ?: throw IllegalStateException("$name has no @Route")
                routes[route.path] = clazz
            }
        }

        @JvmStatic
        fun getInstance(): ARouter {
            check(context != null) { "ARouter.init(application) has not been called" }
            return router
        }
    }
}
