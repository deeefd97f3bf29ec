/*
 * Runs the screen where a phone number, a received code and a new password are submitted through
 * ForgetPwdViewModel. Clicks validate the input locally before calling the view model. Its
 * LiveData streams drive the progress bar and toasts, start the resend countdown when a code is
 * sent, and close the screen when the change succeeds. codeTimer is the one piece of state shared
 * between starting the countdown and onDestroy.
 */
package com.quaberex.logincancellation.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.base.common.util.ToastUtil
import com.quaberex.logincancellation.R
import com.quaberex.logincancellation.databinding.ActivityForgetPwdBinding
import com.quaberex.logincancellation.viewmodel.ForgetPwdViewModel

class ForgetPwdActivity : AppCompatActivity() {
    private lateinit var binding: ActivityForgetPwdBinding
    private lateinit var mViewModel: ForgetPwdViewModel
    private var codeTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgetPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mViewModel = ViewModelProvider(this).get(ForgetPwdViewModel::class.java)
        // The title comes from the extra that goInto adds, because LoginActivity opens this screen
        // both as forget-password and as change-password.
        binding.tvTitle.text = intent.getStringExtra(KEY_TITLE)
        binding.tvBack.setOnClickListener { finish() }
        binding.tvGetCode.setOnClickListener {
            val phone = getPhone()
            // Only the trimmed length is checked. "12345678901" passes, while a 10-character entry
            // shows the phone error.
            if (phone.length != 11) {
                ToastUtil.show(getString(R.string.login_phone_error))
                return@setOnClickListener
            }
            mViewModel.getCode(phone)
        }
        binding.btnConfirm.setOnClickListener { confirm() }

        mViewModel.stateLiveData.observe(this) {
            binding.progressBar.visibility = if (it.showProgress) View.VISIBLE else View.GONE
            ToastUtil.show(it.toastText)
        }
        mViewModel.codeResultLiveData.observe(this) {
            // A false result leaves the get-code text as it is, since no countdown was started.
            if (it) {
                startCountDown()
            }
        }
        mViewModel.changeResultLiveData.observe(this) {
            if (it) {
                ToastUtil.show(getString(R.string.login_change_pwd_success))
                finish()
            }
        }
    }

    private fun getPhone(): String = binding.etPhone.text.toString().trim()

    /**
     * Checks run in the order phone, code, password and stop at the first failure with its own
     * toast. The password is not trimmed, so leading or trailing spaces count toward
     * checkPassword.
     */
    private fun confirm() {
        val phone = getPhone()
        if (phone.length != 11) {
            ToastUtil.show(getString(R.string.login_phone_error))
            return
        }
        val code = binding.etCode.text.toString().trim()
        if (code.isEmpty()) {
            ToastUtil.show(getString(R.string.login_code_empty))
            return
        }
        val password = binding.etPassword.text.toString()
        if (!mViewModel.checkPassword(password)) {
            ToastUtil.show(ForgetPwdViewModel.PASSWORD_RULE_MESSAGE)
            return
        }
        mViewModel.changePassword(phone, code, password)
    }

    private fun startCountDown() {
        // Cancelling first stops two timers from writing to the same text when a second code
        // result arrives. startCodeCountDown disables the text for 60 s and shows the seconds
        // left, rounded up.
        codeTimer?.cancel()
        codeTimer = binding.tvGetCode.startCodeCountDown()
    }

    override fun onDestroy() {
        // Stops the timer so it does not keep ticking and re-enabling the text after the screen is
        // gone.
        codeTimer?.cancel()
        super.onDestroy()
    }

    companion object {
        private const val KEY_TITLE = "title"

        fun goInto(activity: Activity, title: String) {
            val intent = Intent(activity, ForgetPwdActivity::class.java)
            intent.putExtra(KEY_TITLE, title)
            activity.startActivity(intent)
        }
    }
}
