/*
 * Shows a looping Lottie animation as the pull-to-refresh header of a SmartRefreshLayout. The
 * refresh layout drives it: onStateChanged reveals and starts the animation when a downward pull
 * begins, and hides and stops it when the refresh finishes. onFinish hides it too, and detaching
 * from the window stops the loop.
 */
package com.quaberex.representative.widget.smartrefresh

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.annotation.AttrRes
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.bralatec.commontool.utils.setVisibility
import com.base.common.util.DensityUtil

class PullRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) :
    InternalAbstract(context, attrs, defStyleAttr), RefreshHeader {

    /**
     * 用于加载Lottie布局
     */
    private val lottieView by lazy {
        LottieAnimationView(context).apply {
            // An infinite repeat count loops forever, so every path that hides or leaves the header
            // must call cancelAnimation.
            repeatCount = LottieDrawable.INFINITE
           // Lottie loads this name from the app's assets folder.
           setAnimation("pull_to_refresh.json")
            // A speed of 0.6 plays the animation at 60% of its authored rate.
            speed = 0.6f

        }
    }

    init {
        // The width fills the parent. The view stays hidden until a pull starts.
        addView(lottieView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(80.0f)))
        lottieView.setVisibility(false)
    }

    /**
     * Stops the infinite loop when the view is removed, even if no finish callback arrived.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lottieView.cancelAnimation()
    }

    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        lottieView.cancelAnimation()
        lottieView.setVisibility(false)
        // The layout reads this as a delay in milliseconds before closing the header, so 0 closes
        // it at once.
        return 0
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            // Back at idle the loop stops, but visibility is left as it was.
            RefreshState.None -> lottieView.cancelAnimation()
            RefreshState.PullDownToRefresh -> {
                lottieView.setVisibility(true)
                lottieView.playAnimation()
            }
            RefreshState.RefreshFinish -> {
                lottieView.cancelAnimation()
                lottieView.setVisibility(false)
            }
            else -> Unit
        }
    }

}
