/*
 * Binds each RepresentativeInfo to a statistical type row. The first character of distributorName
 * goes into a surname badge and the full name into the name label. The badge background cycles
 * through four province shapes by row position.
 */
package com.quaberex.statistical.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaberex.manger.user.RepresentativeInfo
import com.quaberex.statistical.R

class RepresentativeInfoListAdapter : BaseQuickAdapter<RepresentativeInfo, BaseViewHolder>(R.layout.item_statistical_type_layout) {
    override fun convert(holder: BaseViewHolder, item: RepresentativeInfo) {
        val view = holder.getView<ImageView>(R.id.img_type)
        // An empty name makes substring throw, so the catch blanks the badge; a null name skips
        // substring and is passed on as null.
        try {
            var name = item.distributorName
            name = name?.substring(0, 1)
            holder.setText(R.id.tv_surname, name)
        } catch (e: Exception) {
            holder.setText(R.id.tv_surname, "")
        }
        // Row 5 gives 5 % 4 = 1 and so the second shape.
        when (holder.layoutPosition % 4) {
            0 -> view.setImageResource(R.drawable.shape_statistical_province_1)
            1 -> view.setImageResource(R.drawable.shape_statistical_province_2)
            2 -> view.setImageResource(R.drawable.shape_statistical_province_3)
            3 -> view.setImageResource(R.drawable.shape_statistical_province_4)
        }
        holder.setText(R.id.tv_name, item.distributorName)
    }
}
