package com.quaberex.baseui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bralatec.baseui.widget.CommonEmptyView
import com.bralatec.baseui.widget.flowlayout.TagFlowLayout
import com.quaberex.representative.AppTest
import com.quaberex.representative.R
import com.quaberex.representative.activity.PrescriptionDetailActivity
import com.quaberex.representative.frgment.PrescriptionListFragment
import com.quaberex.server.ApiServer
import com.quaberex.statistical.adapter.WeekTagAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class BaseScreensTest : AppTest() {
    private fun field(o: Any, name: String) = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)
    private val server get() = ApiServer::class.java.getDeclaredField("current").apply { isAccessible = true }.get(null)

    @Test // list base: refresh loads page 1, load-more appends page 2, an empty page ends loading
    fun listPagesByRefreshAndLoadMore() {
        login("13800000002", "Ln123456!")
        @Suppress("UNCHECKED_CAST") val orders = field(field(server, "data"), "prescriptions") as MutableList<Any>
        val n = orders.size
        orders.addAll(orders.toList()) // 12 orders of this representative: pages of 10 and 2
        try {
            val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val f = PrescriptionListFragment.newInstance("")
            val mark = ApiServer.REQUESTS.size
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
            settle()
            val first = f.mAdapter.data.toList()
            val layout = f.requireView().findViewById<SmartRefreshLayout>(R.id.qm_refresh_layout)
            f.onLoadMore(layout); settle()
            assertEquals(first, f.mAdapter.data.take(10))
            assertEquals(12, f.mAdapter.data.size)
            f.onLoadMore(layout); settle()
            assertEquals(12, f.mAdapter.data.size)
            assertFalse(layout.autoLoadMore())
            f.refresh(); settle()
            assertEquals(10, f.mAdapter.data.size)
            assertEquals("1231", ApiServer.REQUESTS.drop(mark).filter { it.path.endsWith("orderList") }
                .joinToString("") { Regex("pageNum=(\\d+)").find(it.query)!!.groupValues[1] })
        } finally {
            while (orders.size > n) orders.removeAt(n)
        }
    }

    @Test // title bar base: title, progress while the request runs, the Failure's message toasted, empty view
    fun titleBarScreenShowsProgressErrorAndEmptyView() {
        login("13800000002", "Ln123456!")
        val intent = Intent(app, PrescriptionDetailActivity::class.java).putExtra("prescribeId", "P404")
        val a = synchronized(server) { // the server answers once the progress has been seen
            Robolectric.buildActivity(PrescriptionDetailActivity::class.java, intent).setup().get()
                .also { settle(300); assertEquals(View.VISIBLE, it.findViewById<View>(R.id.qm_progress).visibility) }
        }
        settle(1500)
        assertEquals("处方详情", a.findViewById<TextView>(R.id.qm_title).text)
        assertEquals(View.GONE, a.findViewById<View>(R.id.qm_progress).visibility)
        assertEquals("处方不存在", ShadowToast.getTextOfLatestToast())
        val empty = a.findViewById<CommonEmptyView>(R.id.empty_view)
        assertEquals(View.VISIBLE to "暂无处方详情", empty.visibility to empty.textView.text.toString())
        assertEquals(R.mipmap.empty_order, shadowOf(empty.iconView.drawable).createdFromResId)
    }

    @Test // week/drug tags (maxSelectCount 1): a tap moves the one selection, tapping it again clears it
    fun tagsSelectOneAtATime() {
        val tags = TagFlowLayout(app)
        val adapter = WeekTagAdapter(LayoutInflater.from(app)).apply { setmTagDatas(listOf("本周", "上周", "本月")) }
        tags.setAdapter(adapter)
        adapter.setSelectedList(0)
        tags.setMaxSelectCount(1)
        val heard = mutableListOf<Int>()
        tags.setOnSelectListener { heard += it }
        val selected = { (0..2).filter { tags.getChildAt(it).isSelected } }
        assertEquals(listOf(0), selected())
        for (i in listOf(2, 1, 1)) tags.getChildAt(i).performClick()
        assertEquals(emptyList<Int>() to 0, selected() to tags.selectViewSize)
        tags.getChildAt(0).performClick()
        assertEquals(listOf(0) to listOf(2, 1, 1, 0), selected() to heard)
    }
}
