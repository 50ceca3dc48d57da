/*
 * Rejection handler that drops the oldest queued task and then retries the new one.
 */
package app.core;

import java.util.concurrent.ThreadPoolExecutor;

public final class OldestDiscardPolicy extends ThreadPoolExecutor.DiscardOldestPolicy {
}
