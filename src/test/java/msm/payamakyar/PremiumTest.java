/*
 * Drives the premium flow under Robolectric. While unpaid, taps on the paid menu rows and on the
 * buy-gold action item must open ActivityPremium, and that screen's pager, tab icons, buy buttons
 * and no-network panel are checked against resources and connectivity. Purchases are simulated
 * through IabHelper.setTestPurchase. A recorded purchase shows up in four places: the stored value
 * under RECORD in default shared preferences, the gold button, hidden premium marks on the menu
 * rows, and paid rows that open their own screens. Each click is followed by one pop of the main
 * screen's next started intent.
 */
package msm.payamakyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.example.android.trivialdrivesample.util.IabHelper;

import unnamed.AppConfig;

/** Premium: the buy screen, the purchase flow through the billing stand-in, and the paid start. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /**
     * Preference key for the purchase record: the prefix followed by the same product id the tests
     * pass to IabHelper.setTestPurchase. The tests check whether this key exists or what string it
     * holds.
     */
    static final String RECORD = "PREF_PURCHASEganjinehgoldversion";

    /** The paid rows of the sliding menu (layout, row) and the screen each opens once paid (null: list in place). */
    static final Object[][] PAID_ROWS = {
            { R.id.layout_main, 1, null }, { R.id.layout_main, 2, ActivityOnline.class },
            { R.id.layout_tools, 2, ActivityAddSmsByUser.class }, { R.id.layout_tools, 3, ActivityTitleManagement.class },
            { R.id.layout_tools, 4, ActivityBackup.class }, { R.id.layout_tools, 6, ActivitySearch.class },
            { R.id.layout_tools, 7, ActivityFavorites.class } };

    /**
     * Default shared preferences of the Robolectric application; the purchase assertions look for
     * RECORD here.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Resolves a PAID_ROWS entry to its view. r[0] is the container id and r[1] the child index,
     * so { R.id.layout_tools, 2, ... } gives the third child of layout_tools. The cast fails if
     * the id does not name a ViewGroup.
     */
    static View row(ActivityMain main, Object[] r) {
        return ((ViewGroup) main.findViewById((Integer) r[0])).getChildAt((Integer) r[1]);
    }

    /**
     * Pops the next intent the main screen started and returns its target class name, or null when
     * nothing was started. Robolectric removes the intent it returns, so two calls after one click
     * give the name and then null.
     */
    static String started(ActivityMain main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Taps the buy-gold action item, checks it started ActivityPremium and starts that intent. */
    static ActivityPremium openPremium(ActivityMain main) {
        // Finds the action item by its content description, matched against the menu_buygold
        // string. found.get(0) requires at least one match.
        ArrayList<View> found = new ArrayList<View>();
        main.getWindow().getDecorView().findViewsWithText(found, main.getString(R.string.menu_buygold),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityPremium.class.getName(), intent.getComponent().getClassName());
        // Builds the premium screen from the exact intent main sent, so whatever that intent
        // carries reaches ActivityPremium. setup() runs the lifecycle through resume.
        ActivityPremium premium = Robolectric.buildActivity(ActivityPremium.class, intent).setup().get();
        Harness.idle();
        return premium;
    }

    /**
     * Text of the most recent dialog; a dialog holding a dialogText TextView must have been shown.
     */
    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogText)).getText().toString();
    }

    /**
     * btnBuy and btnBought always share the buy value, btnIsGold takes gold, and layout_no_net
     * takes noNet. For example, (VISIBLE, GONE, GONE) is the unpaid online state, (GONE, GONE,
     * VISIBLE) the offline one and (GONE, VISIBLE, GONE) the paid one.
     */
    static void assertButtons(ActivityPremium p, int buy, int gold, int noNet) {
        assertEquals(buy, p.findViewById(R.id.btnBuy).getVisibility());
        assertEquals(buy, p.findViewById(R.id.btnBought).getVisibility());
        assertEquals(gold, p.findViewById(R.id.btnIsGold).getVisibility());
        assertEquals(noNet, p.findViewById(R.id.layout_no_net).getVisibility());
    }

    /**
     * Resource id Robolectric recorded when the drawable was loaded, so icons are compared by id
     * instead of by pixels.
     */
    static int resId(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    /**
     * While unpaid, every paid row opens ActivityPremium. Then, for each page i, the tab shows
     * premium_titles[i] with the premium_icons[i] drawable on its left, tapping it moves the pager
     * to i, and the page whose text is premium_text[i] shows premium_big_icons[i].
     */
    @Test
    public void unpaidBuyItemAndPaidRowsOpenPremiumWithItsPages() throws Exception {
        ActivityMain main = Harness.startMain();
        for (Object[] r : PAID_ROWS) {
            row(main, r).performClick();
            assertEquals(ActivityPremium.class.getName(), started(main));
        }
        ActivityPremium p = openPremium(main);
        Resources res = p.getResources();
        String[] titles = res.getStringArray(R.array.premium_titles), texts = res.getStringArray(R.array.premium_text);
        String[] icons = res.getStringArray(R.array.premium_icons), big = res.getStringArray(R.array.premium_big_icons);
        ViewPager pager = (ViewPager) p.findViewById(R.id.pager);
        // The indicator's first child holds one TextView per tab, so its child count must equal
        // the number of titles.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) p.findViewById(R.id.indicator)).getChildAt(0);
        assertEquals(titles.length, pager.getAdapter().getCount());
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            assertEquals(titles[i], tab.getText().toString());
            // The icon arrays hold drawable names. getIdentifier turns each name into an id to
            // compare with the tab's left compound drawable, index 0.
            assertEquals(res.getIdentifier(icons[i], "drawable", p.getPackageName()), resId(tab.getCompoundDrawables()[0]));
            tab.performClick();
            Harness.idle();
            assertEquals(i, pager.getCurrentItem());
            // A ViewPager keeps only nearby pages as children, in no fixed order, so the page is
            // found by matching its text rather than by child index i.
            View page = null;
            for (int c = 0; c < pager.getChildCount(); c++)
                if (texts[i].equals(((TextView) pager.getChildAt(c).findViewById(R.id.textView)).getText().toString()))
                    page = pager.getChildAt(c);
            // Uses the expected text as the failure message when no child page shows it.
            assertNotNull(texts[i], page);
            ImageView image = (ImageView) page.findViewById(R.id.imageView);
            assertEquals(res.getIdentifier(big[i], "drawable", p.getPackageName()), resId(image.getDrawable()));
        }
        // With no purchase, after all the tab taps, the screen is still in its unpaid online
        // state.
        assertButtons(p, View.VISIBLE, View.GONE, View.GONE);
    }

    /**
     * With no purchase, both buy buttons end in the in_app_purchase_fail dialog and nothing is
     * recorded. With no active network, the screen shows only the no-network panel, and its retry
     * toasts error_no_net and leaves iabHelper null. Once a connected Wi-Fi network is set, retry
     * creates the helper and brings the buy buttons back.
     */
    @Test
    public void unpaidBuyFailsRecordsNothingAndNoNetworkPanelRetries() throws Exception {
        ActivityMain main = Harness.startMain();
        ActivityPremium p = openPremium(main);
        for (int button : new int[] { R.id.btnBuy, R.id.btnBought }) {
            p.findViewById(button).performClick();
            assertEquals(p.getString(R.string.in_app_purchase_fail), dialogText());
        }
        assertFalse(prefs().contains(RECORD));
        assertFalse(AppConfig.initialized);
        assertButtons(p, View.VISIBLE, View.GONE, View.GONE);

        // Clearing the active network makes the next premium screen open in its offline state.
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        p = openPremium(main);
        assertButtons(p, View.GONE, View.GONE, View.VISIBLE);
        View retry = p.findViewById(R.id.btnNoNet);
        retry.performClick();
        assertEquals(p.getString(R.string.error_no_net),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertNull(p.iabHelper);
        assertButtons(p, View.GONE, View.GONE, View.VISIBLE);

        // A connected Wi-Fi NetworkInfo. Retry is pressed on the same button of the screen opened
        // offline, so that screen recovers without being rebuilt.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        retry.performClick();
        assertNotNull(p.iabHelper);
        assertButtons(p, View.VISIBLE, View.GONE, View.GONE);
        // Back online but still without a purchase, buying fails again and writes no record.
        p.findViewById(R.id.btnBuy).performClick();
        assertEquals(p.getString(R.string.in_app_purchase_fail), dialogText());
        assertFalse(prefs().contains(RECORD));
    }

    /**
     * After setTestPurchase for the product id, a buy shows buy_goldversion, stores "8301" under
     * RECORD and switches to the gold button. A main screen started afterwards opens every paid
     * row's own screen.
     */
    @Test
    public void paidBuyRecordsPurchaseShowsGoldAndRestartedMainIsPaid() throws Exception {
        ActivityPremium p = openPremium(Harness.startMain());
        IabHelper.setTestPurchase("ganjinehgoldversion", "test");
        p.findViewById(R.id.btnBuy).performClick();
        assertEquals(p.getString(R.string.buy_goldversion), dialogText());
        assertEquals("8301", prefs().getString(RECORD, null));
        assertButtons(p, View.GONE, View.VISIBLE, View.GONE);

        // Clears AppConfig.initialized, which the unpaid test expects false and the start-up test
        // expects true, before starting a new main screen.
        AppConfig.initialized = false;
        assertPaidRowsOpen(Harness.startMain());
    }

    /**
     * Each openPremium builds a new premium screen. The first, with no purchase, shows the buy
     * buttons. The second, after setTestPurchase, shows gold and has already written "8301", with
     * no buy click.
     */
    @Test
    public void premiumScreenInventoryShowsStandInPurchase() throws Exception {
        ActivityMain main = Harness.startMain();
        assertButtons(openPremium(main), View.VISIBLE, View.GONE, View.GONE);
        IabHelper.setTestPurchase("ganjinehgoldversion", "test");
        assertButtons(openPremium(main), View.GONE, View.VISIBLE, View.GONE);
        assertEquals("8301", prefs().getString(RECORD, null));
    }

    /**
     * With startMain(true), straight after start-up the record "8301" is present,
     * AppConfig.initialized is true and the paid rows open their screens, without visiting the
     * premium screen.
     */
    @Test
    public void startUpInventoryRecordsStandInPurchase() throws Exception {
        ActivityMain main = Harness.startMain(true);
        assertEquals("8301", prefs().getString(RECORD, null));
        assertTrue(AppConfig.initialized);
        assertPaidRowsOpen(main);
    }

    /**
     * Premium marks start VISIBLE on every paid row. After setTestPurchase, an inventory query
     * through main.billingHelper with main's own listener turns them INVISIBLE on the same screen.
     * The check runs right after the call, with no idle step.
     */
    @Test
    public void inventoryPurchaseHidesMenuMarksOnSameScreen() throws Exception {
        ActivityMain main = Harness.startMain();
        for (Object[] r : PAID_ROWS)
            assertEquals(View.VISIBLE, row(main, r).findViewById(R.id.imgListPremium).getVisibility());
        IabHelper.setTestPurchase("ganjinehgoldversion", "test");
        main.billingHelper.queryInventoryAsync(main.mGotInventoryListener);
        for (Object[] r : PAID_ROWS)
            assertEquals(View.INVISIBLE, row(main, r).findViewById(R.id.imgListPremium).getVisibility());
    }

    /**
     * Clicks each paid row and checks what it started: the class in r[2], or nothing when r[2] is
     * null, as for the first main-layout row, which lists in place.
     */
    static void assertPaidRowsOpen(ActivityMain main) {
        for (Object[] r : PAID_ROWS) {
            row(main, r).performClick();
            assertEquals(r[2] == null ? null : ((Class<?>) r[2]).getName(), started(main));
        }
    }
}
