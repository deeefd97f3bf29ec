/*
 * Binds each Inquiry to a row with the patient name, the booked doctor and hospital behind a
 * label, a circular avatar with a default image, the consultation type and the creation time. The
 * status text comes from InquiryStatus, and only the last row gets rounded bottom corners.
 */
package com.quaberex.statistical.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaberex.statistical.R
import com.quaberex.statistical.model.Inquiry
import com.bralatec.image.loader.ImageLoader

internal class InquiryListAdapter : BaseQuickAdapter<Inquiry, BaseViewHolder>(R.layout.item_user_consultation_layout) {
	override fun convert(holder: BaseViewHolder, item: Inquiry) {
		holder.setText(R.id.tv_patient_name, item.userName)
		holder.setText(R.id.tv_prescription_doc, "预约医生：" + item.doctorName +" "+ item.hospitalName)
		ImageLoader.with(context).load(item.rcloudPortraitUri).error(R.mipmap.ic_paitent_default).circleCrop()
				.into(holder.getView<ImageView>(R.id.img_patient_head))
		// "1" is image-and-text, "2" is voice and "3" is video. Other values leave the type text
		// the recycled row last showed.
		when(item.inquiryType){
			"1"->{
				holder.setText(R.id.tv_order_type, "图文问诊")
			}
			"2"->{
				holder.setText(R.id.tv_order_type, "语音问诊")
			}
			"3"->{
				holder.setText(R.id.tv_order_type, "视频问诊")
			}
		}
		holder.setText(R.id.tv_prescription_time, item.createTime)
		// Null or unknown status codes map to an empty string, which clears the label.
		holder.setText(R.id.tv_prescription_stauts, InquiryStatus.getInquiryStatusText(item.inquiryStatus))
		if(holder.layoutPosition == data.size -1){
			holder.itemView.setBackgroundResource(R.drawable.white_color_radius_8_bottom)
		}else{
			holder.itemView.setBackgroundResource(R.color.white)
		}
	}
}
