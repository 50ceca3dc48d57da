package app.geometry;

/** A pair of ints: here the start and end pixel of one stretchable run of a nine-patch picture. */
public class Vertex {
    public int x;
    public int y;

    public Vertex(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
