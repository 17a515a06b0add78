/*
 * Checks the preference screen and its effects. The font size and font type choosers store 1-based
 * string levels and update AppConfig, and the size reaches message rows. Keep-screen-on sets the
 * window flag on screens built afterwards. The title customization list's order and show/hide
 * toggles change what the main list and the messages screen show. Screens are reached by clicking
 * through main and building the next started intent, and preferences are found by key in the
 * fragment's ListView.
 */
package msm.payamakyar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mobeta.android.dslv.DragSortListView;

import msm.databases.TitleItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Pops the next intent started by from, checks that it targets cls, and builds that activity
     * with setup(). If nothing was started, the intent is null and the test stops with a
     * NullPointerException.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, i).setup().get();
        Harness.idle();
        return a;
    }

    private static ActivityPreferences openPreferences(ActivityMain main) {
        // Child 5 of the tools layout is the preferences entry.
        main.toolsLayout.getChildAt(5).performClick();
        return follow(main, ActivityPreferences.class);
    }

    /**
     * Scans the content fragment's android.R.id.list for the preference with this key and clicks
     * it through the list, so the preference's own click handling runs. Every adapter item is cast
     * to Preference. When no row has the key, the test fails with the key as its message.
     */
    private static void clickPref(Activity a, String key) {
        View root = a.getFragmentManager().findFragmentById(android.R.id.content).getView();
        ListView list = (ListView) root.findViewById(android.R.id.list);
        ListAdapter ad = list.getAdapter();
        for (int i = 0; i < ad.getCount(); i++)
            if (key.equals(((Preference) ad.getItem(i)).getKey())) {
                list.performItemClick(ad.getView(i, null, list), i, i);
                Harness.idle();
                return;
            }
        fail(key);
    }

    /** Rows of the chooser dialog just opened; checks that only row `ticked` is ticked. */
    private static ListView chooser(int count, int ticked) {
        ListView rows = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals(count, rows.getAdapter().getCount());
        for (int i = 0; i < count; i++)
            assertEquals(i == ticked ? View.VISIBLE : View.GONE,
                    rows.getAdapter().getView(i, null, rows).findViewById(R.id.tick).getVisibility());
        return rows;
    }

    private static TextView rowText(ListView rows, int i) {
        return (TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.itemText);
    }

    /**
     * True only when FLAG_KEEP_SCREEN_ON is among the window's current flags.
     */
    private static boolean keepsScreenOn(Activity a) {
        return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /**
     * Titles of the main list in adapter order; every item must be a TitleItem.
     */
    private static String[] mainTitles(ActivityMain main) {
        ListAdapter ad = ((ListView) main.findViewById(R.id.listViewSmsTitle)).getAdapter();
        String[] titles = new String[ad.getCount()];
        for (int i = 0; i < titles.length; i++)
            titles[i] = ((TitleItem) ad.getItem(i)).title;
        return titles;
    }

    /** Opens the messages of the main list's row (a title without subtitles opens them directly). */
    private static ActivityShowMessages openTitle(ActivityMain main, int row) {
        ListView list = (ListView) main.findViewById(R.id.listViewSmsTitle);
        list.performItemClick(null, row, row);
        return follow(main, ActivityShowMessages.class);
    }

    /**
     * Rows are 0-based and stored values 1-based. Picking row 2 of the three sizes saves "3" and
     * sets AppConfig.textSize to 30. The type chooser has 12 rows, each drawn in
     * AppConfig.getFontTypeface(i + 1). Picking its row 2 saves "3" and makes getFontTypeface(3)
     * current.
     */
    @Test
    public void fontChoosersSaveAndApply() throws Exception {
        ActivityPreferences p = openPreferences(Harness.startMain());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(p);

        clickPref(p, ActivityPreferences.FONT_SIZE_KEY);
        // Before any choice, row 0 of the three sizes is ticked.
        ListView rows = chooser(3, 0);
        rows.performItemClick(null, 2, 2);
        assertEquals("3", prefs.getString(ActivityPreferences.FONT_SIZE_KEY, null));
        assertEquals(30f, AppConfig.textSize, 0);

        clickPref(p, ActivityPreferences.FONT_TYPE_KEY);
        // Row 10, which is type 11, is ticked before any type is chosen.
        rows = chooser(12, 10);
        for (int i = 0; i < 12; i++)
            assertEquals(AppConfig.getFontTypeface(i + 1), rowText(rows, i).getTypeface());
        assertNotEquals(rowText(rows, 0).getTypeface(), rowText(rows, 1).getTypeface());
        rows.performItemClick(null, 2, 2);
        assertEquals("3", prefs.getString(ActivityPreferences.FONT_TYPE_KEY, null));
        assertEquals(AppConfig.getFontTypeface(3), AppConfig.typeface);
    }

    @Test
    public void fontSizeReachesMessageTextAndHeaders() throws Exception {
        ActivityMain main = Harness.startMain();
        ActivityPreferences p = openPreferences(main);
        float[] sizes = { 15, 20, 30 };
        for (int level = 0; level < 3; level++) {
            clickPref(p, ActivityPreferences.FONT_SIZE_KEY);
            // The tick expected before each pick is the level saved in the previous round: row 0
            // at first, then level - 1.
            chooser(3, level == 0 ? 0 : level - 1).performItemClick(null, level, level);
            // A new messages screen is opened in each round, so each one is built after the new
            // size was saved.
            ActivityShowMessages s = openTitle(main, 1);
            ListView messages = (ListView) s.findViewById(R.id.listViewShowMessages);
            View row = messages.getAdapter().getView(0, null, messages);
            float sp = s.getResources().getDisplayMetrics().scaledDensity;
            assertEquals(sizes[level] * sp, ((TextView) row.findViewById(R.id.textViewMessageText)).getTextSize(), 0.01);
            assertEquals((sizes[level] - 5) * sp, ((TextView) row.findViewById(R.id.textViewMessageTitle)).getTextSize(), 0.01);
        }
    }

    /**
     * Main starts without the keep-screen-on flag. Clicking that preference stores true, and the
     * title customization entry opens ActivityPrefTitles. A main screen built afterwards, and a
     * messages screen opened from it, both keep the screen on.
     */
    @Test
    public void keepScreenOnFollowsPreferenceAndTitlesEntryOpens() throws Exception {
        ActivityMain main = Harness.startMain();
        assertFalse(keepsScreenOn(main));
        ActivityPreferences p = openPreferences(main);
        clickPref(p, ActivityPreferences.SCREEN_SIT_KEY);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(p).getBoolean(ActivityPreferences.SCREEN_SIT_KEY, false));
        clickPref(p, ActivityPreferences.TITLE_CUSTOMIZATION_KEY);
        follow(p, ActivityPrefTitles.class);

        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        Harness.idle();
        assertTrue(keepsScreenOn(main));
        assertTrue(keepsScreenOn(openTitle(main, 1)));
    }

    /**
     * Trace with titles A B C D E…: moveItem(0, 2) gives B C A D E…, and removeItem(0) takes B out
     * of the drag list. The rebuilt main list is then C A D E … with B last rather than dropped.
     * At least four titles are needed for the arraycopy length.
     */
    @Test
    public void titlesReorderAndMainListFollows() throws Exception {
        ActivityMain main = Harness.startMain();
        String[] before = mainTitles(main);
        ActivityPrefTitles t = Robolectric.buildActivity(ActivityPrefTitles.class).setup().get();
        DragSortListView list = (DragSortListView) t.findViewById(R.id.dragListTitles);
        View row = list.getInputAdapter().getView(0, null, list);
        assertEquals(before[0], ((TextView) row.findViewById(R.id.textViewSmsTitle)).getText().toString());
        // The first drag row shows main's first title, an icon, a background and a checked
        // show/hide toggle.
        assertNotNull(((android.widget.ImageView) row.findViewById(R.id.imageViewTitleIcon)).getDrawable());
        assertNotNull(row.getBackground());
        assertTrue(((ToggleButton) row.findViewById(R.id.toggleButtonShowHide)).isChecked());

        list.moveItem(0, 2);
        list.removeItem(0);
        Harness.idle();
        String[] expected = before.clone();
        expected[0] = before[2];
        expected[1] = before[0];
        expected[2] = before[3];
        System.arraycopy(before, 4, expected, 3, before.length - 4);
        expected[before.length - 1] = before[1];

        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        Harness.idle();
        assertArrayEquals(expected, mainTitles(main));
    }

    /**
     * Tapping the show/hide toggle of drag row 1 affects the messages screen opened from main row
     * 1. That screen still has more than one item, but its first row view is GONE.
     */
    @Test
    public void toggledOffTitleHidesItsMessages() throws Exception {
        ActivityMain main = Harness.startMain();
        ActivityPrefTitles t = Robolectric.buildActivity(ActivityPrefTitles.class).setup().get();
        ListView list = (ListView) t.findViewById(R.id.dragListTitles);
        list.getAdapter().getView(1, null, list).findViewById(R.id.toggleButtonShowHide).performClick();

        ActivityShowMessages s = openTitle(main, 1);
        ListView messages = (ListView) s.findViewById(R.id.listViewShowMessages);
        assertTrue(messages.getAdapter().getCount() > 1);
        assertEquals(View.GONE, messages.getAdapter().getView(0, null, messages).getVisibility());
    }

    @Test
    public void everyFontTypeLoads() {
        // appContext is assigned directly because no screen is started here; each of types 1 to 12
        // must then load.
        AppConfig.appContext = RuntimeEnvironment.getApplication();
        for (int type = 1; type <= 12; type++)
            assertNotNull(AppConfig.getFontTypeface(type));
    }
}
