/*
 * Runs a paged search through the repository on the view model's coroutine scope and publishes the
 * outcome as LiveData. On success, the response data goes to searchLiveData, and then a ViewState
 * with loading off is posted. On failure, an error ViewState carrying the error's message and code
 * is posted. Both branches first read the current stateLiveData value and throw if none is set, so
 * a state must exist before distributionSearch runs.
 */
package com.quaberex.statistical.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quaberex.statistical.api.StatisticsResitory
import com.quaberex.statistical.model.SearchResult
import com.bralatec.baseui.viewmodel.BaseUcViewModel
import com.bralatec.baseui.viewmodel.ViewState
import com.bralatec.net.retrofit.bean.Results
import kotlinx.coroutines.launch

class SearchStatisticsViewModel : BaseUcViewModel() {
    val searchLiveData: MutableLiveData<SearchResult> by lazy {
        MutableLiveData()
    }
    private val repo: StatisticsResitory by lazy {
        StatisticsResitory()
    }

    fun distributionSearch(key: String?, pageNum: String?, type: String?) {
        viewModelScope.launch {
            HashMap<String, String?>().apply {
                put("key", key)
                put("pageNum", pageNum)
                // The page size is fixed at five, so callers choose only the page number.
                put("pageSize", "5")
                put("type", type)
                // The map itself is sent as the request parameters, and any null key, pageNum or
                // type is kept as a null entry.
                when (val response = repo.distributionSearch(this)) {
                    is Results.Success -> {
                        searchLiveData.postValue(response.data)
                        // The current state must be present before it is replaced
                        stateLiveData.value
                            ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
                        stateLiveData.postValue(
                            ViewState(isLoading = false)
                        )
                    }
                    is Results.Failure -> {
                        // If no state was ever set, this throws NullPointerException inside the
                        // coroutine before the error state is posted.
                        stateLiveData.value
                            ?: throw NullPointerException("MutableLiveData<${ViewState::class.java}> not contain value.")
                        stateLiveData.postValue(
                            ViewState(
                                showToast = response.error.message,
                                isError = true, errorCode = response.error.code
                            )
                        )
                    }
                }
            }
        }
    }
}
