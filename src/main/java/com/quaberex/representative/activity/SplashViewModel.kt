/*
 * Fetches the representative's info for the splash screen and reports the outcome as a Boolean
 * through LiveData. On success the info is saved in UserInfoManager before true is posted. On
 * failure false is posted.
 */
package com.quaberex.representative.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quaberex.logincancellation.api.LoginDataRepository
import com.quaberex.manger.user.UserInfoManager
import com.bralatec.baseui.viewmodel.BaseUcViewModel
import com.bralatec.net.retrofit.bean.Results
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SplashViewModel : BaseUcViewModel() {

    val repo: LoginDataRepository by lazy {
        LoginDataRepository()
    }

    val loginLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    fun getDistributor() {
        viewModelScope.launch {
            repo.getMyDistributor().collect { result ->
                when (result) {
                    is Results.Success -> {
                        // A success with null data posts nothing, so the splash observer gets no
                        // value from it.
                        result.data?.let {
                            UserInfoManager.saveRepresentativeInfo(it)
                            loginLiveData.postValue(true)
                        }
                    }
                    is Results.Failure -> {
                        loginLiveData.postValue(false)
                    }
                }
            }
        }
    }
}
