/*
 * Supplies tag views for a FlowLayout, one TextView per week string.
 */
package com.quaberex.statistical.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.quaberex.statistical.R
import com.bralatec.baseui.widget.flowlayout.FlowLayout
import f.j.a.f.a.TagAdapter

class WeekTagAdapter(private val mInflater: LayoutInflater) : TagAdapter<String>() {
    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
        // attachToRoot is false so the FlowLayout adds the view itself; the cast needs the
        // layout's root to be a TextView.
        val tv = mInflater.inflate(R.layout.week_text_item, parent, false) as TextView
        tv.text = t
        return tv
    }

}
