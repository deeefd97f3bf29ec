package com.quaberex.representative.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quaberex.representative.api.RepresentativeRepository
import com.quaberex.representative.model.PrescriptionListBean
import com.bralatec.baseui.viewmodel.BaseUcViewModel
import com.bralatec.baseui.viewmodel.ViewState
import com.bralatec.net.retrofit.bean.Results
import kotlinx.coroutines.launch

/**
 * The order list of one status (orderType, "" for all). dataType starts the list (page 1) and
 * publishes the status the rows belong to in dataTypeLiveData; prescriptionsList loads a further
 * page.
 * The last two arguments of both are not used.
 */
class PrescriptionListViewModel : BaseUcViewModel() {

    data class RequestState(val list: List<PrescriptionListBean>?)

    private val repo by lazy {
        RepresentativeRepository()
    }

    val requestStateData: MutableLiveData<RequestState> by lazy {
        MutableLiveData<RequestState>()
    }

    val dataTypeLiveData: MutableLiveData<String?> by lazy {
        MutableLiveData<String?>()
    }

    fun dataType(orderType: String, page: Int, a: Any?, b: Any?) {
        dataTypeLiveData.postValue(orderType)
        prescriptionsList(orderType, page, a, b)
    }

    fun prescriptionsList(orderType: String, page: Int, a: Any?, b: Any?) {
        viewModelScope.launch {
            when (val result = repo.prescriptionsList(orderType, page, PAGE_SIZE)) {
                is Results.Success -> {
                    requestStateData.postValue(RequestState(result.data.list ?: emptyList()))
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
