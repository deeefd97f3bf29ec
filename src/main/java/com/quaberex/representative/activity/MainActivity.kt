/*
 * Hosts the signed-in representative's three-tab home screen and wires up the app-wide services it
 * needs while open. initData runs the setup steps in sequence: a connectivity receiver, a
 * message-bus observer, push registration and handlers, a notification channel, and a prompt if
 * notifications are off. getFragmentAdapter chooses the first two tabs from flags on
 * UserInfoManager.representativeInfo, so the tab titles from getChannels must stay in the same
 * order. Push extras on the launching intent can switch to the second tab after a delay through
 * onPageSelect, and losing the network opens a separate tip screen.
 */
package com.quaberex.representative.activity

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter

import com.quaberex.logincancellation.MyUserInfoFrgment
import com.quaberex.manger.user.UserInfoManager
import com.quaberex.representative.R
import com.quaberex.representative.activity.common.CommonTabActivity
import com.quaberex.representative.activity.common.NoNetWorkTipActivity
import com.quaberex.representative.adapter.HomeFragmentVpAdapter
import com.quaberex.representative.frgment.MyQrFrgment
import com.quaberex.representative.frgment.NoQrFrgment
import com.quaberex.representative.model.TabInfo
import com.quaberex.representative.viewmodel.TabCommonViewModel
import com.quaberex.statistical.fragment.RepresentativeDetailsFragment
import com.quaberex.statistical.fragment.StatisticsFragment
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import com.bralatec.baseui.widget.CommonDialog
import com.bralatec.commontool.tools.LogUtil
import com.bralatec.commontool.utils.LiveDataBus

import f.d.b.a.NotificationChannels
import f.h.d.j.PushHelper

import org.json.JSONObject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : CommonTabActivity<TabCommonViewModel>() {

    companion object {

        /**
         * Extras are copied only when a bundle is given; a null bundle starts the activity with no
         * extras.
         */
        fun goInto(activity: Activity, bundle: Bundle?) {
            val intent = Intent(activity, MainActivity::class.java)
            bundle?.apply {
                intent.putExtras(this)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Lazy, so initNetObserve and onDestroy both get the same receiver instance.
     */
    private val netWorkChangeReceiver: NetWorkChangeReceiver by lazy { NetWorkChangeReceiver() }

    /**
     * Assigned in getFragmentAdapter; reading either field before that runs throws because they
     * are lateinit.
     */
    private lateinit var homeFragment: StatisticsFragment //首页
    private lateinit var representativeDetailsFragment: RepresentativeDetailsFragment


    override fun initData() {
        super.initData()
        initNetObserve()
        initLiveData()
        initPush()
        initChannel()
        checkNotification()
    }

    /**
     * 初始化渠道
     */
    private fun initChannel() {
        try {
            if (NotificationChannels.isSupported() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = "channel_distribution_notice"
                val notificationChannel =
                    NotificationChannel(channelId, "订单提醒", NotificationManager.IMPORTANCE_DEFAULT)
                notificationChannel.description = "订单提醒"
                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(notificationChannel)
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * 设置界面显示的标题和tab是否选中的背景
     */
    override fun getChannels(): List<TabInfo>? {
        // Order must match the fragments list: index 0 is the statistics or details page, 1 is the
        // QR page, 2 is the user info page.
        val channels = ArrayList<TabInfo>()
        channels.add(TabInfo("统计", R.drawable.bg_home_select, 0))

        channels.add(TabInfo("您的二维码", R.drawable.bg_mail_select, 0))
        channels.add(TabInfo("我的", R.drawable.bg_info_select, 0))
        return channels
    }

    override fun onBackPressed() {
        // Sends the whole task to the background instead of finishing, so this activity stays
        // alive behind other apps.
        moveTaskToBack(false)
    }

    /**
     * 设置tab界面 fragment
     */
    override fun getFragmentAdapter(): PagerAdapter {
        // Both candidates are built on every call even though only one of them is added to the
        // list.
        homeFragment = StatisticsFragment.newInstance(UserInfoManager.representativeInfo?.distributionOrgId,false)
        representativeDetailsFragment = RepresentativeDetailsFragment.newInstance(UserInfoManager.userId,false)
        val fragments = mutableListOf<Fragment>()
        val haveTimao = UserInfoManager.representativeInfo?.haveStatistic == 1
        // Worked cases: haveStatistic 1 and haveInvite 0 gives the statistics page; haveStatistic
        // 1 and haveInvite 1 gives the details page; a null representativeInfo makes both
        // comparisons false and also gives the details page.
        if (haveTimao && !(UserInfoManager.representativeInfo?.haveInvite == 1) ) {
            fragments.add(homeFragment)
        } else {
            fragments.add(representativeDetailsFragment)
        }
        // The same haveInvite flag picks the second slot, so an inviting representative gets the
        // QR page and the details page together.
        if (UserInfoManager.representativeInfo?.haveInvite == 1) {
            fragments.add(MyQrFrgment())
        } else {
            fragments.add(NoQrFrgment())
        }

        // The list always holds three fragments, one per entry in getChannels.
        fragments.add(MyUserInfoFrgment())
        return HomeFragmentVpAdapter(fragments, supportFragmentManager, null)
    }

    /**
     * @work 注册网络监听广播
     */
    private fun initNetObserve() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(netWorkChangeReceiver, intentFilter)
    }

    override fun onDestroy() {
        // Registered in initData, once per instance: released with it.
        unregisterReceiver(netWorkChangeReceiver)
        super.onDestroy()
    }

    /**
     * @work 网络监听广播接收者
     */
    inner class NetWorkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val networkInfo =
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            // Counts as online only if there is an active network that is available and not a
            // failover; a null network or a failover both take the offline path.
            if (networkInfo != null && networkInfo.isAvailable && !networkInfo.isFailover) {
                onNetWorkChanges(true)
            } else {
                onNetWorkChanges(false)
            }
        }
    }

    /**
     * @work 没网络  提示打开网络页面
     */
    private fun onNetWorkChanges(isAvailable: Boolean) {
        // Only the offline case acts; each offline broadcast opens the tip screen again.
        if (!isAvailable) {
            NoNetWorkTipActivity.goInto(this)
            LogUtil.i("onNetWorkChange")
        }
    }

    /**
     * @work 注册消息总线监听
     */
    private fun initLiveData() {
        LiveDataBus.with("push_customAction", String::class.java)?.observe(this) {

        }
    }


    /**
     * @work 初始化友盟推送
     */
    private fun initPush() {
        //添加友盟统计
        PushAgent.getInstance(this).onAppStart()
        // Binds the device to the current user id so pushes can target this user.
        PushHelper.bind(this, UserInfoManager.userId)

        // Handlers are installed before the launch intent's extras are inspected.
        pushAdvancedFunction(applicationContext)
        val extras = intent.extras
        extras?.run {
            try {
                // The extra must be JSON with a "custom" string that is itself JSON; a missing key
                // or bad text throws, which also skips the two checks below because they share
                // this try.
                if (containsKey("pushMessage")) {
                    val data = extras.getString("pushMessage")
                    val objectData = JSONObject(data)
                        .getString("custom")
                    analysisPushMessage(objectData)
                }
                if (containsKey("message_type")) {
                    val messageType = getString("message_type")
                    messageType?.let {
                        // Only the exact string "2" triggers the tab switch.
                        if (it.equals("2")) {
                            // Launched in lifecycleScope, so the delayed switch is cancelled if
                            // the activity is destroyed within the 2000 ms wait.
                            lifecycleScope.launch {
                                delay(2000)
                                onPageSelect(1)
                            }

                        }
                    }
                }
                // If both this key and message_type "2" are present, two delayed switches to index
                // 1 run; the second has no visible effect.
                if (containsKey("_push_notifyid")) {
                    //延迟后切换到第二个tab
                    lifecycleScope.launch {
                        delay(2000)
                        onPageSelect(1)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()

            }
        }

    }

    //解析推送消息
    private fun analysisPushMessage(objectData: String) {
        try {
            // A missing "messageType" key throws a JSONException, which is caught and printed here
            // instead of reaching the push callbacks.
            val messageObject = JSONObject(objectData)
            val messageType = messageObject.getString("messageType")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    private fun pushAdvancedFunction(context: Context) {
        val pushAgent = PushAgent.getInstance(context)
        // 设置通知显示数
        pushAgent.setDisplayNotificationNumber(0)
        // 自定义消息的回调方法
        val messageHandler: UmengMessageHandler = object : UmengMessageHandler() {
            // Custom (non-notification) messages are only logged after the default handling.
            override fun dealWithCustomMessage(context: Context, msg: UMessage) {
                super.dealWithCustomMessage(context, msg)
                val message = msg.raw
                Log.i("PushHelper", "custom receiver:$message")

            }

            // 通知消息的回调方法
            override fun dealWithNotificationMessage(context: Context, msg: UMessage) {
                super.dealWithNotificationMessage(context, msg)
                val message = msg.raw
                Log.i("PushHelper", "notification receiver:$message")
                // postValue hands the update to the main thread, so this callback can run on any
                // thread; observers of "receive_message" receive "refresh" on each notification.
                LiveDataBus.with("receive_message", String::class.java)?.postValue("refresh")
            }
        }
        pushAgent.messageHandler = messageHandler

        // 自定义消息的点击⾏为的回调处理
        val notificationClickHandler: UmengNotificationClickHandler = object : UmengNotificationClickHandler() {
            override fun launchApp(
                context: Context,
                msg: UMessage,
            ) {
                super.launchApp(context, msg)
                val message = msg.raw
                Log.i("PushHelper", "click launchApp: $message")
                // Both click callbacks pass msg.custom through the same parser, so text that is
                // not JSON is only logged by the catch there.
                analysisPushMessage(msg.custom)
            }

            override fun dealWithCustomAction(context: Context, msg: UMessage) {
                super.dealWithCustomAction(context, msg)
                Log.i("PushHelper", "click dealWithCustomAction: " + msg.custom)
                analysisPushMessage(msg.custom)
            }

            override fun openActivity(context: Context, msg: UMessage) {
                super.openActivity(context, msg)
                val message = msg.raw
                Log.i("PushHelper", "click openActivity: $message")
            }

            override fun dismissNotification(
                context: Context,
                msg: UMessage,
            ) {
                super.dismissNotification(context, msg)
                val message =msg.raw
                Log.i("PushHelper", "click dismissNotification: $message")
            }

        }
        pushAgent.notificationClickHandler = notificationClickHandler
    }

    override fun onTabSelect(position: Int) {
    }

    override fun onTabDeSelect(position: Int) {
    }

    /**
     * 切换到指定tab
     */
    fun onPageSelect(position: Int) {
        // The tab indicator is updated first, then the pager jumps without animation; position
        // must be a valid tab index from 0 to 2.
        commonNavigator.onPageSelected(position)
        binding.viewPager.setCurrentItem(position, false)
    }


    /**
     * 检查通知权限
     */
    private fun checkNotification() {
        // Runs on every initData, so the dialog reappears on each creation while notifications
        // stay off; the negative button only closes it.
        if (!canShowNotification(this)) {
            CommonDialog.Builder(this).setTitle("未开启消息通知").setMessage("请打开消息通知，方便及时接收消息。")
                .setPositiveButton("去设置") { dialog, which ->
                    gotoSetting()
                }
                .setNegativeButton("知道了") { dialog, which ->
                }
                .create()?.show()
        }
    }

    /**
     * 是否可以显示通知
     */
    private fun canShowNotification(context: Context): Boolean {
        // Reflects the app-level notification switch, not the state of any single channel.
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * 跳转设置
     */
    private fun gotoSetting() {
        val intent = Intent()

        try {
            //android 8.0引导
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above the settings page reads the package name from the provider
                // extra key.
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName())
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // API 21 to 25 use the older "app_package" and "app_uid" extras for the same page.
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", getPackageName())
                intent.putExtra("app_uid", applicationInfo.uid)
            } else {
                // Below API 21 there is no per-app notification page, so the app details page is
                // opened.
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", getPackageName(), null)
            }
            // NEW_TASK lets the settings screen open as its own task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            //出现异常则跳转到应用设置界面
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", getPackageName(), null)
            startActivity(intent)
        }
    }

}
