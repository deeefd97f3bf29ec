package com.quaberex.net

import com.bralatec.commontool.utils.RSAUtils
import com.bralatec.net.MyRetrofitClient
import com.bralatec.net.response.NETWORK_ERROR_CODE
import com.bralatec.net.response.processApiResponse
import com.bralatec.net.retrofit.bean.Results
import com.quaberex.logincancellation.api.CancellationResitory
import com.quaberex.logincancellation.api.LoginDataRepository
import com.quaberex.manger.user.UserInfoManager
import com.quaberex.representative.AppTest
import com.quaberex.representative.api.RepresentativeRepository
import com.quaberex.server.ApiServer
import com.quaberex.statistical.api.RepresentativeDetailsResitory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response
import java.net.ServerSocket
import java.time.LocalDate
import java.util.Base64
import kotlin.math.abs

class HttpLayerTest : AppTest() {
    private val repo get() = LoginDataRepository()
    private fun last(path: String) = ApiServer.REQUESTS.last { it.path == path }
    private fun fail(r: Results<*>) = (r as Results.Failure).error

    @Test // job 26: the app's headers on every request; Authorization -1 before login, Bearer token after
    fun requestsCarryTheAppHeaders() {
        consent()
        UserInfoManager.saveHospitalCode("H001")
        runBlocking { repo.checkAppVersion().first() }
        val before = last("base/app/version")
        login("13800000001", "Zw123456!")
        val after = last("base/distributor/my")
        for (r in listOf(before, after)) {
            assertEquals(listOf("11", "H001", "application/json"), listOf(r.header("deviceType"), r.header("hospitalCode"), r.header("Accept")))
            assertTrue(abs(r.header("timestamp").toLong() - System.currentTimeMillis()) < 60_000)
            assertEquals(128, Base64.getDecoder().decode(r.header("sign")).size)
            assertTrue(r.header("Content-Type").startsWith("application/x-www-form-urlencoded"))
            assertEquals("1.0.0", JSONObject(r.header("appInfo")).getString("clientVersion"))
        }
        assertEquals("-1", before.header("Authorization"))
        assertEquals("Bearer ${UserInfoManager.token}", after.header("Authorization"))
    }

    @Test // processApiResponse: success, server error envelope (RSA with the server's key), HTTP error, network error
    fun answersBecomeSuccessOrFailure(): Unit = runBlocking {
        consent()
        val key = (repo.getLoginKey() as Results.Success).data
        assertTrue(repo.login("13800000002", RSAUtils.encryptByPublicKey("Ln123456!", key), "1").first() is Results.Success)
        val wrong = fail(repo.login("13800000002", RSAUtils.encryptByPublicKey("Ln123456?", key), "1").first())
        assertEquals(400 to "密码错误", wrong.code to wrong.message)
        assertEquals("该账号不存在", fail(repo.queryByPhone("13899999999")).message)
        assertEquals(502, fail(processApiResponse<Any> { Response.error(502, "".toResponseBody()) }).code)
        MyRetrofitClient.init("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/", false)
        try {
            assertEquals(NETWORK_ERROR_CODE, fail(LoginDataRepository().getLoginKey()).code)
        } finally {
            MyRetrofitClient.init("http://127.0.0.1:$port/", false)
        }
    }

    @Test // the stored session is what a later start loads; clearUserInfo ends it
    fun storedSessionSurvivesRestartUntilCleared(): Unit = runBlocking {
        login("13800000002", "Ln123456!")
        val token = UserInfoManager.token
        UserInfoManager.init(app)
        assertEquals(token to "李娜", UserInfoManager.token to UserInfoManager.representativeInfo?.distributorName)
        assertTrue(repo.getMyDistributor().first() is Results.Success)
        UserInfoManager.clearUserInfo()
        UserInfoManager.init(app)
        assertEquals(null, UserInfoManager.token)
        assertEquals(401, fail(repo.getMyDistributor().first()).code)
    }

    @Test // server rules: another page, another date range, another answer; logout ends the token
    fun serverAnswersFollowInputAndLogoutEndsToken(): Unit = runBlocking {
        login("13800000002", "Ln123456!")
        val p1 = (RepresentativeRepository().addressList("1", 10, "") as Results.Success).data
        val p2 = (RepresentativeRepository().addressList("2", 10, "") as Results.Success).data
        assertEquals(listOf(10, 4, 14), listOf(p1.list!!.size, p2.list!!.size, p2.total))
        assertTrue(p1.list!!.none { it.guid in p2.list!!.map { b -> b.guid } })
        suspend fun doctors(from: String) = (RepresentativeDetailsResitory().inviteDoctorList(mapOf("inviteCode" to "INV002",
            "startTime" to from, "endTime" to LocalDate.now().toString())) as Results.Success).data.total
        assertEquals(3 to 14, doctors(LocalDate.now().minusDays(7).toString()) to doctors(""))
        assertTrue(CancellationResitory().requestLoginOut() is Results.Success)
        assertEquals(401, fail(repo.getMyDistributor().first()).code)
    }
}
