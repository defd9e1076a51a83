/*
 * Plays a scanning session under Robolectric: Page is both the WebView host and the Nimbus
 * Runtime, and it records every script it would run. run() plays the session from system
 * properties. call runs a binder method and then delivers any intent it started to the screen, and
 * scan encodes a barcode and feeds it to the screen's camera as one preview frame.
 * BarcodeScannerPluginTest drives the plugin through the same Page.
 */
package com.salesforce.barcodescannerplugin

import android.app.Activity
import android.webkit.WebView
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.salesforce.nimbus.JSONEncodable
import com.salesforce.nimbus.Runtime
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The start: runs the plug-in as an app's WebView and a page would, under Robolectric, and prints
 * all that the page receives. Out of the test run; see the README for its command.
 */
@RunWith(RobolectricTestRunner::class)
class ScanExample {
    @Test
    fun run() {
        val page = Page()
        // An unset options property gives {}, whose barcodeTypes defaults to empty, so every
        // format is looked for.
        page.call { beginCapture(page.promise(), System.getProperty("options", "{}"), "scan0") }
        // codes is a comma list of FORMAT:text pairs, for example QR_CODE:hello,CODE_128:A-1. The
        // first pair goes to the capture just begun, and each later pair first resumes under the
        // callback id scanN.
        System.getProperty("codes", "").split(',').filter { it.isNotEmpty() }.forEachIndexed { i, code ->
            if (i > 0) page.call { resumeCapture(page.promise(), "scan$i") }
            // limit = 2 keeps any further colons in the text; a pair with no colon throws at the
            // destructuring.
            val (format, text) = code.split(':', limit = 2)
            page.scan(BarcodeFormat.valueOf(format), text)
        }
        if (System.getProperty("dismiss") == "true") page.scanner?.get()?.onBackPressed()
        else page.call { endCapture(page.promise()) }
    }
}

/** The host: a WebView whose bridge is the plug-in's binder, and a runtime that runs scripts in it. */
class Page : Runtime<WebView, String> {
    val host: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val webView = WebView(host).also(host::setContentView)
    val binder = BarcodeScannerPlugin(host).webViewBinder()
    val scripts = mutableListOf<String>()
    var scanner: ActivityController<BarcodeScannerActivity>? = null
    private var promises = 0

    init {
        webView.addJavascriptInterface(binder, binder.pluginName)
        binder.bind(this)
    }

    override fun invoke(functionName: String, args: Array<JSONEncodable?>, callback: ((String?, Any?) -> Unit)?) {
        // Renders the call as the page would run it, writing a missing argument as null, for
        // example __nimbus.resolvePromise("1", null, null).
        val script = "$functionName(${args.joinToString { it?.encode() ?: "null" }})"
        webView.evaluateJavascript(script, null)
        println(script)
        scripts += script
    }

    fun promise() = """{"promiseId":"${++promises}"}"""

    /** Calls the binder as the page's script does, then starts or tells the screen as Android would. */
    fun call(script: BarcodeScannerPluginWebViewBinder.() -> Unit) {
        binder.script()
        val intent = shadowOf(host).nextStartedActivity ?: return
        // A finishing screen counts as closed, so a later begin builds a fresh one, and an intent
        // with an action while no screen is open is dropped.
        val open = scanner?.takeUnless { it.get().isFinishing }
        if (open != null) open.newIntent(intent)
        else if (intent.action == null) scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java, intent).setup()
    }

    /** Shows the camera a frame with the code: its pixels in the Y plane of a 640x480 NV21 buffer. */
    fun scan(format: BarcodeFormat, text: String) {
        val matrix = MultiFormatWriter().encode(text, format, 640, 480)
        val camera = scanner?.get()?.findViewById<BarcodeScannerPreviewView>(R.id.preview_view)?.camera ?: return
        shadowOf(camera).invokePreviewCallback(ByteArray(640 * 480 * 3 / 2) {
            // Dark modules become 0 and all other bytes -1, which is 255 unsigned, giving black on
            // white in the luminance plane; the chroma bytes are never read.
            if (it < 640 * 480 && matrix[it % 640, it / 640]) 0 else -1
        })
    }
}
