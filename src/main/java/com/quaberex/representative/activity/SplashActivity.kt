/*
 * Decides where the app goes at launch. If privacy consent has not been recorded, it shows an
 * agreement dialog with two clickable agreement titles before going on; otherwise it goes straight
 * to the login check. A missing or empty token opens the login page. A stored token makes the view
 * model fetch the representative's info, and its LiveData result picks the main page or the login
 * page. Font scaling is forced back to defaults for this screen.
 */
package com.quaberex.representative.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.quaberex.logincancellation.login.LoginActivity
import com.quaberex.manger.user.UserInfoManager
import com.quaberex.representative.AppContext
import com.quaberex.representative.R
import com.quaberex.representative.utils.openWeb
import com.bralatec.baseui.widget.CommonHtmlDialog
import com.bralatec.commontool.tools.LogUtil
import f.h.d.j.PrivacyConsent
import f.h.d.j.PushHelper
import java.util.regex.Pattern

/**
 * 启动页
 */
class SplashActivity : AppCompatActivity() {

    /**
     * Created on first access, which only happens once a token exists and the representative info
     * is requested.
     */
    val mViewModel by lazy {
        createViewModel()
    }

    /**
     * 先做隐私校验
     */
    private fun checkPrivate() {
        // The two title spans are attached to the bracketed agreement names inside this text by
        // getTip, so the names must appear here exactly as its patterns spell them.
        val tip = getTip(
            PrivacyAgreementClick(),
            UserAgreementClick(),
            "感谢您使用星云产品，为了让您更放心的使用星云产品及服务，请您务必仔细阅读，充分理解协议中的条款内容后再点击同意，以便您能更好的行使个人权利及保护个人信息。请您注意：如果您不同意以下协议或任何条款规定，您可以点击不同意，暂停使用星云的产品或服务。如果您点击同意表示您已经阅读并同意《用户协议》《法律声明及隐私权政策》中的规定。"
        )

        // On agree, consent is saved first so the next launch skips this dialog, then push and app
        // tasks start, and only then does the login check run. Refusing finishes the activity
        // without saving consent.
        val dialog = CommonHtmlDialog.Builder(this).setTitle("用户协议及隐私政策").setMessage2(tip)
            .setPositiveButton("同意") { dialog, which ->
                PrivacyConsent.of(this).setAgreed(true)
                PushHelper.init(applicationContext)
                AppContext.mInstance.startTask()
                checkLogin()
            }.setNegativeButton("拒绝") { dialog, which ->
                finish()
            }
            .create()
        dialog?.show()
    }

    /**
     * Opens the privacy terms page in a web view, with the hospital code read from UserInfoManager
     * at click time. updateDrawState only sets the colour and never calls super, so the default
     * underline is not applied.
     */
    inner class PrivacyAgreementClick : ClickableSpan() {
        override fun onClick(view: View) {

            openWeb(
                this@SplashActivity,
                "隐私条款",
                "https://portal.example/h5/agreement?code=flsmyszc&communityHospitalCode=${UserInfoManager.getHospitalCode()}"
            )

        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = resources.getColor(R.color.app_main_color)
        }
    }

    inner class UserAgreementClick : ClickableSpan() {
        override fun onClick(view: View) {
            openWeb(
                this@SplashActivity,
                "用户协议",
                "https://portal.example/h5/agreement?code=ysyhxy&communityHospitalCode=${UserInfoManager.getHospitalCode()}"
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = resources.getColor(R.color.app_main_color)
        }
    }

    /**
     * 检测登录
     */
    private fun checkLogin() {
        // A null token becomes an empty string, so both null and empty lead to the login page.
        val token = UserInfoManager.getToken() ?: ""
        if (TextUtils.isEmpty(token)) {
            //没有token跳转登录页面
            goLogin()
        } else {
            //获取代表信息后跳转
            getDistributor()
        }
    }

    private fun getDistributor() {
        mViewModel.getDistributor()
        // The observer is added after the request starts. LiveData still delivers the latest value
        // once the activity is started, so a result posted earlier is not lost.
        mViewModel.loginLiveData.observe(this) {
            if (it) {
                goMain()
            } else {
                goLogin()
            }
        }
    }

    private fun getTip(
        privacySpan: ClickableSpan,
        userAgreementSpan: ClickableSpan,
        tip: String
    ): SpannableStringBuilder {
        // The single-argument fromHtml is used below API 24, where the flags overload does not
        // exist.
        val spanned = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Html.fromHtml(tip)
        } else {
            Html.fromHtml(tip, Html.FROM_HTML_MODE_COMPACT)
        }

        val ssb = SpannableStringBuilder(spanned)


        // Each title is found by literal match in the parsed text, and the span covers the whole
        // match, brackets included. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of
        // the link.
        val userAgreementPattern = Pattern.compile("《用户协议》")
        val userAgreementMatcher = userAgreementPattern.matcher(ssb)
        while (userAgreementMatcher.find()) {
            ssb.setSpan(userAgreementSpan, userAgreementMatcher.start(), userAgreementMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val privacyPattern = Pattern.compile("《法律声明及隐私权政策》")
        val privacyMatcher = privacyPattern.matcher(ssb)
        while (privacyMatcher.find()) {
            ssb.setSpan(privacySpan, privacyMatcher.start(), privacyMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ssb
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        val config = resources.configuration
        // Any font scale other than 1.0 resets the configuration to defaults, which sets fontScale
        // to 1.0. For example, a system scale of 1.3 is undone, so dialog text keeps its designed
        // size.
        if (config.fontScale != 1.0f) {
            val newConfig = Configuration()
            newConfig.setToDefaults()
            resources.updateConfiguration(newConfig, resources.displayMetrics)
        }
        return resources
    }

    /**
     * 跳转登录页面
     */
    fun goLogin() {
        // Launch extras are passed on so the login page receives whatever started the splash.
        LoginActivity.goInto(this, true, intent.extras)
        finish()
    }

    /**
     * 跳转首页
     */
    fun goMain() {
        // Only a link with the rong scheme that has an isFromPush query parameter marks the launch
        // as a message; the parameter's value is not checked.
        val uri = intent.data
        if (uri != null) {
            LogUtil.d("RongNewMessageActivity: $uri")
            if ("rong" == uri.scheme) {
                val isFromPush = uri.getQueryParameter("isFromPush")
                if (isFromPush != null) {
                    // intent.extras returns a copy, so write the flag to the intent itself
                    intent.putExtra("message_type", "2")
                }

            }

        }

        MainActivity.goInto(this, intent.extras)
        finish()
    }

    fun createViewModel(): SplashViewModel {
        return ViewModelProvider(this).get(SplashViewModel::class.java)
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        // This reapplies the default font scale through the override above before the superclass
        // handles the change.
        if (newConfig.fontScale != 1.0f) {
            getResources()
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //先做隐私校验
        if (!PrivacyConsent.of(this).isAgreed()) {
            //没有同意隐私协议
            checkPrivate()
        } else {
            checkLogin()
        }
    }
}
