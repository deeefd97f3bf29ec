/*
 * onCreate inflates the shared layout and builds the tabs, then calls initData, so subclasses can
 * use binding, the pager adapter and commonNavigator there. initTabs reads getChannels once and
 * sets the pager adapter. It then builds a CommonNavigator that makes a TabTitleView per tab, and
 * forwards the ViewPager's page events to the MagicIndicator so the selected tab follows the page.
 * currentTab holds the page last reported. Only on a real change are onTabDeSelect for the old
 * page and onTabSelect for the new one called, in that order.
 */
package com.quaberex.representative.activity.common

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quaberex.representative.R
import com.quaberex.representative.databinding.ActivityCommonTabBinding
import com.quaberex.representative.model.TabInfo
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * A screen of pages with a bottom tab bar: the pages come from getFragmentAdapter(), one tab per
 * TabInfo of getChannels() (title and icon selector). Tapping a tab or swiping changes the page;
 * onTabDeSelect/onTabSelect report the change.
 */
abstract class CommonTabActivity<VM : ViewModel> : AppCompatActivity() {

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: ActivityCommonTabBinding

    /**
     * Public and set in initTabs, before initData runs.
     */
    lateinit var commonNavigator: CommonNavigator

    /**
     * A snapshot of getChannels; null becomes an empty list, which means no tabs.
     */
    private var tabs: List<TabInfo> = emptyList()

    /**
     * Starts at 0, and no onTabSelect(0) is sent at start; callbacks fire only when the page
     * changes.
     */
    private var currentTab = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommonTabBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTabs()
        initData()
    }

    open fun initData() {
    }

    /**
     * May return null, which is treated as no tabs.
     */
    abstract fun getChannels(): List<TabInfo>?

    abstract fun getFragmentAdapter(): PagerAdapter

    abstract fun onTabSelect(position: Int)

    abstract fun onTabDeSelect(position: Int)

    private fun initTabs() {
        tabs = getChannels() ?: emptyList()
        // Tabs are counted from tabs.size and pages from this adapter, while tab i opens page i,
        // so both lists must line up.
        binding.viewPager.adapter = getFragmentAdapter()

        commonNavigator = CommonNavigator(this)
        // Adjust mode splits the bar's width equally among the tabs.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabs.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val tabView = TabTitleView(context, tabs[index])
                // false skips the scroll animation. The change still reaches onPageSelected, which
                // updates the indicator and fires the callbacks.
                tabView.setOnClickListener { binding.viewPager.setCurrentItem(index, false) }
                return tabView
            }

            // No indicator is drawn; selection shows only through each TabTitleView.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        binding.magicIndicator.navigator = commonNavigator

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Without these three forwards, the tab bar would not follow taps or swipes.
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.magicIndicator.onPageSelected(position)
                // From page 0, tapping tab 2 gives onTabDeSelect(0), currentTab = 2, then
                // onTabSelect(2). Selecting 2 again does nothing.
                if (position != currentTab) {
                    onTabDeSelect(currentTab)
                    currentTab = position
                    onTabSelect(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }

    /** One tab: the icon (its selector follows the selected state) above the title. */
    private class TabTitleView(context: Context, tab: TabInfo) : LinearLayout(context), IPagerTitleView {

        private val titleView = TextView(context)

        init {
            orientation = VERTICAL
            gravity = Gravity.CENTER
            val icon = ImageView(context)
            // Setting isSelected on this layout passes the selected state to the icon, which
            // switches a selector drawable.
            icon.setImageResource(tab.iconRes)
            // 24dp converted to pixels for this screen's density, e.g. 72px at density 3.
            val iconSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics
            ).toInt()
            addView(icon, LayoutParams(iconSize, iconSize))
            titleView.text = tab.title
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            titleView.setTextColor(ContextCompat.getColor(context, R.color.gray_text))
            addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }

        override fun onSelected(index: Int, totalCount: Int) {
            isSelected = true
            // The title color is switched by hand here, and switched back in onDeselected.
            titleView.setTextColor(ContextCompat.getColor(context, R.color.app_main_color))
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            isSelected = false
            titleView.setTextColor(ContextCompat.getColor(context, R.color.gray_text))
        }
    }
}
