/*
 * Runs the login screen's repository calls in viewModelScope and exposes their results through
 * LiveData for login mode, code result, hospitals, app version and login result. Password login
 * chains getLoginKey, then encryption with the fetched public key, then login, then
 * getDistributor. Only getDistributor posts loginResultLiveData, after saving representative info.
 * Every request reports loading and error messages through updateViewState on the inherited
 * stateLiveData, so that LiveData must already hold a value before any call.
 */
package com.quaberex.logincancellation.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.quaberex.aroutermoudle.model.AppVersion
import com.quaberex.logincancellation.api.LoginDataRepository
import com.quaberex.logincancellation.model.HospitalBean
import com.quaberex.logincancellation.model.LoginResultBean
import com.quaberex.manger.user.UserInfo
import com.quaberex.manger.user.UserInfoManager
import com.bralatec.baseui.viewmodel.BaseUcViewModel
import com.bralatec.baseui.viewmodel.ViewState
import com.bralatec.net.retrofit.bean.Results
import com.bralatec.commontool.utils.RSAUtils.encryptByPublicKey
import java.util.regex.Pattern
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * @description  登录
 */
class LoginViewModel : BaseUcViewModel() {
    val repo: LoginDataRepository by lazy {
        LoginDataRepository()
    }

    // 登录方式
    val loginTypeLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    // 是否输入验证码
    val inputCodeShow: LiveData<Boolean> = Transformations.map(loginTypeLiveData) {
        it == LOGIN_TYPE_CODE
    }

    // 医院数据
    val hospitalLivaData: MutableLiveData<List<HospitalBean>> by lazy {
        MutableLiveData<List<HospitalBean>>()
    }

    // 密码校验
    val checkPwdLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    // 密码是否可见
    val showPassword: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    // 登录结果
    val loginResultLiveData: MutableLiveData<LoginResultBean> by lazy {
        MutableLiveData<LoginResultBean>()
    }

    // 验证码获取结果
    val codeResultLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    // 获取app版本信息结果
    val appVersionLiveData: MutableLiveData<AppVersion> by lazy {
        MutableLiveData<AppVersion>()
    }

    // 当前状态为空时抛出异常，否则发布新的状态
    private fun updateViewState(state: ViewState) {
        // Reads the current value, not pending postValue calls, so it checks only that some state
        // was set earlier.
        if (stateLiveData.value == null) {
            throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
        }
        stateLiveData.postValue(state)
    }

    // 检查手机号
    fun checkPhone(phone: String): Boolean {
        // Returns true when the number is unusable, meaning empty or not exactly 11 characters.
        // "13800000000" gives false, and "1380000" gives true.
        return TextUtils.isEmpty(phone) || phone.length != 11
    }

    // 清除用户数据
    fun clearUserData() {
        UserInfoManager.clearUserInfo()
    }

    // 获取验证码
    fun getCode(phone: String) {
        // Loading is posted before the coroutine starts, so the screen shows it even if collection
        // is delayed.
        updateViewState(ViewState(isLoading = true))
        viewModelScope.launch {
            // "dlqr" is passed to the repository unchanged as the code's second argument. Each
            // emitted Results is handled, and a Success posts its data flag to codeResultLiveData.
            repo.getCode(phone, "dlqr").collect {
                when (it) {
                    is Results.Success -> {
                        updateViewState(ViewState(isLoading = false))
                        codeResultLiveData.postValue(it.data)
                    }
                    is Results.Failure -> {
                        updateViewState(
                            ViewState(
                                isLoading = false,
                                message = it.error.message
                            )
                        )
                    }
                }
            }
        }
    }

    // 检查app版本最新信息
    fun checkAppVersion() {
        viewModelScope.launch {
            repo.checkAppVersion().collect {
                when (it) {
                    is Results.Success -> {
                        // Success posts no view state, so this call sets no loading flag at any
                        // point.
                        appVersionLiveData.postValue(it.data)
                    }

                    is Results.Failure -> {
                        updateViewState(
                            ViewState(
                                isLoading = false,
                                message = it.error.message
                            )
                        )
                    }
                }
            }
        }
    }

    // 获取密钥
    fun getLoginKey(phone: String, passwordOrCode: String) {
        viewModelScope.launch {
            updateViewState(ViewState(isLoading = true))
            // Suspends for a single Results here instead of collecting a flow.
            when (val result = repo.getLoginKey()) {
                is Results.Success -> {
                    // An empty key string is treated as failure and nothing is encrypted.
                    if (result.data.isNotEmpty()) {
                        // The fetched key serves as the RSA public key. The encrypted text goes to
                        // the server, while the plain input is kept as pwd for the local format
                        // check in login.
                        val encryptedPassword = encryptByPublicKey(passwordOrCode, result.data)
                        login(phone, encryptedPassword, passwordOrCode)
                    } else {
                        updateViewState(
                            ViewState(
                                message = "获取密钥失败"
                            )
                        )
                    }
                }
                is Results.Failure -> {
                    updateViewState(
                        ViewState(
                            message = result.error.message
                        )
                    )
                }
            }
        }
    }

    // 密码/验证码登录
    // 登陆
    fun login(phone: String, passwordOrCode: String, pwd: String) {
        updateViewState(ViewState(isLoading = true))
        viewModelScope.launch {
            // With no login type set, the request is sent as password login ("1").
            repo.login(phone, passwordOrCode, loginTypeLiveData.value ?: LOGIN_TYPE_PASSWORD)
                .collect {
                    when (it) {
                        is Results.Success -> {
                            // Compares the actual value, so a null login type skips the format
                            // check even though the request was sent as password login.
                            if (loginTypeLiveData.value == LOGIN_TYPE_PASSWORD) {
                                // Requires at least one digit, one letter and one non-alphanumeric
                                // character, 6 to 18 characters in total. "abc123" fails because
                                // it has no special character, and "abc12!" passes.
                                if (!Pattern.matches("(?=.*[0-9])(?=.*[a-zA-Z])(?=.*[^a-zA-Z0-9]).{6,18}", pwd)) {
                                    updateViewState(
                                        ViewState(
                                            isLoading = false,
                                            message = "密码中必须包含字母、数字、特殊字符,至少6个字符，最多18个字符"
                                        )
                                    )
                                    checkPwdLiveData.postValue(true)
                                    // Leaves only this emission, so user info is not saved and
                                    // getDistributor is not called.
                                    return@collect
                                }
                            }
                            // Saves token and user ID before the distributor call, so
                            // getMyDistributor runs with the user already stored.
                            UserInfoManager.saveUserInfo(
                                UserInfo(
                                    phone,
                                    it.data.token,
                                    it.data.userId,
                                    null
                                )
                            )
                            // Starts a separate coroutine. The state update on the next line is
                            // posted before that request completes, and getDistributor has already
                            // posted its own loading state.
                            getDistributor(it.data)
                            updateViewState(ViewState(isLoading = false))
                        }
                        is Results.Failure -> {
                            updateViewState(
                                ViewState(
                                    isLoading = false,
                                    message = it.error.message
                                )
                            )
                        }
                    }
                }
        }
    }

    // 获取自己的代表信息
    fun getDistributor(data: LoginResultBean) {
        updateViewState(ViewState(isLoading = true))
        viewModelScope.launch {
            repo.getMyDistributor().collect {
                when (it) {
                    is Results.Success -> {
                        // When data is null, nothing further is posted, and the loading state set
                        // at the start of this method remains.
                        it.data?.let { info ->
                            UserInfoManager.saveRepresentativeInfo(info)
                            updateViewState(ViewState(isLoading = false))
                            // Posting the login result only after the representative info is saved
                            // lets observers rely on both being stored.
                            loginResultLiveData.postValue(data)
                        }
                    }
                    is Results.Failure -> {
                        updateViewState(
                            ViewState(
                                isLoading = false,
                                message = it.error.message
                            )
                        )
                    }
                }
            }
        }
    }

    // 查询医院信息列表
    fun queryByPhone(phone: String) {
        viewModelScope.launch {
            updateViewState(ViewState(isLoading = true))
            when (val result = repo.queryByPhone(phone)) {
                is Results.Success -> {
                    // The list is posted before loading is cleared.
                    hospitalLivaData.postValue(result.data)
                    updateViewState(ViewState(isLoading = false))
                }
                is Results.Failure -> {
                    updateViewState(
                        ViewState(
                            message = result.error.message
                        )
                    )
                }
            }
        }
    }

    companion object {
         /**
          * Both values are compared as strings against loginTypeLiveData and are sent to the
          * repository as the login type.
          */
         const val LOGIN_TYPE_PASSWORD = "1"// 密码登录
         const val LOGIN_TYPE_CODE = "2"// 验证码登录
    }
}
