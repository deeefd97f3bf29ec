package com.bralatec.baseui.viewmodel

import java.lang.reflect.ParameterizedType

/**
 * The view model class a screen declares as the type argument of its base class, looked up through
 * the screen's superclasses; BaseUcViewModel when none is found.
 */
@Suppress("UNCHECKED_CAST")
fun <VM : BaseUcViewModel> viewModelClassOf(screen: Any): Class<VM> {
    var cls: Class<*>? = screen.javaClass
    while (cls != null) {
        val type = cls.genericSuperclass
        if (type is ParameterizedType) {
            type.actualTypeArguments.forEach {
                if (it is Class<*> && BaseUcViewModel::class.java.isAssignableFrom(it)) {
                    return it as Class<VM>
                }
            }
        }
        cls = cls.superclass
    }
    return BaseUcViewModel::class.java as Class<VM>
}
