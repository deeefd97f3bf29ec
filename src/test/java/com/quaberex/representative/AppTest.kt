package com.quaberex.representative

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import com.bralatec.commontool.utils.RSAUtils
import com.bralatec.net.retrofit.bean.Results
import com.quaberex.logincancellation.api.LoginDataRepository
import com.quaberex.manger.user.UserInfo
import com.quaberex.manger.user.UserInfoManager
import com.quaberex.server.ApiServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Tests run the app from its manifest against the stand-in API server on loopback. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val port: Int by lazy { ApiServer.start(0) }
    }

    val app: AppContext get() = RuntimeEnvironment.getApplication() as AppContext

    @Before
    fun pointAtServer() {
        System.setProperty("api.base.url", "http://127.0.0.1:$port/")
        org.robolectric.Robolectric.setupContentProvider(com.android.providers.media.MediaProvider::class.java, "media")
        // Earlier tests' activities are never destroyed: their observers must not hear this test's bus events.
        (com.bralatec.commontool.utils.LiveDataBus::class.java.getDeclaredField("bus").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Privacy consent stored and the startup tasks run, as after 同意. */
    fun consent() {
        f.h.d.j.PrivacyConsent.of(app).setAgreed(true)
        app.startTask()
    }

    /** A session as a password login leaves it: token, user and representative info stored. */
    fun login(phone: String, password: String) {
        consent()
        val repo = LoginDataRepository()
        runBlocking {
            val key = (repo.getLoginKey() as Results.Success).data
            val result = repo.login(phone, RSAUtils.encryptByPublicKey(password, key), "1").first()
            val data = (result as Results.Success).data
            UserInfoManager.saveUserInfo(UserInfo(phone, data.token, data.userId))
            UserInfoManager.saveRepresentativeInfo((repo.getMyDistributor().first() as Results.Success).data!!)
        }
    }

    /** Activities must resolve, and the only settings page is an app's details page (package: address). */
    fun onlyAppDetailsPage() {
        shadowOf(app).checkActivities(true)
        val details = ComponentName("com.android.settings", "AppDetails")
        shadowOf(app.packageManager).addActivityIfNotPresent(details)
        shadowOf(app.packageManager).addIntentFilterForActivity(details, IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("package") })
    }

    /** Lets the network threads answer and the main looper run what they posted. */
    fun settle(millis: Long = 800) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }
}
