package app.media;

/** The source a player reports through getSource(). */
public interface MediaSource {
}
