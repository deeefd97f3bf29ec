/*
 * Checks the QR card, the no-invitation notice, the doctor address book and the order list
 * fragments for signed-in accounts, each hosted alone in a bare AppCompatActivity. host attaches a
 * fragment to android.R.id.content with commitNow, so its view exists right away, then waits 1.5 s
 * for the fragment's requests to be answered. Request assertions read ApiServer.REQUESTS, each
 * entry having a path and a query, and last picks the query of the newest entry for a path; share
 * clicks are read back from ShareAction.shared.
 */
package com.quaberex.representative

import android.content.Intent
import android.graphics.BitmapFactory
import android.content.ContentUris
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bralatec.commontool.utils.LiveDataBus
import com.quaberex.representative.adapter.MailListAdapter
import com.quaberex.representative.frgment.*
import com.quaberex.server.ApiServer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class QrAndListsTest : AppTest() {
    /**
     * Returns the same fragment so the test can reach its binding once it is attached.
     */
    private fun <F : Fragment> host(f: F): F = f.also {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        settle(1500)
    }
    /**
     * Pre-order list of the view and all its descendants, hidden ones included; shown filters
     * afterwards.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())
    /**
     * Keeps only TextViews whose isShown is true, so text under a hidden container does not count.
     */
    private fun shown(v: View) = views(v).mapNotNull { (it as? TextView)?.takeIf { it.isShown }?.text?.toString() }
    /**
     * last throws NoSuchElementException when no request to that path was made, which fails the
     * test.
     */
    private fun last(path: String) = ApiServer.REQUESTS.last { it.path == path }.query

    @Test
    fun qrCardShowsNameAndQrSavesAndShares() {
        login("13800000002", "Ln123456!")
        val f = host(MyQrFrgment())
        assertEquals("李娜", f.binding.tvName.text)
        // The QR image must have been requested from the server before the drawable is checked.
        assertTrue(ApiServer.REQUESTS.any { it.path == "qr/R002.png" })
        assertNotNull(f.binding.ivQrCode.drawable)
        f.binding.llSave.performClick(); settle(2000)
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        val media = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Exactly one image row may exist in the media provider after saving; column 0 of that row
        // is read as its id to open the stored file.
        val id = app.contentResolver.query(media, null, null, null, null)!!.use { assertEquals(1, it.count); it.moveToFirst(); it.getLong(0) }
        assertNotNull(BitmapFactory.decodeStream(app.contentResolver.openInputStream(ContentUris.withAppendedId(media, id))))
        // Earlier recorded shares are cleared so the list below holds only the three clicks, in
        // click order.
        ShareAction.shared.clear()
        listOf(f.binding.llWechat, f.binding.llMoments, f.binding.llSms).forEach { it.performClick(); settle(300) }
        assertEquals(listOf(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS), ShareAction.shared.map { it.platform })
        ShareAction.shared.map { it.imageFile!! }.forEach {
            // Bytes 1 to 3 of a PNG file read PNG after the leading signature byte, and the
            // decoded width must equal the card view's width, so each shared file is a render of
            // the card.
            assertEquals("PNG" to f.binding.llCard.width, String(it.readBytes(), 1, 3) to BitmapFactory.decodeFile(it.path).width)
        }
    }

    @Test
    fun noInviteNoticeAndPlainCard() {
        login("13800000003", "Wq123456!")
        val f = host(NoQrFrgment())
        assertEquals(listOf("暂未开通邀请医生功能~"), shown(f.binding.llEmpty))
        val icon = views(f.binding.llEmpty).first { it is ImageView } as ImageView
        // createdFromResId tells which resource the shown drawable was built from.
        assertEquals(R.mipmap.ic_no_invitation_permission, shadowOf(icon.drawable).createdFromResId)
        assertTrue(host(MyFrgment()).binding.llCard.isShown)
    }

    @Test
    fun addressBookPagesSearchesAndCalls() {
        login("13800000002", "Ln123456!")
        val f = host(MailListFragment())
        val b = f.mBinding
        val rows = b.recyclerView.adapter as MailListAdapter
        // The title carries the total of 14 while the first page holds 10 rows; loading page 2
        // adds the remaining 4.
        assertEquals("医生通讯录(14)", b.tvTitle.text)
        assertEquals(10, rows.itemCount)
        f.onLoadMore(b.refreshLayout); settle()
        assertEquals(14, rows.itemCount)
        assertTrue(last("base/doctor/addressList").contains("pageNum=2"))
        b.etSearch.setText("林"); settle()
        // Typing restarts paging: the search goes out as page 1 with the name percent-encoded in
        // the query.
        assertTrue(last("base/doctor/addressList").let { it.contains("pageNum=1") && it.contains("name=%E6%9E%97") })
        assertEquals("医生通讯录(3)", b.tvTitle.text)
        assertEquals(listOf(true, true, true), rows.data.map { it.doctorName!!.contains("林") })
        // The RecyclerView is measured and laid out by hand so that it creates child row views
        // that can be clicked.
        b.recyclerView.measure(0, 0); b.recyclerView.layout(0, 0, 1000, 2000)
        b.recyclerView.getChildAt(0).performClick()
        val phone = rows.data[0].phoneNum!!
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(shown(dialog).contains(phone))
        views(dialog).first { it is TextView && it.text == "拨打" }.performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:$phone", dial.action to dial.data.toString())
        var redrawn = false // a refresh that finds no rows any more tells the list that its rows are gone
        rows.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() { override fun onChanged() { redrawn = true } })
        login("13800000001", "Zw123456!") // another account: none of its doctors is called 林
        f.onRefresh(b.refreshLayout); settle()
        // Count and redraw flag are checked together: the title must read 0 and the adapter must
        // have reported onChanged.
        assertEquals("医生通讯录(0)" to true, b.tvTitle.text.toString() to redrawn)
        // A search with no matches keeps the count at 0 and must show the empty layout's text.
        b.etSearch.setText("无此人"); settle()
        assertEquals("医生通讯录(0)", b.tvTitle.text)
        assertEquals(listOf("暂无医生"), shown(b.layoutEmpty))
    }

    @Test
    fun orderListPagesEmptiesAndReloads() {
        login("13800000002", "Ln123456!")
        val f = host(PrescriptionListFragment.newInstance("5"))
        val orders = "reconciliation/rep/prescription/orderList"
        // Both rows of the first page carry the status the fragment was created with.
        assertEquals(listOf("5", "5"), f.mAdapter.data.map { it.orderStatus })
        assertTrue(last(orders).contains("orderType=5"))
        f.onLoadMore(f.requireView().findViewById<SmartRefreshLayout>(R.id.qm_refresh_layout)); settle()
        assertTrue(last(orders).contains("pageNum=2"))
        // Page 2 is requested but the count stays at 2, so that page adds no rows.
        assertEquals(2, f.mAdapter.itemCount)
        // Remembers how many requests exist so only those sent after the bus message are examined.
        val n = ApiServer.REQUESTS.size
        // Setting the receive_message LiveData on the main thread, as a push would, must make the
        // list reload from page 1.
        LiveDataBus.with("receive_message", String::class.java)!!.value = "1"; settle()
        assertTrue(ApiServer.REQUESTS.drop(n).any { it.path == orders && it.query.contains("pageNum=1") })
        // A fragment for status 8 gets no orders and must show the empty text.
        assertTrue(shown(host(PrescriptionListFragment.newInstance("8")).requireView()).contains("暂无订单"))
    }
}
