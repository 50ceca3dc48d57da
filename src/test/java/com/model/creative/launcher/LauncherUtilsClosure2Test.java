package com.model.creative.launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fingerprint init thread (kind 1) hands the crypto object to its listener. */
@RunWith(RobolectricTestRunner.class)
public class LauncherUtilsClosure2Test {

    @Test
    public void theInitThreadEndsQuietlyForAListenerThatIsNoDialogListener() {
        CryptoObjectCreator creator = new CryptoObjectCreator(new LauncherDialogListener(new FingerprintCore()));
        new LauncherUtilsClosure2(creator, new CryptoObjectCreator.ICryptoObjectCreateListener() {
        }).run();
    }
}
