package ninepatch;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import app.geometry.Vertex;

/**
 * The stretch regions and padding of a nine-patch picture: read from the one-pixel marker border of
 * a raw picture, or from a compiled chunk, and written back as the chunk that NinePatchDrawable
 * takes.
 */
public class NinePatchHelper {
    /** A region drawn as the picture's own pixels. */
    private static final int NO_COLOR = 0x00000001;
    private static final int BLACK = Color.BLACK;

    public ArrayList<Vertex> xDivs = new ArrayList<>();
    public ArrayList<Vertex> yDivs = new ArrayList<>();
    public Rect padding = new Rect();

    public static boolean isValidCornerPixel(int color) {
        return Color.alpha(color) == 0;
    }

    public static boolean isValidBorderPixel(int color) {
        return Color.alpha(color) == 0 || color == BLACK;
    }

    /** The runs of black marker pixels on one row, without the corner pixels. */
    public static ArrayList<Vertex> findHorizontalDivs(Bitmap bitmap, int row) {
        ArrayList<Vertex> divs = new ArrayList<>();
        int start = -1;
        int last = bitmap.getWidth() - 1;
        for (int x = 1; x < last; x++) {
            boolean black = bitmap.getPixel(x, row) == BLACK;
            if (black && start < 0) start = x;
            if (!black && start >= 0) {
                divs.add(new Vertex(start - 1, x - 1));
                start = -1;
            }
        }
        if (start >= 0) divs.add(new Vertex(start - 1, last - 1));
        return divs;
    }

    /** The runs of black marker pixels on one column, without the corner pixels. */
    public static ArrayList<Vertex> findVerticalDivs(Bitmap bitmap, int col) {
        ArrayList<Vertex> divs = new ArrayList<>();
        int start = -1;
        int last = bitmap.getHeight() - 1;
        for (int y = 1; y < last; y++) {
            boolean black = bitmap.getPixel(col, y) == BLACK;
            if (black && start < 0) start = y;
            if (!black && start >= 0) {
                divs.add(new Vertex(start - 1, y - 1));
                start = -1;
            }
        }
        if (start >= 0) divs.add(new Vertex(start - 1, last - 1));
        return divs;
    }

    public static NinePatchHelper createEmpty() {
        return new NinePatchHelper();
    }

    /** Reads a raw nine-patch: stretch runs on the top and left border, padding on the bottom and right. */
    public static NinePatchHelper create(Bitmap bitmap) throws NinePatchException {
        if (bitmap.getWidth() < 3 || bitmap.getHeight() < 3) {
            throw new NinePatchException("too small for a nine-patch border");
        }
        NinePatchHelper patch = new NinePatchHelper();
        patch.xDivs = findHorizontalDivs(bitmap, 0);
        patch.yDivs = findVerticalDivs(bitmap, 0);
        if (patch.xDivs.isEmpty() || patch.yDivs.isEmpty()) {
            throw new NinePatchParseException("no stretch markers");
        }
        int contentW = bitmap.getWidth() - 2;
        int contentH = bitmap.getHeight() - 2;
        ArrayList<Vertex> padX = findHorizontalDivs(bitmap, bitmap.getHeight() - 1);
        ArrayList<Vertex> padY = findVerticalDivs(bitmap, bitmap.getWidth() - 1);
        if (padX.size() > 1 || padY.size() > 1) {
            throw new NinePatchParseException("more than one padding run");
        }
        if (!padX.isEmpty()) {
            patch.padding.left = padX.get(0).x;
            patch.padding.right = contentW - padX.get(0).y;
        }
        if (!padY.isEmpty()) {
            patch.padding.top = padY.get(0).x;
            patch.padding.bottom = contentH - padY.get(0).y;
        }
        return patch;
    }

    /** Reads a compiled chunk (as Bitmap.getNinePatchChunk gives it). */
    public static NinePatchHelper parse(byte[] chunk) {
        NinePatchHelper patch = new NinePatchHelper();
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        buffer.get();
        int numXDivs = buffer.get();
        int numYDivs = buffer.get();
        buffer.get();
        buffer.getInt();
        buffer.getInt();
        patch.padding.left = buffer.getInt();
        patch.padding.right = buffer.getInt();
        patch.padding.top = buffer.getInt();
        patch.padding.bottom = buffer.getInt();
        buffer.getInt();
        for (int i = 0; i < numXDivs / 2; i++) patch.xDivs.add(new Vertex(buffer.getInt(), buffer.getInt()));
        for (int i = 0; i < numYDivs / 2; i++) patch.yDivs.add(new Vertex(buffer.getInt(), buffer.getInt()));
        return patch;
    }

    /** The compiled chunk of this patch; every region draws the picture's own pixels. */
    public byte[] toBytes() {
        int numColors = (xDivs.size() * 2 + 1) * (yDivs.size() * 2 + 1);
        int size = 32 + 4 * (xDivs.size() * 2 + yDivs.size() * 2 + numColors);
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) (xDivs.size() * 2));
        buffer.put((byte) (yDivs.size() * 2));
        buffer.put((byte) numColors);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(padding.left);
        buffer.putInt(padding.right);
        buffer.putInt(padding.top);
        buffer.putInt(padding.bottom);
        buffer.putInt(0);
        for (Vertex v : xDivs) {
            buffer.putInt(v.x);
            buffer.putInt(v.y);
        }
        for (Vertex v : yDivs) {
            buffer.putInt(v.x);
            buffer.putInt(v.y);
        }
        for (int i = 0; i < numColors; i++) buffer.putInt(NO_COLOR);
        return buffer.array();
    }
}
