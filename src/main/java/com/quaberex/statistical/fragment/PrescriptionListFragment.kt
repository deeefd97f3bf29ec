/*
 * Lists Prescription records page by page for the invite code passed to newInstance, limited to
 * the time range stored in the activity-wide ShareRepresentViewModel. Control runs from
 * requestData to RepresentativeDetailsViewModel.statisticalPrescription. The result comes back
 * through prescriptionLiveData, whose observer in initData sets the list data and shows or hides
 * the empty view. Each refresh posts "Refresh_details_count", and a "Refresh_details_time" event
 * reloads from scratch.
 */
package com.quaberex.statistical.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaberex.statistical.R
import com.quaberex.statistical.adapter.PrescriptionListAdapter
import com.quaberex.statistical.model.Prescription
import com.quaberex.statistical.viewmodel.RepresentativeDetailsViewModel
import com.quaberex.statistical.viewmodel.ShareRepresentViewModel
import com.bralatec.baseui.fragment.QMBaseRecyclerViewVMFragment
import com.bralatec.commontool.utils.LiveDataBus

class PrescriptionListFragment : QMBaseRecyclerViewVMFragment<RepresentativeDetailsViewModel, Prescription>() {

  /**
   * Comes from the activity's ViewModelProvider, so its startTime and endTime are the same values
   * other fragments of that activity see.
   */
  val shareViewModel: ShareRepresentViewModel by lazy {
    createViewModel()
  }

  override fun getRecyclerAdapter(): BaseQuickAdapter<Prescription, BaseViewHolder> = PrescriptionListAdapter()

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

  override fun initData() {
    super.initData()
    mViewModel.prescriptionLiveData.observe(this, Observer {
      it.records?.let { records ->
        setListData(records)
        // Tests the adapter after setListData rather than the incoming records.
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
    // Shown before any response arrives, so the screen is not blank while the first page loads.
    showEmptyView("\u6682\u65e0\u6570\u636e", R.mipmap.ic_statistics_no_data)
  }

  override fun requestData() {
    if (mIsRefresh) { //刷新详情总数
      LiveDataBus.with("Refresh_details_count", Boolean::class.java)?.postValue(true)
    }
    // A missing key or a stored null both yield "", so a request still goes out with an empty
    // invite code. Only a null arguments bundle stops it.
    arguments?.getString("inviteCode", "")?.let {
      // apply does not rebind it, so it here is still the invite code.
      activity?.apply {
        mViewModel.statisticalPrescription(mCurrentPage, it, shareViewModel.startTime, shareViewModel.endTime)

      }
    }
  }

  private fun createViewModel() : ShareRepresentViewModel {
    return ViewModelProvider(requireActivity()).get(ShareRepresentViewModel::class.java)
  }

  companion object {
    fun newInstance(inviteCode: String?) : PrescriptionListFragment {
      return PrescriptionListFragment().apply {
        val bundle = Bundle().apply {
          putString("inviteCode",inviteCode)
        }
        arguments = bundle
      }
    }
  }

}
