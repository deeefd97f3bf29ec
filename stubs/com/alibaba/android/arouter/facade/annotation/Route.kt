// Stand-in for ARouter (not served): marks a class with its route path; read at runtime by the ARouter stand-in.
package com.alibaba.android.arouter.facade.annotation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Route(val path: String)
