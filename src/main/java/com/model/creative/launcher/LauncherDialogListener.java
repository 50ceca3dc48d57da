package com.model.creative.launcher;

/** Waits for the crypto object on behalf of the fingerprint check (its dialog). */
public class LauncherDialogListener implements CryptoObjectCreator.ICryptoObjectCreateListener {
    public final FingerprintCore dialog;

    public LauncherDialogListener(FingerprintCore dialog) {
        this.dialog = dialog;
    }
}
