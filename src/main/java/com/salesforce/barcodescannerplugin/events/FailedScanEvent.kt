/*
 * Holds a failed scan's error code plus an optional exception, which defaults to null.
 */
package com.salesforce.barcodescannerplugin.events

import com.salesforce.barcodescannerplugin.BarcodeScannerFailureCode

class FailedScanEvent(
    val errorCode: BarcodeScannerFailureCode,
    val exception: Exception? = null
)
