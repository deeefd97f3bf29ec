/*
 * Runs the app as a console program: main starts ApiServer on a free port, puts its loopback
 * address in the api.base.url system property and runs StartRun through JUnit, exiting with 0 on
 * success and 1 on any failure. StartRun launches through Screen, prints after each step and saves
 * a PNG. Screen keeps its own back stack of activities, because Robolectric records started
 * intents without launching them; its settle pumps the main looper and then builds each recorded
 * intent's activity in turn, so every step sees the screen the app moved to.
 */
package com.quaberex.representative

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start in its host: starts the stand-in API server on loopback, points the app's API base
 * URL at it, then runs the app under Robolectric from its manifest (AppContext, then the launcher
 * SplashActivity) as a device would, prints the screen that shows and writes a PNG of it.
 * Optional steps (-Dsteps="click:同意;type:et_phone=13800000001;click:登录;restart;wait:2500"), each
 * followed by the printed screen; -Dpng=FILE names the picture (default target/screen.png).
 */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        // Port 0 lets the server take any free port; the property is set before JUnit starts so it
        // is in place when the app starts under Robolectric.
        val port = com.quaberex.server.ApiServer.start(0)
        System.setProperty("api.base.url", "http://127.0.0.1:$port/")
        val result = JUnitCore.runClasses(StartRun::class.java)
        result.failures.forEach { println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
class StartRun {
    @Test
    fun start() {
        Robolectric.setupContentProvider(com.android.providers.media.MediaProvider::class.java, "media") // the host's gallery
        val screen = Screen.launch()
        screen.print()
        // Steps are split on ';' and blank ones dropped, so a missing property or a trailing
        // separator runs no extra step.
        for (step in (System.getProperty("steps") ?: "").split(';').filter { it.isNotBlank() }) {
            println("> $step")
            screen.step(step)
            screen.print()
        }
        screen.png(File(System.getProperty("png") ?: "target/screen.png"))
    }
}

/** Follows the app from activity to activity the way the system would, and reads what it shows. */
class Screen private constructor() {
    /**
     * Every activity Screen has built, oldest first; finished ones stay in the list.
     */
    val stack = mutableListOf<Activity>()
    /**
     * The newest activity that is neither finishing nor destroyed; if none qualifies, the newest
     * of any state; null only while the stack is empty.
     */
    val activity: Activity? get() = stack.lastOrNull { !it.isFinishing && !it.isDestroyed } ?: stack.lastOrNull()

    companion object {
        fun launch(): Screen = Screen().also { it.restart() }
    }

    fun restart() {
        stack += Robolectric.buildActivity(com.quaberex.representative.activity.SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN)).setup().get()
        settle()
    }

    /** Runs what is due on the main looper (and the network threads), then opens started activities. */
    fun settle(millis: Long = 300) {
        // Wall-clock wait: the main looper is idled every 20 ms until millis have passed, giving
        // network threads time to post results back; at least one pass runs even with millis 0.
        val deadline = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < deadline)
        // Each queued intent is popped and its activity built with that intent, intents without a
        // component are dropped, and this needs a current activity, so restart pushes one before
        // its first settle.
        while (true) {
            val next = shadowOf(activity!!.application).nextStartedActivity ?: break
            val cls = next.component?.className ?: continue
            @Suppress("UNCHECKED_CAST")
            stack += Robolectric.buildActivity(Class.forName(cls) as Class<Activity>, next).setup().get()
            // Idling after each build runs the new activity's posted work, so activities it starts
            // are picked up by the same loop.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Only the latest dialog counts, and only while it is showing.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * Activity root first, dialog second; callers reverse the list so a dialog is searched before
     * the screen under it.
     */
    private fun roots(): List<View> = listOfNotNull(activity?.window?.decorView, dialog()?.window?.decorView)

    /**
     * Unlike the top-level texts, each view's own visibility flag is checked here and blank texts
     * are left out.
     */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun print() {
        println("== activity: ${activity?.javaClass?.name}${if (activity?.isFinishing == true) " (finishing)" else ""}")
        activity?.window?.decorView?.let { println("   texts: " + texts(it)) }
        dialog()?.let { println("== dialog: " + texts(it.window!!.decorView)) }
        ShadowToastText.latest()?.let { println("== toast: $it") }
    }

    /**
     * Exact text match; the dialog is searched before the activity, and within one root the first
     * hit in pre-order wins.
     */
    fun find(text: String): View? {
        for (root in roots().reversed()) {
            var hit: View? = null
            fun walk(v: View) {
                if (hit != null || v.visibility != View.VISIBLE) return
                if (v is TextView && v.text.toString() == text) hit = v
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            if (hit != null) return hit
        }
        return null
    }

    fun id(name: String): View? {
        // The id name is resolved in the current activity's package, then looked up in the dialog
        // before the activity.
        val id = activity!!.resources.getIdentifier(name, "id", activity!!.packageName)
        return roots().reversed().firstNotNullOfOrNull { it.findViewById<View>(id) }
    }

    /** Settles until [look] finds a step's target (it may show only after a server answer), up to 5 s. */
    private fun await(name: String, look: () -> View? = { id(name) }): View {
        // A 5 s wall-clock limit with 100 ms settles between looks; the first non-null look is
        // returned, otherwise error throws IllegalStateException.
        val deadline = System.currentTimeMillis() + 5000
        while (true) {
            look()?.let { return it }
            if (System.currentTimeMillis() > deadline) error("nothing shows $name")
            settle(100)
        }
    }

    fun step(step: String) {
        // Everything after the first colon is the argument; steps without a colon, such as back or
        // restart, get an empty one and are matched by their whole text.
        val arg = step.substringAfter(':', "")
        when (step.substringBefore(':')) {
            "click" -> {
                // Looks by exact visible text first and by id name second; the click goes to the
                // nearest clickable ancestor, or to the view itself when none is clickable.
                val v = await(arg) { find(arg) ?: id(arg) }
                var target: View? = v
                while (target != null && !target.isClickable) target = target.parent as? View
                (target ?: v).performClick()
            }
            "type" -> (await(arg.substringBefore('=')) as EditText).setText(arg.substringAfter('='))
            "check" -> (await(arg) as CompoundButton).performClick()
            "wait" -> settle(arg.toLong())
            "back" -> activity!!.onBackPressed()
            "restart" -> restart()
            else -> error("unknown step $step")
        }
        // Every step ends with a default 300 ms settle so the screen printed next reflects it.
        settle()
    }

    fun png(file: File) {
        // The picture takes the dialog window's size when one shows, else the activity's; a width
        // or height of 0 is raised to 1 so createBitmap accepts it.
        val root = dialog()?.window?.decorView ?: activity!!.window.decorView
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // The activity is drawn first and the dialog over it, so one picture holds both.
        activity!!.window.decorView.draw(Canvas(bmp))
        if (root !== activity!!.window.decorView) root.draw(Canvas(bmp))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== png: ${file.absolutePath}")
    }
}

object ShadowToastText {
    fun latest(): String? = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
}
