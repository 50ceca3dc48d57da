/*
 * MediaController callback that mirrors a media session on the host ComposeWidgetView: metadata
 * changes write the title into songTv and the artist into singerTv, and playback changes mark
 * musicButton selected only while playing.
 */
package com.model.creative.launcher.widget

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.PlaybackState

class ComposeWidgetViewUpdateMediaControllerClosure1x1(private val view: ComposeWidgetView) : MediaController.Callback() {
    override fun onMetadataChanged(metadata: MediaMetadata?) {
        super.onMetadataChanged(metadata)

        view.TAG
        if (metadata != null) {
            // getString gives null for a missing key, which then clears the label.
            val title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE)
            val artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST)

            view.singerTv?.text = artist
            view.songTv?.text = title
        }

    }

    override fun onPlaybackStateChanged(state: PlaybackState?) {
        super.onPlaybackStateChanged(state)

        view.TAG
        // A null state leaves the button as it was.
        if (state == null) {
            return
        }

        if (state.state == PlaybackState.STATE_PLAYING) {
            view.musicButton?.isSelected = true
        } else {
            view.musicButton?.isSelected = false
        }
    }
}
