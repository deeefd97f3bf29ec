// Stand-in for BaseRecyclerViewAdapterHelper 3.x (not served): multi-type adapter dispatching each item to the binder registered for its class.
package com.chad.library.adapter.base

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

// Items are Any? (not Any as in 3.x) so a MutableList<Any?> can be passed to setList.
open class BaseBinderAdapter : BaseQuickAdapter<Any?, BaseViewHolder>(0) {

    private val classToType = HashMap<Class<*>, Int>()
    private val binders = ArrayList<BaseItemBinder<Any?, BaseViewHolder>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> addItemBinder(clazz: Class<out T>, baseItemBinder: BaseItemBinder<T, *>): BaseBinderAdapter {
        classToType[clazz] = binders.size
        baseItemBinder.adapter = this
        binders.add(baseItemBinder as BaseItemBinder<Any?, BaseViewHolder>)
        return this
    }

    override fun getItemViewType(position: Int): Int = classToType.getValue(data[position]!!.javaClass)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        binders[viewType].onCreateViewHolder(parent, viewType)

    override fun setOnItemClick(holder: BaseViewHolder, v: View, position: Int) {
        binders[holder.itemViewType].onClick(holder, v, data[position], position)
    }

    override fun convert(holder: BaseViewHolder, item: Any?) {
        binders[holder.itemViewType].convert(holder, item)
    }
}
