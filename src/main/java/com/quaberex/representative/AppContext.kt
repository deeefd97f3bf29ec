/*
 * Sets up the application process: the init block gives every pull-to-refresh layout its default
 * behaviour, header and footer, and onCreate registers an activity lifecycle counter and
 * initialises image loading, push and tool helpers. It then queues four startup tasks on a
 * TaskDispatcher. The startup tasks and the full push setup run only after PrivacyConsent reports
 * agreement. getResources and onConfigurationChanged together keep the font scale at 1.
 */
package com.quaberex.representative

import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources
import com.quaberex.aroutermoudle.InitArouterTask
import com.quaberex.manger.InitDataTask
import com.quaberex.representative.task.InitBugly
import com.quaberex.representative.utils.MyActivityLifecycleCallbacks
import com.quaberex.representative.widget.smartrefresh.PullRefreshHeader
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.PushAgent
import com.bralatec.commontool.InitToolTask
import com.bralatec.image.loader.ImageLoader
import com.bralatec.net.InitHttpTask
import f.h.d.j.PrivacyConsent
import f.h.d.j.PushHelper
import f.j.b.e.TaskDispatcher

class AppContext : Application() {



    /**
     * Runs at construction, before onCreate. Heights are 80 and 100, content moves at 0.7 of the
     * drag distance, the header stretches to 1.3 times its height and a refresh triggers at half
     * of it.
     */
    init {
        SmartRefreshLayout.setDefaultRefreshInitializer(DefaultRefreshInitializer { _, layout ->
            layout.setEnableLoadMore(true)
            layout.setEnableAutoLoadMore(true)
            layout.setEnableOverScrollDrag(false)
            layout.setEnableOverScrollBounce(true)
            layout.setEnableLoadMoreWhenContentNotFull(true)
            layout.setEnableScrollContentWhenRefreshed(true)
            layout.setHeaderHeight(80f)
            layout.setFooterHeight(100f)
            layout.setDragRate(0.7f)
            layout.setHeaderMaxDragRate(1.3f)
            layout.setHeaderTriggerRate(0.5f)
        })
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator { context, _ ->
            PullRefreshHeader(context)
        })
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator { context, _ ->
            val layout = ClassicsFooter(context)
            layout.setDrawableSize(20f)
            layout
        })
    }

    /**
     * Lazy, so it is built when onCreate registers it; the callback bodies are empty.
     */
    private val mActivityLifecycleCallbacks: MyActivityLifecycleCallbacks by lazy {
        MyActivityLifecycleCallbacks(onActivityCreated = { activity, bundle ->
        }, onActivityStopped = { activity ->
        }, onActivityDestroyed = { activity ->
        })
    }

    /**
     * Counts only activity events seen after onCreate registers the callbacks.
     */
    fun isForegroundMethod(): Boolean {
        return mActivityLifecycleCallbacks.count > 0
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        //非默认值
        if (newConfig.fontScale != 1f)
            // Reading the property calls the overridden getResources, which resets the scale
            // before the superclass handles the change.
            resources
        super.onConfigurationChanged(newConfig)
    }

    fun startTask(){
        //进行初始化
        when {
            // Without consent the dispatcher is not started here, but onCreate still calls await()
            // right afterwards.
            PrivacyConsent.of(this).isAgreed() -> {
                taskDispatcher.start()
            }
        }
    }
    private fun initPushSDK(){
        // Push setup is skipped entirely unless PrivacyConsent.of(this).isAgreed() returns true.
        if (!PrivacyConsent.of(this).isAgreed()){
            return
        }
        // In the main process PushHelper.init runs on a separate thread; in any other process it
        // runs synchronously.
        if (UMUtils.isMainProgress(this)){
            Thread{
                PushHelper.init(applicationContext)
            }.start()
        }else{
            PushHelper.init(applicationContext)
        }
    }

    private fun initUmengSDK() {
        UMConfigure.setLogEnabled(true)
        // PushHelper.preInit runs on every start even without consent; only the full init in
        // initPushSDK is gated.
        PushHelper.preInit(this)
        initPushSDK()
        val pushAgent = PushAgent.getInstance(this)
        pushAgent.resourcePackageName = "com.quaberex.representative"
    }

    override fun onCreate() {
        super.onCreate()
        // Registered first so that activity events are counted from the start.
        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks)
        mInstance = this

        ImageLoader.init(applicationContext)
        initUmengSDK()

        // 工具类初始化
        InitToolTask.init(this)

        // init must precede getInstance, and taskDispatcher must be assigned before startTask
        // reads it, or the lateinit access throws.
        TaskDispatcher.init(this)

        taskDispatcher = TaskDispatcher.getInstance()

        //任务1
        val initArouterTask = InitArouterTask()
        //任务2
        val initDataTask = InitDataTask()
        //架构初始化
        val initHttpTask = InitHttpTask("https://service.example/api/", false)
        //bug奔溃上传
        val initBugly = InitBugly()

        // All four tasks are added before startTask and await() are called.
        taskDispatcher.addTask(initArouterTask).addTask(initDataTask).addTask(initHttpTask).addTask(initBugly)

        startTask()
        //开始编排任务
        taskDispatcher.await()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        ImageLoader.clearAllMemoryCaches()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The trim level is passed on unchanged.
        ImageLoader.trimMemory(level)
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        // 防止系统设置改变字体大小
        if (resources.configuration.fontScale != 1f) {
            // setToDefaults gives a fontScale of 1, so a system scale of 1.3 becomes 1.0 and
            // sp-sized text draws at its default size.
            val newConfig = Configuration()
            newConfig.setToDefaults()
            resources.updateConfiguration(newConfig, resources.displayMetrics)
        }
        return resources
    }

    companion object {

        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var mInstance: AppContext //全局上下文

        lateinit var taskDispatcher: TaskDispatcher
    }

}
