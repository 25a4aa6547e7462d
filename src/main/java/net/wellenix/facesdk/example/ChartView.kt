/*
 * Draws a bar chart of emotion confidences. showEmotions replaces the list and invalidates the
 * view, and onDraw splits the width into equal slots. Each slot holds one bar, with the emotion's
 * name centred below it. The list is the view's only state.
 */
package net.wellenix.facesdk.example

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import net.wellenix.facesdk.core.FaceAnalytics

/**
 * Draws one bar per emotion, its height the emotion's confidence, in the order given. Null
 * clears the chart.
 */
class ChartView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var emotions: List<FaceAnalytics.Emotion> = emptyList()
        private set

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(33, 150, 243) }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = 12 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    fun showEmotions(emotions: List<FaceAnalytics.Emotion>?) {
        this.emotions = emotions.orEmpty()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (emotions.isEmpty()) return
        val barWidth = width.toFloat() / emotions.size
        val labelHeight = textPaint.textSize * 1.5f
        // Reserves 1.5 text heights at the bottom for the labels; bars rise from maxBar toward the
        // top.
        val maxBar = height - labelHeight
        emotions.forEachIndexed { i, emotion ->
            val left = i * barWidth
            // Confidence is clamped to 0..1. For example, 0.25 on a 100 px maxBar gives top 75,
            // which is a 25 px bar.
            val top = maxBar * (1 - emotion.confidence.coerceIn(0f, 1f))
            // Each bar leaves 10% of its slot empty on either side, so a 60 px slot gives a 48 px
            // bar.
            canvas.drawRect(left + barWidth * 0.1f, top, left + barWidth * 0.9f, maxBar, barPaint)
            canvas.drawText(emotion.emotion.name, left + barWidth / 2, height - textPaint.textSize / 3, textPaint)
        }
    }
}
