/*
 * Loads two kinds of distribution statistics in the background and publishes them to observers
 * through LiveData. Each public loader builds a parameter map, then calls the shared repository
 * from viewModelScope. A success result is posted to that loader's own LiveData. Either outcome
 * then replaces the base class's stateLiveData with a non-loading ViewState, and on failure that
 * ViewState also carries the error message and code. Both loaders need stateLiveData to already
 * hold a value before they run.
 */
package com.quaberex.statistical.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quaberex.statistical.api.StatisticsResitory
import com.quaberex.statistical.model.SchemaGroup
import com.quaberex.statistical.model.StatisticsDrugs
import com.bralatec.baseui.viewmodel.BaseUcViewModel
import com.bralatec.baseui.viewmodel.ViewState
import com.bralatec.net.retrofit.bean.Results
import kotlinx.coroutines.launch

class StaticicsViewModel : BaseUcViewModel() {
    /**
     * Lazily created on first use and shared by both loaders, so one repository instance serves
     * the whole ViewModel.
     */
    private val repo: StatisticsResitory by lazy {
        StatisticsResitory()
    }

    fun distributionStatistic(
        distributionOrgId: String?,
        distributionId: String?,
        bizType: String?,
        medicineId: String?,
        startTime: String,
        endTime: String
    ) {
        viewModelScope.launch {
            // Null arguments are kept as entries with a null value rather than left out, so
            // bizType = null gives map["bizType"] = null.
            val map = HashMap<String, String?>()
            map["distributionId"] = distributionId
            map["distributionOrgId"] = distributionOrgId
            // The caller's startTime and endTime are sent under the keys beginDate and endDate.
            map["beginDate"] = startTime
            map["endDate"] = endTime
            map["bizType"] = bizType
            map["medicineId"] = medicineId
            val results = repo.distributionStatistic(map)
            when (results) {
                is Results.Success -> {
                    // The data is posted before the state, and postValue delivers both on the main
                    // thread, so observers can see new data while the loading flag is still set.
                    distributionStatisticLiveData.postValue(results.data)
                    // the state must already hold a value before it is replaced
                    stateLiveData.value
                        ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
                    stateLiveData.postValue(ViewState(false))
                }
                is Results.Failure -> {
                    stateLiveData.value
                        ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
                    // On failure the data LiveData is left untouched and keeps its last value;
                    // only the state changes, to loading false with the error message and code.
                    stateLiveData.postValue(
                        ViewState(
                            false,
                            results.error.message,
                            null,
                            true,
                            results.error.code
                        )
                    )
                }
            }
        }

    }

    /**
     * Holds the latest SchemaGroup from a successful distributionStatistic call, and stays empty
     * until the first success.
     */
    val distributionStatisticLiveData: MutableLiveData<SchemaGroup> by lazy {
        MutableLiveData()
    }

    /**
     * Follows the same success and failure flow as distributionStatistic, with distributionId as
     * the only key.
     */
    fun distributionMedicine(distributionId: String?) {
        viewModelScope.launch {
            val map = HashMap<String, String?>()
            map["distributionId"] = distributionId
            val results = repo.distributionMedicine(map)
            when (results) {
                is Results.Success -> {
                    distributionMedicineLiveData.postValue(results.data)
                    stateLiveData.value
                        ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
                    stateLiveData.postValue(ViewState(false))
                }
                is Results.Failure -> {
                    stateLiveData.value
                        ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
                    stateLiveData.postValue(
                        ViewState(
                            false,
                            results.error.message,
                            null,
                            true,
                            results.error.code
                        )
                    )
                }
            }
        }

    }

    /**
     * Holds the latest drug list from a successful distributionMedicine call, and is replaced as a
     * whole on each success.
     */
    val distributionMedicineLiveData: MutableLiveData<List<StatisticsDrugs>> by lazy {
        MutableLiveData()
    }
}
