package com.quaberex.representative.model

/**
 * One tab of the main screen: its title and icon selector (state_selected). The third value is
 * carried along unused; every caller passes 0.
 */
data class TabInfo(val title: String, val iconRes: Int, val msgCount: Int)
