/*
 * A job service that does no work: onStartJob returns false, which tells the system the job is
 * already finished, and onStopJob returns false, so a stopped job is not rescheduled.
 */
package com.model.creative.launcher.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class LauncherJobService extends JobService {

    @Override
    public final boolean onStartJob(final JobParameters jobParameters) {
        return false;
    }

    @Override
    public final boolean onStopJob(final JobParameters jobParameters) {
        return false;
    }

}
