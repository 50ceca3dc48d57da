package gallery;

import com.gallery.imageselector.entry.Image;

import java.util.ArrayList;

/** A named folder of the image selector and the images in it (AppUtils.groupImagesByFolder). */
public class ImageGroup {
    public String name;
    public ArrayList<Image> images;

    public ImageGroup(String name) {
        this.name = name;
    }

    public ImageGroup(String name, ArrayList<Image> images) {
        this.name = name;
        this.images = images;
    }
}
