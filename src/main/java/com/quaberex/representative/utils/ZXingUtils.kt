/*
 * Builds QR code bitmaps with ZXing. createQRImage encodes the text into a bit matrix and paints
 * each module black or white into a pixel array. When a logo is given, it passes the bitmap to
 * addLogo, which returns a new bitmap with the logo drawn over the centre.
 */
package com.quaberex.representative.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

object ZXingUtils {

    /**
     * Encodes [url] as a [w] x [h] QR code; a [logo], when given, is drawn in the centre at a fifth of
     * the width (the high error correction level keeps the code readable under it).
     */
    @JvmStatic
    @Throws(WriterException::class)
    fun createQRImage(context: Context, url: String, logo: Bitmap?, w: Int, h: Int): Bitmap? {
        // Empty text or a non-positive size returns null; only the encoder itself throws
        // WriterException.
        if (url.isEmpty() || w <= 0 || h <= 0) return null
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to "utf-8",
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
            EncodeHintType.MARGIN to 1
        )
        val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, w, h, hints)
        val pixels = IntArray(w * h)
        // Pixels are stored row by row, so (x, y) lands at index y * w + x. For example, with w =
        // 300, the point x = 5, y = 2 is index 605.
        for (y in 0 until h) {
            for (x in 0 until w) {
                pixels[y * w + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        var bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        if (logo != null) {
            bitmap = addLogo(bitmap, logo)
        }
        return bitmap
    }

    private fun addLogo(src: Bitmap, logo: Bitmap): Bitmap {
        val srcWidth = src.width
        val srcHeight = src.height
        // A logo with no width would make the scale infinite, so the plain code is returned
        // unchanged.
        if (logo.width == 0 || logo.height == 0) return src
        val scale = srcWidth / 5f / logo.width
        val result = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(src, 0f, 0f, null)
        // The logo is first placed centred at full size, and scaling about the centre then shrinks
        // it toward the middle. For example, a 500-wide code and a 200-wide logo give a scale of
        // 0.5, so a logo placed at 150..350 ends up at 200..300.
        canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f)
        canvas.drawBitmap(logo, (srcWidth - logo.width) / 2f, (srcHeight - logo.height) / 2f, null)
        return result
    }
}
