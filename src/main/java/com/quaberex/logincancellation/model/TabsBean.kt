package com.quaberex.logincancellation.model

/** A settings row: its [type] decides what a tap does; [drawableResource] is the row's icon. */
data class TabsBean(
    val title: String,
    val type: Int,
    val description: String?,
    val titleColor: Int,
    val descriptionColor: Int,
    val drawableResource: Int?
)
