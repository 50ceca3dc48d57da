/*
 * A Thread that runs one of two tasks, chosen by which constructor built it. taskType 0 frees a
 * widget's host ID. taskType 1 rebuilds a CryptoObjectCreator's crypto object and gives the result
 * to a fingerprint dialog. Both tasks keep their inputs in the untyped obj0 and obj1, and run
 * casts them back according to taskType.
 */
package com.model.creative.launcher

internal class LauncherUtilsClosure2 : Thread {
    constructor(appWidgetHost: LauncherAppWidgetHost, launcherAppWidgetInfo: LauncherAppWidgetInfo) : super("deleteAppWidgetId") {
        taskType = 0x00//delete widget
        obj0 = appWidgetHost
        obj1 = launcherAppWidgetInfo
    }

    constructor(obj0: CryptoObjectCreator, obj1: CryptoObjectCreator.ICryptoObjectCreateListener) : super("FingerprintLogic:InitThread") {
        taskType = 0x01
        this.obj0 = obj0
        this.obj1 = obj1
    }

    val taskType: Int
    /**
     * Holds the host or the CryptoObjectCreator, depending on taskType. A mismatch with taskType
     * would throw ClassCastException in run.
     */
    private val obj0: Any?
    private val obj1: Any?
    override fun run() {
        when (taskType) {
            0x00 // delete widget
            -> {
                val launcherAppWidgetInfo = obj1 as LauncherAppWidgetInfo
                val appWidgetId = launcherAppWidgetInfo.appWidgetId
                val appWidgetHost = obj0 as LauncherAppWidgetHost
                appWidgetHost.deleteAppWidgetId(appWidgetId)
            }
            0x01
            -> {
                val cryptoObjectCreator = obj0 as CryptoObjectCreator
                try {
                    // The reset and create calls happen only when a crypto object already exists,
                    // and any exception from them is dropped.
                    if (CryptoObjectCreator.getCryptoObject(cryptoObjectCreator) != null) {
                        CryptoObjectCreator.resetCryptoObject(cryptoObjectCreator)
                        CryptoObjectCreator.createCryptoObject(cryptoObjectCreator)
                    }
                } catch (ignore: Exception) {
                }
                val listener = obj1 as CryptoObjectCreator.ICryptoObjectCreateListener?
                if (listener != null) {
                    val cryptoObject = CryptoObjectCreator.getCryptoObject(cryptoObjectCreator)
                    try {
                        // The listener must also be a LauncherDialogListener whose dialog is a
                        // FingerprintCore. Otherwise the cast fails and the error is only printed.
                        val dialogListener = listener as LauncherDialogListener
                        FingerprintCore.onCryptoObjectCreated(dialogListener.dialog as FingerprintCore, cryptoObject)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
