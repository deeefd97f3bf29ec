package com.quaberex.manger

import com.quaberex.manger.user.UserInfoManager
import f.j.b.e.d_2

/** Startup task: loads the stored session. */
class InitDataTask : d_2() {
    override fun run() {
        UserInfoManager.init(mContext)
    }
}
