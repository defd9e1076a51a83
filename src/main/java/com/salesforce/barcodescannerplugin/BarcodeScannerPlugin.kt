/*
 * Connects a page's scan requests to the scanner screen. beginCapture registers for EventBus
 * events and starts the screen with the options as JSON, while resumeCapture and endCapture send
 * intents with an action to the open screen. The two subscribers pass each event to whichever
 * callback was stored last, and that callback stays set after it fires.
 */
package com.salesforce.barcodescannerplugin

import android.content.Context
import android.content.Intent
import com.salesforce.barcodescannerplugin.events.FailedScanEvent
import com.salesforce.barcodescannerplugin.events.SuccessfulScanEvent
import com.salesforce.nimbus.NIMBUS_JSON_CONFIGURATION
import com.salesforce.nimbus.Plugin
import kotlinx.serialization.json.Json
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

typealias BarcodeScannerCallback = (BarcodeScannerResult?, BarcodeScannerFailure?) -> Unit

/**
 * Opens the [BarcodeScannerActivity] and hands each scan it reports to the latest callback.
 */
class BarcodeScannerPlugin(private val context: Context) : Plugin {
    /**
     * Replaced on each begin or resume and never cleared; endCapture unregisters instead, so no
     * event reaches it afterwards.
     */
    private var callback: BarcodeScannerCallback? = null

    fun beginCapture(options: BarcodeScannerOptions, callback: BarcodeScannerCallback) {
        this.callback = callback
        // Skips registering a second time when beginCapture runs again, because EventBus throws on
        // a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val json = Json(NIMBUS_JSON_CONFIGURATION).stringify(BarcodeScannerOptions.serializer(), options)
        scannerIntent(null).putExtra(BarcodeScannerActivity.EXTRA_OPTIONS, json).let(context::startActivity)
    }

    /** Lets the screen, frozen on its last scan, scan again. */
    fun resumeCapture(callback: BarcodeScannerCallback) {
        this.callback = callback
        context.startActivity(scannerIntent(BarcodeScannerActivity.ACTION_RESUME))
    }

    fun endCapture() {
        EventBus.getDefault().unregister(this)
        context.startActivity(scannerIntent(BarcodeScannerActivity.ACTION_END))
    }

    // The screen is single-top, so an intent to the open screen reaches its onNewIntent.
    private fun scannerIntent(action: String?) = Intent(context, BarcodeScannerActivity::class.java)
        .setAction(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)

    @Subscribe
    fun onSuccessfulScan(event: SuccessfulScanEvent) {
        callback?.invoke(event.barcode, null)
    }

    @Subscribe
    fun onFailedScan(event: FailedScanEvent) {
        // A failure without an exception, such as a dismissal, gives a null message.
        callback?.invoke(null, BarcodeScannerFailure(event.errorCode, event.exception?.message))
    }
}
