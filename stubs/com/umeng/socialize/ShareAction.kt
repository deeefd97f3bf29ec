// Stand-in for Umeng share ShareAction (not served): records each share request (platform, text, image file) and reports its outcome to the listener.
package com.umeng.socialize

import android.app.Activity
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import java.io.File
import java.io.FileNotFoundException
import java.util.Collections

class ShareAction(private val activity: Activity) {

    data class Request(val platform: SHARE_MEDIA?, val text: String?, val imageFile: File?)

    private var image: UMImage? = null
    private var text: String? = null
    private var platform: SHARE_MEDIA? = null
    private var listener: UMShareListener? = null

    fun withMedia(image: UMImage): ShareAction = apply { this.image = image }

    fun withText(text: String): ShareAction = apply { this.text = text }

    fun setPlatform(platform: SHARE_MEDIA): ShareAction = apply { this.platform = platform }

    fun setCallback(listener: UMShareListener): ShareAction = apply { this.listener = listener }

    fun share() {
        val file = image?.file
        shared.add(Request(platform, text, file))
        listener?.onStart(platform)
        if (file != null && !file.isFile) {
            listener?.onError(platform, FileNotFoundException(file.path))
        } else {
            listener?.onResult(platform)
        }
    }

    companion object {
        /** Every share requested in this process, oldest first. */
        @JvmField
        val shared: MutableList<Request> = Collections.synchronizedList(ArrayList())
    }
}
