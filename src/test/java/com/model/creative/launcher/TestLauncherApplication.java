package com.model.creative.launcher;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app as the tests run it (robolectric.properties): after each test, before Robolectric resets the process's state,
 * the app's thread pools end what the test left running. A settings write of a pool task (the start's deferred ad set-up,
 * a second after the first bind, which a test that moves the clock on starts) that was queued as the reset cleared the
 * pending writes waited for ever, and each later test's idle waited out the pool.
 */
public class TestLauncherApplication extends LauncherApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        TestHome.awaitPool();
    }
}
