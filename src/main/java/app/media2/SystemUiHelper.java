/*
 * Thin static wrappers around Android window, usage-stats, media-session and view calls. Each
 * makes one platform call with fixed arguments, so callers need not repeat the constants.
 */
package app.media2;

import android.app.usage.UsageStatsManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.liveeffectlib.views.RoundImageView;

import java.util.List;

public abstract class SystemUiHelper
{
    public static void clearNavigationBarColor( android.view.Window window )
    {
        // Colour 0 has alpha 0, so the bar becomes fully transparent.
        window.setNavigationBarColor( 0 );
    }

    public static void setStatusBarDefaultColor( android.view.Window window )
    {
        // The status bar and the navigation bar get the same fixed colour.
        window.setStatusBarColor(0xFF42A5F5);
    }

    public static void setNavigationBarDefaultColor( android.view.Window window )
    {
        window.setNavigationBarColor(0xFF42A5F5);
    }

    public static void setNavigationBarTransparent( android.view.Window window )
    {
        // The alpha byte is 1, not 0, so the bar is almost transparent but not quite, unlike
        // clearNavigationBarColor.
        window.setNavigationBarColor( 0x01000000);
    }

    public static List queryUsageStats( UsageStatsManager usm, long startTimeMs, long endTimeMs )
    {
        // Start and end are epoch milliseconds, and results are grouped into daily buckets.
        return usm.queryUsageStats( UsageStatsManager.INTERVAL_DAILY, startTimeMs, endTimeMs );
    }

    public static void readTitle( MediaMetadata metadata )
    {
        metadata.getString( MediaMetadata.METADATA_KEY_TITLE );
    }

    public static String getTitle( MediaMetadata metadata )
    {
        // Returns null when the metadata has no title string.
        return metadata.getString( MediaMetadata.METADATA_KEY_TITLE );
    }

    public static void dispatchMediaKey( android.media.session.MediaController controller, KeyEvent event )
    {
        controller.dispatchMediaButtonEvent( event );
    }

    public static String getArtist( MediaMetadata metadata )
    {
        // Returns null when the metadata has no artist string.
        return metadata.getString( MediaMetadata.METADATA_KEY_ARTIST );
    }

    public static void disableClipToOutline( View view )
    {
        // The view's content may then draw outside its outline shape.
        view.setClipToOutline( false );
    }

    public static void enableClipToOutline( View view )
    {
        view.setClipToOutline( true );
    }

    public static void enableRoundImageClip( RoundImageView view )
    {
        // Same call as enableClipToOutline, typed to accept a RoundImageView.
        view.setClipToOutline( true );
    }
}
