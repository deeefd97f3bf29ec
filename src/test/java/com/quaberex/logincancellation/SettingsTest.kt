/*
 * Robolectric tests of the user info fragment, the settings screens, the message reminder switch
 * and the three-step account cancellation, all against the local ApiServer. Views are found by
 * their visible text: views() flattens the tree, shown() keeps the texts of TextViews that are
 * shown, and tap() clicks the nearest clickable ancestor and then settles. started() and next()
 * read the next started intent. works() calls the distributor endpoint with a given token to learn
 * whether the server still accepts it, and sent() decodes the body of the latest request to a
 * path.
 */
package com.quaberex.logincancellation

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.quaberex.logincancellation.api.CancellationResitory
import com.quaberex.logincancellation.login.LoginActivity
import com.quaberex.manger.user.UserInfoManager
import com.quaberex.representative.AppTest
import com.quaberex.server.ApiServer
import com.umeng.message.PushAgent
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.net.URLDecoder
import kotlinx.coroutines.runBlocking

class SettingsTest : AppTest() {
    /**
     * setClass points the given intent, extras included, at c; the 1500 ms settle lets the
     * screen's first requests answer.
     */
    private fun <A : Activity> open(c: Class<A>, i: Intent = Intent()): A = Robolectric.buildActivity(c, i.setClass(app, c)).setup().get().also { settle(1500) }
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())
    /**
     * isShown is true only when the view and all its ancestors are visible, so hidden rows are
     * left out.
     */
    private fun shown(v: View) = views(v).mapNotNull { (it as? TextView)?.takeIf { it.isShown }?.text?.toString() }
    private fun tap(root: View, text: String) {
        var v: View? = views(root).first { it is TextView && it.text == text }
        while (!v!!.isClickable) v = v.parent as View
        v.performClick(); settle(900)
    }
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    /**
     * Returns null when nothing was started; each call takes one intent off the queue.
     */
    private fun started() = shadowOf(app).nextStartedActivity
    private fun next() = started().component!!.className
    /**
     * Uses a plain HttpURLConnection instead of the app's client and returns whether the reply
     * body holds "code":200.
     */
    private fun works(token: String?) = URL("http://127.0.0.1:$port/base/distributor/my").openConnection()
        .apply { setRequestProperty("Authorization", "Bearer $token") }.getInputStream().reader().readText().contains("\"code\":200")
    private fun notifications(on: Boolean) = shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(on)
    /**
     * The form body is URL-encoded, so decoding gives text such as "reason=其他:换工作了".
     */
    private fun sent(path: String) = URLDecoder.decode(ApiServer.REQUESTS.last { it.path == path }.body, "UTF-8")

    @Test
    fun myInfoShowsUserAndOpensScreens() {
        login("13800000003", "Wq123456!")
        val f = MyUserInfoFrgment()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        // The phone is masked in the middle: 13800000003 shows as 138****0003.
        assertEquals("王强 138****0003", "${f.binding.tvName.text} ${f.binding.tvPhone.text}")
        f.binding.llSetting.performClick(); assertEquals(SelfSettingActivity::class.java.name, next())
        f.binding.llMessageRemind.performClick(); assertEquals(MessageRemindSetActivity::class.java.name, next())
    }

    @Test
    fun settingsRowsOpenTargetsAndLogoutEndsSession() {
        login("13800000002", "Ln123456!")
        val a = open(SelfSettingActivity::class.java)
        val root = a.window.decorView
        assertTrue(shown(root).containsAll(listOf("李娜", "138****0002", "个人信息", "400-000-0000", "关于平台", "法律声明与隐私政策", "新版本", "退出登录")))
        tap(root, "个人信息"); assertEquals(SelfInfoActivity::class.java.name, next())
        // The service row dials the number in R.string.call_phone through a tel: address.
        tap(root, "联系客服"); assertEquals("tel:" + a.getString(R.string.call_phone), started().data.toString())
        tap(root, "关于平台"); assertTrue(started().getStringExtra("url")!!.contains("code=gywm"))
        tap(root, "法律声明与隐私政策"); assertTrue(started().getStringExtra("url")!!.contains("code=flsmyszc"))
        // Checking for updates starts unnamed.AppUpdateActivity.
        tap(root, "检查更新"); assertEquals("unnamed.AppUpdateActivity", next())
        val token = UserInfoManager.token
        f.h.d.j.PushHelper.bind(a, UserInfoManager.userId)
        tap(root, "退出登录"); tap(ShadowDialog.getLatestDialog().window!!.decorView, "确定"); settle(1500)
        assertEquals(LoginActivity::class.java.name, next())
        // The logout request carried the old token, the server no longer accepts that token, and
        // the local token is cleared.
        assertEquals("Bearer $token", ApiServer.REQUESTS.last { it.path == "user/logout" }.header("Authorization"))
        assertFalse(works(token))
        assertNull(UserInfoManager.token)
        assertTrue(PushAgent.getInstance(app).getAliases("representative_user").isEmpty())
        // A reopened settings screen still offers the logout row.
        assertTrue(shown(open(SelfSettingActivity::class.java).window.decorView).contains("退出登录"))
    }

    @Test
    fun personalInfoShowsUserAndTipDials() {
        login("13800000003", "Wq123456!")
        val a = open(SelfInfoActivity::class.java)
        assertEquals(listOf("王强", "138****0003", UserInfoManager.representativeInfo!!.orgFullName), listOf(R.id.tv_name, R.id.tv_phone, R.id.tv_org).map { a.findViewById<TextView>(it).text.toString() })
        val tip = a.findViewById<TextView>(R.id.tv_tip)
        (tip.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(tip) }
        assertEquals("tel:13000000000", started().data.toString())
    }

    @Test
    fun reminderFollowsServerAndNeedsPermission() {
        login("13800000003", "Wq123456!")
        // Notifications are allowed, so the first taps reach the server without the permission
        // dialog.
        notifications(true)
        val sw = open(MessageRemindSetActivity::class.java).findViewById<CompoundButton>(R.id.switch_message)
        assertFalse(sw.isChecked)
        sw.performClick(); settle(1500)
        // The switch starts off; one tap sends status=1.
        assertEquals("status=1", sent("base/distributor/messageSet"))
        // Logging in again and reopening the screen shows the server's stored state, now on.
        login("13800000003", "Wq123456!")
        val again = open(MessageRemindSetActivity::class.java).findViewById<CompoundButton>(R.id.switch_message)
        assertTrue(again.isChecked)
        again.performClick(); settle(1500)
        assertEquals("status=0" to false, sent("base/distributor/messageSet") to again.isChecked)
        notifications(false)
        val n = ApiServer.REQUESTS.size
        // With notifications blocked, the tap leaves the switch off, sends no request and shows
        // the permission dialog.
        again.performClick(); settle()
        assertFalse(again.isChecked)
        assertTrue(shown(ShadowDialog.getLatestDialog().window!!.decorView).contains("消息通知权限"))
        assertEquals(n, ApiServer.REQUESTS.size)
        // no notification settings page here: the fallback opens this app's details page
        onlyAppDetailsPage()
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "去设置")
        // "去设置" falls back to this app's details page, addressed as package:<name>.
        assertEquals("package:${app.packageName}", started().data.toString())
    }

    @Test
    fun cancellationNeedsReasonAndAgreementThenEndsAccount() {
        login("13800000007", "Abc12345!")
        val s1 = open(CancellationStep1Activity::class.java)
        assertEquals("将138****0007所绑定账号注销", s1.findViewById<TextView>(R.id.tv_cancel_account).text)
        s1.tap(R.id.btn_next); assertEquals(CancellationStep2Activity::class.java.name, next())
        val s2 = open(CancellationStep2Activity::class.java)
        // With no reason chosen, the toast appears and no activity starts.
        s2.tap(R.id.btn_next)
        assertEquals("请选择注销原因", ShadowToast.getTextOfLatestToast())
        assertNull(started())
        s2.tap(R.id.cb_reason_other)
        s2.findViewById<EditText>(R.id.et_other_reason).setText("换工作了")
        // The wait lets the typed reason be taken before next is tapped.
        settle(900); s2.tap(R.id.btn_next)
        // Step 3 is built from the intent that step 2 started, so the chosen reason reaches its
        // agreement text.
        val s3 = open(CancellationStep3Activity::class.java, started())
        assertTrue(s3.findViewById<TextView>(R.id.tv_protocol).text.contains("其他:换工作了"))
        val n = ApiServer.REQUESTS.size
        // Without the agreement checked, the submit only shows a toast and sends no request.
        s3.tap(R.id.btn_submit); settle()
        assertEquals("请阅读并同意白药大健康账号注销须知", ShadowToast.getTextOfLatestToast())
        assertEquals(n, ApiServer.REQUESTS.size)
        val token = UserInfoManager.token
        s3.tap(R.id.cb_agree); settle(900); s3.tap(R.id.btn_submit); settle(1500)
        // Submitting sends the combined reason, ends the token on the server and locally, and
        // opens LoginActivity.
        assertEquals("reason=其他:换工作了", sent("user/cancel"))
        assertFalse(works(token))
        assertNull(UserInfoManager.token)
        assertEquals(LoginActivity::class.java.name, next())
    }

    @Test // refusal shows the server's message, session kept
    fun refusedCancellationShowsServerMessage() {
        login("13800000008", "Abc12345!")
        // The session is ended on the server first, so the cancel request is refused with the
        // server's message while the local token is kept.
        runBlocking { CancellationResitory().requestLoginOut() }
        val s3 = open(CancellationStep3Activity::class.java, Intent().putExtra("reason", "x"))
        s3.tap(R.id.cb_agree); s3.tap(R.id.btn_submit); settle(1500)
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        assertNotNull(UserInfoManager.token)
        assertNull(started())
    }
}
