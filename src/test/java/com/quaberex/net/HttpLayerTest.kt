/*
 * Tests of the network layer against the local ApiServer: the headers on every request, how
 * processApiResponse turns answers into Results.Success or Results.Failure, how the session
 * persists, and how server answers follow the input. repo builds a new LoginDataRepository on each
 * access. failure() casts to Failure and returns its error, so an unexpected Success fails with a
 * ClassCastException.
 */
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
import org.junit.Assert.*
import org.junit.Test
import retrofit2.Response
import java.net.ServerSocket
import java.time.LocalDate
import java.util.Base64

class HttpLayerTest : AppTest() {
    private val repo get() = LoginDataRepository()
    private fun failure(result: Results<*>) = (result as Results.Failure).error

    @Test // the app's headers; Authorization -1 before login, Bearer token after
    fun requestsCarryTheAppHeaders() {
        consent()
        // The hospital code is saved before any request, so both checked requests carry H001.
        UserInfoManager.saveHospitalCode("H001")
        // Made before login, so this request carries Authorization -1.
        runBlocking { repo.checkAppVersion().first() }
        val before = ApiServer.REQUESTS.last()
        login("13800000001", "Zw123456!")
        val after = ApiServer.REQUESTS.last()
        for (r in listOf(before, after)) {
            // substringBefore(';') drops parameters such as the charset from Content-Type.
            val h = listOf("deviceType", "hospitalCode", "Accept", "Content-Type").map { r.header(it).substringBefore(';') }
            assertEquals(listOf("11", "H001", "application/json", "application/x-www-form-urlencoded"), h)
            // The timestamp is in milliseconds and must fall within the last minute.
            assertTrue(System.currentTimeMillis() - r.header("timestamp").toLong() in 0..60_000)
            // sign must be Base64 of exactly 128 bytes.
            assertEquals(128, Base64.getDecoder().decode(r.header("sign")).size)
            assertEquals("1.0.0", JSONObject(r.header("appInfo")).getString("clientVersion"))
        }
        assertEquals("-1" to "Bearer ${UserInfoManager.token}", before.header("Authorization") to after.header("Authorization"))
    }

    @Test // processApiResponse: success (RSA with the server's key), server error, HTTP error, network error
    fun answersBecomeSuccessOrFailure(): Unit = runBlocking {
        consent()
        // The server's public key encrypts the password, as the app does.
        val key = (repo.getLoginKey() as Results.Success).data
        suspend fun send(pwd: String) = repo.login("13800000002", RSAUtils.encryptByPublicKey(pwd, key), "1").first()
        assertTrue(send("Ln123456!") is Results.Success)
        val wrong = failure(send("Ln123456?"))
        assertEquals(400 to "密码错误", wrong.code to wrong.message)
        assertEquals("该账号不存在", failure(repo.queryByPhone("13899999999")).message)
        // An HTTP error status passes through as the Failure code, here 502.
        assertEquals(502, failure(processApiResponse<Any> { Response.error(502, "".toResponseBody()) }).code)
        // The port of a ServerSocket that is closed at once has no listener, so the call fails
        // with NETWORK_ERROR_CODE; finally points the client back at the server.
        MyRetrofitClient.init("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/", false)
        try {
            assertEquals(NETWORK_ERROR_CODE, failure(repo.getLoginKey()).code)
        } finally {
            MyRetrofitClient.init("http://127.0.0.1:$port/", false)
        }
    }

    @Test // session: stored for a later start; logout ends the token; clearUserInfo ends it
    fun sessionSurvivesRestartUntilLogout(): Unit = runBlocking {
        login("13800000002", "Ln123456!")
        val token = UserInfoManager.token
        // init reads the stored session again, as a later start would.
        UserInfoManager.init(app)
        assertEquals(token to "李娜", UserInfoManager.token to UserInfoManager.representativeInfo?.distributorName)
        assertTrue(CancellationResitory().requestLoginOut() is Results.Success)
        // After logout the server rejects the old token with 401.
        assertEquals(401, failure(repo.getMyDistributor().first()).code)
        UserInfoManager.clearUserInfo()
        // After clearUserInfo, reading storage again finds no token.
        UserInfoManager.init(app)
        assertNull(UserInfoManager.token)
    }

    @Test // server answers follow the input: page, date range
    fun serverAnswersFollowInput(): Unit = runBlocking {
        login("13800000002", "Ln123456!")
        suspend fun page(n: String) = (RepresentativeRepository().addressList(n, 10, "") as Results.Success).data.list!!
        val (p1, p2) = page("1") to page("2")
        // 14 addresses split into pages of 10 and 4, with no entry on both.
        assertTrue(p1.size == 10 && p2.size == 4 && p1.none { it in p2 })
        suspend fun doctors(from: String) = (RepresentativeDetailsResitory().inviteDoctorList(mapOf("inviteCode" to "INV002",
            "startTime" to from, "endTime" to "${LocalDate.now()}")) as Results.Success).data.total
        // The same invite code has 3 doctors in the last 7 days and 14 when startTime is empty.
        assertEquals(3 to 14, doctors("${LocalDate.now().minusDays(7)}") to doctors(""))
    }
}
