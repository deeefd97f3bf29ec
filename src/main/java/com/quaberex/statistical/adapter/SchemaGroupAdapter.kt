/*
 * Shows SchemaGroup names as a chain of rows. Every row but the last has a next arrow and the main
 * app colour, while the last row is greyed with no arrow. Turning the flag off through setISClick
 * greys every row.
 */
package com.quaberex.statistical.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaberex.statistical.R
import com.quaberex.statistical.model.SchemaGroup

class SchemaGroupAdapter : BaseQuickAdapter<SchemaGroup, BaseViewHolder>(R.layout.item_organization_name_layout) {

    /**
     * Read only in convert, so a change shows on rows bound after it, not on rows already drawn.
     */
    private var isClick = true

    fun setISClick(isClick: Boolean) {
        this.isClick = isClick
    }

    override fun convert(holder: BaseViewHolder, item: SchemaGroup) {
        holder.setText(R.id.tv_name, item.name)
        // With three items only position 2 matches and loses its arrow.
        if (holder.layoutPosition == data.size - 1) {
            holder.getView<ImageView>(R.id.img_next).visibility = View.GONE
            holder.getView<TextView>(R.id.tv_name).setTextColor(ContextCompat.getColor(context, R.color.black_45))
        } else {
            holder.getView<ImageView>(R.id.img_next).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_name).setTextColor(ContextCompat.getColor(context, R.color.app_main_color))
        }
        // Runs after the branch above so the grey overrides the main colour set for earlier rows.
        if (!isClick) {
            holder.getView<TextView>(R.id.tv_name).setTextColor(ContextCompat.getColor(context, R.color.black_45))
        }
    }
}
