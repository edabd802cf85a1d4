/*
 * What a scanned code is, as AGScanParser reads it.
 */
package com.norbelia.total.scan.model

enum class AGScanType {
    /** The app's own sign-in authorisation code (norbelia://auth?code=...): another device asks this account to sign it in. */
    ACCOUNT_AUTH,

    /** The app's own cloud ticket (norbelia://ticket?code=...), claimed for the signed-in account. */
    CLOUD_TICKET,

    /** A web address (http or https). */
    URL,

    /** Anything else: plain text, product barcodes, other apps' codes. */
    TEXT,
}
