// Stand-in for BaseRecyclerViewAdapterHelper 3.x (not served): view holder with view lookup and setters.
package com.chad.library.adapter.base.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Looks the view up on every call; the library's holder caches found views by id.
     */
    fun <T : View> getView(viewId: Int): T =
        itemView.findViewById(viewId) ?: throw IllegalStateException("No view found with id $viewId")

    fun setText(viewId: Int, value: CharSequence?) = apply { getView<TextView>(viewId).text = value }

    fun setImageResource(viewId: Int, imageResId: Int) = apply { getView<ImageView>(viewId).setImageResource(imageResId) }

    fun setVisible(viewId: Int, isVisible: Boolean) =
        apply { getView<View>(viewId).visibility = if (isVisible) View.VISIBLE else View.INVISIBLE }

    fun setGone(viewId: Int, isGone: Boolean) = apply { getView<View>(viewId).visibility = if (isGone) View.GONE else View.VISIBLE }
}
