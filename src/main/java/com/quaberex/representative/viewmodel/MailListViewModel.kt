/*
 * Fetches one page of doctors through the repository and publishes it to the UI. addressList
 * starts a coroutine in viewModelScope, so the request is cancelled when the ViewModel is cleared.
 * The page goes to addressListLiveData and the refresh outcome to the shared stateLiveData.
 * postValue lets both be set from the coroutine.
 */
package com.quaberex.representative.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quaberex.representative.api.RepresentativeRepository
import com.quaberex.representative.model.AddressListBean
import com.quaberex.representative.model.PageBean
import com.bralatec.baseui.viewmodel.BaseUcViewModel
import com.bralatec.baseui.viewmodel.ViewState
import com.bralatec.net.retrofit.bean.Results
import kotlinx.coroutines.launch

/** The doctor address book: one page of the representative's doctors whose name matches. */
class MailListViewModel : BaseUcViewModel() {

    private val repo by lazy {
        RepresentativeRepository()
    }

    val addressListLiveData: MutableLiveData<PageBean<AddressListBean>> by lazy {
        MutableLiveData<PageBean<AddressListBean>>()
    }

    fun addressList(pageNum: String, name: String) {
        viewModelScope.launch {
            // Every request asks for PAGE_SIZE rows, whatever pageNum is.
            when (val result = repo.addressList(pageNum, PAGE_SIZE, name)) {
                is Results.Success -> {
                    addressListLiveData.postValue(result.data)
                    stateLiveData.postValue(ViewState(refreshFinish = true))
                }
                is Results.Failure -> {
                    stateLiveData.postValue(
                        ViewState(message = result.error.message, isError = true, refreshFinish = true)
                    )
                }
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
