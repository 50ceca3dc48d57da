package app.billing;

import android.content.DialogInterface;

/** The yes button of a prime offer dialog (kind 0): starts the prime purchase. */
public final class ConfirmListener implements DialogInterface.OnClickListener {
    public final BillingHelper helper;
    public final int kind;

    public ConfirmListener(BillingHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (helper != null) {
            helper.purchase(BillingHelper.PRIME_PRODUCT);
        }
        dialog.dismiss();
    }
}
