// Stand-in for ARouter (not served): a service found through the router, initialised once on first use.
package com.alibaba.android.arouter.facade.template

import android.content.Context

interface IProvider {
    fun init(context: Context?)
}
