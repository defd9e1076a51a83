package com.salesforce.barcodescannerplugin

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The focus box: an outlined rectangle around the area to hold a barcode in.
 */
class BarcodeScannerFocusIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 4 * resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth / 2
        canvas.drawRect(inset, inset, width - inset, height - inset, paint)
    }
}
