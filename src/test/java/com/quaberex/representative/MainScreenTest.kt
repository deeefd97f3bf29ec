package com.quaberex.representative

import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.quaberex.logincancellation.MyUserInfoFrgment
import com.quaberex.representative.activity.MainActivity
import com.quaberex.representative.activity.common.NoNetWorkTipActivity
import com.quaberex.representative.frgment.MyQrFrgment
import com.quaberex.representative.frgment.NoQrFrgment
import com.quaberex.representative.widget.smartrefresh.PullRefreshHeader
import com.quaberex.statistical.fragment.RepresentativeDetailsFragment
import com.quaberex.statistical.fragment.StatisticsFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString())

fun find(v: View, p: (View) -> Boolean): View? = if (p(v)) v
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), p) } }

class MainScreenTest : AppTest() {
    private fun main(phone: String, pwd: String, intent: Intent = Intent()): MainActivity {
        login(phone, pwd)
        return Robolectric.buildActivity(MainActivity::class.java, intent.setClass(app, MainActivity::class.java))
            .setup().get().also { settle(1500) }
    }

    private fun pages(pager: ViewPager) = (0..2).map { (pager.adapter as FragmentPagerAdapter).getItem(it).javaClass }

    private fun started() = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()

    @Test
    fun statisticsRepresentativeGetsStatisticsAndNoQrTabsSwitchedByTap() {
        val a = main("13800000001", "Zw123456!")
        val pager = a.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(listOf(StatisticsFragment::class.java, NoQrFrgment::class.java, MyUserInfoFrgment::class.java), pages(pager))
        assertTrue(texts(a.window.decorView).containsAll(listOf("统计", "您的二维码", "我的")))
        val tab = find(a.findViewById(R.id.magic_indicator)) { it is TextView && it.text == "我的" }!!.parent as View
        tab.performClick()
        assertEquals(2, pager.currentItem)
        assertTrue(tab.isSelected)
    }

    @Test
    fun inviteRepresentativeGetsDetailsAndQrTabsPushSwitchOfflineTipAndBack() {
        val a = main("13800000002", "Ln123456!", Intent().putExtra("message_type", "2"))
        val pager = a.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(listOf(RepresentativeDetailsFragment::class.java, MyQrFrgment::class.java, MyUserInfoFrgment::class.java), pages(pager))
        assertEquals(0, pager.currentItem)
        shadowOf(a.mainLooper).idleFor(Duration.ofMillis(2100))
        assertEquals(1, pager.currentItem)
        assertFalse(NoNetWorkTipActivity::class.java.name in started())
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        settle()
        assertTrue(NoNetWorkTipActivity::class.java.name in started())
        val tip = Robolectric.buildActivity(NoNetWorkTipActivity::class.java).setup().get()
        assertTrue(texts(tip.window.decorView).contains("当前网络不可用，请检查网络设置"))
        tip.findViewById<View>(R.id.btn_setting).performClick()
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(tip).nextStartedActivity.action)
        a.onBackPressed()
        assertTrue(shadowOf(a).isTaskMovedToBack && !a.isFinishing)
    }

    @Test
    fun pullHeaderPlaysLottieWhilePullingAndHidesOnFinish() {
        val a = main("13800000001", "Zw123456!")
        val layout = find(a.window.decorView) { it is SmartRefreshLayout } as SmartRefreshLayout
        val header = layout.refreshHeader as PullRefreshHeader
        val lottie = find(header) { it is LottieAnimationView } as LottieAnimationView
        assertFalse(lottie.isShown)
        layout.autoRefresh()
        settle(1500)
        assertTrue(lottie.isShown && lottie.isAnimating)
        layout.finishRefresh()
        settle(1500)
        assertFalse(lottie.isShown || lottie.isAnimating)
    }
}
