/*
 * Static helpers that each wrap a single framework call and fix some of its arguments. They cover
 * a badge-package key in a PersistableBundle, an arc starting at the top, a fixed status bar color
 * and theme drawable, and file descriptor duplication. The rest handle usage stats queries, job
 * scheduling, launcher icons at 480 dpi and removal of accessibility actions. No state is kept, so
 * callers pass in every framework object.
 */
package app.launcher.apps;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.pm.LauncherActivityInfo;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.PersistableBundle;
import android.system.Os;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;

import java.io.FileDescriptor;
import java.util.List;

public abstract class ApiCompat {
    public static boolean hasBadgePackage(PersistableBundle persistableBundle) {
        return persistableBundle.containsKey("badge_package");
    }

    public static String getBadgePackage(PersistableBundle persistableBundle) {
        return persistableBundle.getString("badge_package");
    }

    /**
     * The arc starts at -90 degrees, the top of the oval's bounds. A positive sweepAngle runs
     * clockwise, so a sweepAngle of 90 ends at the right edge and 360 draws the full outline.
     */
    public static void addArc(Path path, float left, float top, float right, float bottom, float sweepAngle) {
        path.addArc(left, top, right, bottom, -90.0f, sweepAngle);
    }

    public static void setStatusBarColor(Window window) {
        window.setStatusBarColor(-591365);
    }

    public static Drawable getThemedDrawable(Resources resources, Resources.Theme theme) {
        return resources.getDrawable(2131233042, theme);
    }

    /**
     * Makes descriptor number n refer to the same open file as fd. Any ErrnoException or other
     * Throwable is rethrown unchanged through sneakyThrow, so callers get it without a throws
     * clause.
     */
    public static void duplicateFd(FileDescriptor fd, int n) {
        try {
            Os.dup2(fd, n);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Queries usage stats with interval type 4 between the two times, given in epoch milliseconds,
     * and returns the raw list.
     */
    public static List queryUsageStats(UsageStatsManager usageStatsManager, long beginTime, long endTime) {
        return usageStatsManager.queryUsageStats(4, beginTime, endTime);
    }

    public static void getLastTimeStamp(UsageStats usageStats) {
        usageStats.getLastTimeStamp();
    }

    public static void getLastTimeUsed(UsageStats usageStats) {
        usageStats.getLastTimeUsed();
    }

    public static void getFirstTimeStamp(UsageStats usageStats) {
        usageStats.getFirstTimeStamp();
    }

    public static void scheduleJob(JobScheduler jobScheduler, JobInfo jobInfo) {
        jobScheduler.schedule(jobInfo);
    }

    /**
     * Requests the icon at 480 dpi. Unlike LauncherActivityIcon.getIcon, this adds no badge for
     * another user profile.
     */
    public static Drawable getLauncherIcon(LauncherActivityInfo launcherActivityInfo) {
        return launcherActivityInfo.getIcon(480);
    }

    public static void removeAccessibilityAction(AccessibilityNodeInfo accessibilityNodeInfo, AccessibilityNodeInfo.AccessibilityAction accessibilityAction) {
        accessibilityNodeInfo.removeAction(accessibilityAction);
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
