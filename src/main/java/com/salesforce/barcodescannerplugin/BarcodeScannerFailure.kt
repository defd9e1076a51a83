/*
 * Carries a failed scan to the page: the plugin builds one from each FailedScanEvent, and it
 * serializes to a code and a message.
 */
package com.salesforce.barcodescannerplugin

import kotlinx.serialization.Serializable

/**
 * Why a scan ended without a result; message is null when the code alone tells it.
 */
@Serializable
data class BarcodeScannerFailure(val code: BarcodeScannerFailureCode, val message: String?)

enum class BarcodeScannerFailureCode {
    /** The user left the scanner screen. */
    USER_DISMISSED_SCANNER,

    /** An exception, such as a camera that won't open; its message is the failure's. */
    UNKNOWN_REASON
}
