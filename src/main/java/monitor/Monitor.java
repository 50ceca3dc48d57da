package monitor;

/** Made by the custom-sort screen when it starts; it holds nothing. */
public final class Monitor {
}
