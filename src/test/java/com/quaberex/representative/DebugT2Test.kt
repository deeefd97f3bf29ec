package com.quaberex.representative

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.airbnb.lottie.LottieAnimationView
import com.quaberex.aroutermoudle.AppServiceManger
import com.quaberex.aroutermoudle.model.AppVersion
import com.quaberex.representative.activity.MainActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppUpdateActivity

class DebugT2Test : AppTest() {
    fun dump(v: View, d: String = "") {
        println(d + v.javaClass.simpleName + " vis=" + v.visibility + " shown=" + v.isShown + ((v as? TextView)?.let { " text=[" + it.text + "] " + it.text.javaClass } ?: ""))
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$d  ")
    }
    @Test
    fun debug() {
        login("13800000001", "Zw123456!")
        val a = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        settle(1500)
        val layout = find(a.window.decorView) { it is SmartRefreshLayout } as SmartRefreshLayout
        val lottie = find(layout) { it is LottieAnimationView } as LottieAnimationView?
        println("autoRefresh=" + layout.autoRefresh())
        val lp = shadowOf(android.os.Looper.getMainLooper())
        for (i in 0 until 6) { lp.idle(); println("state=" + layout.state + " vis=" + lottie?.visibility + " shown=" + lottie?.isShown + " anim=" + lottie?.isAnimating); lp.idleFor(java.time.Duration.ofMillis(50)) }
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val srl = SmartRefreshLayout(host); host.setContentView(srl); lp.idle()
        val l2 = find(srl) { it is LottieAnimationView } as LottieAnimationView?
        println("srl header=" + srl.refreshHeader + " autoRefresh=" + srl.autoRefresh())
        for (i in 0 until 6) { lp.idle(); println("state=" + srl.state + " vis=" + l2?.visibility + " shown=" + l2?.isShown + " anim=" + l2?.isAnimating); lp.idleFor(java.time.Duration.ofMillis(100)) }
        srl.finishRefresh()
        for (i in 0 until 6) { lp.idle(); println("state=" + srl.state + " vis=" + l2?.visibility + " anim=" + l2?.isAnimating); lp.idleFor(java.time.Duration.ofMillis(100)) }
        consent()
        AppServiceManger.getAppService()!!.updateCheckService(app, AppVersion("1.0.0", 1, 1, "https://dl.example/a.apk", "说明"))
        println("started0 " + shadowOf(app).nextStartedActivity)
        AppServiceManger.getAppService()!!.updateCheckService(app, AppVersion("1.0.1", 1, 1, "https://dl.example/a.apk", "说明"))
        val i = shadowOf(app).nextStartedActivity
        println("started " + i)
        val f = Robolectric.buildActivity(AppUpdateActivity::class.java, i).setup().get()
        settle(1500)
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        println("showing=" + d.isShowing + " fin=" + f.isFinishing)
        d.getButton(-1).performClick()
        println("showing=" + d.isShowing + " fin=" + f.isFinishing + " " + shadowOf(f).nextStartedActivity)
        d.onBackPressed()
        println("showing=" + d.isShowing + " fin=" + f.isFinishing)
    }
}
