/*
 * Holds shared view helpers for the Robolectric UI tests and two tests of the statistics screen.
 * find and tap click the nearest clickable holder of a visible text, asked reads back what
 * ApiServer recorded for a path, and tapDay sends an ACTION_UP at a date's calendar cell. The
 * first test walks the tab lists, drills into an org and back, switches drug and opens a
 * representative. The second fixes joda's global clock to chosen days to check the date popup, and
 * must reset it.
 */
package com.quaberex.statistical

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.necer.calendar.BaseCalendar
import com.quaberex.representative.AppTest
import com.quaberex.representative.Screen
import com.quaberex.server.ApiServer
import com.quaberex.statistical.adapter.SchemaGroupAdapter
import com.quaberex.statistical.fragment.StatisticsFragment
import com.quaberex.statistical.fragment.StatisticsListFragment
import com.quaberex.statistical.model.SchemaGroup
import org.joda.time.DateTimeUtils
import org.joda.time.LocalDate
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import java.net.URLDecoder

/**
 * Searches depth-first in child order. A view that is not VISIBLE hides its whole subtree, and the
 * text must match exactly, so "昆明市" does not find "昆明市 (4)".
 */
fun View.find(text: String): View? = when {
    visibility != View.VISIBLE -> null
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
    else -> null
}

fun View.tap(text: String? = null) {
    var v: View = if (text == null) this else find(text) ?: error("no $text")
    // Climbs to the nearest clickable ancestor, such as a row that owns a label; past the decor
    // view the parent is no View, so the cast throws.
    while (!v.isClickable) v = v.parent as View
    v.performClick()
}

fun dot(d: LocalDate) = d.toString().replace('-', '.')

/**
 * Each request gives its decoded query, or its body when it has no query; paths are compared as
 * ApiServer stores them.
 */
fun asked(path: String) = ApiServer.REQUESTS.filter { it.path() == path }.map { URLDecoder.decode(it.query() ?: it.body(), "UTF-8") }

fun BaseCalendar.tapDay(d: LocalDate) {
    // Finds the grid index of d with Monday first, where the 1st's weekday minus one cells come
    // before it. For 2026-02-12 the 1st is a Sunday (7), so i = 7 - 2 + 12 = 17, which is column 3
    // (Thursday), row 2.
    val i = d.withDayOfMonth(1).dayOfWeek - 2 + d.dayOfMonth
    // Only ACTION_UP is sent, at the cell's centre on a 6-row grid; a calendar that has not been
    // laid out finds no date.
    onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (i % 7 + .5f) * width / 7, (i / 7 + .5f) * height / 6, 0))
}

class StatisticsTest : AppTest() {
    private fun StatisticsFragment.rows(page: Int) = (fragmentList[page] as StatisticsListFragment).mAdapter.data.map { "${it.name} ${it.count}${it.unit}" }
    private fun StatisticsFragment.chips() = (binding.arearRecyclerView.adapter as SchemaGroupAdapter).data.map { it.name }
    private fun StatisticsFragment.range() = "${binding.tvStarttime.text}-${binding.tvEndtime.text}"

    @Test // on the main screen's tab 0
    fun tabsListTheOrgLevelDrillDownUpPickDrugAndOpenRepresentative() {
        login("13800000001", "Zw123456!")
        val s = Screen.launch()
        s.settle(3000)
        val f = (s.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<StatisticsFragment>().single()
        val today = LocalDate.now()
        assertEquals(listOf("连花清瘟胶囊", "医生", "处方", "问诊"), f.mDataList)
        assertEquals(dot(today.minusDays(6)) + "-" + dot(today), f.range())
        assertEquals(listOf("昆明市 2盒", "曲靖市 2盒", "张伟 0盒"), f.rows(0))
        assertEquals(listOf("昆明市 4人", "曲靖市 0人", "张伟 1人"), f.rows(1))
        // Drilling into 昆明市 lists its sub-orgs before the representative placed in it directly.
        f.fragmentList[0].requireView().tap("昆明市 (4)")
        s.settle(1500)
        assertEquals(listOf("云南省", "昆明市"), f.chips())
        assertEquals(listOf("五华区", "盘龙区", "官渡区", "李娜"), f.rows(0).map { it.substringBefore(' ') })
        f.binding.arearRecyclerView.tap("云南省")
        s.settle(1500)
        assertEquals(listOf("云南省"), f.chips())
        assertEquals(listOf("昆明市 2盒", "曲靖市 2盒", "张伟 0盒"), f.rows(0))
        f.binding.magicIndicator.tap("连花清瘟胶囊")
        s.settle(1000)
        val pop = f.mPopDrugs!!.contentView
        pop.findViewById<View>(R.id.btn_confirm).tap() // the preselected first drug stays
        s.settle(1500)
        assertNotNull(f.binding.magicIndicator.find("连花清瘟胶囊"))
        assertTrue(asked("base/distribution/org/statistic").last().contains("medicineId=M1"))
        f.binding.magicIndicator.tap("连花清瘟胶囊")
        s.settle(1000)
        pop.tap("阿莫西林胶囊")
        pop.findViewById<View>(R.id.btn_confirm).tap()
        s.settle(1500)
        assertNotNull(f.binding.magicIndicator.find("阿莫西林胶囊"))
        assertTrue(asked("base/distribution/org/statistic").last().contains("medicineId=M2"))
        assertEquals(listOf("昆明市 0盒", "曲靖市 0盒", "张伟 0盒"), f.rows(0))
        f.fragmentList[1].requireView().tap("张伟")
        s.settle()
        assertTrue(s.activity is RepresentativeDetailsActivity)
        val group = SchemaGroup("云南省", "O1")
        // Equality ignores child, so a copy with an empty child list collapses into one set entry,
        // and a group never equals its bare id string.
        assertEquals(1 to false, setOf(group, group.copy(child = listOf())).size to group.equals("O1"))
    }

    private fun popupOn(day: LocalDate): StatisticsFragment {
        // Fixes joda's clock to 10:00 (36,000,000 ms) on day, so joda's today, used by the
        // calendar and these tests, is day. ApiServer dates use java.time and stay on the real
        // day.
        DateTimeUtils.setCurrentMillisFixed(day.toDateTimeAtStartOfDay().millis + 36_000_000)
        val a = Robolectric.buildActivity(StatisticsActivity::class.java).setup().get()
        settle(1500)
        return a.supportFragmentManager.fragments.filterIsInstance<StatisticsFragment>().single().also { it.binding.llTime.tap(); settle(200) }
    }

    @Test // on 2026-03-10: a middle week, a two-day range, weeks of December and November 2025, the whole of November, cancel
    fun datePopupChangesTheRangeOnlyOnConfirm() {
        try {
            login("13800000001", "Zw123456!")
            val f = popupOn(LocalDate(2026, 3, 10))
            val d = f.bindingDate
            assertTrue(f.mPopDate.isShowing)
            // March 2026 starts on a Sunday, so its weeks up to the 10th are Feb 23–Mar 1, Mar 2–8
            // and Mar 9–15.
            assertEquals("2026年3月" to 3, d.tvYearMonth.text.toString() to d.weekTags.childCount)
            d.weekTags.getChildAt(1).performClick()
            ApiServer.REQUESTS.clear()
            d.btnConfirm.tap()
            settle(1500)
            assertEquals("2026.03.02-2026.03.08", f.range())
            // The trailing & makes beginDate match as a whole value.
            assertEquals(4, asked("base/distribution/org/statistic").count { "beginDate=2026-03-02&" in it && "endDate=2026-03-08" in it })
            f.binding.llTime.tap()
            d.btnPrev.tap()
            d.calendar.tapDay(LocalDate(2026, 2, 12))
            d.calendar.tapDay(LocalDate(2026, 2, 10))
            // Days tapped in reverse order still give the earlier one as the start.
            d.btnConfirm.tap()
            settle(1500)
            assertEquals("2026.02.10-2026.02.12", f.range())
            f.binding.llTime.tap()
            repeat(2) { settle(850); d.btnPrev.tap() }
            assertEquals("2025年12月" to 5, d.tvYearMonth.text.toString() to d.weekTags.childCount) // its last days are in week 1 of 2026
            // December 2025 begins on a Monday, so tag 3 is Dec 22–28, kept only as the
            // unconfirmed temp range.
            d.weekTags.getChildAt(3).performClick()
            assertEquals("2025-12-22" to "2025-12-28", f.shareViewModel.startTimeTmep to f.shareViewModel.endTimeTmep)
            settle(850); d.btnPrev.tap()
            assertEquals("2025年11月" to 5, d.tvYearMonth.text.toString() to d.weekTags.childCount)
            // November 2025 begins on a Saturday, so tag 2 is the third week counted from Oct 27.
            d.weekTags.getChildAt(2).performClick()
            assertEquals("2025-11-10" to "2025-11-16", f.shareViewModel.startTimeTmep to f.shareViewModel.endTimeTmep)
            d.cbSelectAll.performClick()
            settle(900); d.btnConfirm.tap()
            settle(1500)
            assertEquals("2025.11.01-2025.11.30", f.range())
            ApiServer.REQUESTS.clear()
            f.binding.llTime.tap()
            d.calendar.tapDay(LocalDate(2025, 11, 12))
            d.btnCancel.tap()
            settle(900)
            assertEquals("2025.11.01-2025.11.30", f.range())
            assertTrue(asked("base/distribution/org/statistic").isEmpty() && !f.mPopDate.isShowing)
            val january = popupOn(LocalDate(2027, 1, 15)) // January 2027 begins in week 53 of 2026
            assertEquals("2027年1月" to 3, january.bindingDate.tvYearMonth.text.toString() to january.bindingDate.weekTags.childCount)
            // The tags start with the week of Dec 28 2026 to Jan 3 2027, so tag 1 is Jan 4–10.
            january.bindingDate.weekTags.getChildAt(1).performClick()
            assertEquals("2027-01-04" to "2027-01-10", january.shareViewModel.startTimeTmep to january.shareViewModel.endTimeTmep)
        } finally {
            // The fixed clock is global, so without this reset later tests would run on it.
            DateTimeUtils.setCurrentMillisSystem()
        }
    }
}
