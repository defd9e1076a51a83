/*
 * Paints the white outlined rectangle that marks where to hold the barcode, sized to the view's
 * own bounds.
 */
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
        // Because drawRect centres the stroke on the view's edges, only the inner 4 pixels of this
        // 8-pixel width show.
        strokeWidth = 8f
    }

    // The stroke's outer half falls outside the view.
    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
