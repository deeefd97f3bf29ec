package com.bralatec.image.loader

import android.content.Context
import com.bumptech.glide.MemoryCategory
import f.j.c.c.ImageRequest

/**
 * 图片加载工具
 */
interface ILoader {

    /**
     * 初始化
     * @cacheSizeInM 磁盘缓存大小  单位：M
     * @memoryCategory 内存缓存策略 lowMemory：低 normal ： 正常
     * @isInternalCD  true：内部（程序私有目录）  false ： 外部(/Android/data/cache)
     */
    fun init(context: Context?,
             cacheSizeInM: Int,
             memoryCategory: MemoryCategory?,
             isInternalCD: Boolean
    )

    /**
     * 加载
     */
    fun request(request: ImageRequest?)

    /**
     * 暂停
     */
    fun pause()

    /**
     * 继续
     */
    fun resume()

    /**
     * 清理所有 内存缓存
     */
    fun clearAllMemoryCaches()

    /**
     * 清理所有 磁盘缓存
     */
    fun clearDiskCache()

    /**
     * 根据指定级别清理内存
     * @param level 内存级别
     */
    fun trimMemory(level: Int)

    /**
     * 清除某个内存缓存
     */
    fun clearMomory()

    /**
     * 判断某个图片时是否已缓存
     */
    fun isCached(url: String?): Boolean

}
