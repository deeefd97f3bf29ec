/*
 * Second cancellation step: the user picks exactly one of five reasons, and the last reason has a
 * free-text field. Every click handler first runs the same 800 ms debounce, keyed on the view's
 * recorded last click time. When btnNext is tapped, findReason refuses to go on with nothing
 * checked. Otherwise it builds the reason string from whichever view is checked and hands it to
 * CancellationStep3Activity under the "reason" extra, then finishes this screen.
 */
package com.quaberex.logincancellation

import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.quaberex.logincancellation.databinding.ActivityCancellationStep2Binding
import com.bralatec.baseui.activity.QMBaseTitleBarVmActivity
import com.bralatec.baseui.viewbinding.binding
import com.bralatec.baseui.viewmodel.BaseUcViewModel
import com.bralatec.commontool.utils.getLastClickTime
import com.bralatec.commontool.utils.setLastClickTime
import com.base.common.util.ToastUtil

class CancellationStep2Activity : QMBaseTitleBarVmActivity<BaseUcViewModel>() {

    private val binding by binding(ActivityCancellationStep2Binding::inflate)

    override fun getLayoutView(): View = binding.root

    override fun initData() {

    }
    override fun initView() {
        super.initView()
        setTitle("注销原因")
        // The five reasons form one single-choice group. Each handler checks its own view and
        // clears the other four. Only cbReasonOther enables etOtherReason and shows llOtherReason.
        // The others disable etOtherReason, clear its text and hide llOtherReason, so text typed
        // under cbReasonOther is dropped.
        binding.cbReason1.setOnClickListener{
            val nowClickTime = System.currentTimeMillis()
            // The 800 ms window only rejects taps on views that are not Checkable. If a reason
            // view is Checkable, every tap on it gets through and reruns the group update.
            if (nowClickTime - it.getLastClickTime() <= 800L && it !is Checkable) {
                return@setOnClickListener
            }
            it.setLastClickTime(nowClickTime)

            // The handler sets its own view to true instead of toggling it, so tapping the reason
            // already chosen leaves it chosen, even if the view flips its state on click before
            // this handler runs.
            binding.cbReason1.isChecked = true
            binding.cbReason2.isChecked = false
            binding.cbReason3.isChecked = false
            binding.cbReason4.isChecked = false
            binding.cbReasonOther.isChecked = false
            // While a fixed reason is chosen, etOtherReason cannot be typed into. Its text is also
            // cleared, so coming back to cbReasonOther starts with an empty field.
            binding.etOtherReason.setEnabled(false)
            binding.etOtherReason.setText("")
            binding.llOtherReason.visibility = View.GONE

        }
        binding.cbReason2.setOnClickListener{
            val nowClickTime = System.currentTimeMillis()
            if (nowClickTime - it.getLastClickTime() <= 800L && it !is Checkable) {
                return@setOnClickListener
            }
            it.setLastClickTime(nowClickTime)

            binding.cbReason2.isChecked = true
            binding.cbReason1.isChecked = false
            binding.cbReason3.isChecked = false
            binding.cbReason4.isChecked = false
            binding.cbReasonOther.isChecked = false
            binding.etOtherReason.setEnabled(false)
            binding.etOtherReason.setText("")
            binding.llOtherReason.visibility = View.GONE
        }
        binding.cbReason3.setOnClickListener{
            val nowClickTime = System.currentTimeMillis()
            if (nowClickTime - it.getLastClickTime() <= 800L && it !is Checkable) {
                return@setOnClickListener
            }
            it.setLastClickTime(nowClickTime)

            binding.cbReason3.isChecked = true
            binding.cbReason2.isChecked = false
            binding.cbReason1.isChecked = false
            binding.cbReason4.isChecked = false
            binding.cbReasonOther.isChecked = false
            binding.etOtherReason.setEnabled(false)
            binding.etOtherReason.setText("")
            binding.llOtherReason.visibility = View.GONE
        }
        binding.cbReason4.setOnClickListener{
            val nowClickTime = System.currentTimeMillis()
            if (nowClickTime - it.getLastClickTime() <= 800L && it !is Checkable) {
                return@setOnClickListener
            }
            it.setLastClickTime(nowClickTime)

            binding.cbReason4.isChecked = true
            binding.cbReason1.isChecked = false
            binding.cbReason2.isChecked = false
            binding.cbReason3.isChecked = false
            binding.cbReasonOther.isChecked = false
            binding.etOtherReason.setEnabled(false)
            binding.etOtherReason.setText("")
            binding.llOtherReason.visibility = View.GONE
        }

        binding.cbReasonOther.setOnClickListener{
            val nowClickTime = System.currentTimeMillis()
            if (nowClickTime - it.getLastClickTime() <= 800L && it !is Checkable) {
                return@setOnClickListener
            }
            it.setLastClickTime(nowClickTime)

            binding.cbReasonOther.isChecked = true
            binding.cbReason1.isChecked = false
            binding.cbReason2.isChecked = false
            binding.cbReason3.isChecked = false
            binding.cbReason4.isChecked = false
            // Unlike the other four handlers, this one leaves the text of etOtherReason in place,
            // so tapping cbReasonOther again keeps what was typed.
            binding.etOtherReason.setEnabled(true)
            // Focus moves to etOtherReason only when cbReasonOther is chosen, since it is enabled
            // only here.
            binding.etOtherReason.requestFocus()
            binding.llOtherReason.visibility = View.VISIBLE
        }
        binding.btnNext.setOnClickListener{
            val nowClickTime = System.currentTimeMillis()
            if (nowClickTime - it.getLastClickTime() <= 800L && it !is Checkable) {
                return@setOnClickListener
            }
            it.setLastClickTime(nowClickTime)
            findReason()
        }
    }

    /**
     * Shows a toast and stops if none of the reasons is checked. Otherwise the reason is taken from
     * the checked view.
     */
    fun findReason() {
        // With no reason tapped yet, all five are unchecked, so a first tap of btnNext only shows
        // the toast and the screen stays open.
        if (!binding.cbReason1.isChecked && !binding.cbReason2.isChecked
            && !binding.cbReason3.isChecked && !binding.cbReason4.isChecked
            && !binding.cbReasonOther.isChecked
        ) {
            ToastUtil.show("请选择注销原因")
            return
        }
        // Later checks overwrite earlier ones, so if several were checked the last one wins. The
        // handlers above keep only one checked.
        var cancelReason = if (binding.cbReason1.isChecked) binding.cbReason1.text.toString().trim() else ""
        if (binding.cbReason2.isChecked) {
            cancelReason = binding.cbReason2.text.toString().trim()
        }
        if (binding.cbReason3.isChecked) {
            cancelReason = binding.cbReason3.text.toString().trim()
        }
        if (binding.cbReason4.isChecked) {
            cancelReason = binding.cbReason4.text.toString().trim()
        }
        if (binding.cbReasonOther.isChecked) {
            // Trimming means input made only of whitespace counts as empty and yields plain "其他".
            val otherReason = binding.etOtherReason.text.toString().trim()
            // An empty etOtherReason gives "其他"; "abc" gives "其他:abc".
            cancelReason = if (otherReason.isNullOrEmpty()) "其他" else "其他:$otherReason"
        }
        // The reason is passed under the key "reason", which CancellationStep3Activity reads back
        // with getStringExtra.
        startActivity(Intent(this,CancellationStep3Activity::class.java).putExtra("reason",cancelReason))
        // Finishing here means Back from step 3 does not return to this reason screen.
        finish()
    }

}
