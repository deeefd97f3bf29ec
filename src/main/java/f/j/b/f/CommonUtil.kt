package f.j.b.f

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import java.security.MessageDigest

object CommonUtil {

    /** [versionCode, versionName] of the installed app. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getVersionInfo(context: Context): Array<String> {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
        return arrayOf(code.toString(), info.versionName ?: "")
    }

    /**
     * Compares dotted versions part by part as numbers ("1.10" > "1.9", "1.2" == "1.2.0"):
     * positive when [remote] is newer than [local], 0 when equal, negative when older or missing.
     */
    @JvmStatic
    fun compareVersion(remote: String?, local: String): Int {
        if (remote.isNullOrEmpty()) return -1
        val r = remote.split(".")
        val l = local.split(".")
        for (i in 0 until maxOf(r.size, l.size)) {
            val a = r.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val b = l.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (a != b) return a.compareTo(b)
        }
        return 0
    }

    /** Opens the dialer with [phone] filled in. */
    @JvmStatic
    fun callPhone(activity: Activity, phone: String?) {
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    /** The phone's model name. */
    @JvmStatic
    fun getDeviceModel(): String = Build.MODEL

    /** The Android version, e.g. "14". */
    @JvmStatic
    fun getSystemVersion(): String = Build.VERSION.RELEASE

    /** Lower-case hex MD5 of the UTF-8 bytes of [text]. */
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
