/*
 * Shows a statistics screen for one organisation by hosting a StatisticsFragment. goInto writes
 * the organisation id, the from-search flag and an optional start and end time into Intent extras.
 * The activity reads each one lazily on first use in initView and passes them all to the fragment,
 * which goes into R.id.container. No data is loaded here, since initData is empty.
 */
package com.quaberex.statistical

import android.content.Context
import android.content.Intent
import android.view.View
import com.quaberex.statistical.databinding.ActivityStatisticsBinding
import com.quaberex.statistical.fragment.StatisticsFragment
import com.bralatec.baseui.activity.QMBaseTitleBarVmActivity
import com.bralatec.baseui.viewbinding.binding
import com.bralatec.baseui.viewmodel.BaseUcViewModel

/**
 * 统计界面
 */
class StatisticsActivity : QMBaseTitleBarVmActivity<BaseUcViewModel>() {
	private lateinit var statisticsFragment: StatisticsFragment

	private val binding: ActivityStatisticsBinding by binding(ActivityStatisticsBinding::inflate)
	/**
	 * The key strings here must match those written in goInto; a null or missing id becomes an
	 * empty string and a missing flag becomes false.
	 */
	private val distributionOrgId by lazy { intent?.getStringExtra("distributionOrgId") ?: "" }    // 所属机构
	private val isfromSearch by lazy { intent?.getBooleanExtra("isfromSearch", false) ?: false }     // 是否从搜索界面过来的
	private val startTime:String? by lazy { intent.getStringExtra("startTime") }
	private val endTime:String? by lazy { intent.getStringExtra("endTime") }

	override fun getLayoutView(): View = binding.root

	override fun initView() {
		super.initView()
		setHeadVisibility(View.GONE)
		statisticsFragment = StatisticsFragment.newInstance(distributionOrgId, true, isfromSearch, startTime, endTime)
		// replace drops any fragment already in the container, and commitAllowingStateLoss lets
		// the commit run even after the state has been saved.
		supportFragmentManager.beginTransaction().replace(R.id.container, statisticsFragment).commitAllowingStateLoss()
	}

	override fun initData() {
	}

	companion object {
		fun goInto(context: Context, distributionOrgId: String?, isfromSearch: Boolean = false, startTime: String? = null, endTime: String? = null) {
			context.startActivity(Intent(context, StatisticsActivity::class.java).apply {
				putExtra("distributionOrgId", distributionOrgId)
				putExtra("isfromSearch", isfromSearch)
				putExtra("startTime", startTime)
				putExtra("endTime", endTime)
			})
		}
	}
}
