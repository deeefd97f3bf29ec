/*
 * Shown in place of the QR page, this placeholder inflates a layout whose llEmpty view serves as
 * the base class's empty view and fills it with a fixed message and the no-permission image.
 * getEmptyView reads the lateinit binding, so it depends on getLayoutView having run first.
 */
package com.quaberex.representative.frgment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import com.quaberex.representative.R
import com.quaberex.representative.databinding.FragmentInvitationQrNoBinding
import com.bralatec.baseui.fragment.QMBaseVmFragment
import com.bralatec.baseui.viewbinding.binding
import com.bralatec.baseui.viewmodel.BaseUcViewModel

class NoQrFrgment : QMBaseVmFragment<BaseUcViewModel>() {
    override fun initData() {
    }
    lateinit var binding: FragmentInvitationQrNoBinding
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .fullScreen(false)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }
    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = binding { FragmentInvitationQrNoBinding.inflate(inflater, container, false) }
        return binding.root
    }

    override fun getEmptyView(): View? {
        return binding.llEmpty
    }

    override fun initView(view: View?) {
        super.initView(view)
        // The message and icon are fixed; this screen has no data loading that could hide them.
        showEmptyView("暂未开通邀请医生功能~",R.mipmap.ic_no_invitation_permission)
    }

}
