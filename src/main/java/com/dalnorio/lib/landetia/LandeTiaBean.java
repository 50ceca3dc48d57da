package com.dalnorio.lib.landetia;

import android.net.Uri;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One photo frame of the frame widget: the address of its resource archive, the photos placed in
 * its slots (file names) and the crop chosen for each slot.
 */
public class LandeTiaBean implements Serializable {
    private String download_url;
    private final ArrayList<String> frame_item_source = new ArrayList<>();
    private final transient SparseArray<Uri> frame_item_crop = new SparseArray<>();

    public LandeTiaBean(String download_url) {
        this.download_url = download_url;
    }

    public String getDownload_url() {
        return download_url;
    }

    public ArrayList<String> getFrame_item_source() {
        return frame_item_source;
    }

    public SparseArray<Uri> getFrame_item_crop() {
        return frame_item_crop;
    }
}
