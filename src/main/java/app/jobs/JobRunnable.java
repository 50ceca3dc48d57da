package app.jobs;

import app.billing.BillingHelper;

/** A job of the billing helper, run once its connection is up; kind 4 queries the owned purchases. */
public final class JobRunnable implements Runnable {
    public final BillingHelper helper;
    public final int kind;

    public JobRunnable(BillingHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                helper.queryPurchases();
                return;
            default:
                return;
        }
    }
}
