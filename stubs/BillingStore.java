/*
 * Stand-in for the app store's billing service, which is not rebuilt here: every product is unpaid
 * unless a test's own code adds it to purchased.
 */
package stubs;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class BillingStore {

    public static final Set<String> purchased = new HashSet<>();

    public static BillingStore connect(Context context) {
        return new BillingStore();
    }

    public boolean isPurchased(String productCode) {
        return purchased.contains(productCode);
    }
}
