package edge;

/** Two values that can be swapped in place (a crop handle's two sides); kind is not read. */
public final class ObjectPair {
    public Object first;
    public Object second;
    public final int kind;

    public ObjectPair(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
