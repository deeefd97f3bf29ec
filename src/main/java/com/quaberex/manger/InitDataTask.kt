package com.quaberex.manger

import com.quaberex.manger.user.UserInfoManager
import f.j.b.e.Task

/** Startup task: loads the stored session. */
class InitDataTask : Task() {
    override fun run() {
        UserInfoManager.init(mContext)
    }
}
