/*
 * Runs a statistics screen: a tab strip over a ViewPager2 of list pages, a horizontal trail of
 * schema groups, a calendar popup for picking a date range by day, week or whole month, and a
 * popup for picking a drug. Picks are kept as pending values (startTimeTmep, endTimeTmep,
 * medicineIdTemp) until a confirm button copies them into the activity-scoped ShareViewModel.
 * After the date confirm, the header is redrawn and an event is posted on LiveDataBus. initView
 * builds the trail, the dates and the date popup, and initData asks for the drug list, whose
 * result builds the drug popup (only when the list is non-empty) and the tabs. Each calendar page
 * change recomputes firstDate, endDate and the week count that calculationWeek uses to turn a week
 * tag into a date range.
 */
package com.quaberex.statistical.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.base.common.util.DensityUtil
import com.base.common.util.ToastUtil
import com.necer.calendar.BaseCalendar
import com.quaberex.manger.user.UserInfoManager
import com.quaberex.statistical.SearchStatisticsActivity
import com.quaberex.statistical.adapter.DrugsTagAdapter
import com.quaberex.statistical.adapter.SchemaGroupAdapter
import com.quaberex.statistical.adapter.StatisicsVpAdapter
import com.quaberex.statistical.adapter.WeekTagAdapter
import com.quaberex.statistical.databinding.FragmentStatisticanlLayoutBinding
import com.quaberex.statistical.databinding.PopSelectDateDialogLayoutBinding
import com.quaberex.statistical.databinding.PopSelectDrusgFrameBinding
import com.quaberex.statistical.model.SchemaGroup
import com.quaberex.statistical.model.StatisticsDrugs
import com.quaberex.statistical.painter.LigaturePainter
import com.quaberex.statistical.viewmodel.ShareViewModel
import com.quaberex.statistical.viewmodel.StaticicsViewModel
import com.bralatec.baseui.fragment.QMBaseRecyclerViewVMFragment
import com.bralatec.baseui.fragment.QMBaseVmFragment
import com.bralatec.baseui.viewbinding.binding
import com.bralatec.baseui.widget.BoldPagerTitleView
import com.bralatec.commontool.tools.LogUtil
import com.bralatec.commontool.utils.LiveDataBus
import com.bralatec.commontool.utils.singleClick
import com.necer.enumeration.MultipleNumModel
import com.necer.enumeration.SelectedModel
import org.joda.time.LocalDate
import org.joda.time.ReadablePartial
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Uses its own StaticicsViewModel (mViewModel) for the drug list, and the activity's
 * ShareViewModel for the times and ids that the picks change.
 */
class StatisticsFragment : QMBaseVmFragment<StaticicsViewModel>() {
    lateinit var binding: FragmentStatisticanlLayoutBinding
    lateinit var bindingDate: PopSelectDateDialogLayoutBinding
    /**
     * Nullable because the drug popup is built only when the drug list has entries.
     */
    private var bindingDrugs: PopSelectDrusgFrameBinding? = null

    /**
     * Week of the weekyear of firstDate, set in the calendar listener each time the shown month
     * changes.
     */
    var firstweek: Int = 0
    /**
     * Week of the weekyear of endDate, set together with firstweek.
     */
    var endDweek: Int = 0
    /**
     * Number of week tags for the shown month, derived from firstweek and endDweek.
     */
    var countWeek: Int = 0

    //弹框
    lateinit var mPopDate: PopupWindow
    /**
     * Stays null when there are no drugs, so the tab click checks it before opening the popup.
     */
    var mPopDrugs: PopupWindow? = null
    var fragmentVpAdapter: StatisicsVpAdapter? = null
    var commonNavigator: CommonNavigator? = null

    /**
     * Obtained from the host activity's ViewModelProvider, so any fragment of that activity asking
     * for ShareViewModel the same way gets this same instance.
     */
    val shareViewModel by lazy {
        createViewModel()
    }

    /**
     * Assigned in initTab once the drug list arrives, in the same order as the titles in
     * mDataList, so a tab index selects both its title and its page.
     */
    lateinit var fragmentList: MutableList<Fragment>


    companion object {


        // Packs the arguments into a Bundle; a null startTime or endTime makes initDate fall back
        // to the seven days ending today.
        fun newInstance(
            distributionOrgId: String?,
            isShowBack: Boolean = false,
            isfromSearch: Boolean = false,
            startTime:String?=null,
            endTime:String?=null
        ): StatisticsFragment {
            val fragment = StatisticsFragment()
            val args = Bundle()
            args.putString("distributionOrgId", distributionOrgId)
            args.putBoolean("isShowBack", isShowBack)
            args.putBoolean("isfromSearch", isfromSearch)
            args.putString("startTime",startTime)
            args.putString("endTime",endTime)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Arguments are read lazily, so they are resolved only on first use, after the fragment is
     * attached.
     */
    private val isShowBack by lazy {
        arguments?.getBoolean("isShowBack", false) ?: false
    }
    val isfromSearch by lazy {
        arguments?.getBoolean("isfromSearch", false) ?: false
    }
    private val distributionOrgId by lazy {
        // A missing id becomes an empty string, which initView stores as the current schema group.
        arguments?.getString("distributionOrgId") ?: ""
    }

    private val startTime by lazy {
        arguments?.getString("startTime")
    }

    private val endTime by lazy {
        arguments?.getString("endTime")
    }

    /**
     * Tab titles: the chosen drug's name first when drugs exist, then three fixed titles.
     */
    val mDataList: ArrayList<String> = ArrayList()
    /**
     * Week tag labels "1" up to countWeek, rebuilt on every calendar page change.
     */
    private val weekList: MutableList<String> = ArrayList()

    /**
     * Schema groups shown as a trail, appended when a "Refresh_arera_add" event arrives and cut
     * back when an item is tapped.
     */
    private val listArear: ArrayList<SchemaGroup> = ArrayList()
    private var schemaGroupAdapter: SchemaGroupAdapter? = null


    /**
     * First day of the month shown in the calendar; it holds today only until the calendar
     * listener first runs.
     */
    var firstDate: LocalDate = LocalDate.now()
    /**
     * Last day of the shown month, capped at curDate.
     */
    var endDate: LocalDate = LocalDate.now()
    /**
     * Today, taken when the fragment is created; it bounds every range the user can pick.
     */
    var curDate: LocalDate = LocalDate.now()

    /**
     * Turns a week tag index into a date range and hands it to changeCalendar. The first tag
     * starts at firstDate, the last ends at endDate, and middle tags are whole Monday-to-Sunday
     * weeks. With a single tag, the index 0 branch is the one taken.
     */
    private fun calculationWeek(index: Int) {
        try {
            //第一周
            if (index == 0) {
                val tempStart = firstDate
                // Joda numbers Monday 1 to Sunday 7, so if firstDate is a Wednesday (3), it adds 4
                // days and the range ends on Sunday.
                val tempEnd = tempStart.plusDays(7 - tempStart.dayOfWeek)  //找到第一周的周末日期
                changeCalendar(tempStart, tempEnd)
            } else if (index == weekList.size - 1) {
                val tempEnd = endDate
                // If endDate is a Thursday (4), it subtracts 3 days, so the range starts on the
                // Monday of that week.
                val tempStart = tempEnd.minusDays(tempEnd.dayOfWeek - 1)
                changeCalendar(tempStart, tempEnd)
            } else {
                bindingDate.calendar.getAllSelectDateList().clear()
                var firstTarget = 0
                // A month whose first days fall in week 52 or 53 belongs to the previous weekyear,
                // so middle tags count from week 0 and index 1 maps to week 1.
                if(firstweek<52){
                    // For example, firstweek 10 and index 2 pick week 12, while firstweek 52
                    // leaves the base at 0, so index 2 picks week 2.
                    firstTarget=firstweek;
                }
                // The week number is applied to the shown year's weekyear, Monday to Sunday.
                // Out-of-range weeks throw, and the catch below leaves the selection unchanged.
                val tempStart = LocalDate().withWeekyear(firstDate.year).withWeekOfWeekyear((firstTarget+index)).withDayOfWeek(1)
                val tempEnd = LocalDate().withWeekyear(firstDate.year).withWeekOfWeekyear((firstTarget+index)).withDayOfWeek(7)
                changeCalendar(tempStart, tempEnd)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Writes a two-date range into the calendar and the pending times. A start after today is
     * refused with a toast. An end after today is pulled back to today, so a week that contains
     * today ends today instead of on Sunday.
     */
    private fun changeCalendar(tempStart: LocalDate, tempEnd: LocalDate) {
        if(tempStart.isAfter(curDate)){
            ToastUtil.show("日期超出许可范围")
            return
        }
        var temp=tempEnd
        if(tempEnd.isAfter(curDate)){  //将日期范围超出的日子置为当前日子
            temp=curDate
        }
        // The list is cleared first so the calendar holds exactly the two range ends, matching the
        // two-date limit set in initPopDate.
        bindingDate.calendar.getAllSelectDateList().clear()
        bindingDate.calendar.getAllSelectDateList().add(tempStart)
        bindingDate.calendar.getAllSelectDateList().add(temp)
        bindingDate.calendar.notifyCalendar()
        // Only the pending fields change here; startTime and endTime change only when the date
        // popup is confirmed.
        shareViewModel.startTimeTmep = tempStart.toString()
        shareViewModel.endTimeTmep = temp.toString()
    }

    private fun createViewModel(): ShareViewModel {
        return ViewModelProvider(requireActivity()).get(ShareViewModel::class.java)
    }

    /**
     * Shows the schema group trail in a horizontal list. Tapping an item makes it the current
     * group, posts "Refresh_arera_delete" and drops every item after it. For example, with four
     * items, tapping position 1 removes items 3 and 2.
     */
    private fun initArear() {
        schemaGroupAdapter =SchemaGroupAdapter()
        schemaGroupAdapter?.setList(listArear)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.arearRecyclerView.layoutManager = layoutManager
        binding.arearRecyclerView.adapter = schemaGroupAdapter
        schemaGroupAdapter?.notifyDataSetChanged()
        schemaGroupAdapter?.setOnItemClickListener { adapter, _, position ->
            try {
                // The last item is already the current group, so tapping it does nothing.
                if (position == adapter.data.size - 1) {
                    return@setOnItemClickListener
                }
                shareViewModel.curschemaGroupId = (adapter.data[position] as SchemaGroup).guid
                LiveDataBus.with("Refresh_arera_delete", Boolean::class.java)
                    ?.postValue(true)
                // Removal runs from the end downward so the indexes still to be removed do not
                // shift.
                for (i in adapter.data.size - 1 downTo position + 1) {
                    adapter.data.removeAt(i)
                }
                adapter.notifyDataSetChanged()
            } catch (e: Exception) {
            }

        }
    }

    /**
     * Commits the initial range, either from the arguments or as the seven days ending today
     * (today minus 6 through today). It shows the ISO dates with dots in place of dashes.
     */
    private fun initDate() {
        shareViewModel.startTime = startTime ?: curDate.minusDays(6).toString()
        shareViewModel.endTime = endTime ?:curDate.toString()
        binding.tvStarttime.text = shareViewModel.startTime.replace("-", ".")
        binding.tvEndtime.text = shareViewModel.endTime.replace("-", ".")
    }

    var medicineIdTemp =""
    var medicineNameTemp =""
    /**
     * Builds the tab titles in the same order initTab adds pages, and wires the indicator to the
     * ViewPager2. The navigator adapter reads mDataList on each call, so renaming title 0 shows up
     * after notifyDataSetChanged.
     */
    private fun initMagicIndicator(drugs: List<StatisticsDrugs>) {

        if (drugs.isNotEmpty()) {
            mDataList.add(drugs[0].medicineName)
        }
        mDataList.add("医生")
        mDataList.add("处方")
        mDataList.add("问诊")
        binding.magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"))
        commonNavigator = CommonNavigator(requireActivity())
        commonNavigator!!.isAdjustMode = true
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#44BE8B"))
                // dp2px converts density-independent units to pixels, so the line keeps the same
                // physical size on any screen.
                indicator.lineWidth = DensityUtil.dp2px(14f).toFloat()
                indicator.lineHeight = DensityUtil.dp2px(3f).toFloat()
                indicator.roundRadius = DensityUtil.dp2px(3f).toFloat()
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = BoldPagerTitleView(context)
                titleView.text = mDataList[index]
                titleView.normalColor = Color.parseColor("#272727")
                titleView.selectedColor = Color.parseColor("#272727")
                titleView.textSize = 15f
                // A title tap jumps to its page without animation and refreshes it. On tab 0 it
                // also opens the drug popup, which exists only when tab 0 is the drug tab, because
                // mPopDrugs is null otherwise.
                titleView.singleClick {
                    binding.viewPager.setCurrentItem(index, false)
                    (fragmentList[index] as QMBaseRecyclerViewVMFragment<*, *>).refresh()
                    if(index==0){
                        if(mPopDrugs!=null){
                            mPopDrugs?.showAsDropDown(binding.magicIndicator)
                        }
                    }
                }
                return titleView
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        // The indicator does not watch the pager by itself, so each scroll and selection event is
        // forwarded to it.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.onPageScrollStateChanged(state)

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.magicIndicator.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                // A swipe refreshes the page it lands on, just as a title tap does.
                binding.magicIndicator.onPageSelected(position)
                (fragmentList[position] as QMBaseRecyclerViewVMFragment<*, *>).refresh()
            }
        })
        binding.viewPager.currentItem = 0
        binding.viewPager.isUserInputEnabled = true
    }

    /**
     * Builds the date popup once, with single-select week tags, a "select all" box for the whole
     * month, and a calendar that keeps at most two selected dates as a range. Picks only fill the
     * pending times, until confirm commits them or cancel discards them.
     */
    private fun initPopDate() {
        val inflater = LayoutInflater.from(context)
        bindingDate = binding { PopSelectDateDialogLayoutBinding.inflate(inflater, null, false) }

        val view = bindingDate.root


        mPopDate = PopupWindow(
            view, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT

        )
        // The popup neither takes focus nor closes on outside touches, so it stays open until
        // confirm or cancel. imgDate stays disabled for that time.
        mPopDate.setOutsideTouchable(false)
        mPopDate.setFocusable(false)
        val weekAdapter = WeekTagAdapter(inflater)
        weekAdapter.setmTagDatas(weekList)
        bindingDate.weekTags.setAdapter(weekAdapter)
        bindingDate.weekTags.setOnSelectListener {
            // Deselecting the only selected tag leaves nothing chosen, so the calendar and the
            // pending times are blanked.
            if (bindingDate.weekTags.getSelectViewSize() == 0) {
                bindingDate.calendar.getAllSelectDateList().clear()
                bindingDate.calendar.notifyCalendar()
                shareViewModel.startTimeTmep = ""
                shareViewModel.endTimeTmep = ""
            } else {
                // Unchecking "select all" fires its listener, which blanks the pending times, so
                // calculationWeek has to run after it to set the new ones.
                bindingDate.cbSelectAll.isChecked = false
                calculationWeek(it)
            }
        }
        weekAdapter.notifyDataChanged()
        // Only one week can be chosen at a time.
        bindingDate.weekTags.setMaxSelectCount(1)
        val painter = LigaturePainter(requireActivity())
        bindingDate.calendar.setCalendarPainter(painter)
        bindingDate.calendar.setSelectedMode(SelectedModel.MULTIPLE)
        // Up to two dates are held, the ends of a range.
        bindingDate.calendar.setMultipleNum(
            2,
            MultipleNumModel.FULL_CLEAR
        )
        // Dates after today cannot be selected.
        bindingDate.calendar.setDateInterval(
            "2022-05-01",
            curDate.toString()
        )
        // Runs when the shown page or the selection changes. year and month describe the shown
        // page and drive the week tags.
        bindingDate.calendar.setOnCalendarMultipleChangedListener { calendar: BaseCalendar, year: Int, month: Int, currPagerSelectList: List<ReadablePartial>, allSelectDateList: List<ReadablePartial> ->
            bindingDate.tvYearMonth.setText(year.toString() + "年" + month + "月")


            // These resets trigger the select-all and week listeners, which blank the pending
            // times, so the branches below must run after them.
            bindingDate.cbSelectAll.isChecked=false
            bindingDate.weekTags.clearSelected()
            // A single selected day becomes a one-day range.
            if (allSelectDateList.size == 1) {                     // select 当前选择的某天
                shareViewModel.startTimeTmep = (allSelectDateList[0] as LocalDate).toString()
                shareViewModel.endTimeTmep = (allSelectDateList[0] as LocalDate).toString()
            }
            // The two dates are ordered, since the user may tap the later one first.
            if (allSelectDateList.size == 2) {                    // select 当前选择的区间
                val tempStart =
                    if ((allSelectDateList[0] as LocalDate).isBefore(allSelectDateList[1]))
                        allSelectDateList[0] as LocalDate else allSelectDateList[1] as LocalDate
                val tempEnd =
                    if ((allSelectDateList[0] as LocalDate).isBefore(allSelectDateList[1]))
                        allSelectDateList[1] as LocalDate else allSelectDateList[0] as LocalDate
                shareViewModel.startTimeTmep = tempStart.toString()
                shareViewModel.endTimeTmep = tempEnd.toString()
            }
            // The month is resolved against the shown year, and endDate is that month's last
            // day, capped at today.
            val time = LocalDate(year, month, 1)
            firstDate = time.withDayOfMonth(1)
            firstweek = firstDate.weekOfWeekyear
            // The first day of the next month minus one day gives the last day of this month, for
            // example the 30th in a 30-day month.
            endDate = time.plusMonths(1).withDayOfMonth(1).minusDays(1)
          if(endDate.isAfter(curDate)){
              endDate=curDate
          }
            endDweek = endDate.weekOfWeekyear
            // For example, firstweek 10 and endDweek 14 give 5 tags.
            countWeek =  endDweek- firstweek + 1
            // When the month starts in week 52 or 53 of the previous weekyear, the count restarts
            // from week 1, e.g. endDweek 4 gives 5 tags. A December ending in week 1 of the next
            // weekyear counts its weekyear's last weeks first.
            if (endDweek < firstweek) {
                // For example, firstweek 48, endDweek 1 and a 52-week weekyear give 52 - 48 + 1 +
                // 1 = 6 tags.
                countWeek = if (firstweek >= 52) endDweek + 1
                    else firstDate.weekOfWeekyear().maximumValue - firstweek + 1 + endDweek
            }
            //周数据变化
            LogUtil.e(firstweek.toString()+"  "+endDweek+"  "+countWeek)
            // The labels are rebuilt so the tags match the newly shown month.
            weekList.clear()
            for (i in 1..countWeek) {
                weekList.add(i.toString())
            }
            bindingDate.weekTags.getAdapter().notifyDataChanged()
        }

        bindingDate.btnPrev.singleClick(800L) {
            bindingDate.calendar.toLastPager()
        }
        bindingDate.btnNext.singleClick(800L) {
            bindingDate.calendar.toNextPager()
        }
        // Confirm requires both pending times. It copies them into the committed fields, redraws
        // the header, posts the refresh event and closes the popup.
        bindingDate.btnConfirm.singleClick(800L) {   //开始查询按钮
            if (shareViewModel.startTimeTmep.isNullOrEmpty() || shareViewModel.endTimeTmep.isNullOrEmpty()) {
                ToastUtil.show("请正确选择时间")
                return@singleClick
            }
            shareViewModel.startTime = shareViewModel.startTimeTmep
            shareViewModel.endTime = shareViewModel.endTimeTmep

            binding.tvStarttime.text = shareViewModel.startTime.replace("-", ".")
            binding.tvEndtime.text = shareViewModel.endTime.replace("-", ".")

            // Observers of this key are told that the committed range in ShareViewModel has
            // changed.
            LiveDataBus.with("Refresh_Statistics_time", Boolean::class.java)
                ?.postValue(true)
            mPopDate.dismiss()
            // Re-enables the date icon, which was disabled when the popup opened.
            binding.imgDate.setEnabled(true)
        }
        // Cancel blanks the pending times, so a later confirm without a new pick is refused by the
        // check above.
        bindingDate.btnCancel.singleClick(800L) {  // 取消按钮
            shareViewModel.startTimeTmep =""
            shareViewModel.endTimeTmep = ""
            mPopDate.dismiss()

            binding.imgDate.setEnabled(true)
        }
        //全选
        bindingDate.cbSelectAll.setOnCheckedChangeListener { compoundButton: CompoundButton, isCheck: Boolean ->
            if (isCheck) {
                // Week tags are cleared before the whole month is chosen. Clearing them can blank
                // the pending times through the week listener, and changeCalendar then sets
                // firstDate to endDate.
                bindingDate.weekTags.clearSelected()
                bindingDate.weekTags.getAdapter().notifyDataChanged()
                changeCalendar(firstDate,endDate)
            } else {
                // Unchecking, by the user or by the resets in the other listeners, drops every
                // selected date and both pending times.
                bindingDate.calendar.getAllSelectDateList().clear()
                bindingDate.calendar.notifyCalendar()
                shareViewModel.startTimeTmep = ""
                shareViewModel.endTimeTmep = ""
            }

        }
    }

    /**
     * Builds a focusable popup with single-select drug tags that closes on outside touches. A tap
     * only changes the pending id and name. Confirm writes the id to ShareViewModel, renames the
     * drug tab and refreshes its page. It reads drugs[0], so it is called only when the list is
     * non-empty.
     */
    private fun initPopDrugs(drugs: List<StatisticsDrugs>) {
        val inflater = LayoutInflater.from(context)
        bindingDrugs = binding { PopSelectDrusgFrameBinding.inflate(inflater, null, false) }
        val view = bindingDrugs?.root
        mPopDrugs = PopupWindow(
            view, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT

        )
        mPopDrugs?.setOutsideTouchable(true)
        mPopDrugs?.setFocusable(true)

        val drugsAdapter = DrugsTagAdapter(inflater)
        drugsAdapter.setmTagDatas(drugs)
        bindingDrugs?.drugTags?.setAdapter(drugsAdapter)
        bindingDrugs?.drugTags?.setOnSelectListener {
            // The listener gets the index of the tapped tag, which is also its index in drugs.
            medicineIdTemp = drugs[it].medicineId
            medicineNameTemp = drugs[it].medicineName
        }
        // The first drug is shown as selected when the picker opens, and is the pending choice.
        drugsAdapter.setSelectedList(0)
        medicineIdTemp = drugs[0].medicineId
        medicineNameTemp = drugs[0].medicineName
        drugsAdapter.notifyDataChanged()
        bindingDrugs?.drugTags?.setMaxSelectCount(1)

        //开始查询   修改tab
        bindingDrugs?.btnConfirm?.singleClick {
            shareViewModel.medicineId =medicineIdTemp
            // Title 0 is the drug tab, because a non-empty list puts the drug page first in
            // initTab.
            mDataList[0] = medicineNameTemp
            commonNavigator?.notifyDataSetChanged()
            fragmentVpAdapter?.notifyDataSetChanged()
            (fragmentList[0] as QMBaseRecyclerViewVMFragment<*, *>).refresh()
            mPopDrugs?.dismiss()
        }
        bindingDrugs?.btnCancel?.singleClick {
            mPopDrugs?.dismiss()
        }
    }

    /**
     * Creates the pages. When drugs exist, the page for "4" comes first and the first drug becomes
     * the default medicineId. The three fixed pages follow. initMagicIndicator runs last so the
     * titles line up with these pages.
     */
    private fun initTab(drugs: List<StatisticsDrugs>) {

        fragmentList = ArrayList()
        val isHaveDrugs = !drugs.isEmpty()
        if (isHaveDrugs) {
            shareViewModel.medicineId = drugs[0].medicineId
            fragmentList.add(StatisticsListFragment.newInstance("4"))
        }
        fragmentList.add(StatisticsListFragment.newInstance("3"))
        fragmentList.add(StatisticsListFragment.newInstance("2"))
        fragmentList.add(StatisticsListFragment.newInstance("1"))
        fragmentVpAdapter = StatisicsVpAdapter(this@StatisticsFragment, fragmentList)
        binding.viewPager.adapter = fragmentVpAdapter
        // ViewPager2 keeps up to three pages on each side alive, so with four pages all of them
        // stay created.
        binding.viewPager.offscreenPageLimit = 3
        fragmentVpAdapter?.notifyDataSetChanged()
        initMagicIndicator(drugs)
    }

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Keeps the root binding, which initView and the popups use.
        binding = binding { FragmentStatisticanlLayoutBinding.inflate(inflater, container, false) }
        return binding.root
    }

    override fun initData() {

        // Asks for the drugs of the current representative's distribution id, which is passed on
        // even when it is null.
        mViewModel.distributionMedicine(UserInfoManager.getRepresentativeInfo()?.distributionId)
        // Each result builds the drug popup (only for a non-empty list) and then the tabs.
        mViewModel.distributionMedicineLiveData.observe(this) {
            if (it.isNotEmpty()) {
                initPopDrugs(it)
            }
            initTab(it)
        }

        LiveDataBus.with("Refresh_arera_add", SchemaGroup::class.java)
            ?.observe(this,
                Observer {
                    // Groups that are already listed, by equals, are ignored, so the same event
                    // twice adds one item.
                    if (!listArear.contains(it)) {
                        listArear.add(it)
                        schemaGroupAdapter?.setNewData(listArear)
                        schemaGroupAdapter?.notifyDataSetChanged()
                        if (listArear.size>0){
                            // Scrolls to the newest group so the end of the trail stays in view.
                            binding.arearRecyclerView.scrollToPosition(listArear.size-1)
                        }
                    }
                })
    }

    /**
     * Makes the distributionOrgId argument the current schema group, shows the back button only
     * when asked to, builds the trail, the dates and the date popup, and wires the header taps.
     */
    override fun initView(view: View?) {
        super.initView(view)
        shareViewModel.curschemaGroupId = distributionOrgId
         if(isShowBack){
             binding.btnLeft.visibility =View.VISIBLE
         }else{
             binding.btnLeft.visibility =View.GONE
         }
        initArear()
        initDate()
        initPopDate()
        // A tap opens the date popup below the time row only when it is not already showing, and
        // disables the date icon until confirm or cancel.
        binding.llTime.singleClick(800) {
            if (!mPopDate.isShowing) {
                mPopDate.showAsDropDown(binding.llTime)  //下方显示弹窗
                binding.imgDate.setEnabled(false)
            }
        }
        binding.btnLeft.singleClick(800) {
            requireActivity().finish()
        }
        binding.llSearch.singleClick(800) {
            // When this screen came from search, it finishes the activity instead of opening
            // another search screen. Otherwise it opens SearchStatisticsActivity with the
            // committed times.
            if(isfromSearch){
                requireActivity().finish()
            }else{
                SearchStatisticsActivity.goInto(
                    requireActivity(),
                    shareViewModel.startTime,
                    shareViewModel.endTime
                )
            }
        }
    }

    override fun onDestroyView() {
        // The date popup is not focusable, so Back leaves it open: it goes with the view.
        mPopDate.dismiss()
        super.onDestroyView()
    }

}
