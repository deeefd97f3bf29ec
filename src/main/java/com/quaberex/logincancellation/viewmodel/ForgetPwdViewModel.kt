/*
 * Drives the change or forgot password screen through a LoginDataRepository. getCode collects a
 * flow of results for a code request of type CODE_TYPE, and changePassword awaits one result for
 * phone, code and new password. Both post a loading state first and clear it when a result
 * arrives. A failure puts the server's message into that state, while a success goes to
 * codeResultLiveData or changeResultLiveData. checkPassword is a local check that runs without any
 * request.
 */
package com.quaberex.logincancellation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bralatec.baseui.viewmodel.BaseUcViewModel
import com.bralatec.baseui.viewmodel.ViewState
import com.bralatec.net.retrofit.bean.Results
import com.quaberex.logincancellation.api.LoginDataRepository
import java.util.regex.Pattern
import kotlinx.coroutines.launch

/**
 * 修改/忘记密码
 */
class ForgetPwdViewModel : BaseUcViewModel() {
    /**
     * Created on first use and shared by both requests.
     */
    val repo: LoginDataRepository by lazy {
        LoginDataRepository()
    }

    // 验证码获取结果
    val codeResultLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    // 修改密码结果
    val changeResultLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    // The same rule LoginViewModel.login checks after a password login.
    fun checkPassword(password: String): Boolean {
        // Pattern.matches needs the whole string to match: at least one digit, one ASCII letter
        // and one other character (a space counts), 6 to 18 in all. For example, "abc12!" passes,
        // "abc123" fails with no symbol, and a 19-character string fails.
        return Pattern.matches("(?=.*[0-9])(?=.*[a-zA-Z])(?=.*[^a-zA-Z0-9]).{6,18}", password)
    }

    fun getCode(phone: String) {
        stateLiveData.postValue(ViewState(isLoading = true))
        viewModelScope.launch {
            // Every emitted result updates the state, so a flow that emits more than once posts
            // more than once.
            repo.getCode(phone, CODE_TYPE).collect {
                when (it) {
                    is Results.Success -> {
                        stateLiveData.postValue(ViewState(isLoading = false))
                        codeResultLiveData.postValue(it.data)
                    }
                    is Results.Failure -> {
                        stateLiveData.postValue(ViewState(isLoading = false, message = it.error.message))
                    }
                }
            }
        }
    }

    fun changePassword(phone: String, code: String, password: String) {
        stateLiveData.postValue(ViewState(isLoading = true))
        viewModelScope.launch {
            when (val result = repo.changePassword(phone, code, password)) {
                is Results.Success -> {
                    stateLiveData.postValue(ViewState(isLoading = false))
                    // Posts true whatever the success payload holds.
                    changeResultLiveData.postValue(true)
                }
                is Results.Failure -> {
                    stateLiveData.postValue(ViewState(isLoading = false, message = result.error.message))
                }
            }
        }
    }

    companion object {
        /**
         * The rule checkPassword enforces, as text.
         */
        const val PASSWORD_RULE_MESSAGE = "密码中必须包含字母、数字、特殊字符,至少6个字符，最多18个字符"
        const val CODE_TYPE = "xgmm"
    }
}
