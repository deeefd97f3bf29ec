/*
 * Shows a paged list of prescriptions filtered by a status string that newInstance stores in the
 * arguments. requestData sends page 1 through the view model's dataType call and later pages
 * through prescriptionsList. Results arrive in requestStateData, and onRequestState feeds them to
 * the adapter and toggles the empty view. dataTypeLiveData forwards a type to the adapter, and a
 * "receive_message" bus event reloads the list.
 */
package com.quaberex.representative.frgment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaberex.representative.R
import com.quaberex.representative.adapter.PrescriptionListAdapter
import com.quaberex.representative.model.PrescriptionListBean
import com.quaberex.representative.viewmodel.PrescriptionListViewModel
import com.bralatec.baseui.fragment.QMBaseRecyclerViewVMFragment
import com.bralatec.commontool.utils.LiveDataBus
import com.bralatec.commontool.utils.observe

class PrescriptionListFragment :
    QMBaseRecyclerViewVMFragment<PrescriptionListViewModel, PrescriptionListBean>() {

    companion object {
        /**
         * A null type is still stored under "status"; Bundle.getString with a default returns ""
         * for it, so requestData loads with an empty status.
         */
        fun newInstance(type: String?): PrescriptionListFragment {
            val fragment = PrescriptionListFragment()
            val bundle = Bundle()
            bundle.putString("status", type)//状态
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getRecyclerAdapter(): BaseQuickAdapter<PrescriptionListBean, BaseViewHolder>? {
        return PrescriptionListAdapter()
    }

    override fun initView(root: View?) {
        super.initView(root)
        // Shown before any data arrives; onRequestState hides it once the adapter holds items.
        showEmptyView("暂无订单",R.mipmap.empty_order)
        observe(viewLifecycleOwner, mViewModel.requestStateData, ::onRequestState)
        // Any "receive_message" event reloads the list. It is bound to the view's lifecycle, so a
        // recreated view observes once.
        LiveDataBus.with("receive_message", String::class.java)
            ?.observe(viewLifecycleOwner, Observer { refresh() })
        // The cast relies on mAdapter being the PrescriptionListAdapter created in
        // getRecyclerAdapter.
        mViewModel.dataTypeLiveData.observe(viewLifecycleOwner) {
            if (null != it){
                (mAdapter as PrescriptionListAdapter).setDataType(it)
            }
        }
    }


    /**
     * A state with a null list is ignored. Emptiness is checked on the adapter's data after
     * setListData, not on the received list.
     */
    private fun onRequestState(requestState: PrescriptionListViewModel.RequestState) {
        requestState.list?.let {
            setListData(it)
            if (mAdapter.data.size == 0) {
                showEmptyView("暂无订单",R.mipmap.empty_order)
            }else hideEmptyView()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data[position] as PrescriptionListBean
        data.prescriptionMedType
        data.guid
    }

    /**
     * A missing status argument or a detached activity skips the request. Both view model calls
     * pass two nulls, and mCurrentPage decides which call runs, e.g. 1 calls dataType and 2 calls
     * prescriptionsList.
     */
    override fun requestData() {
        val orderType = arguments?.getString("status", "")
        if (null != orderType  && null != activity) {
            if (mCurrentPage == 1){
                mViewModel.dataType(orderType, mCurrentPage, null, null)
            }else{
                mViewModel.prescriptionsList(orderType, mCurrentPage, null, null)
            }
        }
    }
}
