/*
 * Requests one prescription's detail through the repository inside viewModelScope. It reports
 * progress and any error message through stateLiveData and the result through detailLiveData. Each
 * call starts a new request; calls already running are not cancelled.
 */
package com.quaberex.representative.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quaberex.representative.api.RepresentativeRepository
import com.quaberex.representative.model.PrescriptionDetailBean
import com.bralatec.baseui.viewmodel.BaseUcViewModel
import com.bralatec.baseui.viewmodel.ViewState
import com.bralatec.net.retrofit.bean.Results
import kotlinx.coroutines.launch

/**
 * Loads one prescription's detail; detailLiveData gets the detail, or null when the request failed
 * (the message goes to stateLiveData).
 */
class PrescriptionDetailViewModel : BaseUcViewModel() {

    private val repo by lazy {
        RepresentativeRepository()
    }

    val detailLiveData: MutableLiveData<PrescriptionDetailBean?> by lazy {
        MutableLiveData<PrescriptionDetailBean?>()
    }

    fun prescriptionDetail(inquiryId: String?, prescribeType: String, prescribeId: String) {
        // Loading is posted before the coroutine starts, so it is queued ahead of any result. Both
        // branches below post isLoading false to end it.
        stateLiveData.postValue(ViewState(isLoading = true))
        viewModelScope.launch {
            when (val result = repo.prescriptionDetail(inquiryId, prescribeType, prescribeId)) {
                is Results.Success -> {
                    detailLiveData.postValue(result.data)
                    stateLiveData.postValue(ViewState(isLoading = false))
                }
                is Results.Failure -> {
                    // Posting null on failure lets an observer tell a failed load apart from an
                    // earlier successful detail that is still held.
                    detailLiveData.postValue(null)
                    stateLiveData.postValue(ViewState(isLoading = false, message = result.error.message))
                }
            }
        }
    }
}
