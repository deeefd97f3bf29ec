/*
 * Drives MainActivity under Robolectric for signed-in accounts and checks which three pages its
 * ViewPager holds, how tab taps, pushes and network loss steer it, and how its pull-to-refresh
 * header animates. The two top-level helpers walk a view tree recursively: texts gathers the text
 * of shown TextViews depth-first, and find returns the first view, parent before children, that
 * matches a predicate. Each test signs in through the inherited login before the activity is
 * built, because main creates MainActivity right after login and then waits 1.5 s for startup work
 * to land.
 */
package com.quaberex.representative

import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.*
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.quaberex.representative.activity.MainActivity
import com.quaberex.representative.activity.common.NoNetWorkTipActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Recurses into every child of a ViewGroup and flattens the results; a leaf counts only if it is a
 * TextView whose isShown is true, so text under a hidden ancestor is skipped.
 */
fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString())

/**
 * Pre-order depth-first search: the root is tested first, then each child subtree in index order,
 * and the first non-null hit wins; the result is null when nothing matches or a non-matching root
 * is not a ViewGroup.
 */
fun find(v: View, p: (View) -> Boolean): View? = if (p(v)) v
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), p) } }

class MainScreenTest : AppTest() {
    private fun main(phone: String, pwd: String, intent: Intent = Intent()): MainActivity {
        login(phone, pwd)
        // setClass rewrites the caller's intent so extras such as message_type survive while the
        // target is forced to MainActivity; setup() runs create, start and resume before the wait.
        return Robolectric.buildActivity(MainActivity::class.java, intent.setClass(app, MainActivity::class.java)).setup().get().also { settle(1500) }
    }

    /**
     * Asks the FragmentPagerAdapter for positions 0 to 2 and reports class simple names, so
     * assertions compare page types without holding fragment instances.
     */
    private fun pages(p: ViewPager) = (0..2).map { (p.adapter as FragmentPagerAdapter).getItem(it).javaClass.simpleName }

    /**
     * Drains the application's started-intent queue until it yields null; any() stops at the first
     * NoNetWorkTipActivity intent, so intents before it are consumed and intents after it stay
     * queued.
     */
    private fun tipStarted() = generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == NoNetWorkTipActivity::class.java.name }

    @Test
    fun statisticsRepGetsStatisticsAndNoQrTabsSwitchedByTap() {
        val a = main("13800000001", "Zw123456!")
        val pager = a.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(listOf("StatisticsFragment", "NoQrFrgment", "MyUserInfoFrgment"), pages(pager))
        // The label is a TextView inside the tab container, so the click goes to its parent; the
        // third tab maps to pager index 2.
        val tab = find(a.window.decorView) { it is TextView && it.text == "我的" }!!.parent as View
        tab.performClick()
        assertEquals(2, pager.currentItem)
        assertTrue(tab.isSelected)
        val heard = mutableListOf<String>() // a pushed notification reaches the app's handler, which posts receive_message
        // observeForever needs no lifecycle owner, so the observer keeps collecting values for the
        // rest of the test.
        com.bralatec.commontool.utils.LiveDataBus.with("receive_message", String::class.java)!!.observeForever { heard += it }
        com.umeng.message.PushAgent.getInstance(app).deliver(com.umeng.message.entity.UMessage(org.json.JSONObject("{\"body\":{\"title\":\"新订单\"}}")))
        settle()
        assertEquals(listOf("refresh"), heard)
    }

    @Test
    fun inviteRepGetsDetailsAndQrTabsPushSwitchOfflineTipBack() {
        // The message_type extra of 2 is what the test pairs with the pager starting on page 0 and
        // moving to page 1 after about 2.1 s.
        val a = main("13800000002", "Ln123456!", Intent().putExtra("message_type", "2"))
        val pager = a.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(listOf("RepresentativeDetailsFragment", "MyQrFrgment", "MyUserInfoFrgment"), pages(pager))
        assertEquals(0, pager.currentItem)
        // idleFor advances the main looper's clock by 2.1 s and runs whatever was posted with a
        // delay up to then, which is what has to switch the pager.
        shadowOf(a.mainLooper).idleFor(java.time.Duration.ofMillis(2100))
        assertEquals(1, pager.currentItem)
        assertFalse(tipStarted())
        // Clearing the active network and broadcasting CONNECTIVITY_ACTION is how the app's
        // registered receiver is made to see a lost connection.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        settle()
        assertTrue(tipStarted())
        // Robolectric only records started intents, so the tip activity is built here by hand with
        // a default intent.
        val tip = Robolectric.buildActivity(NoNetWorkTipActivity::class.java).setup().get()
        assertTrue("当前网络不可用，请检查网络设置" in texts(tip.window.decorView))
        tip.findViewById<View>(R.id.btn_setting).performClick()
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(tip).nextStartedActivity.action)
        // Back on the main screen must move the task to the background instead of finishing the
        // activity.
        a.onBackPressed()
        assertTrue(shadowOf(a).isTaskMovedToBack && !a.isFinishing)
    }

    @Test // no notification settings page here: the fallback opens this app's details page; destroy releases the network receiver
    fun settingsFallbackOpensAppDetailsAndDestroyReleasesReceiver() {
        // Notifications are switched off before the activity starts, which is what makes its
        // startup show the dialog with the 去设置 button.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        login("13800000003", "Wq123456!")
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(1500)
        onlyAppDetailsPage()
        var button = find(ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView && it.text == "去设置" }!!
        // The label can sit inside a clickable container, so the search climbs parents until it
        // reaches a clickable view.
        while (!button.isClickable) button = button.parent as View
        button.performClick()
        assertEquals("package:${app.packageName}", shadowOf(app).nextStartedActivity.data.toString())
        // A local function, so the receiver list is read fresh on each call, once before and once
        // after destroy.
        fun listening() = shadowOf(app).registeredReceivers.any { it.broadcastReceiver is MainActivity.NetWorkChangeReceiver }
        assertTrue(listening())
        c.destroy()
        assertFalse(listening())
    }

    @Test
    fun pullHeaderPlaysLottieWhilePullingAndHidesOnFinish() {
        val layout = find(main("13800000001", "Zw123456!").window.decorView) { it is SmartRefreshLayout }!!
        val lottie = find(layout) { it is LottieAnimationView } as LottieAnimationView
        // Each event has downTime 0, the current uptime, x fixed at 100 and no meta state; it is
        // dispatched straight to the refresh layout, not through the activity.
        fun touch(action: Int, y: Int) = layout.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100f, y.toFloat(), 0))
        assertFalse(lottie.isShown)
        // y runs 20, 35, …, 170: eleven events, one DOWN followed by ten MOVEs, a 150 px downward
        // drag.
        for (y in 20..170 step 15) touch(if (y == 20) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, y)
        assertTrue(lottie.isShown && lottie.isAnimating)
        touch(MotionEvent.ACTION_UP, 170)
        // The wait lets the refresh finish and the header close before the animation must be both
        // hidden and stopped.
        settle(1500)
        assertFalse(lottie.isShown || lottie.isAnimating)
    }
}
