// Stand-in for BaseRecyclerViewAdapterHelper 3.x (not served): multi-type adapter dispatching each item to the binder registered for its class.
package com.chad.library.adapter.base

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

// Items are Any? (not Any as in 3.x) so a MutableList<Any?> can be passed to setList.
open class BaseBinderAdapter(list: MutableList<Any?>? = null) : BaseQuickAdapter<Any?, BaseViewHolder>(0, list) {

    private val classToType = HashMap<Class<*>, Int>()
    private val binders = ArrayList<BaseItemBinder<Any?, BaseViewHolder>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> addItemBinder(clazz: Class<out T>, baseItemBinder: BaseItemBinder<T, *>): BaseBinderAdapter {
        val type = binders.size
        classToType[clazz] = type
        baseItemBinder._adapter = this
        binders.add(baseItemBinder as BaseItemBinder<Any?, BaseViewHolder>)
        return this
    }

    override fun getItemViewType(position: Int): Int {
        val item = data[position] ?: throw IllegalStateException("Null item at $position")
        return classToType[item.javaClass]
            ?: throw IllegalStateException("No BaseItemBinder added for ${item.javaClass}")
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        binders[viewType].onCreateViewHolder(parent, viewType)

    override fun setOnItemClick(holder: BaseViewHolder, v: View, position: Int) {
        if (getOnItemClickListener() != null) {
            super.setOnItemClick(holder, v, position)
        } else {
            binders[holder.itemViewType].onClick(holder, v, data[position], position)
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any?) {
        binders[holder.itemViewType].convert(holder, item)
    }
}
