/*
 * Bottom sheet dialog that lists the hospitals passed to its constructor and reports the tapped
 * one to a listener before closing. showThis sets the title field before show, and onViewCreated
 * copies it into the header, so calling show directly leaves the title empty. The view binding
 * lives from onCreateView to onDestroyView, and the binding getter throws outside that span.
 * onStart widens the window to the screen width and pins it to the bottom.
 */
package com.quaberex.logincancellation

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quaberex.logincancellation.databinding.LayoutSelectHospitalBottomBinding
import com.quaberex.logincancellation.model.HospitalBean
import com.bralatec.commontool.utils.lastClickTime

class SelectHospitalDialog(var data:List<HospitalBean> = emptyList()) : DialogFragment() {
    private var _binding: LayoutSelectHospitalBottomBinding? = null

    private val binding
        get() = _binding!!

    private var title = ""
    private var onSelectItemListener:OnSelectItemListener? = null

    private lateinit var mAdapter:HospitalAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutSelectHospitalBottomBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held; any later binding access fails on
        // the !! check.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // 设置全宽
        val window = dialog?.window
        window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setWindowAnimations(R.style.SelectCancelDialogAnim)
            val params = it.attributes
            params.gravity = Gravity.BOTTOM
            // A fraction of the screen height: 30 px above the bottom.
            params.verticalMargin = 30.0f / resources.displayMetrics.heightPixels
            params.width = resources.displayMetrics.widthPixels
            it.attributes = params
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = title

        mAdapter = HospitalAdapter()
        binding.rvHospital.adapter = mAdapter
        mAdapter.setList(data)
        mAdapter.notifyDataSetChanged()

        mAdapter.setOnItemClickListener { _, _, position ->
            onSelectItemListener?.onSelectHospitalItem(data[position],position)
            dismiss()
        }

        val closeView = binding.tvClose
        closeView.setOnClickListener {
            // 800ms 内重复点击不响应
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - closeView.lastClickTime > 800L || closeView is Checkable) {
                closeView.lastClickTime = currentTimeMillis
                dismiss()
            }
        }
    }
    /**
     * Has to be set before the user taps an item; passing null removes the callback.
     */
    fun setonItemSelectListener(onItemSelectListener: OnSelectItemListener?) { this.onSelectItemListener = onItemSelectListener
}
    fun showThis(fragmentManager: FragmentManager, tag: String) {
        title = "机构选择"
        show(fragmentManager, tag)
    }
    interface OnSelectItemListener {
        fun onSelectHospitalItem(hospitalBean: HospitalBean, position: Int)
    }

}
