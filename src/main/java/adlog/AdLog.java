package adlog;

import java.util.HashMap;

/**
 * The ad debug log: the ad classes look it up at each event; nothing writes to it in a release.
 */
public final class AdLog {
    public static final HashMap records = new HashMap();
}
