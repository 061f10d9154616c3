/*
 * A RecyclerView that can draw a gray hairline along its top edge; setting drawDivider invalidates
 * the view so the next onDraw adds or drops the line.
 */
package ar.zalvilin.zwirestream1.tvguide.ui

import android.content.Context
import android.graphics.*
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class ProgramsRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private val paint = Paint().apply { color = Color.GRAY }

    var drawDivider = false
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawDivider) canvas.drawLine(0f, 0f, width.toFloat(), 0f, paint)
    }
}
