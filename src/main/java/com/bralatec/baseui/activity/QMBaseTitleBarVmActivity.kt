package com.bralatec.baseui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bralatec.baseui.viewmodel.BaseUcViewModel
import com.bralatec.baseui.viewmodel.ViewState
import com.bralatec.baseui.viewmodel.viewModelClassOf
import com.bralatec.baseui.widget.CommonEmptyView
import com.gyf.immersionbar.ImmersionBar
import com.quaberex.representative.R

/**
 * Activity with a title bar (back arrow that finishes, title) above the content of
 * [getLayoutView]. [mViewModel] is the VM of the type argument; its stateLiveData drives a
 * progress indicator (while loading) and toasts (its text). onCreate runs initView() then
 * initData().
 */
abstract class QMBaseTitleBarVmActivity<VM : BaseUcViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    private var mTitleBar: View? = null
    private var mTitleView: TextView? = null
    private var mOwnEmptyView: CommonEmptyView? = null
    private var mProgressView: View? = null

    abstract fun getLayoutView(): View

    abstract fun initData()

    open fun initView() {}

    /** The view shown by showEmptyView; by default one of the base's own over the content. */
    open fun getEmptyView(): View? = mOwnEmptyView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qm_activity_title_bar)
        mTitleBar = findViewById(R.id.qm_title_bar)
        mTitleView = findViewById<TextView>(R.id.qm_title).also { it.text = title }
        findViewById<View>(R.id.qm_back).setOnClickListener { finish() }
        mOwnEmptyView = findViewById(R.id.qm_empty_view)
        mProgressView = findViewById(R.id.qm_progress)
        findViewById<FrameLayout>(R.id.qm_content).addView(
            getLayoutView(), 0,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        mViewModel = ViewModelProvider(this).get(viewModelClassOf<VM>(this))
        mViewModel.stateLiveData.observe(this) { onStateChanged(it) }
        initView()
        initData()
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        mTitleView?.text = title
    }

    /** Shows or hides the title bar (View.VISIBLE / View.GONE). */
    fun setHeadVisibility(visibility: Int) {
        mTitleBar?.visibility = visibility
    }

    /**
     * true: the status bar is transparent and the content is drawn under it; false: the content
     * starts below a white status bar.
     */
    fun setImmersionBarTransparent(transparent: Boolean) {
        if (transparent) {
            ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).init()
        } else {
            ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true)
                .fitsSystemWindows(true).init()
        }
    }

    fun showEmptyView(text: String, iconRes: Int) {
        val emptyView = getEmptyView() ?: return
        CommonEmptyView.fill(emptyView, text, iconRes)
        emptyView.visibility = View.VISIBLE
    }

    fun hideEmptyView() {
        getEmptyView()?.visibility = View.GONE
    }

    private fun onStateChanged(state: ViewState) {
        mProgressView?.visibility = if (state.showProgress) View.VISIBLE else View.GONE
        state.toastText?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }
}
