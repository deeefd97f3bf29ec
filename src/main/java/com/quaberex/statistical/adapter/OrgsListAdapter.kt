/*
 * Shows each OrgBean as a row with the same group icon on every row and the org's name.
 */
package com.quaberex.statistical.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaberex.statistical.R
import com.quaberex.statistical.model.OrgBean

internal class OrgsListAdapter : BaseQuickAdapter<OrgBean, BaseViewHolder>(R.layout.item_statistical_type_layout) {
	override fun convert(holder: BaseViewHolder, item: OrgBean) {
		holder.getView<ImageView>(R.id.img_type).setImageResource(R.mipmap.ic_statistical_group_1)
		// tv_surname is cleared on every bind so that recycled rows never keep an old value.
		holder.setText(R.id.tv_surname, "").setText(R.id.tv_name, item.orgName)
	}
}
