/*
 * Drills down a hierarchy of distribution statistics for one bizType. Each level is a single
 * unpaged list of StatisticsData children. requestData loads the level named by
 * ShareViewModel.curschemaGroupId, or the user's distributionOrgId when none is set yet. Every
 * distributionStatisticLiveData result is broadcast on "Refresh_arera_add" and becomes the new
 * current level. Clicking a type 2 row loads its children, and clicking a type 3 row opens
 * representative details for the shared time range.
 */
package com.quaberex.statistical.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaberex.manger.user.UserInfoManager
import com.quaberex.statistical.R
import com.quaberex.statistical.RepresentativeDetailsActivity
import com.quaberex.statistical.adapter.StatisticsListAdapter
import com.quaberex.statistical.model.SchemaGroup
import com.quaberex.statistical.model.StatisticsData
import com.quaberex.statistical.viewmodel.ShareViewModel
import com.quaberex.statistical.viewmodel.StaticicsViewModel
import com.bralatec.baseui.fragment.QMBaseRecyclerViewVMFragment
import com.bralatec.commontool.utils.LiveDataBus

class StatisticsListFragment : QMBaseRecyclerViewVMFragment<StaticicsViewModel, StatisticsData>(){

  /**
   * Stays null only when arguments is null, because getString returns the "" default for a missing
   * key or a stored null. A null value stops requestData.
   */
  val bizType by lazy {
    arguments?.getString("bizType","")
  }

  /**
   * Activity-scoped, so medicineId, the time range and curschemaGroupId are shared with other
   * fragments of the same activity.
   */
  val shareViewModel: ShareViewModel by lazy {
    createViewModel()
  }

  override fun getRecyclerAdapter(): BaseQuickAdapter<StatisticsData, BaseViewHolder> = StatisticsListAdapter()

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    try {
      // Row types other than 2 and 3 do nothing, and any exception thrown here ends the click
      // without effect.
      val item = adapter.data[position] as StatisticsData
      if (item.type == 2) {
        mViewModel.distributionStatistic(item.guid, UserInfoManager.representativeInfo?.distributionId, bizType, shareViewModel.medicineId, shareViewModel.startTime, shareViewModel.endTime)
      } else if (item.type == 3) {//跳转代表详细数据
        RepresentativeDetailsActivity.goInto(requireActivity(), item.guid,shareViewModel.startTime, shareViewModel.endTime)
      }

    } catch (e: Exception) {
    }
  }

  override fun initData() {
    super.initData()
    mViewModel.distributionStatisticLiveData.observe(this, Observer {
      LiveDataBus.with("Refresh_arera_add", SchemaGroup::class.java)?.postValue(it)
      // Storing the guid makes later refresh() calls, from the delete or time events, reload this
      // same level rather than the root.
      shareViewModel.curschemaGroupId = it.guid
      it.child?.let { data ->
        setListData(data)
        if (mAdapter.data.size == 0) { //无数据空布局
          showEmptyView("\u6682\u65e0\u6570\u636e", R.mipmap.ic_statistics_no_data)
        } else {
          hideEmptyView()
        }
      }
    })

    LiveDataBus.with("Refresh_arera_delete", Boolean::class.java)?.observe(this, Observer {
      refresh()
    })

    LiveDataBus.with("Refresh_Statistics_time", Boolean::class.java)?.observe(this, Observer {
      refresh()
    })


  }

  override fun initView(root: View?) {
    super.initView(root)
    showEmptyView("\u6682\u65e0\u6570\u636e", R.mipmap.ic_statistics_no_data)
    // Each level arrives as one complete child list, so paging is turned off.
    setNeedLoadMore(false)
  }

  override fun requestData() {
    bizType?.run {
      activity?.apply {
        // Falls back when curschemaGroupId is null or empty. For example, a first load with no
        // stored id uses distributionOrgId, and uses "" if representativeInfo is null.
        val schemaId = if (shareViewModel.curschemaGroupId.isNullOrEmpty()) UserInfoManager.representativeInfo?.distributionOrgId ?: "" else shareViewModel.curschemaGroupId
        mViewModel.distributionStatistic(schemaId, UserInfoManager.representativeInfo?.distributionId, bizType, shareViewModel.medicineId, shareViewModel.startTime, shareViewModel.endTime)
      }
    }
  }

  private fun createViewModel() : ShareViewModel {
    return ViewModelProvider(requireActivity()).get(ShareViewModel::class.java)
  }

  companion object {
    fun newInstance(bizType: String?) : StatisticsListFragment {
      return StatisticsListFragment().apply {
        val bundle = Bundle().apply {
          putString("bizType",bizType)
        }
        arguments = bundle
      }
    }
  }

}
