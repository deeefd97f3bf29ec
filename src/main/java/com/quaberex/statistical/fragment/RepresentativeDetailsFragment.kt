/*
 * Shows one representative's details: a name, a masked phone, an organization path, a date range
 * and four tabbed lists whose titles carry counts. RepresentativeDetailsViewModel feeds the
 * screen: distributorLiveData builds the tabs and organization chips and then requests counts, and
 * countLiveData rewrites the tab titles. The date range lives in the activity-scoped
 * ShareRepresentViewModel. The popup calendar and the week tags write draft values into
 * startTimeTmep and endTimeTmep, and only the Finish button copies them to startTime and endTime.
 * Week tags come from the month the calendar shows, so calculationWeek relies on firstDate,
 * endDate and firstweek, which the calendar listener sets.
 */
package com.quaberex.statistical.fragment

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.quaberex.manger.user.RepresentativeInfo
import com.quaberex.manger.user.UserInfoManager
import com.quaberex.statistical.StatisticsActivity
import com.quaberex.statistical.adapter.SchemaGroupAdapter
import com.quaberex.statistical.adapter.StatisicsVpAdapter
import com.quaberex.statistical.adapter.WeekTagAdapter
import com.quaberex.statistical.databinding.FragmentStatisticanlDetailsLayoutBinding
import com.quaberex.statistical.databinding.PopSelectDateDialogLayoutBinding
import com.quaberex.statistical.model.SchemaGroup
import com.quaberex.statistical.painter.LigaturePainter
import com.quaberex.statistical.viewmodel.RepresentativeDetailsViewModel
import com.quaberex.statistical.viewmodel.ShareRepresentViewModel
import com.bralatec.baseui.fragment.QMBaseRecyclerViewVMFragment
import com.bralatec.baseui.fragment.QMBaseVmFragment
import com.bralatec.baseui.viewbinding.binding
import com.bralatec.baseui.widget.BoldPagerTitleView
import com.bralatec.commontool.tools.LogUtil
import com.bralatec.commontool.utils.LiveDataBus
import com.bralatec.commontool.utils.singleClick

import com.necer.enumeration.MultipleNumModel
import com.necer.enumeration.SelectedModel
import com.base.common.util.DensityUtil
import com.base.common.util.ToastUtil

import org.joda.time.LocalDate

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * mViewModel, used in initData, is the RepresentativeDetailsViewModel typed through
 * QMBaseVmFragment.
 */
class RepresentativeDetailsFragment :
    QMBaseVmFragment<RepresentativeDetailsViewModel>() {

    lateinit var binding: FragmentStatisticanlDetailsLayoutBinding
    lateinit var bindingDate: PopSelectDateDialogLayoutBinding

    private var fragmentVpAdapter: StatisicsVpAdapter? = null

    private var commonNavigator: CommonNavigator? = null
    /**
     * Starting tab titles. countLiveData overwrites each element in place with HTML that holds its
     * count and keeps the label after a line break.
     */
    private val CHANNELS = arrayOf("药品", "医生", "处方", "问诊")
    /**
     * listOf(*CHANNELS) copies the array, so after CHANNELS changes this list must be rebuilt or
     * the navigator keeps showing the old titles.
     */
    private var mDataList: List<String> = listOf(*CHANNELS)
    private lateinit var fragmentList: List<Fragment>

    //当前下标
    private var curPostion: Int = 0

    /**
     * Arguments are read once, on first access, and a missing distributorId becomes an empty
     * string.
     */
    private val distributorId by lazy { arguments?.getString("distributorId") ?: "" }
    private val isShowBack by lazy { arguments?.getBoolean("isShowBack") ?: false }
    private val startTime by lazy { arguments?.getString("startTime") }
    private val endTime by lazy { arguments?.getString("endTime") }

    lateinit var mPopDate: PopupWindow
    private val weekList = mutableListOf<String>()

    // 本月第一周
    var firstweek = 0

    // 本月最后一周
    var endDweek = 0

    // 展示第几周到第几周
    var countWeek = 0

    // 本月第一天
    var firstDate = LocalDate.now()

    // 本月最后一天
    var endDate = LocalDate.now()

    /**
     * Set once when the fragment is created. It is the latest date the calendar accepts and the
     * cap for the end of any chosen range.
     */
    var curDate = LocalDate.now()

    /**
     * Scoped to the hosting activity, so every fragment there that asks
     * ViewModelProvider(requireActivity()) for ShareRepresentViewModel shares the same committed
     * and draft range.
     */
    val shareViewModel: ShareRepresentViewModel by lazy {
        createViewModel()
    }

    private fun createViewModel() =
        ViewModelProvider(requireActivity()).get(ShareRepresentViewModel::class.java)

    // 点击周
    private fun calculationWeek(position: Int) {
        // position is the zero-based index among the weekList tags. The first and last tags are
        // clipped to the shown month, and the tags between cover full Monday-to-Sunday weeks.
        // Joda's dayOfWeek runs from Monday 1 to Sunday 7, so for firstDate Wednesday 2023-03-01
        // the end is 7 - 3 = 4 days later, Sunday 2023-03-05. Failures in any branch are dropped
        // without a message.
        if (position == 0) {
            kotlin.runCatching {
                // 当周第一天
                val temp_firstDate = firstDate
                val temp_endDate = firstDate.plusDays(7 - temp_firstDate.dayOfWeek)
                changeCalendar(temp_firstDate, temp_endDate)
            }.onFailure {

            }
        } else if (position == weekList.size - 1) {
            // Steps back to the Monday of that week: endDate Friday 2023-03-31 has dayOfWeek 5, so
            // the start is 4 days earlier, Monday 2023-03-27.
            kotlin.runCatching {
                // 当周第一天
                val temp_firstDate =
                    endDate.minusDays(endDate.dayOfWeek - 1)
                val temp_endDate = endDate
                changeCalendar(temp_firstDate, temp_endDate)
            }.onFailure {
            }
        } else {

            // For March 2023 firstweek is 9, so tag position 1 maps to week 10, 2023-03-06 to
            // 2023-03-12. When the month starts in week 52 or 53 of the previous weekyear,
            // position alone is the week number: January 2021 starts in week 53, and position 1
            // gives week 1 of 2021, 2021-01-04 to 2021-01-10.
            kotlin.runCatching {
                bindingDate.calendar.allSelectDateList.clear()
                var tempPostion = if (firstweek >= 52) {
                    (position)
                } else {
                    (firstweek + position)
                }
                //第一天
                val temp_firstDate = LocalDate().withWeekyear(firstDate.year).withWeekOfWeekyear(tempPostion).withDayOfWeek(1)
                // 当周最后一天大于最后的日期 直接使用curDate
                val temp_endDate = LocalDate().withWeekyear(firstDate.year).withWeekOfWeekyear(tempPostion).withDayOfWeek(7)
                changeCalendar(temp_firstDate, temp_endDate)
            }.onFailure {

            }
        }

    }

    // 根据点击的周 来 改变日历 选中
    private fun changeCalendar(temp_firstDate: LocalDate, temp_endDate: LocalDate) {
        // A week whose start passes the isAfter check against curDate is refused with a toast. If only
        // its end does, the end is cut back to curDate.
        if (temp_firstDate.isAfter(curDate)) {
            ToastUtil.show("日期超出许可范围")
            return
        }
        var mtemp_endDate = temp_endDate
        if (temp_endDate.isAfter(curDate)) {
            mtemp_endDate = curDate
        }
        // The calendar gets only the two end dates. The same ends go into the draft values, not
        // into the committed startTime and endTime.
        bindingDate.calendar.allSelectDateList.clear()
        bindingDate.calendar.allSelectDateList.add(temp_firstDate)
        bindingDate.calendar.allSelectDateList.add(mtemp_endDate)
        bindingDate.calendar.notifyCalendar()
        // LocalDate.toString gives ISO yyyy-MM-dd, the same form initDate stores and the labels
        // reformat.
        shareViewModel.startTimeTmep = temp_firstDate.toString()
        shareViewModel.endTimeTmep = mtemp_endDate.toString()

    }

    /**
     * Passes the signed-in user's distributionOrgId from UserInfoManager, not distributorId,
     * together with the committed range.
     */
    fun goStatisticsActivity() {
        StatisticsActivity.goInto(
            requireActivity(),
            UserInfoManager.getRepresentativeInfo()?.distributionOrgId,
            false,
            shareViewModel.startTime, shareViewModel.endTime
        )
    }

    /**
     * isCilck decides whether btnStatistics is shown and whether taps do anything. The click
     * handlers are attached either way and check it again.
     */
    private fun initArear(
        orgFullName: String?,
        isCilck: Boolean
    ) {
        if (isCilck) {
            binding.btnStatistics.visibility = View.VISIBLE
        } else {
            binding.btnStatistics.visibility = View.GONE
        }

        binding.btnStatistics.singleClick {
            if (isCilck) {
                goStatisticsActivity()
            }
        }
        if (orgFullName.isNullOrEmpty()) {
            return
        }
        val schemaGroup = mutableListOf<SchemaGroup>()

        // Each slash-separated level becomes one chip, so "A/B/C" gives three chips. An empty
        // level, as in "A//B", still yields a chip with empty text.
        for (area in orgFullName.split("/")) {
            schemaGroup.add(SchemaGroup(area, "1"))
        }
        schemaGroupAdapter = SchemaGroupAdapter()
        schemaGroupAdapter?.setISClick(isCilck)
        schemaGroupAdapter?.setList(schemaGroup)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.arearRecyclerView.layoutManager = linearLayoutManager
        binding.arearRecyclerView.adapter = schemaGroupAdapter
        schemaGroupAdapter?.notifyDataSetChanged()
        schemaGroupAdapter?.setOnItemClickListener { adapter, view, position ->
            if (isCilck) {
                kotlin.runCatching {
                    goStatisticsActivity()
                }.onFailure {

                }
            }
        }
        // Scrolls to the last chip so the deepest level is in view when the row overflows.
        if (schemaGroup.size > 0) {
            binding.arearRecyclerView.scrollToPosition(schemaGroup.size - 1)
        }
    }

    private fun initDate() {
        // Without arguments the range is the last seven days including today, so 2023-03-10 gives
        // 2023-03-04 to 2023-03-10.
        shareViewModel.startTime = startTime ?: curDate.minusDays(6).toString()
        shareViewModel.endTime =
            endTime ?: curDate.toString() // 获取日历最大值
        // The labels use dots, so 2023-03-04 reads 2023.03.04.
        binding.tvStarttime.text = shareViewModel.startTime.replace("-", ".")
        binding.tvEndtime.text =
            shareViewModel.endTime.replace("-", ".")
    }

    private fun initMagicIndicator() {
        commonNavigator = CommonNavigator(requireActivity())
        commonNavigator?.isAdjustMode = true
        commonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView =
                    BoldPagerTitleView(context)
                // Each title has two lines, a bold count above the label, so single-line mode is
                // off and the text is parsed as HTML.
                simplePagerTitleView.setSingleLine(false)
                simplePagerTitleView.text =
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        Html.fromHtml(mDataList[index])
                    } else {
                        Html.fromHtml(mDataList[index], Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_MODE_LEGACY)
                    }
                simplePagerTitleView.normalColor = Color.parseColor("#272727")
                simplePagerTitleView.selectedColor = Color.parseColor("#10AA89")
                simplePagerTitleView.textSize = 15f
                // A title tap jumps to its page without animation and refreshes it. The cast needs
                // every page fragment to be a QMBaseRecyclerViewVMFragment, or it throws
                // ClassCastException.
                simplePagerTitleView.singleClick {
                    binding.viewPager.setCurrentItem(index, false)
                    (fragmentList[index] as QMBaseRecyclerViewVMFragment<*, *>).refresh()
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {

                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.setColors(Color.parseColor("#44BE8B"))
                linePagerIndicator.lineWidth = DensityUtil.dp2px(14.0F).toFloat()
                linePagerIndicator.lineHeight = DensityUtil.dp2px(3.0F).toFloat()
                linePagerIndicator.roundRadius = DensityUtil.dp2px(3.0F).toFloat()
                return linePagerIndicator
            }
        }
        binding.magicIndicator.navigator = commonNavigator

        // The navigator is not tied to the ViewPager2, so each scroll state, offset and selection
        // is forwarded by hand to keep the line and the title colors in step.
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.magicIndicator.onPageSelected(position)
                // curPostion is kept so countLiveData can re-mark this tab after it rebuilds the
                // titles.
                curPostion = position
                (fragmentList[position] as QMBaseRecyclerViewVMFragment<*, *>).refresh()
            }
        })
        binding.viewPager.setCurrentItem(0)
        binding.viewPager.isUserInputEnabled = true
    }

    private fun initPopDate() {
        val inflater = LayoutInflater.from(context)
        // Inflated with a null parent because the popup, not the fragment layout, hosts this view.
        bindingDate = binding { PopSelectDateDialogLayoutBinding.inflate(inflater, null, false) }

        mPopDate = PopupWindow(
            bindingDate.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The popup is neither focusable nor closed by outside touches, so only Finish and Cancel
        // close it. Both must re-enable binding.imgDate, which is disabled while the popup is open.
        mPopDate.isOutsideTouchable = false
        mPopDate.isFocusable = false
        val weekAdapter = WeekTagAdapter(inflater)
        weekAdapter.setmTagDatas(weekList)
        bindingDate.weekTags.adapter = weekAdapter
        // With maxSelectCount 1, a selectViewSize of 0 means the only tag was deselected, so the
        // draft range is wiped. Otherwise select-all is unchecked first. If it was checked, its
        // listener clears the draft values, and calculationWeek then writes the new week.
        bindingDate.weekTags.setOnSelectListener { position ->
            if (bindingDate.weekTags.selectViewSize == 0) {
                bindingDate.calendar.allSelectDateList.clear()
                bindingDate.calendar.notifyCalendar()
                shareViewModel.startTimeTmep = ""
                shareViewModel.endTimeTmep = ""
            } else {
                bindingDate.cbSelectAll.isChecked = false
                calculationWeek(position)
            }
        }

        weekAdapter.notifyDataChanged()
        bindingDate.weekTags.maxSelectCount = 1

        val ligaturePainter =
            LigaturePainter(requireActivity())
        bindingDate.calendar.calendarPainter = ligaturePainter
        bindingDate.calendar.selectedMode =
            SelectedModel.MULTIPLE // 单选，范围，多选
        // Up to two dates may be selected, and together they mark the ends of a range.
        bindingDate.calendar.setMultipleNum(
            2,
            MultipleNumModel.FULL_CLEAR
        )

        // Selectable dates run from a fixed first day up to curDate.
        bindingDate.calendar.setDateInterval(
            "2022-05-01",
            curDate.toString()
        )
        // year and month identify the calendar's shown page. From them the listener rebuilds
        // firstDate, endDate and the week tags, and every change also clears the selected week tag
        // and unchecks select-all.
        bindingDate.calendar.setOnCalendarMultipleChangedListener { calendars, year, month, currPagerSelectList, allSelectDateList ->
            bindingDate.tvYearMonth.text =
                year.toString() + "年" + month + "月"
            bindingDate.cbSelectAll.isChecked = false
            bindingDate.weekTags.clearSelected()
            // One pick means a single-day range, with start and end on the same date.
            if (allSelectDateList.size == 1) {
                shareViewModel.startTimeTmep = (allSelectDateList[0]).toString()
                shareViewModel.endTimeTmep = (allSelectDateList[0]).toString()
            }

            if (allSelectDateList.size == 2) {
                // Two picks may arrive in either order. isBefore decides which one becomes the start.
                val minDate: LocalDate =
                    if (allSelectDateList[0].isBefore(allSelectDateList[1])) allSelectDateList[0] else allSelectDateList[1]
                val maxDate: LocalDate =
                    if (allSelectDateList[0].isBefore(allSelectDateList[1])) allSelectDateList[1] else allSelectDateList[0]
                shareViewModel.startTimeTmep = minDate.toString()
                shareViewModel.endTimeTmep = maxDate.toString()
            }
            // This local curDate shadows the field. Below, `this.curDate` means the field and
            // plain `curDate` means the shown month's first day, so renaming either changes which
            // date is compared.
            val curDate = LocalDate(year, month, 1)
            firstDate = curDate.withDayOfMonth(1)
            firstweek = firstDate.weekOfWeekyear
            // 获取 最后一周 是在
            endDate = curDate.plusMonths(1).withDayOfMonth(1).minusDays(1)
            // For the current month the last day becomes today, so only weeks up to today get
            // tags.
            if (endDate.isAfter(this.curDate)) {
                endDate = this.curDate
            }
            endDweek = endDate.weekOfWeekyear
            // March 2023 runs from week 9 to week 13, giving 13 - 9 + 1 = 5 tags. December 2024
            // starts in week 48 and, if today is past its end, ends in week 1 of 2025. With a
            // 52-week weekyear that gives 52 - 48 + 1 + 1 = 6 tags.
            countWeek = endDweek - firstweek + 1
            // 解决跨域
            if (endDweek < firstweek) {
                // When firstweek is 52 or 53 the week numbers restart inside the month, e.g.
                // endDweek 4 gives 5 tags. A December ending in week 1 of the next weekyear
                // counts its weekyear's last weeks first.
                countWeek = if (firstweek >= 52) endDweek + 1
                    else firstDate.weekOfWeekyear().maximumValue - firstweek + 1 + endDweek
            }
            LogUtil.e("$firstweek  $endDweek  $countWeek")
            // Tags are plain numbers from 1 to countWeek, and calculationWeek maps a tag's index
            // back to a date range.
            weekList.clear()
            for (i in 1..countWeek) {
                weekList.add(i.toString())
            }
            bindingDate.weekTags.adapter.notifyDataChanged()
        }
        bindingDate.btnPrev.singleClick {
            bindingDate.calendar.toLastPager()
        }
        bindingDate.btnNext.singleClick {
            bindingDate.calendar.toNextPager()
        }
        // 完成
        bindingDate.btnConfirm.singleClick {
            // Nothing is committed until both draft ends are set. A single-day pick fills both.
            if (shareViewModel.startTimeTmep.isNullOrEmpty() || shareViewModel.endTimeTmep.isNullOrEmpty()) {
                ToastUtil.show("请正确选择时间")
                return@singleClick
            }
            shareViewModel.startTime = shareViewModel.startTimeTmep
            shareViewModel.endTime = shareViewModel.endTimeTmep
            binding.tvStarttime.text =
                shareViewModel.startTime.replace("-", ".")
            binding.tvEndtime.text = shareViewModel.endTime.replace(
                "-", "."
            )
            // Tells any observer of Refresh_details_time on LiveDataBus that the committed range
            // changed.
            LiveDataBus.with("Refresh_details_time", Boolean::class.java)?.postValue(true)
            mPopDate.dismiss()
            binding.imgDate.isEnabled = true
        }
        // 取消
        bindingDate.btnCancel.singleClick {
            // Cancel drops the draft but leaves the committed range and the calendar's marks as
            // they are.
            shareViewModel.startTimeTmep = ""
            shareViewModel.endTimeTmep = ""
            mPopDate.dismiss()
            binding.imgDate.isEnabled = true
        }
        bindingDate.cbSelectAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                bindingDate.weekTags.clearSelected()
                bindingDate.weekTags.adapter.notifyDataChanged()
                // Selects the whole shown month, through endDate, which is already capped at
                // curDate.
                changeCalendar(firstDate, endDate)
            } else {
                bindingDate.calendar.allSelectDateList.clear()
                bindingDate.calendar.notifyCalendar()
                shareViewModel.startTimeTmep = ""
                shareViewModel.endTimeTmep = ""
            }

        }
    }

    private fun initTab(distributorInfo: RepresentativeInfo) {
        // The drug list is keyed by distributorId, and the other three lists by the
        // representative's inviteCode. This runs on every distributorLiveData emission and
        // replaces the pages each time.
        fragmentList = mutableListOf(
            DrugsListFragment.newInstance(distributorId),
            DoctorListFragment.newInstance(distributorInfo.inviteCode),
            PrescriptionListFragment.newInstance(distributorInfo.inviteCode),
            InquiryListFragment.newInstance(distributorInfo.inviteCode)
        )
        fragmentVpAdapter = StatisicsVpAdapter(
            this,
            fragmentList
        )
        binding.viewPager.adapter = fragmentVpAdapter
        // A limit of 3 with four pages keeps every page alive from any position.
        binding.viewPager.offscreenPageLimit = 3
        fragmentVpAdapter?.notifyDataSetChanged()
        initMagicIndicator()
    }

    private var schemaGroupAdapter: SchemaGroupAdapter? = null

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View? {

        binding =
            binding { FragmentStatisticanlDetailsLayoutBinding.inflate(inflater, container, false) }
        return binding.root
    }

    override fun initData() {
        // Requests the representative. The observer below builds the tabs and organization chips
        // and then asks for counts over the committed range.
        mViewModel.getDistributor(distributorId)
        mViewModel.distributorLiveData.observe(this@RepresentativeDetailsFragment) {
            initTab(it)
            binding.tvName.text = it.distributorName
            binding.tvPhone.text =
                kotlin.runCatching {
                    // Masks characters 3 to 6, so 13812345678 becomes 138****5678. A number
                    // shorter than 7 characters makes replaceRange throw, and the label is left
                    // empty.
                    it.distributorPhone?.replaceRange(3, 7, "****") ?: ""
                }.getOrElse { "" }
            mViewModel.statisticalcount(distributorId, shareViewModel.startTime, shareViewModel.endTime)
            // Statistics navigation is enabled only when haveStatistic is 1 (null counts as 0) and
            // the representative's phone equals the signed-in user's phone.
            initArear(it.orgFullName,
                (it.haveStatistic ?: 0) == 1 && it.distributorPhone == UserInfoManager.getUserPhone())
        }
        mViewModel.countLiveData.observe(this@RepresentativeDetailsFragment) {
            // Each title becomes a bold count, a line break and the label, which the title views
            // parse as HTML.
            CHANNELS[0] =
                "<strong>" + (it.medicineStatisticalNum) + "</strong><br>药品"
            CHANNELS[1] =
                "<strong>" + (it.doctorStatisticalNum) + "</strong><br>医生"
            CHANNELS[2] =
                "<strong>" + (it.prescriptionStatisticalNum) + "</strong><br>处方"
            CHANNELS[3] =
                "<strong>" + (it.inquiryStatisticalNum) + "</strong><br>问诊"
            mDataList = listOf(*CHANNELS)
            commonNavigator?.notifyDataSetChanged()
            fragmentVpAdapter?.notifyDataSetChanged()
            // The titles were just rebuilt by notifyDataSetChanged, so the current tab is selected
            // again.
            binding.magicIndicator.onPageSelected(curPostion)
        }
        // Any post of Refresh_details_count reloads the counts over the current committed range.
        LiveDataBus.with("Refresh_details_count", Boolean::class.java)?.observe(this@RepresentativeDetailsFragment) {
            mViewModel.statisticalcount(distributorId, shareViewModel.startTime, shareViewModel.endTime)
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        if (isShowBack) {
            binding.btnLeft.visibility = View.VISIBLE
        } else {
            binding.btnLeft.visibility = View.GONE
        }

        initDate()
        // Must run before the binding.llTime click can fire, because it initializes mPopDate and
        // bindingDate.
        initPopDate()

        // Opening the popup disables imgDate, and the isShowing check keeps a second tap from
        // showing it twice.
        binding.llTime.singleClick {
            if (!mPopDate.isShowing) {
                mPopDate.showAsDropDown(binding.llTime)
                binding.imgDate.isEnabled = false
            }
        }
        binding.btnLeft.singleClick {
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        // The date popup is not focusable, so Back leaves it open: it goes with the view.
        mPopDate.dismiss()
        super.onDestroyView()
    }

    companion object {
        /**
         * Each argument goes into the Bundle under the key its lazy field reads. A null start or
         * end makes initDate fall back to the last seven days.
         */
        fun newInstance(
            distributorId: String?, isShowBack: Boolean = false, startTime: String? = null,
            endTime: String? = null
        ): RepresentativeDetailsFragment {
            val fragment = RepresentativeDetailsFragment()
            val bundle = Bundle()
            bundle.putString("distributorId", distributorId)
            bundle.putBoolean("isShowBack", isShowBack)
            bundle.putString("startTime", startTime)
            bundle.putString("endTime", endTime)
            fragment.arguments = bundle
            return fragment
        }
    }

}
