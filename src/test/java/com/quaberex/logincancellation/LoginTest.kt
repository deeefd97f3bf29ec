/*
 * Robolectric tests of the login screen against the local ApiServer: password login, code login,
 * the choice of hospital, refusals and password change. open() stores consent, builds
 * LoginActivity, types the phone and waits for the view model's hospital data, then drains the
 * started intents so that later checks see only new ones. click() clears toasts before it clicks,
 * and until() polls for its condition while the looper and network threads run. The started
 * intents are used up as they are read, so each action's launches can be checked only once.
 */
package com.quaberex.logincancellation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quaberex.aroutermoudle.AppServiceManger
import com.quaberex.logincancellation.api.LoginDataRepository
import com.quaberex.logincancellation.login.ForgetPwdActivity
import com.quaberex.logincancellation.login.LoginActivity
import com.quaberex.logincancellation.viewmodel.ForgetPwdViewModel
import com.quaberex.logincancellation.viewmodel.LoginViewModel
import com.quaberex.representative.AppTest
import com.quaberex.representative.Screen
import com.quaberex.representative.activity.MainActivity
import com.quaberex.server.ApiServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {
    private lateinit var act: LoginActivity
    private lateinit var ctl: ActivityController<LoginActivity>

    private fun open(phone: String): LoginActivity {
        consent()
        ctl = Robolectric.buildActivity(LoginActivity::class.java).setup()
        act = ctl.get()
        type(R.id.et_phone, phone)
        // For a phone shorter than 11 digits the condition holds at once, so there is no wait for
        // hospitalLivaData.
        until { phone.length < 11 || ViewModelProvider(act).get(LoginViewModel::class.java).hospitalLivaData.value != null }
        // Drains the intents started while the screen opened.
        started()
        return act
    }
    private fun type(id: Int, s: String, a: Activity = act) = a.findViewById<EditText>(id).setText(s)
    private fun click(id: Int, a: Activity = act, done: () -> Boolean) {
        // Reset first, so that a toast from an earlier action can't satisfy done.
        ShadowToast.reset()
        a.findViewById<View>(id).performClick()
        until(done)
    }
    private fun until(done: () -> Boolean) {
        // After 10 s it gives up without failing and leaves the next assertions to report.
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) settle(50)
        settle(100)
    }
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()
    /**
     * generateSequence stops at the first null from nextStartedActivity, so each call empties the
     * queue.
     */
    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()
    private fun opens(cls: Class<*>) = started().any { it.component?.className == cls.name }
    /**
     * Done when the activity finishes, meaning the login went through, or a toast appears, meaning
     * it was refused.
     */
    private fun login(pwd: String) = type(R.id.et_password, pwd).also { click(R.id.btn_login) { act.isFinishing || toast() != null } }
    /**
     * Depth-first list of v and all its descendants, with v first.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())

    @Test
    fun passwordLoginOpensMainAndLaterLaunchSkipsLogin() {
        open("13800000001")
        login("Zw123456!")
        assertTrue(opens(MainActivity::class.java))
        // A later launch with the stored session must reach MainActivity without LoginActivity
        // anywhere on the stack.
        val screen = Screen.launch()
        screen.step("wait:2000")
        assertTrue(screen.activity is MainActivity && screen.stack.none { it is LoginActivity })
    }

    @Test // two hospitals, the choice still offered after the screen is recreated
    fun chosenHospitalGoesOutInHeaders() {
        open("13800000002")
        assertTrue(ShadowDialog.getLatestDialog().window!!.attributes.verticalMargin < 1f)
        // Recreating the activity rebuilds the screen, and the hospital choice is then read from
        // the newest dialog.
        act = ctl.recreate().get()
        settle()
        val texts = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>()
        var item: View? = texts.first { it.text == "云南省中医医院互联网医院" }
        assertTrue(texts.any { it.text == "昆明市第一人民医院互联网医院" })
        // Climbs to the nearest clickable ancestor, because the text view itself may not take
        // clicks.
        while (!item!!.isClickable) item = item.parent as View
        item.performClick()
        settle()
        // Cleared so that the filter below sees only the requests made by this login.
        ApiServer.REQUESTS.clear()
        login("Ln123456!")
        assertTrue(opens(MainActivity::class.java))
        val sent = ApiServer.REQUESTS.filter { it.path() == "user/login" || it.path() == "base/distributor/my" }
        // Both the login and the distributor lookup must carry the code of the hospital that was
        // tapped.
        assertEquals(listOf("H002", "H002"), sent.map { it.header("hospitalCode") })
    }

    @Test // short phone, wrong password, password breaking the rule
    fun loginRefusals() {
        // Ten digits, one short of a full number.
        open("1380000000")
        ApiServer.REQUESTS.clear()
        click(R.id.btn_login) { toast() != null }
        assertEquals(act.getString(R.string.login_phone_error), toast())
        // The phone check refuses before any login request goes out.
        assertTrue(ApiServer.REQUESTS.none { it.path() == "user/login" })
        type(R.id.et_phone, "13800000003")
        login("Wq123456?")
        assertEquals("密码错误", toast())
        assertFalse(act.isFinishing || opens(MainActivity::class.java))
        val repo = LoginDataRepository()
        // Sets this account's password to "abc123" directly: first() waits for the code request,
        // codeFor reads the code the server issued, and changePassword uses it.
        runBlocking { repo.getCode("13800000004", "xgmm").first(); repo.changePassword("13800000004", ApiServer.codeFor("13800000004")!!, "abc123") }
        type(R.id.et_phone, "13800000004")
        login("abc123")
        assertEquals(ForgetPwdViewModel.PASSWORD_RULE_MESSAGE, toast())
        // A password that breaks the rule is refused with the rule message and opens
        // ForgetPwdActivity, while the login screen stays open.
        assertTrue(opens(ForgetPwdActivity::class.java))
        assertFalse(act.isFinishing)
    }

    @Test
    fun codeLoginNeedsTheIssuedCode() {
        open("13800000003")
        // Switches to code login; the condition is true at once, so the click only settles.
        click(R.id.tv_login_type) { true }
        click(R.id.tv_get_code) { ApiServer.codeFor("13800000003") != null }
        val code = ApiServer.codeFor("13800000003")!!
        // Picks a code that surely differs from the issued one.
        type(R.id.et_code, if (code == "000000") "111111" else "000000")
        click(R.id.btn_login) { toast() != null }
        assertEquals("验证码错误", toast())
        type(R.id.et_code, code)
        click(R.id.btn_login) { act.isFinishing }
        assertTrue(opens(MainActivity::class.java))
    }

    @Test
    fun changedPasswordReplacesTheOldOne() {
        open("13800000006")
        AppServiceManger.getAppService()!!.gotoForgetPwdActivity(act)
        // The app service started ForgetPwdActivity; its intent is reused so that the screen gets
        // the same extras.
        val f = Robolectric.buildActivity(ForgetPwdActivity::class.java, started().single()).setup().get()
        assertEquals("修改密码", f.findViewById<TextView>(R.id.tv_title).text)
        type(R.id.et_phone, "13800000006", f)
        click(R.id.tv_get_code, f) { ApiServer.codeFor("13800000006") != null }
        type(R.id.et_code, ApiServer.codeFor("13800000006")!!, f)
        type(R.id.et_password, "abc123", f)
        // The rule-breaking password is refused before any success.
        click(R.id.btn_confirm, f) { toast() != null }
        assertEquals(ForgetPwdViewModel.PASSWORD_RULE_MESSAGE, toast())
        type(R.id.et_password, "New123!x", f)
        click(R.id.btn_confirm, f) { f.isFinishing }
        assertEquals(f.getString(R.string.login_change_pwd_success), toast())
        // After the change, the previous password is refused and only the new one logs in.
        login("Abc12345!")
        assertEquals("密码错误", toast())
        login("New123!x")
        assertTrue(opens(MainActivity::class.java))
    }
}
