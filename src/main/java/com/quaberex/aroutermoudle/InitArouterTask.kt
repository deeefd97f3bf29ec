/*
 * When run, casts the task's mContext to Application, keeps it in the shared mInstance and
 * initializes ARouter with it.
 */
package com.quaberex.aroutermoudle

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import f.j.b.e.Task

class InitArouterTask : Task() {
    companion object {
        lateinit var mInstance: Application
    }

    override fun run() {
        mInstance = mContext as Application
        ARouter.init(mInstance)
    }
}
