/*
 * Runs the scanner screen: it limits a ZXing reader to the formats in the starting intent's
 * options and decodes each camera frame while the scanning flag is set. On a hit it clears the
 * flag, freezes that frame on screen and posts a SuccessfulScanEvent on the default EventBus.
 * Frames that arrive while the flag is clear are dropped until a RESUME intent reaches
 * onNewIntent. Camera errors and the back button post a FailedScanEvent instead.
 */
package com.salesforce.barcodescannerplugin

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.salesforce.barcodescannerplugin.databinding.BarcodePluginActivityBinding
import com.salesforce.barcodescannerplugin.events.FailedScanEvent
import com.salesforce.barcodescannerplugin.events.SuccessfulScanEvent
import com.salesforce.nimbus.NIMBUS_JSON_CONFIGURATION
import kotlinx.serialization.json.Json
import org.greenrobot.eventbus.EventBus

/**
 * The scanner screen: decodes the camera's frames until one holds a barcode of the options'
 * formats, then shows that frame frozen and reports the barcode, until it is told to resume or end.
 */
class BarcodeScannerActivity : Activity() {
    private lateinit var binding: BarcodePluginActivityBinding
    private val reader = MultiFormatReader()
    private var scanning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started by a resume or an end with no screen open, there is nothing to show.
        val json = intent.getStringExtra(EXTRA_OPTIONS) ?: return finish()
        binding = BarcodePluginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val options = Json(NIMBUS_JSON_CONFIGURATION).parse(BarcodeScannerOptions.serializer(), json)
        // An empty list picks no reader, and MultiFormatReader then falls back to all of its
        // readers, which is how the options' empty default scans every format.
        reader.setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to options.barcodeTypes))
        binding.firebaseMlLoadingIndicator.visibility = View.GONE
        setScanning(true)
    }

    override fun onResume() {
        super.onResume()
        try {
            // Opening the camera can throw, for example when it is already in use; the page gets
            // UNKNOWN_REASON and the screen stays open with no frames.
            binding.previewView.start(::onFrame)
        } catch (e: Exception) {
            EventBus.getDefault().post(FailedScanEvent(BarcodeScannerFailureCode.UNKNOWN_REASON, e))
        }
    }

    override fun onPause() {
        binding.previewView.stop()
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        when (intent.action) {
            ACTION_RESUME -> setScanning(true)
            ACTION_END -> finish()
        }
    }

    override fun onBackPressed() {
        EventBus.getDefault().post(FailedScanEvent(BarcodeScannerFailureCode.USER_DISMISSED_SCANNER))
        super.onBackPressed()
    }

    private fun onFrame(data: ByteArray, width: Int, height: Int) {
        if (!scanning) return
        // Reads only the first width*height bytes, which are the NV21 Y plane: a 640x480 frame is
        // 460800 bytes, and 307200 of them are luminance.
        val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
        val result = try {
            // decodeWithState keeps the hints set in onCreate, whereas decode would clear them on
            // every call.
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: ReaderException) {
            return
        } finally {
            // Runs after both a hit and a miss, so no reader state carries over from one frame to
            // the next.
            reader.reset()
        }
        setScanning(false)
        // ZXing's thumbnail halves each side, so a 640x480 frame shows as a 320x240 grayscale
        // image.
        binding.frozenFrame.setImageBitmap(Bitmap.createBitmap(source.renderThumbnail(),
            source.thumbnailWidth, source.thumbnailHeight, Bitmap.Config.ARGB_8888))
        EventBus.getDefault().post(SuccessfulScanEvent(BarcodeScannerResult(result.barcodeFormat, result.text)))
    }

    private fun setScanning(scanning: Boolean) {
        this.scanning = scanning
        val frozen = if (scanning) View.GONE else View.VISIBLE
        binding.frozenFrameWrapper.visibility = frozen
        binding.scanSuccessIndicator.visibility = frozen
        binding.scanningIndicator.visibility = if (scanning) View.VISIBLE else View.GONE
        binding.statusText.setText(if (scanning) R.string.scanning else R.string.barcode_scanned)
    }

    companion object {
        const val EXTRA_OPTIONS = "options"
        const val ACTION_RESUME = "com.salesforce.barcodescannerplugin.RESUME"
        const val ACTION_END = "com.salesforce.barcodescannerplugin.END"
    }
}
