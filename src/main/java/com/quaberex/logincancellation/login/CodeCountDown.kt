package com.quaberex.logincancellation.login

import android.os.CountDownTimer
import android.widget.TextView
import com.quaberex.logincancellation.R

/** Disables the get-code button for 60 s, counting down on it, then gives its text back. */
internal fun TextView.startCodeCountDown(): CountDownTimer {
    isEnabled = false
    return object : CountDownTimer(60_000L, 1_000L) {
        override fun onTick(millisUntilFinished: Long) {
            text = context.getString(R.string.login_code_countdown, ((millisUntilFinished + 999) / 1000).toInt())
        }

        override fun onFinish() {
            isEnabled = true
            setText(R.string.login_get_code)
        }
    }.start()
}
