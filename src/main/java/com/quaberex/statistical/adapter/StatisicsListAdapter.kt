/*
 * Declares a list adapter for StatisticsData on the statistical type row layout; its convert sets
 * no views, so rows keep their inflated content.
 */
package com.quaberex.statistical.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaberex.statistical.R
import com.quaberex.statistical.model.StatisticsData

class StatisicsListAdapter : BaseQuickAdapter<StatisticsData, BaseViewHolder>(R.layout.item_statistical_type_layout) {

    override fun convert(holder: BaseViewHolder, item: StatisticsData) {
    }
}
