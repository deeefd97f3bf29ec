/*
 * Paints each day cell of a necer calendar through the CalendarPainter callbacks. onDrawToday and
 * onDrawCurrentMonthOrWeek share drawDay and differ only in the colour of an unchosen day's
 * number. drawDay lays a translucent band under each day from the earlier to the later of two
 * distinct selected dates. It then draws a filled circle with white text over the chosen days.
 * Both Paint objects are shared and recoloured before each draw, so each colour assignment must
 * stay just before its draw call.
 */
package com.quaberex.statistical.painter

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import com.necer.painter.CalendarPainter
import com.quaberex.statistical.R
import org.joda.time.LocalDate

/**
 * Draws the date popup's day cells: the chosen days as filled circles in the main colour, the days
 * between two chosen days on a lighter band joining them, and days outside the interval greyed.
 */
class LigaturePainter(activity: Activity) : CalendarPainter {

    private val density = activity.resources.displayMetrics.density
    private val mainColor = ContextCompat.getColor(activity, R.color.app_main_color)
    /**
     * This is the main colour at alpha 51 of 255, about 20% opaque, so the band reads as a lighter
     * tint.
     */
    private val bandColor = Color.argb(51, Color.red(mainColor), Color.green(mainColor), Color.blue(mainColor))
    private val textColor = ContextCompat.getColor(activity, R.color.black)
    private val disableColor = ContextCompat.getColor(activity, R.color.gray_text)

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // This is 15dp in pixels: at density 3 the text is 45px.
        textSize = 15 * density
        textAlign = Paint.Align.CENTER
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    override fun onDrawToday(canvas: Canvas, rectF: RectF, localDate: LocalDate, selectedDateList: List<LocalDate>) {
        drawDay(canvas, rectF, localDate, selectedDateList, mainColor)
    }

    override fun onDrawCurrentMonthOrWeek(canvas: Canvas, rectF: RectF, localDate: LocalDate, selectedDateList: List<LocalDate>) {
        drawDay(canvas, rectF, localDate, selectedDateList, textColor)
    }

    /**
     * Disabled days get only their number, with no band and no circle.
     */
    override fun onDrawDisableDate(canvas: Canvas, rectF: RectF, localDate: LocalDate) {
        drawText(canvas, rectF, localDate, disableColor)
    }

    private fun drawDay(canvas: Canvas, rectF: RectF, localDate: LocalDate, selected: List<LocalDate>, normalColor: Int) {
        // The radius is half the shorter side less 2dp. For example, a 120 by 100px cell at
        // density 2 gives 50 - 4 = 46px.
        val radius = minOf(rectF.width(), rectF.height()) / 2 - 2 * density
        val cx = rectF.centerX()
        val cy = rectF.centerY()
        val chosen = selected.contains(localDate)
        // A band needs exactly two different dates. A single selected date, or the same date
        // twice, draws no band, and the earlier date is found whichever order the two were
        // selected in.
        if (selected.size == 2 && selected[0] != selected[1]) {
            val start = if (selected[0].isBefore(selected[1])) selected[0] else selected[1]
            val end = if (selected[0].isBefore(selected[1])) selected[1] else selected[0]
            if (!localDate.isBefore(start) && !localDate.isAfter(end)) {
                fillPaint.color = bandColor
                // The band runs from the cell's centre at the start, through whole cells between,
                // to the centre at the end, so the two circles look joined.
                val left = if (localDate == start) cx else rectF.left
                val right = if (localDate == end) cx else rectF.right
                canvas.drawRect(left, cy - radius, right, cy + radius, fillPaint)
            }
        }
        // The circle is drawn after the band, so it covers the band's ends.
        if (chosen) {
            fillPaint.color = mainColor
            canvas.drawCircle(cx, cy, radius, fillPaint)
            drawText(canvas, rectF, localDate, Color.WHITE)
        } else {
            drawText(canvas, rectF, localDate, normalColor)
        }
    }

    private fun drawText(canvas: Canvas, rectF: RectF, localDate: LocalDate, color: Int) {
        textPaint.color = color
        // This centres the text vertically: with an ascent of -40 and a descent of 10, the
        // baseline sits 15px below the centre.
        val baseline = rectF.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(localDate.dayOfMonth.toString(), rectF.centerX(), baseline, textPaint)
    }
}
