package engine;

import java.util.ArrayList;
import java.util.List;

/** The requests registered on a load job, each with the executor that delivers to it. */
public final class LockState {
    public final List<LockKey> entries = new ArrayList<>();
}
