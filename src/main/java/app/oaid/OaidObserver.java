package app.oaid;

import android.database.ContentObserver;

/** Reads the id again when the id provider reports a change. */
public final class OaidObserver extends ContentObserver {
    private final OaidHelper helper;
    private final int type;

    public OaidObserver(OaidHelper helper, int type) {
        super(null);
        this.helper = helper;
        this.type = type;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (helper != null) {
            OaidHelper.queryId(type);
        }
    }
}
