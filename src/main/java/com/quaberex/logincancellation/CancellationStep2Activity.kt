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
        // b to f form one single-choice group. Each handler checks its own view and clears the
        // other four. Only f enables g and shows h. The others disable g, clear its text and hide
        // h, so text typed under f is dropped.
        binding.b.setOnClickListener{
            val nowClickTime = System.currentTimeMillis()
            // Checkable views bypass this 800 ms debounce, so rapid taps on them still run the
            // handler.
            if (nowClickTime - it.getLastClickTime() <= 800L && it !is Checkable) {
                return@setOnClickListener
            }
            it.setLastClickTime(nowClickTime)

            binding.b.isChecked = true
            binding.c.isChecked = false
            binding.d.isChecked = false
            binding.e.isChecked = false
            binding.f.isChecked = false
            binding.g.setEnabled(false)
            binding.g.setText("")
            binding.h.visibility = View.GONE

        }
        binding.c.setOnClickListener{
            val nowClickTime = System.currentTimeMillis()
            if (nowClickTime - it.getLastClickTime() <= 800L && it !is Checkable) {
                return@setOnClickListener
            }
            it.setLastClickTime(nowClickTime)

            binding.c.isChecked = true
            binding.b.isChecked = false
            binding.d.isChecked = false
            binding.e.isChecked = false
            binding.f.isChecked = false
            binding.g.setEnabled(false)
            binding.g.setText("")
            binding.h.visibility = View.GONE
        }
        binding.d.setOnClickListener{
            val nowClickTime = System.currentTimeMillis()
            if (nowClickTime - it.getLastClickTime() <= 800L && it !is Checkable) {
                return@setOnClickListener
            }
            it.setLastClickTime(nowClickTime)

            binding.d.isChecked = true
            binding.c.isChecked = false
            binding.b.isChecked = false
            binding.e.isChecked = false
            binding.f.isChecked = false
            binding.g.setEnabled(false)
            binding.g.setText("")
            binding.h.visibility = View.GONE
        }
        binding.e.setOnClickListener{
            val nowClickTime = System.currentTimeMillis()
            if (nowClickTime - it.getLastClickTime() <= 800L && it !is Checkable) {
                return@setOnClickListener
            }
            it.setLastClickTime(nowClickTime)

            binding.e.isChecked = true
            binding.b.isChecked = false
            binding.c.isChecked = false
            binding.d.isChecked = false
            binding.f.isChecked = false
            binding.g.setEnabled(false)
            binding.g.setText("")
            binding.h.visibility = View.GONE
        }

        binding.f.setOnClickListener{
            val nowClickTime = System.currentTimeMillis()
            if (nowClickTime - it.getLastClickTime() <= 800L && it !is Checkable) {
                return@setOnClickListener
            }
            it.setLastClickTime(nowClickTime)

            binding.f.isChecked = true
            binding.b.isChecked = false
            binding.c.isChecked = false
            binding.d.isChecked = false
            binding.e.isChecked = false
            binding.g.setEnabled(true)
            // Focus moves to g only when f is chosen, since g is enabled only here.
            binding.g.requestFocus()
            binding.h.visibility = View.VISIBLE
        }
        binding.j.setOnClickListener{
            val nowClickTime = System.currentTimeMillis()
            if (nowClickTime - it.getLastClickTime() <= 800L && it !is Checkable) {
                return@setOnClickListener
            }
            it.setLastClickTime(nowClickTime)
            findReason()
        }
    }

    /**
     * Shows a toast and stops if none of b to f is checked. Otherwise the reason is taken from the
     * checked view.
     */
    fun findReason() {
        if (!binding.b.isChecked && !binding.c.isChecked
            && !binding.d.isChecked && !binding.e.isChecked
            && !binding.f.isChecked
        ) {
            ToastUtil.show("请选择注销原因")
            return
        }
        // Later checks overwrite earlier ones, so if several were checked the last of b, c, d, e,
        // f wins. The handlers above keep only one checked.
        var cancelReason = if (binding.b.isChecked) binding.b.text.toString().trim() else ""
        if (binding.c.isChecked) {
            cancelReason = binding.c.text.toString().trim()
        }
        if (binding.d.isChecked) {
            cancelReason = binding.d.text.toString().trim()
        }
        if (binding.e.isChecked) {
            cancelReason = binding.e.text.toString().trim()
        }
        if (binding.f.isChecked) {
            val otherReason = binding.g.text.toString().trim()
            // An empty g gives "其他"; g containing "abc" gives "其他:abc".
            cancelReason = if (otherReason.isNullOrEmpty()) "其他" else "其他:$otherReason"
        }
        // Step 3 reads the extra under the same "reason" key. Finishing here keeps Back from
        // returning to this screen.
        startActivity(Intent(this,CancellationStep3Activity::class.java).putExtra("reason",cancelReason))
        finish()
    }

}
