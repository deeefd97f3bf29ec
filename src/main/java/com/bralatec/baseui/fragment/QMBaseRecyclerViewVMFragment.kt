package com.bralatec.baseui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralatec.baseui.viewmodel.BaseUcViewModel
import com.bralatec.baseui.viewmodel.ViewState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaberex.representative.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Paged list: a RecyclerView of [getRecyclerAdapter] inside a SmartRefreshLayout. [refresh] (also
 * the pull-down, and the first load in initData) asks [requestData] for page 1, whose list
 * replaces the rows; the pull-up asks for the next page, whose list is appended, and an empty page
 * ends loading more. The subclass hands each page to [setListData]; the indicators also close when
 * the view model's state arrives.
 */
abstract class QMBaseRecyclerViewVMFragment<VM : BaseUcViewModel, T> : QMBaseVmFragment<VM>(),
    OnItemClickListener, OnRefreshLoadMoreListener {

    lateinit var mAdapter: BaseQuickAdapter<T, BaseViewHolder>
    var mCurrentPage = 1
    var mIsRefresh = true

    private var mRefreshLayout: SmartRefreshLayout? = null
    private var mRecyclerView: RecyclerView? = null
    private var mNeedLoadMore = true
    private var mLoadingMore = false

    abstract fun getRecyclerAdapter(): BaseQuickAdapter<T, BaseViewHolder>?

    /** Requests page [mCurrentPage]; [mIsRefresh] tells a refresh from a load-more. */
    abstract fun requestData()

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val root = inflater.inflate(R.layout.qm_fragment_recycler_view, container, false)
        mRefreshLayout = root.findViewById(R.id.qm_refresh_layout)
        mRecyclerView = root.findViewById(R.id.qm_recycler_view)
        return root
    }

    override fun initView(root: View?) {
        super.initView(root)
        mAdapter = requireNotNull(getRecyclerAdapter())
        mAdapter.setOnItemClickListener(this)
        mRecyclerView?.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView?.adapter = mAdapter
        mRefreshLayout?.setOnRefreshLoadMoreListener(this)
        mRefreshLayout?.setEnableLoadMore(mNeedLoadMore)
    }

    override fun initData() {
        refresh()
    }

    fun refresh() {
        mCurrentPage = 1
        mIsRefresh = true
        mLoadingMore = false
        mRefreshLayout?.setNoMoreData(false)
        requestData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mCurrentPage++
        mIsRefresh = false
        mLoadingMore = true
        requestData()
    }

    fun setNeedLoadMore(needLoadMore: Boolean) {
        mNeedLoadMore = needLoadMore
        mRefreshLayout?.setEnableLoadMore(needLoadMore)
    }

    /** A refresh's list replaces the rows; a load-more's list is appended, an empty one ends loading. */
    fun setListData(list: List<T>) {
        if (mIsRefresh) {
            mAdapter.setList(list)
            mRefreshLayout?.finishRefresh()
        } else {
            if (list.isEmpty()) {
                mRefreshLayout?.finishLoadMoreWithNoMoreData()
            } else {
                mAdapter.data.addAll(list)
                mAdapter.notifyDataSetChanged()
                mRefreshLayout?.finishLoadMore()
            }
            mLoadingMore = false
        }
        if (mAdapter.data.isEmpty()) getEmptyView()?.visibility = View.VISIBLE else hideEmptyView()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    override fun onNewState(state: ViewState) {
        super.onNewState(state)
        if (state.showProgress) return
        mRefreshLayout?.finishRefresh()
        if (mLoadingMore) {
            mLoadingMore = false
            mRefreshLayout?.finishLoadMore()
        }
    }
}
