/*
 * Robolectric tests for the online best-of screen, its count and theme dialogs, the counter
 * reports sent from the messages screen, the news feed and the user-message service.
 * Harness.server() events are the data the online tabs rank: count() seeds them with timestamps
 * some days back, and tab() reads a tab's adapter back as "id:count" pairs. Events are cleared and
 * the feed emptied before each test, so each test sets up its own. open() taps a row of the main
 * screen's menus and builds the activity that row starts.
 */
package msm.payamakyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import msm.newscenter.ActivityNewCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import unnamed.AppConfig;
import unnamed.MessageItem;
import unnamed.MessageRequest;
import unnamed.NewsItem;
import unnamed.SmsWebService;

/** Online best-of lists, the counters, the SOAP service and the news feed. */
@RunWith(RobolectricTestRunner.class)
public class OnlineNewsTest {
    StandInServer server;

    @Before
    public void clearServer() throws Exception {
        server = Harness.server();
        server.events.clear();
        // With an empty feed the main screen starts with no news unless a test sets one.
        server.setFeed("");
    }

    void count(String method, int id, int times, int daysAgo) {
        for (int i = 0; i < times; i++)
            server.events.add(new StandInServer.Event(method, id, "a", System.currentTimeMillis() - daysAgo * 86400000L));
    }

    /** Opens a row of the main screen's sliding menus (menu 0 tabs, 1 tools, 2 support) and starts what it launches. */
    static <T extends Activity> T open(ActivityMain main, int id, int menu, Class<T> type) {
        main.createMenuItem("", id, menu).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, intent).setup().get();
        Harness.idle();
        return a;
    }

    /** "id:count" of each row a tab of the online screen lists, after checking the first row's count label. */
    static String tab(ActivityOnline a, int i) {
        // The idle after the page change lets the pager create that page's fragment and fill its
        // list.
        a.pager.setCurrentItem(i);
        Harness.idle();
        // Pager fragments are looked up by the tag FragmentPagerAdapter gives them:
        // "android:switcher:", the pager id, then the position.
        ListView list = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i)
                .getView().findViewById(R.id.listView);
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < list.getAdapter().getCount(); r++) {
            MessageItem m = (MessageItem) list.getAdapter().getItem(r);
            rows.add(m.id + ":" + m.count);
        }
        if (!rows.isEmpty())
            assertEquals(rows.get(0).split(":")[1], text(list.getAdapter().getView(0, null, list), R.id.textViewMessageNumber));
        return String.join(" ", rows);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    static void networkOff() {
        // With no active network the app treats itself as offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    @Test
    public void onlineListsRankTheServiceCountsAndFallBackToTheirCaches() throws Exception {
        // Ids 3 and 5 are counted today, 7 three days ago and 9 twenty days ago; favourites count
        // as well as sends.
        count("IncreaseSentCount2", 3, 3, 0);
        count("IncreaseFavoriteCount2", 5, 1, 0);
        count("IncreaseSentCount2", 7, 2, 3);
        count("IncreaseSentCount2", 9, 5, 20);
        // ranked first, but a message the installed database lacks: left out of the lists
        count("IncreaseSentCount2", 99999999, 6, 0);
        ActivityMain main = Harness.startMain(true);
        ActivityOnline online = open(main, 2, 0, ActivityOnline.class);
        // Tab 0 ranks only today's counts, tab 1 adds id 7 and tab 2 adds id 9, each ordered by
        // count, highest first.
        assertEquals("3:3 5:1", tab(online, 0));
        assertEquals("3:3 7:2 5:1", tab(online, 1));
        assertEquals("9:5 3:3 7:2 5:1", tab(online, 2));
        assertTrue(online.lastUpdateText.getText().toString().startsWith(main.getString(R.string.last_update_3) + " 1"));

        // With no events and no network, the screen toasts the offline text but shows the same
        // lists, so they come from what the first visit stored.
        server.events.clear();
        networkOff();
        online = open(main, 2, 0, ActivityOnline.class);
        assertEquals(main.getString(R.string.online_no_net), toast());
        assertEquals("3:3 5:1", tab(online, 0));
        assertEquals("3:3 7:2 5:1", tab(online, 1));
        assertEquals("9:5 3:3 7:2 5:1", tab(online, 2));
        assertTrue(online.lastUpdateText.getText().toString().startsWith(main.getString(R.string.last_update_3)));
    }

    @Test
    public void countAndThemeDialogsSaveAndReload() throws Exception {
        // Thirteen ids with one send each, more than the ten rows listed by default.
        for (int id = 1; id <= 13; id++)
            count("IncreaseSentCount2", id, 1, 0);
        ActivityMain main = Harness.startMain(true);
        ActivityOnline online = open(main, 2, 0, ActivityOnline.class);
        assertEquals(10, tab(online, 0).split(" ").length);

        new unnamed.OnlineSettingsMenuItemListener(online).onMenuItemClick(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar bar = dialog.findViewById(R.id.seekBarNumSms);
        assertEquals(0, bar.getProgress());
        assertEquals("10", text(dialog.getWindow().getDecorView(), R.id.txtNumSms));
        bar.setProgress(2);
        // The shown number is 10 plus the bar's progress: 0 gives 10 and 2 gives 12.
        assertEquals("12", text(dialog.getWindow().getDecorView(), R.id.txtNumSms));
        dialog.findViewById(R.id.btnOK).performClick();
        Harness.idle();
        assertEquals(12, PreferenceManager.getDefaultSharedPreferences(online).getInt("PREF_ONLINE_NUMBER_SMS", 0));
        // Pressing OK stores 12 and the tab reloads with 12 rows.
        assertEquals(12, tab(online, 0).split(" ").length);

        new unnamed.OnlineThemeMenuItemListener(online).onMenuItemClick(null);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnColor3).performClick();
        dialog.findViewById(R.id.btnSentColor2).performClick();
        dialog.findViewById(R.id.btnOK).performClick();
        // Buttons are numbered from 1 and preferences from 0: btnColor3 stores 2 and btnSentColor2
        // stores 1.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(online).getInt("PREF_SMS_THEME_NORMAL", 0));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(online).getInt("PREF_SMS_THEME_SENT", 0));
        // AppConfig's colours are taken from the theme arrays at the stored indexes.
        assertEquals(online.getResources().obtainTypedArray(R.array.sms_page_theme_normal).getResourceId(2, 0), AppConfig.backColor);
        assertEquals(online.getResources().obtainTypedArray(R.array.sms_page_theme_sent).getResourceId(1, 0), AppConfig.backColorOpposite);
        // Changing the theme keeps the row count set earlier.
        assertEquals(12, tab(online, 0).split(" ").length);
    }

    @Test
    public void sendingFavouritingAndDeletingReachTheServiceAndTheRanking() throws Exception {
        ActivityMain main = Harness.startMain(true);
        ListView titles = (ListView) main.findViewById(R.id.listViewSmsTitle);
        titles.performItemClick(null, 0, 0);
        ListView subtitles = ShadowDialog.getLatestDialog().findViewById(R.id.listViewSubtitle);
        subtitles.performItemClick(null, 0, 0);
        ActivityShowMessages show = Robolectric.buildActivity(ActivityShowMessages.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = (ListView) show.findViewById(R.id.listViewShowMessages);
        // rows of the first subtitle, newest first: ids 4, 3, 2, 1
        list.getAdapter().getView(0, null, list).findViewById(R.id.imageViewMessageSendButton).performClick();
        list.getAdapter().getView(1, null, list).findViewById(R.id.checkBoxFavorite).performClick();
        list.getAdapter().getView(1, null, list).findViewById(R.id.imageViewMessageSendButton).performClick();
        list.getAdapter().getView(2, null, list).findViewById(R.id.imageViewMessageSendButton).performClick();
        list.getAdapter().getView(2, null, list).findViewById(R.id.imageViewDeleteYourMessage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonDeleteDialogYes).performClick();
        // Reports are sent off the main thread, so the test waits up to 10 s for all five to
        // arrive.
        for (long end = System.currentTimeMillis() + 10000; server.events.size() < 5 && System.currentTimeMillis() < end; )
            Thread.sleep(50);
        assertEquals(5, server.events.size());
        // Id 3 has two (favourite and send) and id 4 has one; id 2, sent once and then deleted, is
        // not listed.
        assertEquals("3:2 4:1", tab(open(main, 2, 0, ActivityOnline.class), 0));
    }

    @Test
    public void newsFeedIsStoredShownNewestFirstAndListedInTheNewsCenter() throws Exception {
        // Feed lines are ';'-separated with four or five fields, the fifth a link; the line
        // without fields and the line whose id is not a number are skipped, leaving three items.
        server.setFeed("1;1393/05/01;1;one\n2;1393/05/02;2;two;http://example.com/two\nbroken line\nx;d;3;bad id\n3;1393/05/03;3;three\n");
        ActivityMain main = Harness.startMain();
        assertEquals(View.VISIBLE, main.newsFrame.getVisibility());
        main.newsFrame.performClick();
        ListView dialogList = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(3, dialogList.getAdapter().getCount());
        // The highest id comes first, shown as date, " - ", then text.
        assertEquals("1393/05/03 - three", text(dialogList.getAdapter().getView(0, null, dialogList), R.id.txtNewsText));
        assertEquals(1, ((NewsItem) dialogList.getAdapter().getItem(2)).id);
        dialogList.performItemClick(null, 1, 0);
        // Tapping the item that has a link opens it as the data of the started intent.
        assertEquals("http://example.com/two", shadowOf(main).getNextStartedActivity().getDataString());

        // The second feed carries ids 1 and 4 only; the news center still lists 4, 3, 2 and 1, so
        // earlier items stay stored and only the unseen 4 is marked new.
        server.setFeed("1;1393/05/01;1;one\n4;1393/05/04;4;four\n");
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        Harness.idle();
        ActivityNewCenter center = open(main, 4, 2, ActivityNewCenter.class);
        ListView list = (ListView) center.findViewById(R.id.listViewSmsTitle);
        StringBuilder rows = new StringBuilder();
        for (int r = 0; r < list.getAdapter().getCount(); r++) {
            View row = list.getAdapter().getView(r, null, list);
            rows.append(((NewsItem) list.getAdapter().getItem(r)).id)
                    .append(row.findViewById(R.id.imgNewsNew).getVisibility() == View.VISIBLE ? "new " : " ");
        }
        assertEquals("4new 3 2 1 ", rows.toString());
        // Position 2 is id 2, whose stored link still opens.
        list.performItemClick(null, 2, 0);
        assertEquals("http://example.com/two", shadowOf(center).getNextStartedActivity().getDataString());
    }

    @Test
    public void userMessageGetsTheServiceAnswerOrTheNetError() throws Exception {
        ActivityMain main = Harness.startMain(true);
        ActivityAddSmsByUser add = open(main, 2, 1, ActivityAddSmsByUser.class);
        add.sendForUsCheckBox.setChecked(true);
        add.messageInput.setText("my text");
        add.findViewById(R.id.buttonAddNewMessage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.editTextSendBugName)).setText("Ali");
        ((TextView) dialog.findViewById(R.id.editTextSendBugEmail)).setText("ali@example.com");
        dialog.findViewById(R.id.buttonSendBugSend).performClick();
        Harness.idle();
        assertEquals(main.getString(R.string.thanks_send), toast());
        // The server received the typed text.
        assertEquals("my text", server.messages.get(server.messages.size() - 1).get("message"));

        // The call runs on its own thread, as in the app; the caller still gets the server's answer.
        ShadowPausedAsyncTask.overrideExecutor(command -> new Thread(command).start());
        // The left side is evaluated before the call, so this checks that the call returns the
        // server's message count after the insert.
        assertEquals(server.messages.size() + 1, new SmsWebService(main).insertMessage("t", "s", "m", "n", "i", "e"));
        String url = MessageRequest.serviceUrl;
        // Points the service at an address where no connection succeeds; the call returns -1, and
        // the net_error toast shows after the idle.
        MessageRequest.serviceUrl = "http://127.0.0.1:1/WebService.asmx";
        try {
            assertEquals(-1, new SmsWebService(main).insertMessage("t", "s", "m", "n", "i", "e"));
            Harness.idle();
            assertEquals(main.getString(R.string.net_error), toast());
        } finally {
            // serviceUrl is static, so it is restored even when an assert fails, keeping other
            // tests pointed at the working service.
            MessageRequest.serviceUrl = url;
        }
    }
}
