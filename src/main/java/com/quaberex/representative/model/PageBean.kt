package com.quaberex.representative.model

/**
 * One page of a paged list: the rows of the requested page and the total count over all pages.
 */
data class PageBean<T>(
    val list: List<T>? = null,
    val total: Int = 0
)
