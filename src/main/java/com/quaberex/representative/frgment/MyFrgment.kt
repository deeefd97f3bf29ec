/*
 * A fragment that only inflates its layout through view binding and returns the root view.
 * initView just calls the base class and initData is empty, so the screen shows what the layout
 * defines, with no data loading.
 */
package com.quaberex.representative.frgment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quaberex.representative.databinding.FragmentInvitationQrBinding
import com.bralatec.baseui.fragment.QMBaseVmFragment
import com.bralatec.baseui.viewbinding.binding
import com.bralatec.baseui.viewmodel.BaseUcViewModel

class MyFrgment : QMBaseVmFragment<BaseUcViewModel>() {
    /**
     * Assigned in getLayoutView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentInvitationQrBinding

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = binding { FragmentInvitationQrBinding.inflate(inflater, container, false) }
        return binding.root
    }

    override fun initView(view: View?) {
        super.initView(view)
    }
    override fun initData() {

    }

}
