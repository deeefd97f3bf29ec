/*
 * A title-bar screen with one button that starts Settings.ACTION_WIRELESS_SETTINGS, the system
 * network settings. It loads no data, so initData is empty.
 */
package com.quaberex.representative.activity.common

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.bralatec.baseui.activity.QMBaseTitleBarVmActivity
import com.bralatec.baseui.viewbinding.binding
import com.bralatec.baseui.viewmodel.BaseUcViewModel
import com.quaberex.representative.R
import com.quaberex.representative.databinding.ActivityNoNetworkTipBinding

/**
 * Tells the user the network is off; the button opens the system network settings.
 */
class NoNetWorkTipActivity : QMBaseTitleBarVmActivity<BaseUcViewModel>() {

    companion object {
        /**
         * Takes an Activity, so no FLAG_ACTIVITY_NEW_TASK is needed.
         */
        fun goInto(activity: Activity) {
            activity.startActivity(Intent(activity, NoNetWorkTipActivity::class.java))
        }
    }

    private val binding by binding(ActivityNoNetworkTipBinding::inflate)

    override fun getLayoutView(): View = binding.root

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.no_network_title))
        binding.btnSetting.setOnClickListener {
            // Opens on top of this screen; leaving settings comes back here, where the user can
            // retry.
            startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }
    }

    override fun initData() {
    }
}
