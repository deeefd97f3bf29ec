/*
 * Opens the representative details screen for a distributor and an optional start date, then
 * checks the header, the count tabs, the paged doctor list and how the date picker changes the
 * requests that follow. open signs in, builds RepresentativeDetailsActivity with the distributorId
 * and startTime extras, waits 2.5 s and returns the one details fragment it holds. Request checks
 * search the strings that asked returns for a path, the newest being last.
 */
package com.quaberex.statistical

import android.content.Intent
import com.quaberex.representative.AppTest
import com.quaberex.statistical.adapter.SchemaGroupAdapter
import com.quaberex.statistical.fragment.DoctorListFragment
import com.quaberex.statistical.fragment.RepresentativeDetailsFragment
import org.joda.time.LocalDate
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class DetailsTest : AppTest() {
    private fun open(phone: String, pwd: String, id: String, start: String? = null): RepresentativeDetailsFragment {
        login(phone, pwd)
        val a = Robolectric.buildActivity(RepresentativeDetailsActivity::class.java, Intent().putExtra("distributorId", id).putExtra("startTime", start)).setup().get()
        settle(2500)
        // single() fails when the activity holds no details fragment or more than one.
        return a.supportFragmentManager.fragments.filterIsInstance<RepresentativeDetailsFragment>().single()
    }

    @Test // 陈静 (16 doctors in the last 30 days) seen by the province account
    fun detailsShowInfoCountsAndPagedListsForTheChosenDates() {
        val today = LocalDate.now()
        // The start date is 30 days before today, in LocalDate's default year-month-day text.
        val f = open("13800000001", "Zw123456!", "R006", "${today.minusDays(30)}")
        val b = f.binding
        assertEquals("陈静 138****0006 [云南省, 昆明市, 五华区]", "${b.tvName.text} ${b.tvPhone.text} ${(b.arearRecyclerView.adapter as SchemaGroupAdapter).data.map { it.name }}")
        // Each tab label is the count, a newline, then the label; the first argument of
        // assertNotNull is the failure message naming the missing label.
        listOf("1\n药品", "16\n医生", "2\n处方", "3\n问诊").forEach { assertNotNull(it, b.magicIndicator.find(it)) }
        val doc = f.childFragmentManager.fragments.filterIsInstance<DoctorListFragment>().single()
        // A page holds 15 doctors, so 16 doctors take two pages: 15 rows, then 1 more.
        assertEquals(15, doc.mAdapter.data.size)
        doc.onLoadMore(doc.requireView().findViewById(R.id.qm_refresh_layout))
        settle(1000)
        assertEquals(16, doc.mAdapter.data.size)
        // The doctor list request sends pageNum and pageSize as JSON strings.
        assertTrue(asked("base/distributor/inviteDoctorList").last().let { "\"pageNum\":\"2\"" in it && "\"pageSize\":\"15\"" in it })
        b.arearRecyclerView.tap("云南省")
        // For this account a tap on an area chip starts nothing; ownChipsOpenStatistics covers the
        // other case.
        assertNull(shadowOf(app).nextStartedActivity)
        b.llTime.tap()
        settle(200)
        // Select-all then confirm must pick the whole current month, so the start becomes its
        // first day.
        f.bindingDate.cbSelectAll.performClick()
        f.bindingDate.btnConfirm.tap()
        settle(2000)
        val first = today.withDayOfMonth(1)
        assertEquals(dot(first), b.tvStarttime.text.toString())
        assertTrue(asked("reconciliation/distribution/statistical/count").last().contains("startDate=$first"))
        val n = doc.mAdapter.data.size
        // The month can hold a different number of doctors: either the first page is full at 15 or
        // the tab count equals the rows loaded.
        assertTrue(n == 15 || b.magicIndicator.find("$n\n医生") != null)
        assertTrue(asked("base/distributor/inviteDoctorList").last().let { "\"startTime\":\"$first\"" in it && "\"pageNum\":\"1\"" in it })
        val june = LocalDate(today.year - 1, 6, 1) // last year's June: its own weeks and days
        b.llTime.tap()
        // Steps the calendar back one page at a time until the header text equals exactly June of
        // last year.
        while (f.bindingDate.tvYearMonth.text != "${june.year}年6月") f.bindingDate.calendar.toLastPager()
        f.bindingDate.weekTags.getChildAt(1).performClick()
        // withDayOfWeek(1) moves to the Monday of the week holding June 1, and one more week gives
        // the second week row; if June 1 falls on a Thursday, that Monday is 3 days earlier and
        // the chosen week starts 4 days after June 1, ending 6 days later.
        val week = june.withDayOfWeek(1).plusWeeks(1)
        assertEquals("${week}-${week.plusDays(6)}", "${f.shareViewModel.startTimeTmep}-${f.shareViewModel.endTimeTmep}")
        f.bindingDate.cbSelectAll.performClick()
        f.bindingDate.btnConfirm.tap()
        settle(1500)
        // Select-all after picking a week widens the choice back to the whole month, from June 1
        // to its last day.
        assertEquals(dot(june) + dot(june.plusMonths(1).minusDays(1)), "${b.tvStarttime.text}${b.tvEndtime.text}")
    }

    @Test // own details with statistics rights: a chip opens the statistics screen
    fun ownChipsOpenStatistics() {
        open("13800000005", "Abc12345!", "R005").binding.arearRecyclerView.tap("贵州省")
        // The started intent must carry the organisation id that belongs to the tapped chip.
        assertEquals("O2", shadowOf(app).nextStartedActivity.getStringExtra("distributionOrgId"))
    }
}
