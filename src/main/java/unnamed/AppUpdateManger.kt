package unnamed

import android.content.Context
import android.content.Intent

/**
 * Prompts for a new app version. The caller may hold only the application context, so the dialog
 * is shown by AppUpdateActivity, started in a new task.
 */
object AppUpdateManger {

    @JvmStatic
    fun update(ctx: Context, address: String?, title: String, description: String?, force: Boolean) {
        val intent = Intent(ctx, AppUpdateActivity::class.java)
            .putExtra(AppUpdateActivity.EXTRA_ADDRESS, address)
            .putExtra(AppUpdateActivity.EXTRA_TITLE, title)
            .putExtra(AppUpdateActivity.EXTRA_DESCRIPTION, description)
            .putExtra(AppUpdateActivity.EXTRA_FORCE, force)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }
}
