package com.quaberex.representative.widget.smartrefresh

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * Base of the app's refresh header: a RelativeLayout that is a SmartRefreshLayout component, with
 * the library's default behaviour for every callback.
 */
abstract class InternalAbstract(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    SimpleComponent(context, attrs, defStyleAttr)
