// Stand-in for BaseRecyclerViewAdapterHelper 3.x (not served): one item type's view holder, binding and click for BaseBinderAdapter.
package com.chad.library.adapter.base.binder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseItemBinder<T, VH : BaseViewHolder> {

    internal var _adapter: BaseBinderAdapter? = null

    val adapter: BaseBinderAdapter
        get() = _adapter ?: throw IllegalStateException("Binder is not added to a BaseBinderAdapter")

    val context: Context
        get() = adapter.context

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun convert(holder: VH, data: T)

    open fun onClick(holder: VH, view: View, data: T, position: Int) {}
}
