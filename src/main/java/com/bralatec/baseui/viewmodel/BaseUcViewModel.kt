package com.bralatec.baseui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models. stateLiveData always holds a value, starting with an empty state.
 */
open class BaseUcViewModel : ViewModel() {

    val stateLiveData: MutableLiveData<ViewState> = MutableLiveData(ViewState())
}
