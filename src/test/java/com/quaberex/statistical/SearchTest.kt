/*
 * Opens the search screen by tapping the search bar on the statistics screen, then types queries
 * and checks what the org and representative lists show. It covers the empty-result text, paging
 * with the more buttons, the delete and clear buttons, and the extras sent when a row is opened.
 * Each settle lets the query's request answer before the lists are read.
 */
package com.quaberex.statistical

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaberex.manger.user.RepresentativeInfo
import com.quaberex.representative.AppTest
import com.quaberex.statistical.fragment.StatisticsFragment
import com.quaberex.statistical.model.OrgBean
import org.joda.time.LocalDate
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SearchTest : AppTest() {
    @Test // from the statistics screen's search bar
    fun searchListsAppendsClearsAndOpensRows() {
        login("13800000001", "Zw123456!")
        val st = Robolectric.buildActivity(StatisticsActivity::class.java).setup().get()
        settle(1500)
        st.supportFragmentManager.fragments.filterIsInstance<StatisticsFragment>().single().binding.llSearch.tap()
        // The tap only records the intent, so the search activity is built from that intent, which
        // carries its extras into it.
        val a = Robolectric.buildActivity(SearchStatisticsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val root = a.window.decorView
        fun v(id: Int) = a.findViewById<View>(id)
        // Reads a list's rows. An org row gives its orgName, and any other row is taken as a
        // representative and gives its distributorName.
        fun names(id: Int) = ((v(id) as RecyclerView).adapter as BaseQuickAdapter<*, *>).data.map { (it as? OrgBean)?.orgName ?: (it as RepresentativeInfo).distributorName }
        val et = v(R.id.et_search) as EditText
        assertNotNull(root.find("您的搜索暂无结果~"))
        et.setText("区")
        settle(1000)
        assertEquals(listOf("五华区", "盘龙区", "官渡区", "麒麟区", "沾益区"), names(R.id.rv_orgs))
        v(R.id.tv_more_orgs).tap()
        settle(1000)
        assertEquals(6, names(R.id.rv_orgs).size)
        // The more button asks for page 2 with type=1, the orgs-only search; asked decodes the
        // query so plain text can be matched.
        assertTrue(asked("base/distribution/search").last().let { "type=1" in it && "pageNum=2" in it })
        et.setText("138")
        settle(1000)
        // "138" matches no org name but does match five representatives, so the org list is empty.
        assertEquals(listOf(0, 5), listOf(names(R.id.rv_orgs).size, names(R.id.rv_representatives).size))
        v(R.id.tv_more_representatives).tap()
        settle(1000)
        assertEquals("张伟 李娜 王强 赵敏 陈静 杨帆", names(R.id.rv_representatives).joinToString(" "))
        v(R.id.rv_representatives).tap("陈静")
        assertEquals("R006", shadowOf(app).nextStartedActivity.getStringExtra("distributorId"))
        et.requestFocus()
        // With the field focused, the delete button drops the last character, so "138" becomes
        // "13".
        v(R.id.tv_delete).tap()
        assertEquals("13", et.text.toString())
        settle(1000)
        v(R.id.tv_clear).tap()
        settle(1000)
        assertEquals("" to View.GONE, et.text.toString() to v(R.id.sv_result).visibility)
        assertNotNull(root.find("您的搜索暂无结果~"))
        et.setText("无此机构")
        settle(1000)
        assertNotNull(root.find("您的搜索暂无结果~"))
        et.setText("曲靖")
        settle(1000)
        v(R.id.rv_orgs).tap("曲靖市")
        val o = shadowOf(app).nextStartedActivity
        // The start date is six days before today, which is the start of the default seven-day
        // range that StatisticsTest checks on the main screen.
        assertEquals(listOf("O12", true, LocalDate.now().minusDays(6).toString()), listOf(o.getStringExtra("distributionOrgId"), o.getBooleanExtra("isfromSearch", false), o.getStringExtra("startTime")))
    }
}
