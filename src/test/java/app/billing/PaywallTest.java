/*
 * Robolectric tests of the paywall dialog and the offer dialog, driven through BillingManager and
 * MainActivity. Tests that set shared static state, such as Purchases' offerings or
 * ProState.status, reset it in finally so later tests start clean. Main-looper time is advanced by
 * hand with ShadowLooper, so posted work and delays run at known points in each test.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import analytics.AnalyticsHolder;
import app.ui.dialog.ImmersiveDialog;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.PrimeRulerApp;
import com.alreno.lanberix.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PackageType;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.models.Period;
import com.revenuecat.purchases.models.Price;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.PricingPhase;
import com.revenuecat.purchases.models.SubscriptionOption;
import com.revenuecat.purchases.models.SubscriptionOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import pro.ProState;

/** The "remove ads" paywall: loading state, the fallback when no offering loads, prices from the store's answer, an unpaid purchase. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaywallTest {

    @Test
    public void paywallShowsLoadingThenFallbackWithoutOfferings() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() runs onCreate, so views inflated later can resolve
        // AppCompat attributes.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        // Analytics gets its Firebase instance before loadBanner runs.
        AnalyticsHolder.INSTANCE.setFirebase(FirebaseAnalytics.getInstance(activity));

        // Opened with a placement name and a null third argument. The dialog is already showing
        // when the call returns, before any offering answer arrives.
        ImmersiveDialog dialog = BillingManager.loadBanner(activity, "ARCHIVE_MENU", null);

        assertTrue(dialog.isShowing());
        View loading = dialog.findViewById(R.id.loading_paywall);
        View close = dialog.findViewById(R.id.close_paywall);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.first_option_paywall).getVisibility());
        // No offering from the billing stand-in: the close button is usable at once.
        assertTrue(close.isEnabled());
        assertEquals(1f, close.getAlpha(), 0f);

        // Two seconds of main-looper time run the posted work that ends loading. Even with no
        // offering, the content becomes visible.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.content_paywall).getVisibility());

        dialog.findViewById(R.id.close_paywall).performClick();
        // The dismissal completes only after the looper runs the work the click posted.
        ShadowLooper.idleMainLooper();
        assertTrue(!dialog.isShowing());
    }

    @Test
    @Config(application = PrimeRulerApp.class)
    public void drawerRemoveAdsShowsThePackagesPricesAndAPurchaseStaysUnpaid() {
        // Prices are in micros: 4_990_000 is $4.99 and 29_990_000 is $29.99.
        Package monthly = product("$rc_monthly", PackageType.MONTHLY, "test_monthly", "$4.99", 4_990_000L, "P1M");
        Package yearly = product("$rc_annual", PackageType.ANNUAL, "test_yearly", "$29.99", 29_990_000L, "P1Y");
        Offering offering = new Offering("default", "", Collections.emptyMap(), Arrays.asList(monthly, yearly));
        // Offerings are set on the shared Purchases instance before MainActivity is built, so the
        // paywall finds them when it opens.
        Purchases.getSharedInstance().setOfferings(new Offerings(offering, Collections.singletonMap("default", offering)));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            // A click on the drawer's remove-ads item opens the paywall, which is kept in
            // activity.adBanner.
            activity.findViewById(R.id.layoutMenu).performClick();
            ShadowLooper.idleMainLooper();
            ImmersiveDialog dialog = activity.adBanner;
            assertTrue(dialog.isShowing());
            TextView first = dialog.findViewById(R.id.first_option_paywall);
            TextView second = dialog.findViewById(R.id.second_option_paywall);
            assertTrue(first.getText().toString(), first.getText().toString().endsWith("$4.99"));
            // The yearly package is selected, with its saving against twelve monthly payments.
            assertTrue(second.getText().toString(), second.getText().toString().endsWith("$29.99"));
            // Twelve monthly payments come to 59.88. Paying 29.99 instead is about 49.9 percent
            // less, which the dialog rounds to 50.
            assertTrue(second.getText().toString(), second.getText().toString().contains("50"));
            assertTrue(second.isSelected());

            // The footer starts a purchase of the selected yearly package. The log line shows that
            // the purchase failed, so the status never becomes ADFREE.
            dialog.findViewById(R.id.footer_paywall).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(ShadowLog.getLogsForTag("Purchase").stream().anyMatch(l -> l.msg.startsWith("failed (1) test_yearly P1Y")));
            assertNotEquals(ProState.Status.ADFREE, ProState.status);
        } finally {
            // Cleared even when an assertion fails, so later tests see no offerings.
            Purchases.getSharedInstance().setOfferings(null);
        }
    }

    private static Package product(String id, PackageType type, String productId, String price, long micros, String period) {
        Price amount = new Price(price, micros, "USD");
        // Only the trailing letter picks the unit: any period not ending in M becomes a year, and
        // the count is always 1.
        Period length = new Period(1, period.endsWith("M") ? Period.Unit.MONTH : Period.Unit.YEAR, period);
        SubscriptionOptions options = new SubscriptionOptions(Collections.singletonList(
                new SubscriptionOption(productId, Collections.singletonList(new PricingPhase(length, amount)))));
        // The anonymous product implements only these four getters; the package is tied to the
        // default offering.
        return new Package(id, type, new StoreProduct() {
            public String getId() { return productId; }
            public Price getPrice() { return amount; }
            public Period getPeriod() { return length; }
            public SubscriptionOptions getSubscriptionOptions() { return options; }
        }, "default");
    }

    /** How often Play Billing found no billing service (each connection attempt here ends so). */
    private static long billingUnavailable() {
        // Counts matching log lines across all tags and the whole test, so callers compare a count
        // taken before an action with one taken after it.
        return ShadowLog.getLogs().stream().filter(l -> l.msg.equals("Billing service unavailable on device.")).count();
    }

    @Test
    @Config(application = PrimeRulerApp.class)
    public void promoTextOpensTheOfferDialogWithItsPurchaseQuery() {
        // MainActivity wires the promo text to the offer dialog only for an ad-free user.
        ProState.status = ProState.Status.ADFREE;
        // Play Billing logs each connection attempt's end at the verbose level.
        ShadowLog.setLoggable("BillingClient", Log.VERBOSE);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            // Taken after startup has settled, so only connection attempts caused by the click are
            // counted.
            long before = billingUnavailable();

            activity.findViewById(R.id.promoTextView).performClick();
            // The offer dialog is the most recently shown dialog.
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(offer.isShowing());
            assertNotNull(offer.findViewById(R.id.toBuyButton));
            // Billing is not connected: the purchase query starts a new connection, which finds no service.
            ShadowLooper.idleMainLooper();
            assertEquals(before + 1, billingUnavailable());

            // Skip closes the dialog synchronously, so no looper idle is needed before the check.
            offer.findViewById(R.id.skip).performClick();
            assertFalse(offer.isShowing());
        } finally {
            // Reset so the ad-free status does not carry into other tests.
            ProState.status = null;
        }
    }
}
