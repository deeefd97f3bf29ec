/*
 * Shows an account settings screen as one RecyclerView list holding a user header, setting rows,
 * separator lines and a logout footer. The adapter picks a binder by each list element's class, so
 * the mixed list from the view model's initData decides which row types appear and in what order.
 * Setting rows are drawn and dispatched by TabsBean.type. Logout runs from the footer through a
 * confirmation dialog to the view model, and any emission of loginOutLiveData opens the login
 * screen.
 */
package com.quaberex.logincancellation

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.quaberex.aroutermoudle.AppServiceManger
import com.quaberex.logincancellation.databinding.ActivitySelfSettingBinding
import com.quaberex.logincancellation.model.TabsBean
import com.quaberex.logincancellation.viewmodel.SelfSettingViewModel
import com.quaberex.manger.user.RepresentativeInfo
import com.quaberex.manger.user.UserInfoManager
import com.bralatec.baseui.activity.QMBaseTitleBarVmActivity
import com.bralatec.baseui.viewbinding.binding
import com.bralatec.baseui.widget.CommonDialog
import com.bralatec.commontool.utils.QuickClickUtil
import com.bralatec.commontool.utils.ResourcesUtils
import com.bralatec.image.loader.ImageLoader
import f.j.b.f.CommonUtil

/** Runs [action] on click, ignoring clicks that come within [interval] ms of the previous one. */
private inline fun View.clickNoRepeat(interval: Long = 800L, crossinline action: (View) -> Unit) {
    // Each listener keeps its own timestamp. It starts at 0, so the first click always passes.
    // With the 800 ms default, clicks at t, t+500 and t+900 run, are ignored, and run.
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= interval) {
            lastClickTime = now
            action(it)
        }
    }
}

/**
 * Three of the binders are inner classes because they read this activity's phone, userInfoBean and
 * mViewModel while binding or handling clicks.
 */
class SelfSettingActivity :
    QMBaseTitleBarVmActivity<SelfSettingViewModel>() {
    private val binding by binding(ActivitySelfSettingBinding::inflate)
    private val adapter = BaseBinderAdapter()
    /**
     * Read once and shared by the list built in initData and the type 5 phone-call row.
     */
    private val phone by lazy { ResourcesUtils.getString(R.string.call_phone) }
    /**
     * Set in initData and read by the header binder. Reading it before initData runs throws.
     */
    private lateinit var userInfoBean: RepresentativeInfo

    override fun getLayoutView(): View {
        return binding.root
    }

    override fun initData() {
        // Falls back to an empty RepresentativeInfo so the header can still bind when no stored
        // info exists.
        userInfoBean = UserInfoManager.getRepresentativeInfo() ?: RepresentativeInfo()
        // Sets the starting rows before any version data exists. A type 9 row bound now shows its
        // normal description.
        adapter.setList(mViewModel.initData(phone))
        // Fires on every emission, whatever its value, after requestLoginOut reaches the view
        // model.
        mViewModel.loginOutLiveData.observe(this) {
            AppServiceManger.getAppService()?.gotoLoginAct()
        }
        // The version check is asynchronous, so the observer below sees the result later.
        mViewModel.checkAppVersion()
        mViewModel.appVersionLiveData.observe(this) {
            it?.apply {
                // Rebinds every row so that the type 9 row's convert reads the now-loaded version
                // value. A null value causes no refresh.
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun initView() {
        super.initView()
        setHeadVisibility(View.GONE)
        setImmersionBarTransparent(true)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        val linearLayoutManager = LinearLayoutManager(this)
        // List elements of type Int are boxed Integer objects. javaObjectType registers that
        // class, while Int::class.java would register the primitive int class and match no
        // element.
        adapter.addItemBinder(Int::class.javaObjectType, LineItemBinder())
        adapter.addItemBinder(RepresentativeInfo::class.java, UserInfoItemBinder())
        adapter.addItemBinder(String::class.java, FootItemBinder())
        adapter.addItemBinder(TabsBean::class.java, ContentItemBinder())
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
    }

    class LineItemBinder : BaseItemBinder<Int, BaseViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            return BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_line_view,
                    parent,
                    false
                )
            )
        }

        override fun convert(holder: BaseViewHolder, data: Int) {

        }

    }

    inner class UserInfoItemBinder : BaseItemBinder<RepresentativeInfo, BaseViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            return BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_user_info_view,
                    parent,
                    false
                )
            )
        }

        /**
         * The name comes from userInfoBean, not from the bound data item.
         */
        override fun convert(holder: BaseViewHolder, data: RepresentativeInfo) {
            holder.itemView.apply {
                ImageLoader.with(this@SelfSettingActivity)
                    .placeholder(R.mipmap.uc_head_man)
                    .error(R.mipmap.uc_head_man)
                    .circleCrop()
                    .into(holder.getView(R.id.iv_avatar))
                holder.setText(R.id.tv_name, userInfoBean.distributorName)
                holder.setImageResource(R.id.iv_identity, R.mipmap.ic_identify)
                // Called on each bind, so a rebind replaces the listener and restarts its repeat
                // timer.
                holder.getView<View>(R.id.iv_back).clickNoRepeat { finishAfterTransition() }
                holder.setText(R.id.tv_phone, try {
                    // Masks four digits. For example, "12345678901" becomes "123****8901". A
                    // number shorter than 7 characters makes replaceRange throw, and the catch
                    // shows an empty string instead. A null phone also shows an empty string.
                    UserInfoManager.getUserPhone()?.replaceRange(3, 7, "****") ?: ""
                } catch (e: Exception) {
                    ""
                })
            }
        }

    }

    inner class FootItemBinder : BaseItemBinder<String, BaseViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            return BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_login_out_view,
                    parent,
                    false
                )
            )
        }

        override fun convert(holder: BaseViewHolder, data: String) {
            holder.itemView.apply {
                holder.getView<View>(R.id.tv_login_out).clickNoRepeat { requestLoginOut() }
            }
        }

    }

    inner class ContentItemBinder : BaseItemBinder<TabsBean, BaseViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            return BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_text_view,
                    parent,
                    false
                )
            )
        }

        override fun convert(holder: BaseViewHolder, data: TabsBean) {
            holder.setText(R.id.tv_title, data.title)
            holder.setText(R.id.tv_desc, data.description)
            // A null drawableResource skips setting the icon.
            data.drawableResource?.toInt()?.let { holder.setImageResource(R.id.iv_logo, it) }
            holder.itemView.apply {
                // Rows of types 1, 5, 8 and 9 hide their bottom divider, and all other types show
                // it.
                when (data.type) {
                    1, 5, 8, 9 -> {
                        holder.setVisible(R.id.view_line, false)
                    }

                    else -> {
                        holder.setVisible(R.id.view_line, true)
                    }
                }
                val tvDesc = holder.getView<View>(R.id.tv_desc)
                val tvDesc2 = holder.getView<View>(R.id.tv_desc2)
                when (data.type) {
                    9 -> {
                        // The check is made only after the version data has loaded. Until then, or
                        // when the check fails, this branch changes neither description view.
                        mViewModel.appVersionLiveData.value?.apply {
                            val localVersion = CommonUtil.getVersionInfo(this@ContentItemBinder.context)
                            // The compared local value is element 1 of getVersionInfo's result.
                            // The tv_desc2 label replaces tv_desc only when compareVersion returns
                            // a positive number and updateTips equals 1.
                            if (CommonUtil.compareVersion(version, localVersion[1]) > 0 && updateTips == 1) {
                                (tvDesc2 as TextView).visibility = View.VISIBLE
                                (tvDesc as TextView).visibility = View.GONE
                                tvDesc2.text = "新版本"
                            }
                        }


                    }
                    else -> {
                        (tvDesc2 as TextView).visibility = View.GONE
                        (tvDesc as TextView).visibility = View.VISIBLE
                    }
                }
            }
        }

        override fun onClick(
            holder: BaseViewHolder,
            view: View,
            data: TabsBean,
            position: Int
        ) {
            super.onClick(holder, view, data, position)
            // Drops rapid repeat taps on setting rows, working alongside the default click
            // handling called just above.
            if (QuickClickUtil.isQuickClick()) return
            // Types with no branch here, such as 2 or 4, do nothing when tapped.
            when (data.type) {
                1 -> {
                    startActivity(Intent(this@SelfSettingActivity, SelfInfoActivity::class.java))
                }
                3 -> {
                    AppServiceManger.getAppService()?.gotoForgetPwdActivity(this@SelfSettingActivity)
                }
                5 -> {
                    CommonUtil.callPhone(this@SelfSettingActivity, phone)
                }
                6 -> {
                    // Types 6, 7 and 8 open the same agreement page path with a different code
                    // parameter and title, each scoped by the current hospital code.
                    AppServiceManger.getAppService()?.openWebService(
                        this@SelfSettingActivity, "关于平台",
                        "h5/agreement?code=gywm&communityHospitalCode=${UserInfoManager.getHospitalCode()}"
                    )
                }
                7 -> {
                    AppServiceManger.getAppService()?.openWebService(
                        this@SelfSettingActivity, "医生入驻协议",
                        "h5/agreement?code=ysyhxy&communityHospitalCode=${UserInfoManager.getHospitalCode()}"
                    )
                }
                8 -> {
                    AppServiceManger.getAppService()?.openWebService(
                        this@SelfSettingActivity, "法律声明与隐私政策",
                        "h5/agreement?code=flsmyszc&communityHospitalCode=${UserInfoManager.getHospitalCode()}"
                    )
                }
                9 -> {
                    // Does nothing until checkAppVersion has posted a value. The loaded version
                    // object is then passed on to the update service.
                    mViewModel.appVersionLiveData.value?.apply {
                        AppServiceManger.getAppService()?.updateCheckService(
                            this@SelfSettingActivity,
                            this
                        )
                    }
                }
            }
        }
    }

    /**
     * Only the positive button starts logout. The resulting loginOutLiveData emission is handled
     * in initData. The negative button runs no action, and the dialog is shown only when create
     * returns non-null.
     */
    fun requestLoginOut() {
        CommonDialog.Builder(this)
            .setTitle("退出提示")
            .setNegativeButton("取消") { _, _ ->

            }
            .setPositiveButton("确定") { _, _ ->
                mViewModel.requestLoginOut()
            }
            .setMessage("您确定要退出账号吗？").create()?.show()
    }
}
