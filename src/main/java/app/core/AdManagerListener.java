package app.core;

/** The ad manager's face: AdManager, or AdProviderStub when no ads are set up. */
public interface AdManagerListener {
}
