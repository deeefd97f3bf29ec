package com.bralatec.commontool.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import java.io.File
import java.io.FileOutputStream

object ImageUtils {

    /**
     * Draws [v] into a new bitmap, starting at ([x], [y]) inside the view, over the view's drawing
     * cache background colour. With [measure] the view is first measured and laid out at its
     * natural size (for a view that is not on screen).
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun loadBitmapFromView(v: View, x: Int, y: Int, measure: Boolean): Bitmap {
        if (measure) {
            v.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(v.width - x, v.height - y, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (v.drawingCacheBackgroundColor != 0) {
            canvas.drawColor(v.drawingCacheBackgroundColor)
        }
        canvas.translate(-x.toFloat(), -y.toFloat())
        v.draw(canvas)
        return bitmap
    }

    /**
     * Adds [bitmap] to the gallery (MediaStore images, Pictures folder) as [displayName] of type
     * [mimeType], written in [compressFormat]. Returns the new item's Uri, or null when the
     * gallery refused it.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun addBitmapToAlbum(
        context: Context,
        bitmap: Bitmap,
        displayName: String,
        mimeType: String,
        compressFormat: Bitmap.CompressFormat
    ): Uri? {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        } else {
            values.put(
                MediaStore.MediaColumns.DATA,
                "${Environment.getExternalStorageDirectory().path}/${Environment.DIRECTORY_PICTURES}/$displayName"
            )
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: return null
        context.contentResolver.openOutputStream(uri)?.use {
            bitmap.compress(compressFormat, 100, it)
        }
        return uri
    }

    /**
     * Writes [bitmap] as PNG to [fileName] in the app's external Pictures files dir and returns the
     * file's path.
     */
    @JvmStatic
    fun saveToExternalFilesDir(context: Context, bitmap: Bitmap, fileName: String): String {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        dir.mkdirs()
        val file = File(dir, fileName)
        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return file.absolutePath
    }
}
