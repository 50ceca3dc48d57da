/*
 * Drops the oldest queued task and retries the rejected one.
 */
package executors;

import java.util.concurrent.ThreadPoolExecutor;

public final class DiscardOldestHandler extends ThreadPoolExecutor.DiscardOldestPolicy {
}
