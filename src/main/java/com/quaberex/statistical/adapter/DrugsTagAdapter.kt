/*
 * Supplies the views for a FlowLayout tag list: one TextView per StatisticsDrugs, inflated from
 * drug_text_item and showing medicineName.
 */
package com.quaberex.statistical.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.quaberex.statistical.R
import com.quaberex.statistical.model.StatisticsDrugs
import com.bralatec.baseui.widget.flowlayout.FlowLayout
import f.j.a.f.a.TagAdapter

/**
 * 药品标签的数据适配器
 */

class DrugsTagAdapter(private val mInflater: LayoutInflater) : TagAdapter<StatisticsDrugs>() {
	
	override fun getView(parent: FlowLayout?, position: Int, t: StatisticsDrugs): View {
		// attachToRoot is false so the FlowLayout adds the view itself. The cast requires the
		// layout's root to be a TextView.
		return (mInflater.inflate(R.layout.drug_text_item, parent, false) as TextView).apply {
			text = t.medicineName
		}
	}
	
}
