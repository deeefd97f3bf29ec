/*
 * Looks up the IAppService implementation through ARouter; the result may be null, so callers
 * check it.
 */
package com.quaberex.aroutermoudle

import com.alibaba.android.arouter.launcher.ARouter
import com.quaberex.aroutermoudle.api.IAppService

object AppServiceManger {

    @JvmStatic
    fun getAppService(): IAppService? {
        return ARouter.getInstance().navigation(IAppService::class.java)
    }
}
