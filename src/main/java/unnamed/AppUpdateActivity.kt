package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.quaberex.representative.R

/**
 * A see-through screen that shows the update dialog: the title and description, "立即更新" opens the
 * download address. A forced update has no cancel button and can't be dismissed; otherwise closing
 * the dialog closes this screen.
 */
class AppUpdateActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_ADDRESS = "address"
        const val EXTRA_TITLE = "title"
        const val EXTRA_DESCRIPTION = "description"
        const val EXTRA_FORCE = "force"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val address = intent.getStringExtra(EXTRA_ADDRESS)
        val force = intent.getBooleanExtra(EXTRA_FORCE, false)
        val builder = AlertDialog.Builder(this)
            .setTitle(intent.getStringExtra(EXTRA_TITLE))
            .setMessage(intent.getStringExtra(EXTRA_DESCRIPTION))
            .setPositiveButton(R.string.app_update_now, null)
            .setCancelable(!force)
        if (!force) {
            builder.setNegativeButton(R.string.app_update_later, null)
        }
        val dialog = builder.create()
        dialog.setOnDismissListener { finish() }
        dialog.show()
        // Set after show() so that a forced dialog stays open after the tap.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            if (!address.isNullOrEmpty()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(address)))
            }
            if (!force) {
                dialog.dismiss()
            }
        }
    }
}
