/*
 * Lets a screen change a message-reminder status and then refreshes the stored distributor data.
 * distributormessageset sends the status through LoginDataRepository; on success it starts
 * getDistributor, which collects the distributor flow for the current user, saves the data through
 * UserInfoManager and signals getDistributorResultLiveData. Loading state and messages go out
 * through the inherited stateLiveData, which must already hold a value before any call, or a
 * NullPointerException is thrown.
 */
package com.quaberex.logincancellation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quaberex.logincancellation.api.LoginDataRepository
import com.quaberex.manger.user.UserInfoManager
import com.bralatec.baseui.viewmodel.BaseUcViewModel
import com.bralatec.baseui.viewmodel.ViewState
import com.bralatec.net.retrofit.bean.Results
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MessageRemindViewModel: BaseUcViewModel() {

    /**
     * Created on first use and shared by both requests.
     */
    val repo by lazy {
        LoginDataRepository()
    }

    /**
     * Set to true only after distributor data is non-null and saved; nothing is posted here on
     * failure or on null data.
     */
    val getDistributorResultLiveData by lazy {
        MutableLiveData<Boolean>()
    }


    private fun getDistributor(){
        // Fails fast if stateLiveData was never given a value, before any loading state is posted.
        stateLiveData.value ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
        stateLiveData.postValue(ViewState(true))
        viewModelScope.launch {
            repo.getDistributor(
                userId = UserInfoManager.getUserId()
            ).collect { response ->
                when(response){
                    is Results.Success -> {
                        response.data?.let {
                            UserInfoManager.saveRepresentativeInfo(it)
                            stateLiveData.value ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
                            stateLiveData.postValue(ViewState(false))
                            getDistributorResultLiveData.postValue(true)
                        }
                    }
                    is Results.Failure -> {
                        stateLiveData.value ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
                        stateLiveData.postValue(ViewState(false, response.error.message))
                    }
                }
            }
        }
    }

    fun distributormessageset(status: Int){
        stateLiveData.value ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
        stateLiveData.postValue(ViewState(true))
        viewModelScope.launch {
            val response = repo.distributormessageset(
                    status
            )
            when(response){
                is Results.Success -> {
                    // Launches its own coroutine and returns at once, so the success message below
                    // is posted without waiting for the refresh to finish.
                    getDistributor()
                    stateLiveData.value ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
                    stateLiveData.postValue(ViewState(false, "设置成功"))
                }
                is Results.Failure -> {
                    stateLiveData.value ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
                    // The loading flag keeps its default value here
                    stateLiveData.postValue(ViewState(message = response.error.message))
                }
            }
        }
    }

}
