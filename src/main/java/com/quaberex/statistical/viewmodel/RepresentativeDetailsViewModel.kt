/*
 * Loads detail and statistics data from RepresentativeDetailsResitory inside viewModelScope and
 * republishes it through one LiveData per result type, so the screen observes fields and calls the
 * fetch methods. Each fetch builds a string map of request parameters, receives a Results, and on
 * Success posts the payload to its own LiveData. On Failure it posts the error message and code to
 * the inherited stateLiveData instead. Every path except getDistributor's success reads
 * stateLiveData first and throws if it is still empty, so it must hold a value before any fetch is
 * called. Fetches run independently and may finish in any order.
 */
package com.quaberex.statistical.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quaberex.manger.user.RepresentativeInfo
import com.quaberex.statistical.api.RepresentativeDetailsResitory
import com.quaberex.statistical.model.DoctorDetails
import com.quaberex.statistical.model.DrugsDetails
import com.quaberex.statistical.model.InquiryDetails
import com.quaberex.statistical.model.PrescriptionDetails
import com.quaberex.statistical.model.StatisticaCount
import com.bralatec.baseui.viewmodel.BaseUcViewModel
import com.bralatec.baseui.viewmodel.ViewState
import com.bralatec.net.retrofit.bean.Results
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * stateLiveData comes from BaseUcViewModel and is shared by every fetch, so whichever request
 * posts last decides the state the view sees.
 */
class RepresentativeDetailsViewModel:BaseUcViewModel() {
    /**
     * Created on first use, so the repository is built only when a fetch is actually called, and
     * one instance then serves all fetch methods.
     */
    private val repo by lazy {
        RepresentativeDetailsResitory()
    }
    //药品
    val drugsLiveData by lazy {
        MutableLiveData<DrugsDetails>()
    }
    //问诊
    val inquiryLiveData by lazy {
        MutableLiveData<InquiryDetails>()
    }
    //处方
    val prescriptionLiveData by lazy {
        MutableLiveData<PrescriptionDetails>()
    }
    //医生
    val doctorLiveData by lazy {
        MutableLiveData<DoctorDetails>()
    }
    //统计
    val countLiveData by lazy {
        MutableLiveData<StatisticaCount>()
    }

    /**
     * Holds the record from getDistributor; it stays unset until a successful response with
     * non-null data arrives.
     */
    val distributorLiveData by lazy{
        MutableLiveData<RepresentativeInfo>()
    }
    /**
     * 获取代表详情
     */
    fun getDistributor(distributorId:String){
        viewModelScope.launch {
            // Unlike the other fetches, this repository call returns a flow and every emitted
            // Results is handled, so one call can post more than once.
            repo.getDistributor(distributorId).collect{
                when(it){
                    is Results.Success->{
                        // A Success whose data is null posts nothing and leaves any earlier
                        // distributor value in place; stateLiveData is not touched on this path.
                        it.data?.let {data-> distributorLiveData.postValue(data) }
                    }
                    is Results.Failure->{
                        // When stateLiveData has no value yet, the elvis throw ends the coroutine
                        // with NullPointerException and the error state below is never posted.
                        stateLiveData.value ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
                        stateLiveData.postValue(ViewState(message = it.error.message, code = it.error.code))
                    }
                }
            }
        }
    }
    /**
     * 获取邀请医生
     */
    fun inviteDoctorList(mCurrentPage: Int, inviteCode: String, startTime: String, endTime: String){
        viewModelScope.launch {
            // The map becomes the request parameters and its keys must match what the server
            // reads; here the date range goes out as startTime and endTime, not startDate and
            // endDate as in the other fetches.
            val map = hashMapOf<String, String>()
            map["inviteCode"] = inviteCode
            map["startTime"] = startTime
            map["endTime"] = endTime
            map["pageNum"] = mCurrentPage.toString()
            // Page size is fixed at 15 for every paginated fetch, and mCurrentPage is sent as
            // given with no bounds check, for example 3 becomes "3".
            map["pageSize"] = "15"
            when (val resultBean = repo.inviteDoctorList(map)) {
                is Results.Success -> {
                    doctorLiveData.postValue(resultBean.data)
                    stateLiveData.value ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
                    // On success a newly built ViewState with setNotFindAdmirePage false is
                    // posted, carrying none of the message or code from an earlier failure.
                    stateLiveData.postValue(
                        ViewState(
                            setNotFindAdmirePage = false
                        )
                    )
                }
                is Results.Failure -> {
                    stateLiveData.value ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
                    // Failure states of the paginated fetches set isData true together with the
                    // server error message and code.
                    stateLiveData.postValue(
                        ViewState(message = resultBean.error.message,
                            code = resultBean.error.code,
                            isData = true
                        )
                    )
                }
            }
        }
    }
    /**
     * 获取问诊
     */
    fun statisticalInquiry(mCurrentPage: Int, inviteCode: String, startTime: String, endTime: String){
        viewModelScope.launch {
            val map = hashMapOf<String, String>()
            map["inviteCode"] = inviteCode
            // Same paging scheme as inviteDoctorList, keyed by inviteCode, but the range is sent
            // under startDate and endDate.
            map["startDate"] = startTime
            map["endDate"] = endTime
            map["pageNum"] = mCurrentPage.toString()
            map["pageSize"] = "15"
            when (val resultBean = repo.statisticalInquiry(map)) {
                is Results.Success -> {
                    inquiryLiveData.postValue(resultBean.data)
                    stateLiveData.value ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
                    stateLiveData.postValue(
                        ViewState(
                            setNotFindAdmirePage = false
                        )
                    )
                }
                is Results.Failure -> {
                    stateLiveData.value ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
                    stateLiveData.postValue(
                        ViewState(message = resultBean.error.message,
                            code = resultBean.error.code,
                            isData = true
                        )
                    )
                }
            }
        }
    }

    /**
     * 获取药品
     */
    fun statisticalMedicine(mCurrentPage: Int, distributorId:String, startTime: String, endTime: String){
        viewModelScope.launch {
            val map = hashMapOf<String, String>()
            // Medicine statistics are filtered by distributorId rather than an invite code, so
            // callers must pass the distributor identifier here.
            map["distributorId"] = distributorId
            map["startDate"] = startTime
            map["endDate"] = endTime
            map["pageNum"] = mCurrentPage.toString()
            map["pageSize"] = "15"
            when (val resultBean = repo.statisticalMedicine(map)) {
                is Results.Success -> {
                    drugsLiveData.postValue(resultBean.data)
                    stateLiveData.value ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
                    stateLiveData.postValue(
                        ViewState(
                            setNotFindAdmirePage = false
                        )
                    )
                }
                is Results.Failure -> {
                    stateLiveData.value ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
                    stateLiveData.postValue(
                        ViewState(message = resultBean.error.message,
                            code = resultBean.error.code,
                            isData = true
                        )
                    )
                }
            }
        }
    }

    /**
     * 获取处方
     */
    fun statisticalPrescription(mCurrentPage: Int, inviteCode: String, startTime: String, endTime: String){
        viewModelScope.launch {
            val map = hashMapOf<String, String>()
            // The request shape is identical to statisticalInquiry; only the repository call and
            // the target prescriptionLiveData differ.
            map["inviteCode"] = inviteCode
            map["startDate"] = startTime
            map["endDate"] = endTime
            map["pageNum"] = mCurrentPage.toString()
            map["pageSize"] = "15"
            when (val resultBean = repo.statisticalPrescription(map)) {
                is Results.Success -> {
                    prescriptionLiveData.postValue(resultBean.data)
                    stateLiveData.value ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
                    stateLiveData.postValue(
                        ViewState(
                            setNotFindAdmirePage = false
                        )
                    )
                }
                is Results.Failure -> {
                    stateLiveData.value ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
                    stateLiveData.postValue(
                        ViewState(message = resultBean.error.message,
                            code = resultBean.error.code,
                            isData = true
                        )
                    )
                }
            }
        }
    }
    /**
     * 代表统计
     */
    fun statisticalcount(distributorId:String, startTime: String, endTime: String){
        viewModelScope.launch {
            // No pageNum or pageSize is added, so the count request covers the whole date range
            // for the distributor in a single response.
            val map = hashMapOf<String, String>()
            map["distributorId"] = distributorId
            map["startDate"] = startTime
            map["endDate"] = endTime
            when (val resultBean = repo.statisticalcount(map)) {
                is Results.Success -> {
                    // The count payload is posted as received, including null, because this
                    // success path has no null check.
                    countLiveData.postValue(resultBean.data)
                    stateLiveData.value ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
                    stateLiveData.postValue(
                        ViewState(
                            setNotFindAdmirePage = false
                        )
                    )
                }
                is Results.Failure -> {
                    stateLiveData.value ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
                    // This failure state sets no isData flag, so it keeps the ViewState default,
                    // unlike the failure states of the paginated fetches.
                    stateLiveData.postValue(
                        ViewState(message = resultBean.error.message,
                            code = resultBean.error.code,
                        )
                    )
                }
            }
        }

    }
}
