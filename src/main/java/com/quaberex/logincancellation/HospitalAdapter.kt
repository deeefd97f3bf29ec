/*
 * Fills each item_hospital row from one HospitalBean for BaseQuickAdapter, showing only the
 * hospital's name in tv_hospital_name.
 */
package com.quaberex.logincancellation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaberex.logincancellation.model.HospitalBean

class HospitalAdapter : BaseQuickAdapter<HospitalBean, BaseViewHolder>(R.layout.item_hospital) {
    override fun convert(holder: BaseViewHolder, item: HospitalBean) {
        holder.setText(R.id.tv_hospital_name, item.hospitalName)
    }
}
