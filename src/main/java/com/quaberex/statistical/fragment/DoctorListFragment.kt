/*
 * Shows a paged list of doctors for one invite code over the time range held by the activity.
 * requestData takes the invite code from the fragment arguments and the start and end times from
 * the activity-scoped ShareRepresentViewModel, then asks the view model for the current page.
 * Results come back through doctorLiveData, which fills the adapter and switches the empty view. A
 * refresh also posts on Refresh_details_count, and any post on Refresh_details_time reloads from
 * the start.
 */
package com.quaberex.statistical.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaberex.statistical.R
import com.quaberex.statistical.adapter.DoctorListAdapter
import com.quaberex.statistical.model.Doctor
import com.quaberex.statistical.viewmodel.RepresentativeDetailsViewModel
import com.quaberex.statistical.viewmodel.ShareRepresentViewModel
import com.bralatec.baseui.fragment.QMBaseRecyclerViewVMFragment
import com.bralatec.commontool.utils.LiveDataBus

class DoctorListFragment: QMBaseRecyclerViewVMFragment<RepresentativeDetailsViewModel,Doctor>() {
    /**
     * Scoped to the activity, so this fragment and DrugsListFragment in the same activity read one
     * shared time range.
     */
    val shareViewModel:ShareRepresentViewModel by lazy {
        createViewModel()
    }

    override fun getRecyclerAdapter(): BaseQuickAdapter<Doctor, BaseViewHolder> {
        return DoctorListAdapter()
    }

    override fun initData() {
        super.initData()
        mViewModel.doctorLiveData.observe(this,{
            // A response with null records leaves both the list and the empty view as they were.
            // Empty records show the placeholder.
            it.records?.let {
                setListData(it)
                if (mAdapter.data.size==0)
                    showEmptyView("暂无数据", R.mipmap.ic_statistics_no_data)
                else
                    hideEmptyView()
            }

        })
        LiveDataBus.with("Refresh_details_time", Boolean::class.java)?.observe(this,{
            refresh()
        })
    }

    override fun initView(root: View?) {
        super.initView(root)
        // The placeholder stays until a response with records replaces it.
        showEmptyView("暂无数据", R.mipmap.ic_statistics_no_data)
    }

    private fun createViewModel():ShareRepresentViewModel{
        return ViewModelProvider(requireActivity()).get(ShareRepresentViewModel::class.java)
    }

    override fun requestData() {
        if (mIsRefresh)
            LiveDataBus.with("Refresh_details_count", Boolean::class.java)?.postValue(true)
        // Without arguments nothing is requested. A missing or null inviteCode becomes an empty
        // string, and that is still sent.
        arguments?.getString("inviteCode","")?.let {
        if (activity!=null)
            mViewModel.inviteDoctorList(mCurrentPage,it, shareViewModel.startTime, shareViewModel.endTime)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }


    companion object{
        fun newInstance(inviteCode:String?):DoctorListFragment{
            var doctorFragment=DoctorListFragment()
            var bundle=Bundle()
            bundle.putString("inviteCode",inviteCode)
            doctorFragment.arguments=bundle
            return doctorFragment
        }
    }


}
