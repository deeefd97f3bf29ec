/*
 * BaseQuickAdapter inflates item_mail_list for each row and calls convert, which copies three of
 * the bean's fields into the row's text views.
 */
package com.quaberex.representative.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaberex.representative.R
import com.quaberex.representative.model.AddressListBean

/** Rows of the doctor address book: name, hospital and phone number. */
class MailListAdapter : BaseQuickAdapter<AddressListBean, BaseViewHolder>(R.layout.item_mail_list) {

    override fun convert(holder: BaseViewHolder, item: AddressListBean) {
        // Each setText returns the holder, so the calls chain.
        holder.setText(R.id.tv_doctor_name, item.doctorName)
            .setText(R.id.tv_hospital_name, item.hospitalName)
            .setText(R.id.tv_phone_num, item.phoneNum)
    }
}
