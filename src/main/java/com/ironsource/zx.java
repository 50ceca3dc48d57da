/*
 * Runs one of two jobs picked by mode, using four untyped slots whose meaning depends on that
 * mode. Mode 1 writes Retrofit response b's body to file a through DownloadParser, passing list c
 * along. Mode 2 refills list a from collection b, hides view c and refreshes recycler d's adapter.
 * Any other mode does nothing.
 */
package com.ironsource;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.util.DownloadParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import retrofit2.Response;

import okhttp3.ResponseBody;

/**
 * Runnable shared by several callers, chosen by its mode: 1 writes a finished download to its file
 * for the waiting callbacks (Request.downloadResource); 2 shows a new list of folder backgrounds
 * (folder.expand.NodeResultCallback).
 */
public final class zx implements Runnable {
    private final Object a;
    private final Object b;
    private final Object c;
    private final Object d;
    private final int mode;

    public zx(Object a, Object b, Object c, Object d, int mode) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.mode = mode;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void run() {
        switch (mode) {
            case 1:
                try {
                    DownloadParser.writeResponseToFile((File) a, ((Response<ResponseBody>) b).body(), (ArrayList) c);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                ArrayList items = (ArrayList) a;
                // Refills list a in place, keeping the same list object rather than swapping it.
                items.clear();
                items.addAll((Collection) b);
                ((View) c).setVisibility(View.GONE);
                RecyclerView.Adapter adapter = ((RecyclerView) d).getAdapter();
                // The refresh is skipped when no adapter is set.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
