/*
 * Binds StatisticsData rows in a style chosen by type. Type 2 shows a group icon, a blank badge
 * and the name with its num in parentheses. Type 3 shows the name's first character in a badge
 * whose shape cycles with row position. Other types leave image and badge as they are, and every
 * type gets its count and unit.
 */
package com.quaberex.statistical.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaberex.statistical.R
import com.quaberex.statistical.model.StatisticsData

class StatisticsListAdapter : BaseQuickAdapter<StatisticsData, BaseViewHolder>(R.layout.item_statistical_type_layout) {
    override fun convert(holder: BaseViewHolder, item: StatisticsData) {
        val view = holder.getView<ImageView>(R.id.img_type)
        if (item.type == 2) {
            view.setImageResource(R.mipmap.ic_statistical_group_1)
            holder.setText(R.id.tv_surname, "")
            // A name Sales with num 12 gives Sales (12).
            holder.setText(R.id.tv_name, item.name + " (" + item.num + ")")
        } else if (item.type == 3) {
            holder.setText(R.id.tv_name, item.name)
            try {
                var name = item.name
                // An empty name makes substring throw, and the catch blanks the badge.
                name = name.substring(0, 1)
                holder.setText(R.id.tv_surname, name)
            } catch (e: Exception) {
                holder.setText(R.id.tv_surname, "")
            }
            // Position 6 gives 6 % 4 = 2, the third shape.
            when (holder.layoutPosition % 4) {
                0 -> view.setImageResource(R.drawable.shape_statistical_province_1)
                1 -> view.setImageResource(R.drawable.shape_statistical_province_2)
                2 -> view.setImageResource(R.drawable.shape_statistical_province_3)
                3 -> view.setImageResource(R.drawable.shape_statistical_province_4)
            }
        }
        // Count and unit are joined with no space, so 5 and kg give 5kg.
        holder.setText(R.id.tv_count, "${item.count}${item.unit}")
    }
}
