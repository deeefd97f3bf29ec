/*
 * Hosts a RepresentativeDetailsFragment for one distributor, optionally limited to a start and end
 * time. Callers open it through goInto, which puts the three values into the intent. The lazy
 * fields read them back, and initView hides the title bar and places the fragment into
 * R.id.container.
 */
package com.quaberex.statistical

import android.content.Context
import android.content.Intent
import android.view.View
import com.quaberex.statistical.databinding.ActivityRepresentativeDetailsBinding
import com.quaberex.statistical.fragment.RepresentativeDetailsFragment
import com.bralatec.baseui.activity.QMBaseTitleBarVmActivity
import com.bralatec.baseui.viewbinding.binding
import com.bralatec.baseui.viewmodel.BaseUcViewModel

class RepresentativeDetailsActivity :
    QMBaseTitleBarVmActivity<BaseUcViewModel>() {
    private val binding by binding(ActivityRepresentativeDetailsBinding::inflate)
    /**
     * A missing id becomes an empty string, while missing times stay null and reach the fragment
     * as null.
     */
    private val distributorId by lazy { intent.getStringExtra("distributorId") ?: "" }
    private val startTime by lazy { intent.getStringExtra("startTime") }
    private val endTime by lazy { intent.getStringExtra("endTime") }
    private lateinit var representativeDetailsFragment: RepresentativeDetailsFragment

    override fun getLayoutView() = binding.root
    companion object {
        fun goInto(
            context: Context,
            distributorId: String?,
            startTime: String? = null,
            endTime: String? = null
        ) {
            context.startActivity(Intent(context, RepresentativeDetailsActivity::class.java).apply {
                putExtra("distributorId", distributorId)
                putExtra("startTime", startTime)
                putExtra("endTime", endTime)
            })
        }
    }

    override fun initData() {
    }

    override fun initView() {
        super.initView()
        setHeadVisibility(View.GONE)
        representativeDetailsFragment =
            RepresentativeDetailsFragment.newInstance(distributorId, true, startTime, endTime)
        // The transaction commits even after state has been saved, where a plain commit would
        // throw.
        supportFragmentManager.beginTransaction().replace(R.id.container, representativeDetailsFragment)
            .commitAllowingStateLoss()
    }
}
