package com.quaberex.representative.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quaberex.representative.activity.BigImageActivity
import com.quaberex.representative.activity.WebActivity

/**
 * Opens a web page with the given title and URL.
 */
fun openWeb(ctx: Context, title: String, url: String) {
    val intent = Intent(ctx, WebActivity::class.java)
        .putExtra(WebActivity.EXTRA_TITLE, title)
        .putExtra(WebActivity.EXTRA_URL, url)
    if (ctx !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    ctx.startActivity(intent)
}

/**
 * Shows the images of list full screen, starting at index select. From an Activity, code is the
 * request code the viewer is started with.
 */
fun openImage(ctx: Context, select: Int, code: Int, list: ArrayList<String>) {
    val intent = Intent(ctx, BigImageActivity::class.java)
        .putExtra(BigImageActivity.EXTRA_SELECT, select)
        .putStringArrayListExtra(BigImageActivity.EXTRA_IMAGES, list)
    if (ctx is Activity) {
        ctx.startActivityForResult(intent, code)
    } else {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }
}
