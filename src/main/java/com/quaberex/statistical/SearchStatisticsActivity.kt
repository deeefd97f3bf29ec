/*
 * Searches organizations and representatives using the text in etSearch, and shows the two result
 * lists in separate RecyclerViews. Every text change empties both lists, resets both page counters
 * and asks SearchStatisticsViewModel.distributionSearch for page 1. The two 'more' buttons each
 * advance their own counter and request further results. Results arrive through searchLiveData,
 * whose observer fills the shared listOrgs and listRepresentative that the adapters use as their
 * data. Tapping a row opens a detail screen and passes on the startTime and endTime extras this
 * screen received.
 */
package com.quaberex.statistical

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaberex.manger.user.RepresentativeInfo
import com.quaberex.statistical.adapter.OrgsListAdapter
import com.quaberex.statistical.adapter.RepresentativeInfoListAdapter
import com.quaberex.statistical.databinding.ActivitySearchStatisticsBinding
import com.quaberex.statistical.model.OrgBean
import com.quaberex.statistical.viewmodel.SearchStatisticsViewModel
import com.bralatec.baseui.activity.QMBaseTitleBarVmActivity
import com.bralatec.baseui.viewbinding.binding
import com.bralatec.commontool.utils.singleClick

class SearchStatisticsActivity : QMBaseTitleBarVmActivity<SearchStatisticsViewModel>() {

    private val binding by binding(ActivitySearchStatisticsBinding::inflate)
    private var adapterOrgs: OrgsListAdapter? = null //机构
    /**
     * initView gives this same list instance to adapterOrgs as its data, so changing it and
     * calling notifyDataSetChanged updates the rows on screen.
     */
    private val listOrgs = arrayListOf<OrgBean>()

    private var adapterRepresentative: RepresentativeInfoListAdapter? = null //代表人
    private val listRepresentative = arrayListOf<RepresentativeInfo>()
    /**
     * Set to true only by a text change. A 'more' tap sets it to false so the observer appends
     * instead of replacing, and it stays false until the next edit.
     */
    private var isRefresh = true
    /**
     * Read from the launching intent on first use. It is null when goInto was called without a
     * start time, and it is passed unchanged to the detail screens.
     */
    private val startTime by lazy {
        intent.getStringExtra("startTime")
    }

    private val endTime by lazy {
        intent.getStringExtra("endTime")
    }

    /**
     * Page counters start at 1 and go back to 1 on every edit. Each one is incremented only by its
     * own 'more' button.
     */
    var pageNumOrgs = 1
    var pageNumRepresentative = 1

    override fun getEmptyView(): View? {
        return binding.emptyView
    }

    override fun getLayoutView(): View {
        return binding.root
    }

    override fun initData() {
        // A null orgs or distributors field leaves that list untouched, so a 'more' request for
        // one list does not change the other. Example: after a search for 'a' returns 3 orgs,
        // tapping more orgs and getting 2 more gives 5 rows, because isRefresh is false.
        mViewModel.searchLiveData.observe(this) {
            if (it.orgs != null) {
                if (isRefresh) {
                    listOrgs.clear()
                }
                listOrgs.addAll(it.orgs)
                adapterOrgs?.notifyDataSetChanged()
            }
            if (it.distributors != null) {
                if (isRefresh) {
                    listRepresentative.clear()
                }
                listRepresentative.addAll(it.distributors)
                adapterRepresentative?.notifyDataSetChanged()
            }
            // The empty view is shown only when both lists are empty after the new results are
            // merged.
            if (listOrgs.size==0&&listRepresentative.size==0){
                showEmptyView("您的搜索暂无结果~", R.mipmap.ic_search_empty)
                binding.svResult.visibility = View.GONE
            }else{
                hideEmptyView()
                binding.svResult.visibility = View.VISIBLE
            }
        }
    }

    override fun initView() {
        super.initView()
        // Starts in the empty state until the first results arrive.
        showEmptyView("您的搜索暂无结果~", R.mipmap.ic_search_empty)
        binding.svResult.visibility = View.GONE
        setTitle("搜索")
        //配送机构
        binding.rvOrgs.layoutManager = LinearLayoutManager(this)
        adapterOrgs = OrgsListAdapter()
        adapterOrgs?.data = listOrgs
        binding.rvOrgs.adapter = adapterOrgs
        adapterOrgs?.setOnItemClickListener { adapter, view, position ->
            try {
                val item = listOrgs[position]
                StatisticsActivity.goInto(this@SearchStatisticsActivity, item.guid, true,startTime,endTime)
            } catch (e: Exception) {
            }
        }

        //代表人
        binding.rvRepresentatives.layoutManager = LinearLayoutManager(this)
        adapterRepresentative = RepresentativeInfoListAdapter()
        adapterRepresentative?.data = listRepresentative
        binding.rvRepresentatives.adapter = adapterRepresentative
        adapterRepresentative?.setOnItemClickListener { adapter, view, position ->
            try {
                val item = listRepresentative[position]
                RepresentativeDetailsActivity.goInto(
                    this@SearchStatisticsActivity,
                    item.guid,startTime,endTime
                )
            } catch (e: Exception) {
            }
        }

        binding.tvMoreOrgs.singleClick {
            isRefresh = false
            // Example: with the text 'ab' and pageNumOrgs at 1, this requests 'ab' with page '2'
            // and type '1'.
            pageNumOrgs += 1
            mViewModel.distributionSearch(binding.etSearch.text.toString(), pageNumOrgs.toString(), "1")
        }
        binding.tvMoreRepresentatives.singleClick {
            isRefresh = false
            pageNumRepresentative += 1
            mViewModel.distributionSearch(
                binding.etSearch.text.toString(),
                pageNumRepresentative.toString(),
                "2"
            )
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Fires on every edit, including the setText calls from tvDelete and tvClear, so each
            // change restarts both lists from page 1 with type "0".
            override fun afterTextChanged(s: Editable?) {
                listOrgs.clear()
                listRepresentative.clear()
                adapterOrgs?.notifyDataSetChanged()
                adapterRepresentative?.notifyDataSetChanged()
                pageNumOrgs = 1
                pageNumRepresentative = 1
                isRefresh = true
                // Sends type '0', unlike the '1' and '2' sent by the 'more' buttons for each list.
                mViewModel.distributionSearch(binding.etSearch.text.toString(), pageNumOrgs.toString(), "0")
            }

        })

        // tvDelete and tvClear are shown only while etSearch has focus.
        binding.etSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.tvDelete.visibility = View.VISIBLE
                binding.tvClear.visibility = View.VISIBLE
            } else {
                binding.tvDelete.visibility = View.GONE
                binding.tvClear.visibility = View.GONE
            }
        }
        binding.tvDelete.singleClick {
            try {
                val text = binding.etSearch.text.toString()
                // Pressing delete when the text is empty drops focus, and the focus listener then
                // hides tvDelete and tvClear.
                if (text.isEmpty()) {
                    binding.etSearch.clearFocus()
                } else {
                    // Example: 'abc' becomes 'ab'. setText fires afterTextChanged, which starts a
                    // new search, and the cursor is then moved to the end.
                    val substring = text.substring(0, text.length - 1)
                    binding.etSearch.setText(substring)
                    binding.etSearch.setSelection(substring.length)
                }
            } catch (e: Exception) {
            }
        }
        binding.tvClear.singleClick {
            // Clearing the text also fires afterTextChanged, so a search for the empty query is
            // sent before focus is dropped.
            binding.etSearch.setText("")
            binding.etSearch.clearFocus()
        }

    }

    companion object {
        /**
         * Both times are optional. They are stored as string extras and read back lazily by
         * startTime and endTime.
         */
        fun goInto(context: Context, startTime: String? = null, endTime: String? = null) {
            val intent = Intent(context, SearchStatisticsActivity::class.java)
            intent.putExtra("startTime", startTime)
            intent.putExtra("endTime", endTime)
            context.startActivity(intent)
        }
    }
}
