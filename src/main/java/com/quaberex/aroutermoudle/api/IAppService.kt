/*
 * Declares the calls other modules make into the app module; AppServiceManger.getAppService()
 * fetches the implementation from ARouter, and the interface extends IProvider for that lookup.
 * Most methods take the Activity or Context they act from, while isForegroundMethod and
 * gotoLoginAct take none.
 */
package com.quaberex.aroutermoudle.api

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.template.IProvider
import com.quaberex.aroutermoudle.model.AppVersion
import java.util.ArrayList

/**
 * What the app module offers the other modules through the router
 * (provider path "/ynbyService/app/appServiceProvider").
 */
interface IAppService : IProvider {

    fun gotoForgetPwdActivity(activity: Activity)

    fun loginSuccess(activity: Activity, bundle: Bundle?)

    fun gotoPrescriptionDetail(context: Context, inquiryId: String?, prescribeType: String, prescribeId: String)

    fun gotoBigImage(context: Context, select: Int, code: Int, imgList: ArrayList<String>)

    fun openWebService(activity: Activity, title: String, url: String)

    fun updateCheckService(context: Context, appVersion: AppVersion)

    fun isForegroundMethod(): Boolean

    fun gotoLoginAct()
}
