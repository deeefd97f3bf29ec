/*
 * Shows a paged, searchable list of doctor contacts with pull-to-refresh and load-more. Every
 * request goes through the view model's addressList with the current pageIndex and name. Results
 * arrive on addressListLiveData, where isRefresh decides whether they replace or extend the
 * adapter's rows. The search box, refresh and load-more each set pageIndex and isRefresh before
 * requesting, and the observer relies on those values when the reply lands. Tapping a row opens a
 * dialog that can dial the contact's phone.
 */
package com.quaberex.representative.frgment

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quaberex.representative.R
import com.quaberex.representative.adapter.MailListAdapter
import com.quaberex.representative.databinding.FragmentMailListBinding
import com.quaberex.representative.model.AddressListBean
import com.quaberex.representative.viewmodel.MailListViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.baseui.fragment.QMBaseVmFragment
import com.bralatec.baseui.viewbinding.binding
import com.bralatec.baseui.viewmodel.ViewState
import com.bralatec.baseui.widget.CommonDialog
import com.bralatec.commontool.utils.lastClickTime

import f.j.b.f.CommonUtil
import f.j.b.KeyboardUtil

class MailListFragment :
    QMBaseVmFragment<MailListViewModel>(),
    OnRefreshLoadMoreListener,
    OnItemClickListener {
    lateinit var mBinding: FragmentMailListBinding
    /**
     * Pages are counted from 1 and sent to the view model as a string.
     */
    private var pageIndex = 1
    /**
     * When true, the next result replaces the list; when false, it is appended for load-more.
     */
    private var isRefresh = true
    private var adapter: MailListAdapter? = null
    /**
     * The current search text, which is an empty string on the first load.
     */
    private var name = ""
    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View? {
        mBinding = binding { FragmentMailListBinding.inflate(inflater, container, false) }
        return mBinding.root
    }

    override fun getEmptyView(): View? {
        return  mBinding.layoutEmpty
    }

    override fun initData() {
        // The first request is sent before the observer is attached. LiveData still hands the
        // latest value to an observer once it becomes active.
        getMViewModel().addressList(pageIndex.toString(),name)
        getMViewModel().apply {
            addressListLiveData.observe(this@MailListFragment) {
                val addressList = it
                // A null result or a null list skips the adapter update.
                addressList?.list?.let {
                    adapter?.apply {
                        if (isRefresh) {
                            data.clear()
                            data.addAll(it)
                        } else {
                            data.addAll(it)
                            // An empty page during load-more marks the end. For example, if page 3
                            // returns nothing, the footer switches to no-more-data and further
                            // loads stop.
                            if (it.isEmpty()) {
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        }
                        // Empty data shows the empty view instead; the list is still told its rows
                        // are gone.
                        if (data.isNullOrEmpty()) {
                            showEmptyView("暂无医生", R.mipmap.empty_patient_list)
                            notifyDataSetChanged()
                        } else {
                            hideEmptyView()
                            notifyDataSetChanged()
                        }
                    }
                }
                // The title shows the server's total, not how many rows have been loaded so far.
                mBinding.tvTitle.text = "医生通讯录(${addressList.total})"
            }
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        // The empty view stays visible until the first data arrives.
        showEmptyView("暂无医生", R.mipmap.empty_patient_list)
        adapter = MailListAdapter()
        adapter?.
            setOnItemClickListener(this)
        mBinding.apply {
            refreshLayout.setOnRefreshLoadMoreListener(this@MailListFragment)
            recyclerView.layoutManager = LinearLayoutManager(requireActivity())
            recyclerView.adapter = adapter
            // 800ms 内的重复点击忽略
            tvClear.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // lastClickTime is stored on the view itself. For example, clicks at 1000 ms and
                // 1500 ms differ by 500, which is not above 800, so the second is ignored.
                // Checkable views skip the time check.
                if (currentTimeMillis - tvClear.lastClickTime > 800L || tvClear is Checkable) {
                    tvClear.lastClickTime = currentTimeMillis
                    etSearch.setText("")
                    KeyboardUtil.showKeyboard(etSearch)
                }
            }

            // The clear button is visible only while the search box has focus.
            etSearch.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    tvClear.visibility = View.VISIBLE
                } else {
                    tvClear.visibility = View.GONE
                }
            }

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each text change resets to page 1, empties the list at once and sends a new
                    // request. Nothing delays the request, so every edit triggers one.
                    name = s.toString()
                    isRefresh = true
                    pageIndex = 1
                    adapter?.run {
                        data.clear()
                        notifyDataSetChanged()
                    }
                    getMViewModel().addressList(pageIndex.toString(), name)
                }

                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

            })
        }
    }
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
         // The cast assumes every item in the adapter's data is an AddressListBean.
         var item = adapter.data[position] as AddressListBean
        CommonDialog.Builder(requireActivity())
            .setTitle(item.phoneNum)
            .setPositiveButton("拨打") { dialog, which ->
                CommonUtil.callPhone(requireActivity(),item.phoneNum)
            }.setNegativeButton("取消"){dialog, which ->  }
            .create()?.show()
    }
    override fun onStop() {
        super.onStop()
        mBinding.apply {
            // Stops the refresh animation if it is still running when the fragment stops.
            refreshLayout.finishRefresh()
        }
    }

    override fun onNewState(state: ViewState) {
        super.onNewState(state)
        // The state does not say which action ended, so both the refresh and the load-more
        // indicators are stopped.
        if (state.refreshFinish == true) {
            mBinding.apply { refreshLayout.finishRefresh() }
            mBinding.apply { refreshLayout.finishLoadMore() }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        isRefresh = false
        // The page is advanced before the request, so after the first page this asks for page 2.
        ++pageIndex
        getMViewModel().addressList(pageIndex.toString(), name)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        isRefresh = true
        // A refresh starts again from page 1 but keeps the current search name.
        pageIndex = 1
        getMViewModel().addressList(pageIndex.toString(), name)
    }

}
