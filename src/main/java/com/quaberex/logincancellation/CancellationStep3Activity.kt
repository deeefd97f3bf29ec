/*
 * Final cancellation step: it shows the agreement text with the reason from step 2 spliced in. On
 * btnSubmit, once cbAgree is checked, it passes that reason to cancelAccountSave on
 * CancellationViewModel.
 */
package com.quaberex.logincancellation

import android.view.View
import android.widget.Checkable
import com.quaberex.logincancellation.databinding.ActivityCancellationStep3Binding
import com.bralatec.baseui.activity.QMBaseTitleBarVmActivity
import com.bralatec.baseui.viewbinding.binding
import com.quaberex.logincancellation.viewmodel.CancellationViewModel
import com.bralatec.commontool.utils.getLastClickTime
import com.bralatec.commontool.utils.setLastClickTime
import com.base.common.util.ToastUtil

class CancellationStep3Activity : QMBaseTitleBarVmActivity<CancellationViewModel>() {

    private val binding by binding(ActivityCancellationStep3Binding::inflate)

    private var cancelReason = ""

    override fun getLayoutView(): View = binding.root

    override fun initData() {

    }
    override fun initView() {
        super.initView()
        // A missing "reason" extra gives an empty string, so the agreement text simply joins the
        // two string resources.
        cancelReason = intent.getStringExtra("reason") ?: ""
        setTitle("注销协议")
        // The text is built once, when the view is set up. cancelReason is not changed afterwards,
        // so the reason submitted matches the one shown.
        binding.tvProtocol.text = "${getString(R.string.cancellation_protocol_info1)}${cancelReason}${getString(R.string.cancellation_protocol_info2)}"
        binding.btnSubmit.setOnClickListener{
            val nowClickTime = System.currentTimeMillis()
            if (nowClickTime - it.getLastClickTime() <= 800L && it !is Checkable) {
                return@setOnClickListener
            }
            it.setLastClickTime(nowClickTime)
            // The debounce runs first, so a tap rejected here still records its click time.
            // Nothing is submitted unless cbAgree is checked.
            if(!binding.cbAgree.isChecked){
                ToastUtil.show("请阅读并同意白药大健康账号注销须知")
                return@setOnClickListener
            }
            mViewModel.cancelAccountSave(cancelReason)
        }
    }
}
