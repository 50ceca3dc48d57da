package com.model.creative.launcher;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/** The fingerprint check of the lock: it signs with the crypto object that CryptoObjectCreator makes. */
public class FingerprintCore {
    FingerprintManagerCompat.CryptoObject mCryptoObject;

    static void onCryptoObjectCreated(FingerprintCore core, FingerprintManagerCompat.CryptoObject cryptoObject) {
        core.mCryptoObject = cryptoObject;
    }
}
