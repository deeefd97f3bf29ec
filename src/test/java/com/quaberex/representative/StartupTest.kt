/*
 * Covers what happens around a first launch: background tasks held back until privacy consent, the
 * consent dialog's links and buttons, and where the splash screen leads new and signed-in users.
 * Screen drives each launch from SplashActivity and follows the activities it starts, while the
 * inherited helpers sign in, give consent and wait.
 */
package com.quaberex.representative

import com.quaberex.aroutermoudle.AppServiceManger
import com.quaberex.logincancellation.login.LoginActivity
import com.quaberex.representative.activity.MainActivity
import com.tencent.bugly.crashreport.CrashReport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaberex.representative.activity.WebActivity
import com.quaberex.representative.activity.SplashActivity
import android.content.Intent
import android.net.Uri
import org.robolectric.Robolectric

class StartupTest : AppTest() {
    @Test
    fun tasksRunOnlyAfterConsent() {
        var runs = 0
        // A counting task added to the dispatcher shows whether startTask really runs queued
        // tasks: none before consent, exactly one after.
        AppContext.taskDispatcher.addTask(object : f.j.b.e.Task() { override fun run() { runs++ } })
        app.startTask()
        assertEquals(0, runs)
        consent()
        app.startTask()
        assertEquals(1, runs)
        // Consent must also bring up crash reporting and register the routing service.
        assertTrue(CrashReport.isInitialized)
        assertNotNull(AppServiceManger.getAppService())
    }

    @Test
    fun firstLaunchAsksConsentThenOpensLogin() {
        val screen = Screen.launch()
        fun links(v: View): List<ClickableSpan> = when (v) {
            is TextView -> (v.text as? Spanned)?.let { it.getSpans(0, it.length, ClickableSpan::class.java).toList() }.orEmpty()
            is ViewGroup -> (0 until v.childCount).flatMap { links(v.getChildAt(it)) }
            else -> emptyList()
        }
        val decor = screen.dialog()!!.window!!.decorView
        // Each clickable span is clicked in turn and the intent it starts is taken from the queue,
        // so the page order follows the span order in the dialog text.
        val pages = links(decor).map { it.onClick(decor); shadowOf(app).nextStartedActivity }
        assertEquals(listOf("用户协议", "隐私条款"), pages.map { it.getStringExtra(WebActivity.EXTRA_TITLE) })
        // Both agreement pages must carry a communityHospitalCode query parameter.
        assertTrue(pages.all { it.getStringExtra(WebActivity.EXTRA_URL)!!.contains("communityHospitalCode=") })
        screen.step("click:同意")
        assertTrue(f.h.d.j.PrivacyConsent.of(app).isAgreed())
        screen.step("wait:1500")
        assertTrue(screen.stack.any { it is LoginActivity })
        // A second launch after consent must not show the consent dialog again.
        screen.restart()
        assertFalse(screen.dialog()?.isShowing == true && screen.find("拒绝") != null)
    }

    @Test
    fun refusingConsentClosesTheApp() {
        val screen = Screen.launch()
        screen.step("click:拒绝")
        assertTrue(screen.activity!!.isFinishing)
        assertFalse(f.h.d.j.PrivacyConsent.of(app).isAgreed())
    }

    @Test
    fun storedSessionOpensTheMainScreen() {
        login("13800000001", "Zw123456!")
        val screen = Screen.launch()
        screen.step("wait:2000")
        assertTrue(screen.activity is MainActivity)
        // A splash opened from a push deep link must pass message_type 2 on to MainActivity; its
        // intent is read from the queue because this splash is built outside Screen.
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("rong://push?isFromPush=true"))).setup()
        settle(2000)
        // last throws NoSuchElementException when no MainActivity intent was queued.
        val main = generateSequence { shadowOf(app).nextStartedActivity }.last { it.component?.className == MainActivity::class.java.name }
        assertEquals("2", main.getStringExtra("message_type"))
    }
}
