/*
 * Turns a URL into a QR code bitmap, downloads a remote image and saves it to the gallery, and
 * shares a bitmap through the Umeng share SDK. Each operation launches in viewModelScope and runs
 * its work on Dispatchers.IO, so results go out with postValue. Progress is reported through
 * stateLiveData: loading is set to true first, then to false, and a toast is added when there is
 * one. The QR result goes separately into requestLiveData. clickSave fetches a bitmap with Glide
 * and then hands it to saveImageToGallery, which starts its own coroutine.
 */
package com.quaberex.representative.viewmodel

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.google.zxing.WriterException
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.quaberex.representative.utils.ZXingUtils
import com.bralatec.baseui.viewmodel.BaseUcViewModel
import com.bralatec.baseui.viewmodel.ViewState
import com.bralatec.commontool.tools.LogUtil
import com.bralatec.commontool.utils.ImageUtils
import java.io.File
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyQrViewModel : BaseUcViewModel() {
    // 二维码
    val requestLiveData by lazy { MutableLiveData(RequestState()) }

    fun createQRcodeImage(context: Context, url: String?, w: Int, h: Int) {
        // Null, empty or zero-sized requests return silently, with no loading state posted; for
        // example w = 0 skips generation entirely.
        if (url != null && "" != url && url.length >= 1 && w > 0 && h > 0) {
            createQRcodeImageInner(context, url, w, h)
        }
    }

    private fun createQRcodeImageInner(context: Context, url: String, w: Int, h: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // If stateLiveData holds no value, this throws a NullPointerException, which
                    // the WriterException handler below does not catch.
                    stateLiveData.value
                        ?: throw NullPointerException("MutableLiveData<" + ViewState::class.java + "> not contain value.")
                    // postValue is used because this code runs on an IO thread, not the main
                    // thread.
                    stateLiveData.postValue(ViewState(loading = true))
                    val qrBitmap = ZXingUtils.createQRImage(context, url, null, w, h)
                    requestLiveData.value
                        ?: throw NullPointerException("MutableLiveData<" + RequestState::class.java + "> not contain value.")
                    requestLiveData.postValue(RequestState(qrBitmap))
                } catch (e: WriterException) {
                    e.printStackTrace()
                }
                // Reached after success and after a WriterException, so loading is cleared in both
                // cases.
                stateLiveData.value
                    ?: throw NullPointerException("MutableLiveData<" + ViewState::class.java + "> not contain value.")
                stateLiveData.postValue(ViewState(loading = false))
            }
        }
    }

    fun saveImageToGallery(context: Context, bmp: Bitmap) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                stateLiveData.value
                    ?: throw NullPointerException("MutableLiveData<" + ViewState::class.java + "> not contain value.")
                stateLiveData.postValue(ViewState(loading = true))
                // The name is built from epoch milliseconds, so a call at 1700000000000 ms writes
                // Signature_1700000000000.png.
                val fileName = String.format("Signature_%d.png", System.currentTimeMillis())
                ImageUtils.addBitmapToAlbum(
                    context,
                    bmp,
                    fileName,
                    "image/png",
                    Bitmap.CompressFormat.PNG
                )
                stateLiveData.value
                    ?: throw NullPointerException("MutableLiveData<" + ViewState::class.java + "> not contain value.")
                // There is no catch here, so if addBitmapToAlbum throws, loading stays true and
                // the success toast is never posted.
                stateLiveData.postValue(
                    ViewState(
                        loading = false,
                        toast = "保存成功"
                    )
                )
            }
        }
    }

    /**
     * A null bitmap, the initial value of requestLiveData, means no QR code has been produced yet.
     */
    data class RequestState(
        val bitmap:Bitmap? = null,
    )

    fun clickSave(imgUrl: String, context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val futureTarget = Glide.with(context)
                        .asBitmap()
                        .load(imgUrl)
                        .submit()
                    // get() blocks this IO thread until Glide finishes loading, and load failures
                    // arrive as ExecutionException.
                    val bitmap = futureTarget.get()
                    bitmap?.run {
                        // This starts a separate coroutine, so clickSave returns without waiting
                        // for the save to finish.
                        saveImageToGallery(context, this)
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                    // Only load failures post a failure toast; an interruption is just printed.
                    stateLiveData.postValue(ViewState(toast = "保存失败"))
                }
            }
        }
    }

    // 分享
    fun share(bitmap:Bitmap, context: Context, shareMedia: SHARE_MEDIA) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val fileName = String.format("share_%d.png", System.currentTimeMillis())
                // The coroutine is already on Dispatchers.IO, so this nested withContext does not
                // switch threads.
                val picPath = withContext(Dispatchers.IO) {
                    ImageUtils.saveToExternalFilesDir(context, bitmap, fileName)
                }
                val file = File(picPath)
                val image = UMImage(context, file)
                // context must be an Activity; any other Context throws ClassCastException here.
                ShareAction(context as Activity)
                    .withMedia(image)
                    .withText("示例代表二维码分享")
                    .setPlatform(shareMedia)
                    .setCallback(object : UMShareListener {
                        // These callbacks only log messages; no share outcome is posted to
                        // stateLiveData.
                        override fun onStart(platform:SHARE_MEDIA?) {
                            LogUtil.d("用户开始分享")
                        }

                        override fun onResult(platform: SHARE_MEDIA?) {
                                LogUtil.d("分享成功")
                        }

                        override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                            LogUtil.d("用户分享出错")
                        }

                        override fun onCancel(platform: SHARE_MEDIA?) {

                            LogUtil.d("用户取消了分享")
                        }
                    }).share()
            }
        }
    }

}
