/*
 * Exercises the routing service that AppServiceManger hands out: each call must start a particular
 * activity, which next then takes from the application's started-intent queue, checks by class
 * name, builds with that same intent and waits 1.5 s for. The tests cover prescription detail with
 * and without data, the web and image viewers, the update prompt, foreground tracking, login and
 * logout, and the WeChat entry activity. service is a getter, so each use asks AppServiceManger
 * again and throws a NullPointerException when no service is registered.
 */
package com.quaberex.representative

import android.app.Activity
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.quaberex.aroutermoudle.AppServiceManger
import com.quaberex.aroutermoudle.model.AppVersion
import com.quaberex.logincancellation.login.LoginActivity
import com.quaberex.manger.user.UserInfoManager
import com.quaberex.representative.activity.*
import com.quaberex.representative.wxapi.WXEntryActivity
import com.umeng.message.PushAgent
import com.umeng.socialize.UMShareAPI
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppUpdateActivity

class RouterTest : AppTest() {
    private val service get() = AppServiceManger.getAppService()!!

    /**
     * Fails when the newest started intent is not for cls; building with the recorded intent keeps
     * its extras for the activity.
     */
    private fun <T : Activity> next(cls: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { settle(1500) }
    }

    @Test
    fun prescriptionDetailFromServerOrEmpty() {
        login("13800000002", "Ln123456!")
        service.gotoPrescriptionDetail(app, "QP02", "1", "P02")
        val shown = texts(next(PrescriptionDetailActivity::class.java).window.decorView)
        assertTrue(shown.containsAll(listOf("已自取", "昆明市第一人民医院互联网医院门诊药房", "黄芪 15g", "共7剂", "¥300.00")))
        // Guards against missing fields being rendered as the literal text null.
        assertFalse(shown.any { "null" in it })
        // A null first argument with an unknown prescription id must lead to the empty-detail
        // text.
        service.gotoPrescriptionDetail(app, null, "1", "P404")
        assertTrue("暂无处方详情" in texts(next(PrescriptionDetailActivity::class.java).window.decorView))
    }

    @Test
    fun webPageAndBigImageOpenAsAsked() {
        consent()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        service.openWebService(host, "关于平台", "about.html")
        val web = next(WebActivity::class.java)
        assertTrue("关于平台" in texts(web.window.decorView))
        // The page name is appended to the app's web base address before it is loaded.
        assertEquals("https://h5.example/app/about.html", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        service.gotoBigImage(host, 2, 7, arrayListOf("a", "b", "c"))
        // gotoBigImage must start for result on the host itself, so request code 7 is read from
        // the host's queue; index 2 must open the third of the three images.
        val r = shadowOf(host).nextStartedActivityForResult
        assertEquals(7, r.requestCode)
        val big = Robolectric.buildActivity(BigImageActivity::class.java, r.intent).setup().get()
        assertEquals(2, big.findViewById<ViewPager2>(R.id.view_pager).currentItem)
    }

    @Test
    fun updatePromptOnlyWhenNewerForcedStays() {
        consent()
        // check passes the version and the force flag into AppVersion along with the download
        // address and the notes.
        fun check(version: String, force: Int) = service.updateCheckService(app, AppVersion(version, 1, force, "https://dl.example/a", "说明"))
        // Version 1.0.0 with force 0 must start no activity at all.
        check("1.0.0", 0)
        assertNull(shadowOf(app).nextStartedActivity)
        check("1.0.1", 1)
        val forced = next(AppUpdateActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("发现新版本V1.0.1", "说明")))
        // The positive button must open the download address as the data of a started intent.
        dialog.getButton(BUTTON_POSITIVE).performClick()
        assertEquals("https://dl.example/a", shadowOf(forced).nextStartedActivity.dataString)
        // A forced update must survive back: the dialog stays shown and the activity does not
        // finish.
        dialog.onBackPressed()
        settle()
        assertTrue(dialog.isShowing && !forced.isFinishing)
        // With force 0 the prompt has a negative button, and tapping it must finish the update
        // activity.
        check("2.0", 0)
        val optional = next(AppUpdateActivity::class.java)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_NEGATIVE).performClick()
        settle()
        assertTrue(optional.isFinishing)
    }

    @Test
    fun routerLoginSuccessForegroundAndLogout() {
        login("13800000001", "Zw123456!")
        // isForegroundMethod must follow the lifecycle: false with no activity, true once setup
        // resumes one, false again after pause and stop.
        assertFalse(service.isForegroundMethod())
        val host = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(service.isForegroundMethod())
        host.pause().stop()
        assertFalse(service.isForegroundMethod())
        // loginSuccess with a null second argument must finish the calling activity and start
        // MainActivity.
        service.loginSuccess(host.get(), null)
        assertTrue(host.get().isFinishing)
        next(MainActivity::class.java)
        // A lambda, so the alias list is fetched again after logout.
        val aliases = { PushAgent.getInstance(app).getAliases("representative_user") }
        val userId = UserInfoManager.userId!!
        assertTrue(userId in aliases())
        // gotoLoginAct must drop the push alias, clear the token and start LoginActivity.
        service.gotoLoginAct()
        assertFalse(userId in aliases())
        assertNull(UserInfoManager.token)
        next(LoginActivity::class.java)
    }

    @Test
    fun wxEntryHandsCallbackOverAndFinishes() {
        // The _wxapi_command extra must reach UMShareAPI's recorded callbacks unchanged while the
        // activity finishes itself.
        val a = Robolectric.buildActivity(WXEntryActivity::class.java, Intent().putExtra("_wxapi_command", 2)).setup().get()
        assertTrue(a.isFinishing)
        assertEquals(2, UMShareAPI.get(app).wxCallbacks.last().getIntExtra("_wxapi_command", 0))
    }
}
