/*
 * Binds each Drugs entry to a row showing its name, unit and count, with num turned into text. As
 * in the other list adapters, only the last row gets rounded bottom corners.
 */
package com.quaberex.statistical.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaberex.statistical.R
import com.quaberex.statistical.model.Drugs

internal class DrugsListAdapter : BaseQuickAdapter<Drugs, BaseViewHolder>(R.layout.item_user_drugs_layout) {
	override fun convert(holder: BaseViewHolder, item: Drugs) {
		holder.setText(R.id.tv_drugs_name, item.name)
		holder.setText(R.id.tv_unit, item.unit)
		holder.setText(R.id.tv_count, item.num.toString())
		if(holder.layoutPosition == data.size -1){
			holder.itemView.setBackgroundResource(R.drawable.white_color_radius_8_bottom)
		}else{
			holder.itemView.setBackgroundResource(R.color.white)
		}
	}
}
