/*
 * Wraps one successful scan's result in a single required, non-null barcode field.
 */
package com.salesforce.barcodescannerplugin.events

import com.salesforce.barcodescannerplugin.BarcodeScannerResult

class SuccessfulScanEvent(
        val barcode: BarcodeScannerResult
)
