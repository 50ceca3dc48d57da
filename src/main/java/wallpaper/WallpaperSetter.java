/*
 * Holds one process-wide wallpaper setter built on the application context's WallpaperManager.
 * getInstance creates it lazily under a lock, choosing ReflectiveWallpaperSetter when
 * LauncherUtils2.hasWallpaperFileApi() returns true and this base class otherwise. Later calls
 * return that same object whatever context they pass.
 */
package wallpaper;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import app.helper.LauncherUtils2;

public class WallpaperSetter {

    public final WallpaperManager manager;
    
    /**
     * It holds only the application context's WallpaperManager, so no activity is kept alive
     * through it.
     */
    @SuppressLint("StaticFieldLeak")
    public static WallpaperSetter instance;
    public static final Object lock = new Object();

    @NonNull
    public static WallpaperSetter getInstance(@NonNull Context context) {
       synchronized (lock) {
           if(instance == null){
               instance = LauncherUtils2.hasWallpaperFileApi()
                       ? new ReflectiveWallpaperSetter(context.getApplicationContext())
                       : new WallpaperSetter(context.getApplicationContext());
                       
           }return instance;
       }
    }
    
    public WallpaperSetter(Context context) {
        manager = WallpaperManager.getInstance(context.getApplicationContext());
    }
    
    /**
     * Writes the stream through WallpaperManager.setStream(InputStream); the flags are not used.
     */
    public void setStream(final ByteArrayInputStream in, int flags) throws IOException {
        manager.setStream(in);
    }

}
