package com.bralatec.baseui.viewbinding

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Activity form: `private val x by binding(XBinding::inflate)`, inflated with the activity's
 * LayoutInflater on first use.
 */
fun <VB : ViewBinding> ComponentActivity.binding(inflate: (LayoutInflater) -> VB): Lazy<VB> =
    lazy(LazyThreadSafetyMode.NONE) { inflate(layoutInflater) }

/**
 * Fragment form: `x = binding { XBinding.inflate(inflater, container, false) }`.
 */
fun <VB : ViewBinding> Fragment.binding(block: () -> VB): VB = block()
