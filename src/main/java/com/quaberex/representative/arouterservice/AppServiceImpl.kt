/*
 * Gives other modules a router-registered service, reached through the route path on the class, so
 * they can open this app's screens and run app-level actions without depending on them directly.
 * Most methods simply hand their arguments to an activity's goInto or a helper function.
 * updateCheckService reads the server's version record and starts an update only when its check
 * passes. gotoLoginAct ends the session before showing login. The class keeps no state of its own,
 * and init does nothing.
 */
package com.quaberex.representative.arouterservice

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.quaberex.aroutermoudle.api.IAppService
import com.quaberex.aroutermoudle.model.AppVersion
import com.quaberex.logincancellation.login.ForgetPwdActivity
import com.quaberex.logincancellation.login.LoginActivity
import com.quaberex.manger.user.UserInfoManager
import com.quaberex.representative.AppContext
import com.quaberex.representative.activity.MainActivity
import com.quaberex.representative.activity.PrescriptionDetailActivity
import com.quaberex.representative.utils.openImage
import com.quaberex.representative.utils.openWeb

import f.h.d.j.PushUtil
import f.j.b.f.CommonUtil

import java.util.ArrayList

import unnamed.AppUpdateManger

@Route(path = "/ynbyService/app/appServiceProvider")
class AppServiceImpl : IAppService {
    override fun init(context: Context?) {
    }


    override fun gotoForgetPwdActivity(activity: Activity) {
        ForgetPwdActivity.goInto(activity, "修改密码")
    }

    /**
     * The bundle is passed on to the main screen, and then the calling activity is finished so
     * Back does not return to it.
     */
    override fun loginSuccess(activity: Activity, bundle: Bundle?) {
        MainActivity.goInto(activity, bundle)
        activity.finish()
    }

    override fun gotoPrescriptionDetail(context: Context, inquiryId: String?,prescribeType: String, prescribeId: String) {
        PrescriptionDetailActivity.goInto(context, inquiryId,prescribeType, prescribeId)
    }

    override fun gotoBigImage(
        context: Context,
        select: Int,
        code: Int,
        imgList: ArrayList<String>
    ) {
        openImage(context,select, code, imgList)
    }

    override fun openWebService(activity: Activity, title: String, url: String) {
        // The url argument is used as a path appended to a fixed base address, so callers pass a
        // relative path rather than a full address.
        openWeb(activity, title, "https://h5.example/app/" + url)
    }

    override fun updateCheckService(context: Context, appVersion: AppVersion) {

        val updateTips = appVersion.updateTips
        val version = appVersion.version
        val forceUpdate = appVersion.forceUpdate
        val address = appVersion.address
        val description = appVersion.description
        //比较版本号
        var versionInfo = CommonUtil.getVersionInfo(context)
        // The update runs only when this comparison returns a value above zero and updateTips
        // equals 1. forceUpdate becomes true only for the value 1, so 0 or any other value gives
        // an optional update.
        var compareResult = CommonUtil.compareVersion(appVersion.version, versionInfo[1])
        if(compareResult > 0 &&updateTips==1) {
            AppUpdateManger.update(context.applicationContext,address,"发现新版本V$version",description,forceUpdate == 1)
        }
    }

    override fun isForegroundMethod(): Boolean {
        return AppContext.mInstance.isForegroundMethod()
    }

    override fun gotoLoginAct() {
        try {
            LoginActivity.apply {
                // The unbind call reads the current user id, so it has to come before
                // clearUserInfo.
                PushUtil.unbind(
                    AppContext.mInstance, UserInfoManager.getUserId()
                )
                UserInfoManager.clearUserInfo()
                goInto(AppContext.mInstance)

            }
        } catch (e:Exception){

        }
    }

}
