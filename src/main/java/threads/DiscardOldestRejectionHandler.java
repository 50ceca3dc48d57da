/*
 * On rejection, discards the oldest queued task and retries the new one.
 */
package threads;

import java.util.concurrent.ThreadPoolExecutor;

public final class DiscardOldestRejectionHandler extends ThreadPoolExecutor.DiscardOldestPolicy {
}
