package app.purchase;

/** A purchases query made for helper (a BillingHelper). */
public final class PurchaseRequest {
    public final Object helper;

    public PurchaseRequest(Object helper) {
        this.helper = helper;
    }
}
