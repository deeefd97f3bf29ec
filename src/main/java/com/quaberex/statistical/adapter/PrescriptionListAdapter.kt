/*
 * Binds each Prescription to a row with the patient name, the booked doctor and hospital, the
 * creation time, a circular avatar with a default image and a status label. The label comes from
 * the prescriptionStatus codes "1" to "10". For codes "4" and "5" it also depends on
 * logisticsType. Only the last row gets rounded bottom corners.
 */
package com.quaberex.statistical.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaberex.statistical.R
import com.quaberex.statistical.model.Prescription
import com.bralatec.image.loader.ImageLoader

internal class PrescriptionListAdapter : BaseQuickAdapter<Prescription, BaseViewHolder>(R.layout.item_user_prescription_layout) {
	override fun convert(holder: BaseViewHolder, item: Prescription) {
		holder.setText(R.id.tv_patient_name, item.patientName)
		holder.setText(R.id.tv_prescription_doc, "预约医生：" + item.doctorName +" "+ item.hospitalName)
		holder.setText(R.id.tv_prescription_time, item.createTime)
		ImageLoader.with(context).load(item.rcloudPortraitUri).error(R.mipmap.ic_paitent_default).circleCrop()
				.into(holder.getView<ImageView>(R.id.img_patient_head))
		// Codes outside "1" to "10" leave the status text of the recycled view unchanged.
		when(item.prescriptionStatus){
			"1"->{//待付款
				holder.getView<TextView>(R.id.tv_prescription_stauts).text = "待付款"
			}
			"2"->{//待审核
				holder.getView<TextView>(R.id.tv_prescription_stauts).text = "待审核"
			}
			"3"->{//待配药
				holder.getView<TextView>(R.id.tv_prescription_stauts).text = "待配药"
			}
			"4"->{//待收药/待取药
				// logisticsType "1" is self-pickup, so the label reads 待取药 (awaiting pickup). Any
				// other value, null included, is treated as delivery and reads 待收药 (awaiting
				// receipt).
				if(item.logisticsType == "1"){
					holder.getView<TextView>(R.id.tv_prescription_stauts).text = "待取药"
				}else{
					holder.getView<TextView>(R.id.tv_prescription_stauts).text = "待收药"
				}
			}
			"5"->{//已取药/已收药
				// The same split applies once the order is done: "1" shows 已自取 (collected), and
				// anything else shows 已签收 (signed for).
				if(item.logisticsType == "1"){
					holder.getView<TextView>(R.id.tv_prescription_stauts).text = "已自取"
				}else{
					holder.getView<TextView>(R.id.tv_prescription_stauts).text = "已签收"
				}
			}
			"6"->{//已取消
				holder.getView<TextView>(R.id.tv_prescription_stauts).text = "已取消"
			}
			"7"->{//审核失败
				holder.getView<TextView>(R.id.tv_prescription_stauts).text = "审核不通过"
			}
			"8"->{//退款中
				holder.getView<TextView>(R.id.tv_prescription_stauts).text = "退款中"
			}
			"9"->{//已退款
				holder.getView<TextView>(R.id.tv_prescription_stauts).text = "已退款"
			}
			"10"->{//待发药
				holder.getView<TextView>(R.id.tv_prescription_stauts).text = "待发药"
			}
		}
		// Recycled rows keep their old background, so every row that is not last is set back to
		// white.
		if(holder.layoutPosition == data.size -1){
			holder.itemView.setBackgroundResource(R.drawable.white_color_radius_8_bottom)
		}else{
			holder.itemView.setBackgroundResource(R.color.white)
		}
	}
}
