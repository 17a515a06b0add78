/*
 * Robolectric tests of ActivityMain and its sliding menus, each on a screen started fresh through
 * Harness. They cover the first-start database copy and title list, menu rows and premium marks,
 * which screen each menu row opens for unpaid and paid users, the support actions, the caution
 * image, the exit question, and the help and about screens. Helpers build list rows directly
 * through adapters, count shown dialogs that contain textViewChanges, and read the next started
 * intent after a tap, so each assertion checks what a click actually started or showed.
 */
package msm.payamakyar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import msm.databases.UserCreatedProvider;
import msm.newscenter.ActivityNewCenter;
import unnamed.AppConfig;
import unnamed.DatabaseCopyTask;
import unnamed.UserDatabase;

/** Native graphics: the user title's icon file is decoded by the platform's ImageDecoder. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Counts every dialog shown so far that contains a textViewChanges view; that view is how a
     * changes dialog is told apart from other dialogs.
     */
    static int changesDialogs() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.findViewById(R.id.textViewChanges) != null)
                n++;
        return n;
    }

    static ListView titleList(ActivityMain main) {
        return (ListView) main.findViewById(R.id.listViewSmsTitle);
    }

    /**
     * Builds row i afresh from the adapter with the list as parent, independent of what is
     * currently on screen.
     */
    static View titleRow(ActivityMain main, int i) {
        ListView list = titleList(main);
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Counts the rows of a table through a newly opened UserDatabase, which is closed before the
     * count is returned.
     */
    static int rows(Context c, String table) {
        UserDatabase db = new UserDatabase(c).open();
        int n = db.queryOrdered(table, null).getCount();
        db.close();
        return n;
    }

    /** Taps row i of a sliding-menu section; returns the started screen's class name (or null). */
    static String tap(ActivityMain main, ViewGroup section, int i) {
        section.getChildAt(i).performClick();
        Harness.idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Returns null when the tap started nothing. When the intent names no component, as for
        // send or chooser intents, it returns the intent's action; otherwise it returns the target
        // class name.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Reads the toast's view as a TextView, so only toasts whose view is a single TextView can
        // be read.
        return t == null ? null : ((TextView) t.getView()).getText().toString();
    }

    @Test
    public void firstStartCopiesDatabaseAndTitles_laterStartSkipsCopy() throws Exception {
        ActivityMain main = Harness.startMain();
        // The copied database lives under AppConfig.dataFolderPath; a non-empty file shows the
        // copy ran.
        File db = new File(AppConfig.dataFolderPath, "payamakyar.sqlite");
        assertTrue(db.length() > 0);
        String[] names = main.getResources().getStringArray(R.array.titlefa2);
        // The list has 18 rows named from titlefa2, and row 1 shows its matching icon and a flat
        // colour background.
        assertEquals(18, titleList(main).getAdapter().getCount());
        View row = titleRow(main, 1);
        assertEquals(names[1], text(row, R.id.textViewSmsTitle));
        assertEquals(R.drawable.btn_falsafi,
                shadowOf(((ImageView) row.findViewById(R.id.imageViewTitleIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(main.getResources().getColor(R.color.flat_falsafi), ((ColorDrawable) row.getBackground()).getColor());
        // The user database is seeded with the same 18 titles plus some subtitles, and exactly one
        // changes dialog appears on first start.
        assertEquals(18, rows(main, "user_titles"));
        assertTrue(rows(main, "user_subtitles") > 0);
        assertEquals(1, changesDialogs());

        // An old timestamp that is still unchanged after a second start shows the file was not
        // rewritten. The titles and the changes-dialog count also stay the same.
        db.setLastModified(1000000L);
        ActivityMain again = Harness.startMain();
        assertEquals(1000000L, db.lastModified());
        assertEquals(names[17], text(titleRow(again, 17), R.id.textViewSmsTitle));
        assertEquals(18, rows(again, "user_titles"));
        assertEquals(1, changesDialogs());
    }

    @Test
    public void copyFailureRemovesPartialFile() throws Exception {
        // The activity is built without setup, so onCreate does not run; the copy task is executed
        // directly against the data folder.
        NoAssetsMain main = Robolectric.buildActivity(NoAssetsMain.class).get();
        AppConfig.dataFolderPath = main.getFilesDir().getPath();
        new DatabaseCopyTask(main, main).execute("payamakyar.sqlite");
        Harness.idle();
        assertFalse(new File(AppConfig.dataFolderPath, "payamakyar.sqlite").exists());
    }

    /** Its assets hold no database parts, so the copy fails at the first one. */
    public static class NoAssetsMain extends ActivityMain {
        @Override
        public android.content.res.AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    @Test
    public void leftMenuRowsAndToggles() throws Exception {
        ActivityMain main = Harness.startMain();
        Resources res = main.getResources();
        // Each of the three sections is checked against its label array: row count, row text, a
        // non-null icon, and a premium mark shown exactly for labels listed in premium_menu. Seven
        // marks are expected in all.
        ViewGroup[] sections = { main.mainLayout, main.toolsLayout, main.supportLayout };
        int[] labels = { R.array.main_tabs, R.array.main_tools, R.array.main_support };
        java.util.List<String> premium = java.util.Arrays.asList(res.getStringArray(R.array.premium_menu));
        int marks = 0;
        for (int s = 0; s < 3; s++) {
            String[] names = res.getStringArray(labels[s]);
            assertEquals(names.length, sections[s].getChildCount());
            for (int i = 0; i < names.length; i++) {
                View row = sections[s].getChildAt(i);
                assertEquals(names[i], text(row, R.id.SlideList_txt));
                assertNotNull(((ImageView) row.findViewById(R.id.SlideList_img)).getDrawable());
                boolean mark = row.findViewById(R.id.imgListPremium).getVisibility() == View.VISIBLE;
                assertEquals(premium.contains(names[i]), mark);
                if (mark)
                    marks++;
            }
        }
        assertEquals(7, marks);

        // Home toggles the primary menu and never opens the secondary one; the menu key toggles
        // the primary menu as well.
        assertFalse(main.slidingMenu.isMenuShowing());
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(main.slidingMenu.isMenuShowing() && !main.slidingMenu.isSecondaryMenuShowing());
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertFalse(main.slidingMenu.isMenuShowing());
        main.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertTrue(main.slidingMenu.isMenuShowing());
        main.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertFalse(main.slidingMenu.isMenuShowing());
    }

    @Test
    public void rightMenuListsOtherAppsAndOpensLink() throws Exception {
        ActivityMain main = Harness.startMain();
        // The other-apps list sits in the secondary menu. Tapping row 1 starts a VIEW intent whose
        // data is entry 1 of my_other_apps_links_original.
        ListView apps = (ListView) main.slidingMenu.getSecondaryMenu().findViewById(R.id.listMyApps);
        String[] names = main.getResources().getStringArray(R.array.my_other_apps_names);
        assertEquals(names.length, apps.getAdapter().getCount());
        assertEquals(names[1], text(apps.getAdapter().getView(1, null, apps), R.id.txtOtherAppName));
        apps.performItemClick(null, 1, 1);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(main.getResources().getStringArray(R.array.my_other_apps_links_original)[1], view.getDataString());
    }

    @Test
    public void mainTabs_unpaidGetPremium_paidSeeUserTitlesAndOnline() throws Exception {
        // For an unpaid user, main rows 1 and 2 both lead to ActivityPremium.
        ActivityMain main = Harness.startMain();
        String premium = ActivityPremium.class.getName();
        assertEquals(premium, tap(main, main.mainLayout, 1));
        assertEquals(premium, tap(main, main.mainLayout, 2));

        // As a paid user, the test creates a 4 by 4 PNG icon file and a user title named mine with
        // one message, so the user-titles tab has content to show.
        main = Harness.startMain(true);
        assertTrue(AppConfig.initialized);
        File icon = new File(main.getFilesDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues title = new ContentValues();
        title.put("title", "mine");
        title.put("_icon", icon.getPath());
        UserDatabase db = new UserDatabase(main).open();
        db.insertRow("user_titles", title);
        db.close();
        ContentValues msg = new ContentValues();
        msg.put("title", "mine");
        msg.put("message", "text");
        main.getContentResolver().insert(UserCreatedProvider.CONTENT_URI, msg);

        // Row 1 switches the list in place and starts nothing. The list then holds the 18 titles
        // plus the user title at position 18, which shows a count of 1 and the decoded
        // 4-pixel-wide icon; built-in row 0 shows a count of 0 in this view.
        assertNull(tap(main, main.mainLayout, 1));
        assertEquals(19, titleList(main).getAdapter().getCount());
        View row = titleRow(main, 18);
        assertEquals("mine", text(row, R.id.textViewSmsTitle));
        assertEquals(main.getString(R.string.payamak2) + " 1", text(row, R.id.textViewSmsTitleCount));
        assertEquals(4, ((ImageView) row.findViewById(R.id.imageViewTitleIcon)).getDrawable().getIntrinsicWidth());
        assertEquals(main.getString(R.string.payamak2) + " 0", text(titleRow(main, 0), R.id.textViewSmsTitleCount));

        // Row 0 switches back to the 18 built-in titles, and row 2 opens ActivityOnline.
        assertNull(tap(main, main.mainLayout, 0));
        assertEquals(18, titleList(main).getAdapter().getCount());
        assertEquals(ActivityOnline.class.getName(), tap(main, main.mainLayout, 2));
    }

    @Test
    public void tools_openScreens_paidOnesAskUnpaidToBuy() throws Exception {
        ActivityMain main = Harness.startMain();
        String premium = ActivityPremium.class.getName();
        // Unpaid, tools rows 2, 3, 4, 6 and 7 lead to ActivityPremium. Row 0 starts a send intent,
        // row 1 opens statistics and row 5 opens preferences.
        String[] unpaid = { Intent.ACTION_SEND, ActivityStatistics.class.getName(), premium, premium, premium,
                ActivityPreferences.class.getName(), premium, premium };
        for (int i = 0; i < 8; i++)
            assertEquals(unpaid[i], tap(main, main.toolsLayout, i));

        main = Harness.startMain(true);
        Class<?>[] paid = { ActivityAddSmsByUser.class, ActivityTitleManagement.class, ActivityBackup.class,
                ActivityPreferences.class, ActivitySearch.class, ActivityFavorites.class };
        // Paid, rows 2 through 7 open their own screens, and row 7 asks favorites for the full
        // list through extraIsAll.
        for (int i = 2; i < 8; i++)
            assertEquals(paid[i - 2].getName(), tap(main, main.toolsLayout, i));
        main.toolsLayout.getChildAt(7).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra(ActivityFavorites.extraIsAll, false));
    }

    @Test
    public void support_changesMailAboutSocialNewsStore() throws Exception {
        ActivityMain main = Harness.startMain();
        int shown = changesDialogs();
        // Support row 0 starts nothing but shows one more changes dialog.
        assertNull(tap(main, main.supportLayout, 0));
        assertEquals(shown + 1, changesDialogs());

        // With a network, row 1 starts a chooser for mail. With no active network, it starts
        // nothing and shows the no_net2 toast.
        assertEquals(Intent.ACTION_CHOOSER, tap(main, main.supportLayout, 1));
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(tap(main, main.supportLayout, 1));
        assertEquals(main.getString(R.string.no_net2), toast());

        // Rows 2 to 4 open the about screen, a link identified by its URI scheme, and the news
        // center.
        assertEquals(ActivityAbout.class.getName(), tap(main, main.supportLayout, 2));
        main.supportLayout.getChildAt(3).performClick();
        assertEquals("fb", shadowOf(main).getNextStartedActivity().getData().getScheme());
        assertEquals(ActivityNewCenter.class.getName(), tap(main, main.supportLayout, 4));

        // Row 5 starts a VIEW intent. Once the shadow checks for a handler, and none is found, the
        // same tap starts nothing and shows the bazaar_sur toast.
        main.supportLayout.getChildAt(5).performClick();
        assertEquals("bazaar://details?id=msm.payamakyar", shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main.getApplication()).checkActivities(true);
        assertNull(tap(main, main.supportLayout, 5));
        assertEquals(main.getString(R.string.bazaar_sur), toast());
    }

    @Test
    public void unknownMenuIdsDoNothing() throws Exception {
        ActivityMain main = Harness.startMain();
        int shown = ShadowDialog.getShownDialogs().size();
        // Writing an unknown id into txtID on the first row of each section shows that the click
        // handler goes by that value: the tap starts nothing and shows no dialog or toast.
        for (ViewGroup section : new ViewGroup[] { main.mainLayout, main.toolsLayout, main.supportLayout }) {
            ((TextView) section.getChildAt(0).findViewById(R.id.txtID)).setText("99");
            assertNull(tap(main, section, 0));
        }
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void cautionTapHidesItForGood() throws Exception {
        ActivityMain main = Harness.startMain();
        // The caution image shows on first start, hides when tapped, and stays hidden on the next
        // start, so the dismissal is stored.
        assertEquals(View.VISIBLE, main.importantImage.getVisibility());
        main.importantImage.performClick();
        assertEquals(View.GONE, main.importantImage.getVisibility());
        assertEquals(View.GONE, Harness.startMain().importantImage.getVisibility());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        ActivityMain main = Harness.startMain();
        // Back opens the exit question. The negative button leaves the activity running, and the
        // positive button finishes it.
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Harness.idle();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Harness.idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void helpScreensAndAboutClose() throws Exception {
        // Each help type is opened through the extra. SmsPanel uses a different close button id,
        // and every close button finishes the activity.
        String[] types = { "Pref_Title", "ActivityMain", "UserSection", "SmsPanel", "AddSms" };
        for (String type : types) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityHelp.class).putExtra(ActivityHelp.extraHelpType, type);
            Activity help = Robolectric.buildActivity(ActivityHelp.class, intent).setup().get();
            View close = help.findViewById(type.equals("SmsPanel") ? R.id.btnEnd : R.id.buttonEndHelp);
            close.performClick();
            assertTrue(type, help.isFinishing());
        }
        // The about screen closes through the action-bar home item.
        Activity about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
