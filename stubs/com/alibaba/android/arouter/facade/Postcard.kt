// Stand-in for ARouter (not served): a route lookup by path, as returned by ARouter.build(path).
package com.alibaba.android.arouter.facade

import com.alibaba.android.arouter.launcher.ARouter

class Postcard(val path: String) {
    fun navigation(): Any? = ARouter.getInstance().providerFor(path)
}
