/*
 * Owns the camera for the scanner screen: start opens the default camera and sets its preview
 * callback, and surfaceCreated records the surface. Whichever of the two runs second connects the
 * camera to the surface and starts the preview, because each one keeps its half in a field. stop
 * releases the camera but keeps the surface, so a later start can reuse it.
 */
package com.salesforce.barcodescannerplugin

import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

/**
 * Shows the back camera's preview and hands each NV21 frame, with its size, to the screen.
 */
class BarcodeScannerPreviewView(context: Context, attrs: AttributeSet?) :
    SurfaceView(context, attrs), SurfaceHolder.Callback {
    var camera: Camera? = null
        private set
    private var surface: SurfaceHolder? = null

    init {
        holder.addCallback(this)
    }

    fun start(onFrame: (ByteArray, Int, Int) -> Unit) {
        camera = Camera.open().apply {
            // Read once at start, so every frame is reported with this size.
            val size = parameters.previewSize
            setPreviewCallback { data, _ -> onFrame(data, size.width, size.height) }
        }
        surface?.let(::surfaceCreated)
    }

    fun stop() {
        camera?.run {
            setPreviewCallback(null)
            release()
        }
        camera = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surface = holder
        camera?.run {
            setPreviewDisplay(holder)
            startPreview()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surface = null
        camera?.stopPreview()
    }
}
