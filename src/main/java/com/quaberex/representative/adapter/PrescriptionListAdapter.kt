package com.quaberex.representative.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaberex.representative.R
import com.quaberex.representative.model.PrescriptionListBean

/**
 * Rows of the order list. [setDataType] gives the status the list was asked for; the list of all
 * statuses ("") shows each row's status, a list of one status does not repeat it on every row.
 */
class PrescriptionListAdapter :
    BaseQuickAdapter<PrescriptionListBean, BaseViewHolder>(R.layout.item_prescription_list) {

    private var dataType: String = ""

    fun setDataType(dataType: String) {
        if (this.dataType != dataType) {
            this.dataType = dataType
            notifyDataSetChanged()
        }
    }

    override fun convert(holder: BaseViewHolder, item: PrescriptionListBean) {
        holder.setText(R.id.tv_order_number, "订单号：${item.orderNumber ?: ""}")
            .setText(R.id.tv_order_status, item.orderStatusName)
            .setGone(R.id.tv_order_status, dataType.isNotEmpty())
            .setText(R.id.tv_med_type, medTypeName(item.prescriptionMedType))
            .setText(R.id.tv_patient_name, "患者：${item.patientName ?: ""}")
            .setText(R.id.tv_doctor_name, "医生：${item.doctorName ?: ""}  ${item.hospitalName ?: ""}")
            .setText(R.id.tv_diagnose, "诊断：${item.diagnose ?: ""}")
            .setText(R.id.tv_create_time, item.createTime)
            .setText(R.id.tv_total_fee, "¥${item.totalFee ?: ""}")
    }

    private fun medTypeName(medType: String?) = when (medType) {
        "1" -> "中药"
        "2" -> "西药"
        else -> ""
    }
}
