/*
 * First screen of account cancellation: it shows the user's phone with its middle digits masked.
 * btnCancel closes the screen. btnNext opens CancellationStep2Activity and closes this one.
 */
package com.quaberex.logincancellation

import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.quaberex.logincancellation.databinding.ActivityCancellationStep1Binding
import com.quaberex.manger.user.UserInfoManager
import com.bralatec.baseui.activity.QMBaseTitleBarVmActivity
import com.bralatec.baseui.viewbinding.binding
import com.bralatec.baseui.viewmodel.BaseUcViewModel
import com.bralatec.commontool.utils.getLastClickTime
import com.bralatec.commontool.utils.setLastClickTime

class CancellationStep1Activity : QMBaseTitleBarVmActivity<BaseUcViewModel>(){

    private val binding by binding(ActivityCancellationStep1Binding::inflate)

    override fun getLayoutView(): View = binding.root

    override fun initData() {

    }
    override fun initView() {
        super.initView()
        setTitle("注销账号")

        binding.btnCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val nowClickTime = System.currentTimeMillis()
                // Taps within 800 ms of the last recorded tap are dropped unless the view is
                // Checkable. For example, a tap at 1500 ms after one at 1000 ms gives 500 ≤ 800
                // and returns.
                if (nowClickTime - view.getLastClickTime() <= 800L && view !is Checkable) {
                    return
                }
                view.setLastClickTime(nowClickTime)
                finish()
            }
        })
        binding.btnNext.setOnClickListener{
            val nowClickTime = System.currentTimeMillis()
            if (nowClickTime - it.getLastClickTime() <= 800L && it !is Checkable) {
                return@setOnClickListener
            }
            it.setLastClickTime(nowClickTime)
            startActivity(Intent(this,CancellationStep2Activity::class.java))
            finish()
        }
        val userPhone = UserInfoManager.getUserPhone()
        var hidePhone = ""
        try {
            // Characters 3 to 6 become "****", so "12345678901" shows as "123****8901". A phone
            // shorter than 7 characters throws, is caught and leaves hidePhone empty, the same as
            // a null phone.
            hidePhone = userPhone?.replaceRange(3, 7, "****") ?: ""
        } catch (e: Exception) {
        }
        binding.tvCancelAccount.text = "将${hidePhone}所绑定账号注销"
    }
}
