/*
 * Drives the plugin through the Page harness in ScanExample.kt and checks the exact scripts the
 * page receives, in order: resolved promises and callback calls carrying a result or a failure.
 * The tests cover a full begin, scan, resume, scan, end run; options that fail to parse; a binder
 * unbound from its runtime; a format outside the options followed by the back button; and the
 * views of the inflated layout.
 */
package com.salesforce.barcodescannerplugin

import android.view.View
import com.google.zxing.BarcodeFormat.CODE_128
import com.google.zxing.BarcodeFormat.QR_CODE
import com.salesforce.barcodescannerplugin.databinding.BarcodePluginActivityBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BarcodeScannerPluginTest {
    private val page = Page()

    /**
     * Promise ids count from 1 within each Page, so the promise of the nth call resolves as
     * resolved(n), with no value and no error.
     */
    private fun resolved(id: Int) = """__nimbus.resolvePromise("$id", null, null)"""

    // A replaced callback's release comes whenever the garbage collector runs.
    private fun received() = page.scripts.filterNot { it.startsWith("__nimbus.releaseCallback") }

    @Test
    fun pageScansResumesAndEnds() {
        page.call { beginCapture(page.promise(), """{"barcodeTypes":["QR_CODE","CODE_128"]}""", "a") }
        page.scan(QR_CODE, "hello")
        // Sent while the screen is still frozen after the first hit, so onFrame drops it and no
        // callback follows.
        page.scan(QR_CODE, "frozen")
        page.call { resumeCapture(page.promise(), "b") }
        page.scan(CODE_128, "A-1")
        page.call { endCapture(page.promise()) }
        assertEquals(listOf(resolved(1), """__nimbus.callCallback("a", {"type":"QR_CODE","value":"hello"}, null)""",
            resolved(2), """__nimbus.callCallback("b", {"type":"CODE_128","value":"A-1"}, null)""", resolved(3)),
            received())
        // The END intent reaches the open screen's onNewIntent, which finishes the screen.
        assertTrue(page.scanner!!.get().isFinishing)
    }

    @Test
    fun badOptionsRejectThePromiseAndOpenNoScreen() {
        page.call { beginCapture(page.promise(), "{", "a") }
        page.call { beginCapture(page.promise(), """{"barcodeTypes":["NOPE"]}""", "a") }
        // Both calls put an error in their promise, the first from the parser and the second
        // naming the unknown format, and neither opens a screen.
        assertTrue(page.scripts[0].startsWith("""__nimbus.resolvePromise("1", null, "Unexpected JSON"""))
        assertTrue(page.scripts[1].matches(Regex("""__nimbus.resolvePromise\("2", null, ".*NOPE.*"\)""")))
        assertNull(page.scanner)
    }

    @Test
    fun nothingReachesAnUnboundRuntime() {
        page.binder.unbind(page)
        page.call { beginCapture(page.promise(), "{}", "a") }
        page.scan(QR_CODE, "hello")
        assertEquals(emptyList<String>(), page.scripts)
    }

    @Test
    fun screenReportsOnlyTheOptionsFormatsAndTheUsersBack() {
        page.call { beginCapture(page.promise(), """{"barcodeTypes":["QR_CODE"]}""", "a") }
        // CODE_128 is outside the QR_CODE-only hint, so the only callback is the dismissal.
        page.scan(CODE_128, "A-1")
        page.scanner!!.get().onBackPressed()
        assertEquals(listOf(resolved(1),
            """__nimbus.callCallback("a", null, {"code":"USER_DISMISSED_SCANNER","message":null})"""), received())
    }

    @Test
    fun bindingHoldsEveryBoundViewAndStaysOnItsRoot() {
        val binding = BarcodePluginActivityBinding.inflate(page.host.layoutInflater)
        listOf<View?>(binding.firebaseMlLoadingIndicator, binding.focusBox, binding.frozenFrame, binding.previewView,
            binding.scanSuccessIndicator, binding.scanningIndicator, binding.statusText).forEach(::assertNotNull)
        assertSame(binding.frozenFrameWrapper, binding.frozenFrame.parent)
        assertSame(binding, BarcodePluginActivityBinding.bind(binding.root))
    }
}
