/*
 * Shows a paged list of Inquiry records for one invite code, limited to the start and end time
 * held in the activity-scoped ShareRepresentViewModel. requestData asks
 * RepresentativeDetailsViewModel for the current page. The inquiryLiveData observer set up in
 * initData fills the adapter and switches the empty view. A "Refresh_details_time" bus event
 * reloads the list.
 */
package com.quaberex.statistical.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaberex.statistical.R
import com.quaberex.statistical.adapter.InquiryListAdapter
import com.quaberex.statistical.model.Inquiry
import com.quaberex.statistical.viewmodel.RepresentativeDetailsViewModel
import com.quaberex.statistical.viewmodel.ShareRepresentViewModel
import com.bralatec.baseui.fragment.QMBaseRecyclerViewVMFragment
import com.bralatec.commontool.utils.LiveDataBus

class InquiryListFragment : QMBaseRecyclerViewVMFragment<RepresentativeDetailsViewModel, Inquiry>() {

  /**
   * Scoped to the activity, so it is shared with sibling fragments; being lazy, it must first be
   * read after attach or requireActivity throws.
   */
  val shareViewModel: ShareRepresentViewModel by lazy {
    createViewModel()
  }

  override fun getRecyclerAdapter(): BaseQuickAdapter<Inquiry, BaseViewHolder> = InquiryListAdapter()

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

  override fun initData() {
    super.initData()
    mViewModel.inquiryLiveData.observe(this, Observer {
      // A response whose records are null leaves both the list and the empty view as they were.
      it.records?.let { records ->
        setListData(records)
        if (mAdapter.data.size == 0) {
          showEmptyView("\u6682\u65e0\u6570\u636e", R.mipmap.ic_statistics_no_data)
        } else {
          hideEmptyView()
        }
      }
    })
    LiveDataBus.with("Refresh_details_time", Boolean::class.java)?.observe(this, Observer { refresh() })
  }

  override fun initView(root: View?) {
    super.initView(root)
    showEmptyView("\u6682\u65e0\u6570\u636e", R.mipmap.ic_statistics_no_data)
  }

  override fun requestData() {
    if (mIsRefresh) { //刷新详情总数
      LiveDataBus.with("Refresh_details_count", Boolean::class.java)?.postValue(true)
    }
    // getString returns the empty default when the key is missing or holds null, so
    // newInstance(null) still requests with "". Inside apply, it is still the invite code.
    arguments?.getString("inviteCode", "")?.let {
      // The request is skipped while the fragment has no activity.
      activity?.apply {
        mViewModel.statisticalInquiry(mCurrentPage, it, shareViewModel.startTime, shareViewModel.endTime)
      }
    }
  }

  private fun createViewModel() : ShareRepresentViewModel {
    return ViewModelProvider(requireActivity()).get(ShareRepresentViewModel::class.java)
  }

  companion object {
    fun newInstance(inviteCode: String?) : InquiryListFragment {
      return InquiryListFragment().apply {
        val bundle = Bundle().apply {
          putString("inviteCode",inviteCode)
        }
        arguments = bundle
      }
    }
  }
}
