/*
 * Robolectric tests of shared screen bases, run against the local ApiServer: a paged list
 * fragment, a title-bar activity's progress, error and empty states, and a tag layout that allows
 * one choice. The test reaches the server's private data through reflection so it can grow the
 * order list, and it restores that list in finally so that later tests see the original count. The
 * list and detail tests log in first.
 */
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
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class BaseScreensTest : AppTest() {
    /**
     * Reads a field declared on o's own runtime class by name, private or not; getDeclaredField
     * does not look at inherited fields.
     */
    private fun field(o: Any, n: String) = o.javaClass.getDeclaredField(n).apply { isAccessible = true }.get(o)
    /**
     * Reads ApiServer's static "current" field, so the receiver is null; it is read again on each
     * access.
     */
    private val server get() = ApiServer::class.java.getDeclaredField("current").apply { isAccessible = true }.get(null)

    @Test // list base: refresh loads page 1, load-more appends page 2, an empty page ends loading
    fun listPages() {
        login("13800000002", "Ln123456!")
        // The server's live prescription list; the cast lets the test add to it in place.
        @Suppress("UNCHECKED_CAST") val orders = field(field(server, "data"), "prescriptions") as MutableList<Any>
        val n = orders.size
        orders.addAll(orders.toList()) // 12 orders: pages of 10 and 2
        try {
            val f = PrescriptionListFragment.newInstance("")
            // Request count before the fragment is added, so that only this fragment's orderList
            // calls are checked at the end.
            val mark = ApiServer.REQUESTS.size
            Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
            settle(1500)
            val layout = f.requireView().findViewById<SmartRefreshLayout>(R.id.qm_refresh_layout)
            val rows = mutableListOf(f.mAdapter.data.size)
            // The first load-more fetches page 2 (10 + 2 = 12 rows). The second asks for page 3,
            // which is empty, so the rows stay at 12 and load-more is switched off.
            repeat(2) { f.onLoadMore(layout); settle(1500); rows += f.mAdapter.data.size }
            assertFalse(layout.autoLoadMore())
            // Refresh goes back to page 1, leaving 10 rows, and turns load-more back on, which
            // gives the page numbers 1, 2, 3, 1.
            f.refresh(); settle(1500); rows += f.mAdapter.data.size
            assertTrue(layout.autoLoadMore())
            assertEquals(listOf(10, 12, 12, 10), rows)
            assertEquals("1231", ApiServer.REQUESTS.drop(mark).filter { it.path.endsWith("orderList") }
                .joinToString("") { Regex("pageNum=(\\d+)").find(it.query)!!.groupValues[1] })
        } finally {
            // Removes the appended copies from index n onward, back to the original size, even
            // when an assertion has failed.
            while (orders.size > n) orders.removeAt(n)
        }
    }

    @Test // title bar base: title, progress while loading, Failure toasted, empty view
    fun titleBarScreenShowsProgressErrorAndEmptyView() {
        login("13800000002", "Ln123456!")
        val c = PrescriptionDetailActivity::class.java
        // While this block holds the server's monitor, the request made during setup gets no
        // answer, so the 300 ms check sees the progress still visible.
        val a = synchronized(server) { // the server answers once the progress has been seen
            Robolectric.buildActivity(c, Intent(app, c).putExtra("prescribeId", "P404")).setup().get()
                .also { settle(300); assertEquals(View.VISIBLE, it.findViewById<View>(R.id.qm_progress).visibility) }
        }
        // After the lock is released, the lookup of the unknown P404 fails, and the toast, the
        // hidden progress and the empty view are posted.
        settle(1500)
        assertEquals(listOf("处方详情", View.GONE, "处方不存在"), listOf(a.findViewById<TextView>(R.id.qm_title).text.toString(),
            a.findViewById<View>(R.id.qm_progress).visibility, ShadowToast.getTextOfLatestToast()))
        val e = a.findViewById<CommonEmptyView>(R.id.empty_view)
        // createdFromResId checks that the empty view's icon was loaded from R.mipmap.empty_order.
        assertEquals(listOf(View.VISIBLE, "暂无处方详情", R.mipmap.empty_order),
            listOf(e.visibility, e.textView.text.toString(), shadowOf(e.iconView.drawable).createdFromResId))
    }

    @Test // week/drug tags with maxSelectCount 1: one selected at a time
    fun tagsSelectOneAtATime() {
        val tags = TagFlowLayout(app)
        val adapter = WeekTagAdapter(LayoutInflater.from(app)).apply { setmTagDatas(listOf("本周", "上周", "本月")) }
        tags.setAdapter(adapter)
        // Index 0 is selected before the limit is set, so the first record is "[0]1;".
        adapter.setSelectedList(0)
        tags.maxSelectCount = 1
        var seen = ""
        tags.setOnSelectListener { seen += it }
        // -1 records the state without a click. Each click adds the listener's value, then the
        // selected indices and selectViewSize. Clicking 2 moves the choice off 0, clicking 1 twice
        // turns it off and leaves none, and clicking 0 selects it again.
        for (i in listOf(-1, 2, 1, 1, 0)) {
            if (i >= 0) tags.getChildAt(i).performClick()
            seen += "${(0..2).filter { tags.getChildAt(it).isSelected }}${tags.selectViewSize};"
        }
        assertEquals("[0]1;2[2]1;1[1]1;1[]0;0[0]1;", seen)
    }
}
