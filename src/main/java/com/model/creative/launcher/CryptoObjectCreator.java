package com.model.creative.launcher;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * Makes the key (in the Android key store) and the cipher that a fingerprint check signs with;
 * the init thread (LauncherUtilsClosure2 kind 1) makes them again and hands them to the listener.
 */
public class CryptoObjectCreator {
    private static final String KEY_NAME = "launcher_fingerprint_key";

    /** The one that waits for the crypto object (LauncherDialogListener). */
    public interface ICryptoObjectCreateListener {
    }

    private FingerprintManagerCompat.CryptoObject mCryptoObject;

    public CryptoObjectCreator(ICryptoObjectCreateListener listener) {
        try {
            createCryptoObject(this);
        } catch (Exception e) {
            // no key store on this device: no fingerprint check
        }
        new LauncherUtilsClosure2(this, listener).start();
    }

    static FingerprintManagerCompat.CryptoObject getCryptoObject(CryptoObjectCreator creator) {
        return creator.mCryptoObject;
    }

    static void resetCryptoObject(CryptoObjectCreator creator) {
        creator.mCryptoObject = null;
    }

    static void createCryptoObject(CryptoObjectCreator creator) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build());
        Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        cipher.init(Cipher.ENCRYPT_MODE, generator.generateKey());
        creator.mCryptoObject = new FingerprintManagerCompat.CryptoObject(cipher);
    }
}
