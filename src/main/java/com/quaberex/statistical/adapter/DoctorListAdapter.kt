/*
 * Fills each Doctor row with the doctor's name, community hospital, creation time and avatar,
 * using a default head image when loading fails. An audit label takes both its text and its colour
 * from auditStatus.
 */
package com.quaberex.statistical.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaberex.statistical.R
import com.quaberex.statistical.model.Doctor
import com.bralatec.image.loader.ImageLoader

internal class DoctorListAdapter : BaseQuickAdapter<Doctor, BaseViewHolder>(R.layout.item_user_doctor_layout) {
	override fun convert(holder: BaseViewHolder, item: Doctor) {
		holder.setText(R.id.tv_doc_name, item.hospitalDoctorName)
		holder.setText(R.id.tv_doc_hosp, item.communityHospitalName)
		holder.setText(R.id.tv_doc_time, item.createTime)
		ImageLoader.with(context)
				.load(item.doctorHeadUrl).error(R.mipmap.uc_head_man).into(holder.getView<ImageView>(R.id.img_doc_head))
		// 0 shows not passed in red, 1 shows passed in black_45, and 2 shows pending. Any other
		// value leaves the text and colour the recycled view last had.
		when (item.auditStatus) {
			0 -> {
				holder.setText(R.id.tv_doc_stauts, "审核未通过")
				holder.getView<TextView>(R.id.tv_doc_stauts).setTextColor(ContextCompat.getColor(context, R.color.red_no_pass_txt))
			}
			1 -> {
				holder.setText(R.id.tv_doc_stauts, "审核通过")
				holder.getView<TextView>(R.id.tv_doc_stauts).setTextColor(ContextCompat.getColor(context, R.color.black_45))
			}
			2 -> {
				holder.setText(R.id.tv_doc_stauts, "待审核")
				holder.getView<TextView>(R.id.tv_doc_stauts).setTextColor(ContextCompat.getColor(context, R.color.red_wait_pass_txt))
			}
		}
		// Only the last position gets the drawable with rounded bottom corners. Every other row is
		// reset to white, because recycled views keep the background set for an earlier position.
		if(holder.layoutPosition == data.size -1){
			holder.itemView.setBackgroundResource(R.drawable.white_color_radius_8_bottom)
		}else{
			holder.itemView.setBackgroundResource(R.color.white)
		}
	}
}
