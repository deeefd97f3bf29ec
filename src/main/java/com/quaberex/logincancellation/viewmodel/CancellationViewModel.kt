package com.quaberex.logincancellation.viewmodel

import androidx.lifecycle.viewModelScope
import com.quaberex.aroutermoudle.AppServiceManger
import com.quaberex.logincancellation.api.CancellationResitory
import com.quaberex.manger.user.UserInfoManager
import com.bralatec.baseui.viewmodel.BaseUcViewModel
import com.bralatec.baseui.viewmodel.ViewState
import com.bralatec.net.InitHttpTask
import com.bralatec.net.retrofit.bean.Results
import f.h.d.j.PushUtil
import kotlinx.coroutines.launch

/**
 * Account cancellation (step 3). On success the session ends and the login screen opens; a failure
 * shows the server's message.
 */
class CancellationViewModel : BaseUcViewModel() {

    private val repo by lazy {
        CancellationResitory()
    }

    fun cancelAccountSave(reason: String) {
        stateLiveData.postValue(ViewState(isLoading = true))
        viewModelScope.launch {
            when (val result = repo.cancelAccount(reason)) {
                is Results.Success -> {
                    stateLiveData.postValue(ViewState(isLoading = false))
                    // gotoLoginAct unbinds the push alias, clears the user and opens the login screen.
                    val appService = AppServiceManger.getAppService()
                    if (appService != null) {
                        appService.gotoLoginAct()
                    } else {
                        PushUtil.unbind(InitHttpTask.mInstance, UserInfoManager.getUserId())
                        UserInfoManager.clearUserInfo()
                    }
                }
                is Results.Failure -> {
                    stateLiveData.postValue(ViewState(isLoading = false, message = result.error.message))
                }
            }
        }
    }
}
