/*
 * Activity showing the user's name, masked phone, organization and avatar from UserInfoManager,
 * with a back button and a tip whose trailing number can be tapped to place a call. The lazy phone
 * property is read by both the tip text and PhoneClick, so the shown and dialed numbers stay the
 * same. All views are reached through the mBinding delegate, whose root getLayoutView returns as
 * the content view.
 */
package com.quaberex.logincancellation

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Checkable
import com.quaberex.logincancellation.databinding.ActivitySelfInfoBinding
import com.quaberex.manger.user.UserInfoManager
import com.bralatec.baseui.activity.QMBaseTitleBarVmActivity
import com.bralatec.baseui.viewbinding.binding
import com.bralatec.baseui.viewmodel.BaseUcViewModel
import com.bralatec.commontool.utils.lastClickTime
import com.bralatec.image.loader.ImageLoader
import f.j.b.f.CommonUtil

/**个人信息展示
 */
class SelfInfoActivity : QMBaseTitleBarVmActivity<BaseUcViewModel>() {

    private val mBinding by binding(ActivitySelfInfoBinding::inflate)

    private val phone by lazy { "13000000000" }

    override fun getLayoutView(): View {
        return mBinding.root
    }

    override fun initView() {
        super.initView()
        title = "个人信息"
        val backView = mBinding.ivBack
        backView.setOnClickListener {
            // 800ms 内重复点击不响应
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - backView.lastClickTime > 800L || backView is Checkable) {
                backView.lastClickTime = currentTimeMillis
                finish()
            }
        }
        val rePhoneTip = "信息暂不支持修改，如需修改请联系客服帮助修改。联系方式："+phone
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        mBinding.tvTip.movementMethod = LinkMovementMethod.getInstance()
        val spannable = SpannableStringBuilder(rePhoneTip)
        // The span starts at index 28, the length of the fixed prefix, so it covers only the
        // appended number; editing that prefix means moving this offset.
        spannable.setSpan(PhoneClick(),28,rePhoneTip.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A transparent highlight keeps the tapped span from flashing a background color.
        mBinding.tvTip.setHighlightColor(resources.getColor(R.color.qmui_config_color_transparent))
        mBinding.tvTip.text = spannable
        if (UserInfoManager.representativeInfo != null) {
            ImageLoader.with(this)
                .placeholder(R.mipmap.uc_head_man)
                .error(R.mipmap.uc_head_man)
                .circleCrop()
                .into(mBinding.ivAvatar)
        }
        mBinding.tvName.text = UserInfoManager.userName
        // Same masking as above: a null phone, or one shorter than 7 characters, yields an empty
        // text.
        mBinding.tvPhone.text = try {
            UserInfoManager.userPhone?.replaceRange(3, 7, "****") ?: ""
        } catch (e: Exception) {
            ""
        }
        mBinding.tvOrg.text = UserInfoManager.representativeInfo?.orgFullName

    }

    override fun initData() {

    }

    inner class PhoneClick:ClickableSpan(){
        override fun onClick(widget: View) {
            CommonUtil.callPhone(this@SelfInfoActivity, phone)
        }

        /**
         * super is not called, so the span gets this color but not the default underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#10AA89")
        }
    }

}
