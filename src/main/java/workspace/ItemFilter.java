package workspace;

import java.util.function.Predicate;

/**
 * Picks the null entries out of a workspace item list (AppUtils.filterCurrentWorkspaceItems).
 */
public final class ItemFilter implements Predicate<Object> {
    @Override
    public boolean test(Object item) {
        return item == null;
    }
}
