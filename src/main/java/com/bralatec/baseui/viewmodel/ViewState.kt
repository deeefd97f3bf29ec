package com.bralatec.baseui.viewmodel

/**
 * Screen state posted by the view models. Several names mean the same thing: isLoading, loading
 * and isShowProgress ask for the progress indicator; message, errorMsg, toast and showToast are a
 * text to show. The base screens read them through [showProgress] and [toastText].
 */
data class ViewState(
    val isLoading: Boolean = false,
    val message: String? = null,
    val data: Any? = null,
    val isError: Boolean = false,
    val code: Int? = null,
    val loading: Boolean = false,
    val isShowProgress: Boolean = false,
    val errorMsg: String? = null,
    val toast: String? = null,
    val showToast: String? = null,
    val errorCode: Int? = null,
    val isData: Boolean = false,
    val setNotFindAdmirePage: Boolean = false,
    val refreshFinish: Boolean? = null,
) {
    val showProgress: Boolean
        get() = isLoading || loading || isShowProgress

    val toastText: String?
        get() = listOf(message, errorMsg, toast, showToast).firstOrNull { !it.isNullOrEmpty() }
}
