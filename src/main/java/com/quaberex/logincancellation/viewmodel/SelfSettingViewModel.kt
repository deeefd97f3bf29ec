/*
 * Backs a settings screen with a fixed list of rows, an app-version check and a logout request.
 * Repository results come back through coroutines in viewModelScope and are turned into LiveData
 * posts. A successful version check goes to appVersionLiveData, logout goes to loginOutLiveData,
 * and failures and progress go to stateLiveData as a ViewState. On a failed version check or any
 * logout, stateLiveData must already hold a value, or a NullPointerException is thrown.
 */
package com.quaberex.logincancellation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quaberex.aroutermoudle.model.AppVersion
import com.quaberex.logincancellation.R
import com.quaberex.logincancellation.api.CancellationResitory
import com.quaberex.logincancellation.api.LoginDataRepository
import com.quaberex.logincancellation.model.TabsBean
import com.quaberex.manger.user.RepresentativeInfo
import com.bralatec.baseui.viewmodel.BaseUcViewModel
import com.bralatec.baseui.viewmodel.ViewState
import com.bralatec.net.retrofit.bean.Results

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SelfSettingViewModel: BaseUcViewModel() {

    private val repo by lazy {
        CancellationResitory()
    }
    val loginRepo: LoginDataRepository by lazy {
        LoginDataRepository()
    }

    /**
     * Posts true once a logout attempt finishes, whether the request succeeded or failed.
     */
    val loginOutLiveData by lazy {
        MutableLiveData<Boolean>()
    }
    val appVersionLiveData by lazy {
        MutableLiveData<AppVersion>()
    }


    /**
     * Collects every emission of the version flow, so one call can post several times. The when
     * covers only Success and Failure, so any other result type is ignored.
     */
    fun checkAppVersion() {
        viewModelScope.launch {
            loginRepo.checkAppVersion().collect {
                stateLiveData.run {
                    when (it) {
                        is Results.Success -> {
                            appVersionLiveData.postValue(it.data)
                        }

                        is Results.Failure -> {
                            // Precondition: stateLiveData must already be set, otherwise this
                            // throws before the error state is posted.
                            value
                                ?: throw NullPointerException(
                                    "MutableLiveData<${ViewState::class.java}> not contain value."
                                )
                            postValue(
                                ViewState(
                                    isShowProgress = false, errorMsg = it.error.message
                                )
                            )
                        }
                    }
                }
            }
        }
    }
    /**
     * Builds a new 10-entry list on each call, with no repository access. Entries are mixed types:
     * one RepresentativeInfo, five TabsBean rows, three Int 0 values and a trailing String "0".
     * The consumer must tell rows apart by their runtime type. A null phone is passed into its
     * TabsBean unchanged.
     */
    fun initData(phone:String?): MutableList<Any?> {
        val tempList: MutableList<Any?> = mutableListOf()
        tempList.add(RepresentativeInfo())
        tempList.add(TabsBean("\u4e2a\u4eba\u4fe1\u606f", 1, "\u57fa\u672c\u4fe1\u606f", 0, 0, R.mipmap.uc_ic_account_info))
        tempList.add(0)
        tempList.add(TabsBean("\u8054\u7cfb\u5ba2\u670d", 5, phone, 0, 0, R.mipmap.uc_ic_call_service))
        tempList.add(0)
        tempList.add(TabsBean("\u5173\u4e8e\u5e73\u53f0", 6, "\u67e5\u770b", 0, 0, R.mipmap.uc_ic_about_platfrom))
        tempList.add(TabsBean("\u6cd5\u5f8b\u58f0\u660e\u4e0e\u9690\u79c1\u653f\u7b56", 8, "\u67e5\u770b", 0, 0, R.mipmap.uc_ic_user_conceal))
        tempList.add(0)
        tempList.add(
            TabsBean(
                "\u68c0\u67e5\u66f4\u65b0",
                9,
                "\u5df2\u662f\u6700\u65b0\u7248\u672c",
                0,
                0,
                R.mipmap.uc_ic_info_download
            )
        )
        tempList.add("0")
        return tempList
    }

    /**
     * Posts the progress state before the request is made, so the screen shows progress while the
     * suspend call runs.
     */
    fun requestLoginOut() {
        viewModelScope.launch {
            stateLiveData.run {
                checkNotNull(
                    value
                        ?: throw NullPointerException(
                            "MutableLiveData<${ViewState::class.java}> not contain value."
                        )
                )
                postValue(
                    ViewState(
                        isShowProgress = true,
                    )
                )
            }

            // The coroutine suspends here until the repository returns a single result. Only
            // Success and Failure lead to further posts.
            val data = repo.requestLoginOut()
            if (data is Results.Success) {
                loginOutLiveData.postValue(true)
            } else if (data is Results.Failure) {
                stateLiveData.run {
                    checkNotNull(
                        value
                            ?: throw NullPointerException(
                                "MutableLiveData<${ViewState::class.java}> not contain value."
                            )
                    )
                    postValue(
                        ViewState(
                            errorMsg = data.error.message,
                        )
                    )
                }
                // Logout is signalled even when the request fails
                loginOutLiveData.postValue(true)

            }

        }
    }
}
