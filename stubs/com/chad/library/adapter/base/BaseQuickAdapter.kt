// Stand-in for BaseRecyclerViewAdapterHelper 3.x (not served): RecyclerView adapter over a data list, one item layout, item clicks.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(private val layoutResId: Int) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = arrayListOf()

    private var mOnItemClickListener: OnItemClickListener? = null

    lateinit var context: Context
        private set

    protected abstract fun convert(holder: VH, item: T)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        context = recyclerView.context
    }

    /**
     * Counts data alone, whereas the library also counts header, footer, empty and load-more
     * views.
     */
    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = onCreateDefViewHolder(parent, viewType)
        holder.itemView.setOnClickListener { v ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) setOnItemClick(holder, v, position)
        }
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) as VH

    protected open fun setOnItemClick(holder: VH, v: View, position: Int) {
        mOnItemClickListener?.onItemClick(this, v, position)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        convert(holder, data[position])
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    /** Copies [list] into the adapter's own list. */
    fun setList(list: Collection<T>?) {
        val copy = list.orEmpty().toList()
        data.clear()
        data.addAll(copy)
        notifyDataSetChanged()
    }

    /** Uses [list] itself as the adapter's list. */
    fun setNewData(list: MutableList<T>?) {
        if (list === data) return
        data = list ?: arrayListOf()
        notifyDataSetChanged()
    }
}
