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
        val lp = shadowOf(android.os.Looper.getMainLooper())
        fun f(o: Any, c: Class<*>, n: String) = c.getDeclaredField(n).also { it.isAccessible = true }.get(o)
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val srl = SmartRefreshLayout(host); host.setContentView(srl); lp.idle()
        val l2 = find(srl) { it is LottieAnimationView } as LottieAnimationView
        fun st() { val d = f(l2, LottieAnimationView::class.java, "lottieDrawable")!!; println("state=" + srl.state + " shown=" + l2.isShown + " attached=" + l2.isAttachedToWindow + " anim=" + l2.isAnimating + " comp=" + (l2.composition != null) + " pws=" + f(l2, LottieAnimationView::class.java, "playAnimationWhenShown") + " sysAnim=" + f(d, d.javaClass, "systemAnimationsEnabled") + " dvis=" + (d as android.graphics.drawable.Drawable).isVisible + " lazy=" + f(d, d.javaClass, "lazyCompositionTasks")) }
        st()
        srl.setOnMultiListener(object : com.scwang.smart.refresh.layout.simple.SimpleMultiListener() { override fun onStateChanged(r: com.scwang.smart.refresh.layout.api.RefreshLayout, o: com.scwang.smart.refresh.layout.constant.RefreshState, n: com.scwang.smart.refresh.layout.constant.RefreshState) { print("$o->$n "); st() } })
        srl.autoRefresh()
        for (i in 0 until 4) { lp.idle(); st(); lp.idleFor(java.time.Duration.ofMillis(100)) }
        (srl.refreshHeader as com.scwang.smart.refresh.layout.api.RefreshHeader).onStateChanged(srl, com.scwang.smart.refresh.layout.constant.RefreshState.None, com.scwang.smart.refresh.layout.constant.RefreshState.PullDownToRefresh)
        st()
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
