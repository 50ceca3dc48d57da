package app.svg;

/** The properties an effect builder is asked to accept (app.util5.AppUtils.shouldAccept). */
public class ItemFilter {
}
