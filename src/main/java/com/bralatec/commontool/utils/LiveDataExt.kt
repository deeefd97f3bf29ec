package com.bralatec.commontool.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes [liveData] for [owner]'s lifecycle and hands each non-null value to [body].
 */
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, body: (T) -> Unit) {
    liveData.observe(owner, Observer { it?.let(body) })
}
