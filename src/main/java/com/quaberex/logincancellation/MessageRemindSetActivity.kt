/*
 * Lets the user turn message reminders on or off. The switch starts from the cached messageSwitch
 * value in UserInfoManager.representativeInfo. Each tap sends 1 or 0 through distributormessageset
 * on MessageRemindViewModel, and a true result on getDistributorResultLiveData re-reads the cached
 * value into the switch. Turning reminders on needs system notification permission: without it,
 * the switch is reset and a dialog offers to open the notification settings.
 */
package com.quaberex.logincancellation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.Checkable
import androidx.core.app.NotificationManagerCompat
import com.quaberex.logincancellation.databinding.ActivityMessageRemindSetBinding
import com.quaberex.logincancellation.viewmodel.MessageRemindViewModel
import com.quaberex.manger.user.UserInfoManager
import com.bralatec.baseui.activity.QMBaseTitleBarVmActivity
import com.bralatec.baseui.viewbinding.binding
import com.bralatec.baseui.widget.CommonDialog
import com.bralatec.commontool.utils.getLastClickTime
import com.bralatec.commontool.utils.setLastClickTime

class MessageRemindSetActivity : QMBaseTitleBarVmActivity<MessageRemindViewModel>() {

    private val binding by binding(ActivityMessageRemindSetBinding::inflate)

    override fun getLayoutView(): View = binding.root

    override fun initData() {
        // Only a true emission re-reads the switch. False leaves switchMessage as it is.
        mViewModel.getDistributorResultLiveData.observe(this,{
            if(it){
                // A null representativeInfo or messageSwitch does not equal 1, so the switch shows
                // off.
                binding.switchMessage.isChecked = UserInfoManager.representativeInfo?.messageSwitch?.toInt() == 1
            }
        })
    }
    override fun initView() {
        super.initView()
        binding.switchMessage.isChecked = UserInfoManager.representativeInfo?.messageSwitch?.toInt() == 1

        binding.switchMessage.setOnClickListener{
            val nowClickTime = System.currentTimeMillis()
            if (nowClickTime - it.getLastClickTime() <= 800 && it !is Checkable) {
                return@setOnClickListener
            }
            it.setLastClickTime(nowClickTime)
            val checked = binding.switchMessage.isChecked
            if (canShowNotification(this)) {
                mViewModel.distributormessageset(if (checked) 1 else 0)
            } else {
                // Without notification permission, turning on is refused: the dialog opens and
                // switchMessage is forced back to false. Turning off is still sent.
                if(checked){
                    showTitleDialog()
                    binding.switchMessage.isChecked = false
                } else {
                    mViewModel.distributormessageset(0)
                }
            }
        }
    }
    /**
     * 通知管理
     **/
    fun canShowNotification(context: Context) = NotificationManagerCompat.from(context).areNotificationsEnabled()


    /**
     * The positive button opens the notification settings through gotoSetting. The negative button
     * runs no code of its own.
     */
    fun showTitleDialog(){
        CommonDialog.Builder(this)
                .setTitle("消息通知权限")
                .setMessage("请打开消息通知，方便及时接收消息。")
                .setPositiveButton("去设置") { _, _ ->
                    gotoSetting()
                }
                .setNegativeButton("暂不开启") { dialog, _ ->
                }.create()?.show()
    }

    private fun gotoSetting() {
        val intent = Intent()
        try {
            val sdkInt = Build.VERSION.SDK_INT
            when {
                // Each branch targets the app's own notification page. From Android O, the package
                // goes in the extra that page reads. From Lollipop to N, it goes in the
                // app_package and app_uid extras. Older versions fall back to the app details
                // page.
                sdkInt >= Build.VERSION_CODES.O -> {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                }
                sdkInt >= Build.VERSION_CODES.LOLLIPOP -> {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", packageName)
                    intent.putExtra("app_uid", applicationInfo.uid)
                }
                else -> {
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.fromParts("package", packageName, null)
                }
            }
            // The new-task flag lets the settings screen start as its own task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
            startActivity(intent);
        } catch (e: Exception) {
            e.printStackTrace();
            //出现异常则跳转到应用设置界面
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent);
        }
    }
}
