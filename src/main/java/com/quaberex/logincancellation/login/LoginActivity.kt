/*
 * Runs the login screen: phone entry with either a password or a one-time code, a hospital choice
 * when a phone yields several hospitals, and links to the password screen. The views only send
 * events to LoginViewModel and render its LiveData. Login type, password visibility and the
 * hospital list live in the view model, while selectedHospital and codeTimer belong to the
 * activity. Typing a number clears the chosen hospital and, once the number passes checkPhone,
 * queries its hospitals. Login then refuses to go on while several hospitals exist and none is
 * chosen.
 */
package com.quaberex.logincancellation.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.base.common.util.ToastUtil
import com.quaberex.aroutermoudle.AppServiceManger
import com.quaberex.logincancellation.R
import com.quaberex.logincancellation.SelectHospitalDialog
import com.quaberex.logincancellation.databinding.ActivityLoginBinding
import com.quaberex.logincancellation.model.HospitalBean
import com.quaberex.logincancellation.viewmodel.LoginViewModel
import com.quaberex.manger.user.UserInfoManager

class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding
    private lateinit var mViewModel: LoginViewModel
    private var selectedHospital: HospitalBean? = null
    private var codeTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // ViewModelProvider keeps the same view model across recreation. These defaults are
        // therefore set only on first creation, and a recreated screen keeps the user's mode and
        // visibility choice.
        if (mViewModel.loginTypeLiveData.value == null) {
            mViewModel.loginTypeLiveData.value = LoginViewModel.LOGIN_TYPE_PASSWORD
        }
        if (mViewModel.showPassword.value == null) {
            mViewModel.showPassword.value = false
        }
        initView()
        initObserve()
        // Runs on every onCreate, including recreation.
        mViewModel.checkAppVersion()
    }

    private fun initView() {
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Any edit drops the chosen hospital, which belonged to the previous number. The
                // hospital code already saved is not cleared here.
                selectedHospital = null
                val phone = s.toString().trim()
                // checkPhone returning true is what this screen treats as an invalid number (see
                // login), so the lookup runs only for numbers that pass.
                if (!mViewModel.checkPhone(phone)) {
                    mViewModel.queryByPhone(phone)
                }
            }
        })
        binding.tvShowPassword.setOnClickListener {
            // Null and false both become true, and true becomes false.
            mViewModel.showPassword.value = mViewModel.showPassword.value != true
        }
        binding.tvLoginType.setOnClickListener {
            // Any type other than code, including null, switches to code; code switches back to
            // password.
            mViewModel.loginTypeLiveData.value =
                if (mViewModel.loginTypeLiveData.value == LoginViewModel.LOGIN_TYPE_CODE) {
                    LoginViewModel.LOGIN_TYPE_PASSWORD
                } else {
                    LoginViewModel.LOGIN_TYPE_CODE
                }
        }
        binding.tvGetCode.setOnClickListener {
            val phone = getPhone()
            if (mViewModel.checkPhone(phone)) {
                ToastUtil.show(getString(R.string.login_phone_error))
                return@setOnClickListener
            }
            mViewModel.getCode(phone)
        }
        binding.tvForgetPwd.setOnClickListener {
            ForgetPwdActivity.goInto(this, getString(R.string.login_forget_pwd))
        }
        binding.btnLogin.setOnClickListener {
            login()
        }
    }

    private fun initObserve() {
        mViewModel.stateLiveData.observe(this) {
            binding.progressBar.visibility = if (it.showProgress) View.VISIBLE else View.GONE
            ToastUtil.show(it.toastText)
        }
        mViewModel.loginTypeLiveData.observe(this) {
            // The label names the mode a tap would switch to, not the current one.
            binding.tvLoginType.setText(
                if (it == LoginViewModel.LOGIN_TYPE_CODE) R.string.login_type_password else R.string.login_type_code
            )
        }
        mViewModel.inputCodeShow.observe(this) {
            // The code row and the password row are never visible together.
            binding.llCode.visibility = if (it) View.VISIBLE else View.GONE
            binding.llPassword.visibility = if (it) View.GONE else View.VISIBLE
        }
        mViewModel.showPassword.observe(this) {
            binding.etPassword.transformationMethod = if (it) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor at the end of the text after the transformation changes.
            binding.etPassword.setSelection(binding.etPassword.text.length)
            binding.tvShowPassword.setText(if (it) R.string.login_hide_password else R.string.login_show_password)
        }
        mViewModel.hospitalLivaData.observe(this) {
            // One hospital is taken without asking, and several open the picker. An empty list
            // changes nothing and leaves selectedHospital null.
            if (it.size == 1) {
                selectHospital(it[0])
            } else if (it.size > 1) {
                showHospitalDialog(it)
            }
        }
        mViewModel.codeResultLiveData.observe(this) {
            if (it) {
                startCountDown()
            } else {
                // A failed request re-enables get-code so the user can retry at once.
                binding.tvGetCode.isEnabled = true
            }
        }
        mViewModel.checkPwdLiveData.observe(this) {
            if (it) {
                // LiveData hands its latest value to a new observer after recreation. Resetting to
                // false first stops a stale true from opening the change-password screen again.
                mViewModel.checkPwdLiveData.value = false
                ForgetPwdActivity.goInto(this, getString(R.string.login_change_pwd))
            }
        }
        mViewModel.loginResultLiveData.observe(this) {
            // Any emission counts as success, whatever its value. The extras this activity was
            // started with are passed on, and nothing happens if getAppService returns null.
            AppServiceManger.getAppService()?.loginSuccess(this, intent.extras)
        }
        mViewModel.appVersionLiveData.observe(this) {
            AppServiceManger.getAppService()?.updateCheckService(this, it)
        }
    }

    private fun getPhone(): String = binding.etPhone.text.toString().trim()

    /**
     * Validation runs in the order phone, hospital choice, then the field for the current mode.
     * Each failure returns early with a toast or with the picker.
     */
    private fun login() {
        val phone = getPhone()
        if (mViewModel.checkPhone(phone)) {
            ToastUtil.show(getString(R.string.login_phone_error))
            return
        }
        val hospitals = mViewModel.hospitalLivaData.value
        // With 0 or 1 hospitals, or a list not yet loaded, login proceeds without a selection.
        // Only several unchosen hospitals block it.
        if (selectedHospital == null && hospitals != null && hospitals.size > 1) {
            showHospitalDialog(hospitals)
            return
        }
        // A null inputCodeShow counts as password mode.
        if (mViewModel.inputCodeShow.value == true) {
            val code = binding.etCode.text.toString().trim()
            if (code.isEmpty()) {
                ToastUtil.show(getString(R.string.login_code_empty))
                return
            }
            // The trimmed code is passed as both the second and the third argument.
            mViewModel.login(phone, code, code)
        } else {
            // Unlike the code, the password is not trimmed, and only an empty string is rejected
            // here.
            val password = binding.etPassword.text.toString()
            if (password.isEmpty()) {
                ToastUtil.show(getString(R.string.login_password_empty))
                return
            }
            // Password mode goes through getLoginKey rather than login.
            mViewModel.getLoginKey(phone, password)
        }
    }

    private fun showHospitalDialog(list: List<HospitalBean>) {
        // One restored with the screen has neither the list nor the listener: this one replaces it.
        (supportFragmentManager.findFragmentByTag("SelectHospitalDialog") as? SelectHospitalDialog)?.dismiss()
        // Each call builds a fresh dialog with the current list and routes its choice into
        // selectHospital.
        val dialog = SelectHospitalDialog(list)
        dialog.setonItemSelectListener(object : SelectHospitalDialog.OnSelectItemListener {
            override fun onSelectHospitalItem(hospitalBean: HospitalBean, position: Int) {
                selectHospital(hospitalBean)
            }
        })
        dialog.showThis(supportFragmentManager, "SelectHospitalDialog")
    }

    private fun selectHospital(hospitalBean: HospitalBean) {
        // The field tells login that a choice was made, and the hospital code is also persisted
        // through UserInfoManager.
        selectedHospital = hospitalBean
        UserInfoManager.saveHospitalCode(hospitalBean.hospitalCode)
    }

    private fun startCountDown() {
        // Cancel before replacing so that only one timer drives the get-code text.
        codeTimer?.cancel()
        codeTimer = binding.tvGetCode.startCodeCountDown()
    }

    override fun onDestroy() {
        // Stops the countdown so it cannot touch the view after the activity is destroyed.
        codeTimer?.cancel()
        super.onDestroy()
    }

    companion object {
        fun goInto(context: Context, clearTask: Boolean = false, extras: Bundle? = null) {
            val intent = Intent(context, LoginActivity::class.java)
            extras?.let { intent.putExtras(it) }
            // Android requires NEW_TASK when starting an activity from a non-Activity context such
            // as the application. CLEAR_TASK, which only works with NEW_TASK, then empties the
            // existing task for this activity, so login starts as its only screen.
            if (clearTask || context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context.startActivity(intent)
        }
    }
}
