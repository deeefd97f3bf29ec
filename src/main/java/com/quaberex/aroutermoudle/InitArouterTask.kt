package com.quaberex.aroutermoudle

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import f.j.b.e.d_2

class InitArouterTask : d_2() {
    companion object {
        /**
         * Reading this before run() has assigned it throws UninitializedPropertyAccessException.
         */
        lateinit var mInstance: Application
    }

    override fun run() {
        mInstance = mContext as Application
        ARouter.init(mInstance)
    }
}
