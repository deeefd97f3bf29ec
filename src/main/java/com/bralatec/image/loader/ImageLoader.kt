package com.bralatec.image.loader

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.MemoryCategory
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import f.j.c.c.ImageRequest

/**
 * Image loading over Glide. `with(ctx)` gives Glide's request builder, whose options may come in
 * any order: `.load(url)`, `.placeholder(res)`, `.error(res)`, `.circleCrop()`, `.into(imageView)`.
 * A request without load() shows its error (or placeholder) image.
 */
object ImageLoader : ILoader {

    private const val DEFAULT_DISK_CACHE_MB = 250

    private lateinit var appContext: Context

    fun init(context: Context) {
        init(context, DEFAULT_DISK_CACHE_MB, MemoryCategory.NORMAL, true)
    }

    override fun init(context: Context?, cacheSizeInM: Int, memoryCategory: MemoryCategory?, isInternalCD: Boolean) {
        appContext = context!!.applicationContext
        val bytes = cacheSizeInM.toLong() * 1024 * 1024
        val diskCache = if (isInternalCD) InternalCacheDiskCacheFactory(appContext, bytes)
        else ExternalPreferredCacheDiskCacheFactory(appContext, bytes)
        Glide.init(appContext, GlideBuilder().setDiskCache(diskCache))
        Glide.get(appContext).setMemoryCategory(memoryCategory ?: MemoryCategory.NORMAL)
    }

    fun with(context: Context): RequestBuilder<Drawable> = Glide.with(context).asDrawable().load(null as Any?)

    override fun request(request: ImageRequest?) {
        request?.let { it.builder.into(it.target) }
    }

    override fun pause() {
        Glide.with(appContext).pauseRequests()
    }

    override fun resume() {
        Glide.with(appContext).resumeRequests()
    }

    override fun clearAllMemoryCaches() {
        Glide.get(appContext).clearMemory()
    }

    /** Runs on a background thread, as Glide requires. */
    override fun clearDiskCache() {
        Thread { Glide.get(appContext).clearDiskCache() }.start()
    }

    override fun trimMemory(level: Int) {
        Glide.get(appContext).trimMemory(level)
    }

    override fun clearMomory() {
        Glide.get(appContext).clearMemory()
    }

    /** Whether [url] can be served from Glide's disk cache. Blocks; call it off the main thread. */
    override fun isCached(url: String?): Boolean = try {
        Glide.with(appContext).downloadOnly().load(url).onlyRetrieveFromCache(true).submit().get() != null
    } catch (e: Exception) {
        false
    }
}
