/*
 * Shows the signed-in user's name and a partly masked phone number from UserInfoManager, sets up
 * the system bars, and opens the settings or message-reminder screens from two rows. getLayoutView
 * inflates and stores the binding, and initView reads it afterwards, so the layout must exist
 * before the views are filled. Both rows use the same 800 ms repeat-click guard.
 */
package com.quaberex.logincancellation

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import com.gyf.immersionbar.ImmersionBar
import com.quaberex.logincancellation.databinding.FragmentMyInfoBinding
import com.quaberex.manger.user.UserInfoManager
import com.bralatec.baseui.fragment.QMBaseVmFragment
import com.bralatec.baseui.viewbinding.binding
import com.bralatec.baseui.viewmodel.BaseUcViewModel
import com.bralatec.commontool.utils.lastClickTime

/**个人中心fragment
 */
class MyUserInfoFrgment : QMBaseVmFragment<BaseUcViewModel>() {
    lateinit var binding: FragmentMyInfoBinding

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The lateinit binding is assigned only here, and initView depends on it; reading it
        // before this runs throws.
        binding = binding { FragmentMyInfoBinding.inflate(inflater, container, false) }
        return binding.root
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .fullScreen(false)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun initData() {
    }

    override fun initView(view: View?) {
        super.initView(view)
        binding.tvName.text = UserInfoManager.userName
        binding.tvPhone.text = try {
            // Indices 3 to 6 become four stars, e.g. 12345678901 turns into 123****8901; a null
            // phone gives an empty text, and one shorter than 7 characters makes replaceRange
            // throw, which the catch also turns into an empty text.
            UserInfoManager.userPhone?.replaceRange(3, 7, "****") ?: ""
        } catch (e: Exception) {
            ""
        }

        val settingView = binding.llSetting
        settingView.setOnClickListener {
            // 800ms 内重复点击不响应
            val currentTimeMillis = System.currentTimeMillis()
            // A click within 800 ms of the last accepted one is dropped, e.g. accepted at 1000 ms,
            // ignored at 1500, accepted at 1900; a Checkable view skips the guard.
            if (currentTimeMillis - settingView.lastClickTime > 800L || settingView is Checkable) {
                settingView.lastClickTime = currentTimeMillis
                val context = requireActivity()
                context.startActivity(Intent(context, SelfSettingActivity::class.java))
            }
        }
        val remindView = binding.llMessageRemind
        remindView.setOnClickListener {
            // 800ms 内重复点击不响应
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - remindView.lastClickTime > 800L || remindView is Checkable) {
                remindView.lastClickTime = currentTimeMillis
                val context = requireActivity()
                context.startActivity(Intent(context, MessageRemindSetActivity::class.java))
            }
        }
    }
}
