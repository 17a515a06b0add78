/*
 * Robolectric tests that drive ActivityShowMessages the way a user reaches it. Each test starts
 * ActivityMain through Harness, taps a title (and, if it has them, a subtitle in the dialog),
 * takes the intent that tap started and builds the messages screen from it. Helpers read the
 * screen's adapter, inflate rows and query FavoriteProvider. The counter calls reach
 * Harness.server() off the main thread, so heard polls its events. The static filterMode and the
 * server's lists are shared between tests and reset before each one; main must be set by open or
 * openUserMade before title or addUserMessage is used.
 */
package msm.payamakyar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.android.internal.view.menu.MenuItemImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import msm.databases.FavoriteProvider;
import msm.databases.TitleItem;
import msm.databases.UserCreatedProvider;
import unnamed.MessageItem;
import unnamed.MessageListAdapter;
import unnamed.UserDatabase;

/** The messages screen (ActivityShowMessages), opened from the main screen's title lists. */
@RunWith(RobolectricTestRunner.class)
public class MessagesScreenTest {
    /**
     * Set by the last open or openUserMade; title() and addUserMessage() read it, so they fail
     * before either has run.
     */
    ActivityMain main;
    /**
     * Kept so reopen can build a fresh screen from the same tap, which is how tests check what
     * survives a restart: the read position, deleted ids and the first-visit help.
     */
    Intent opened;

    @Before
    public void reset() throws Exception {
        // filterMode is static, so a value set by one test (a filter menu tap, or the direct
        // assignment in the page-count test) would carry into the next screen's loading.
        ActivityShowMessages.filterMode = 0;
        // heard and the event-size asserts count every recorded call, so calls left over from
        // earlier tests would satisfy them falsely.
        Harness.server().events.clear();
        Harness.server().messages.clear();
    }

    /**
     * Starts a new main screen, either paid or unpaid, before tapping, unlike the two-argument
     * overload, which reuses main.
     */
    ActivityShowMessages open(boolean paid, int title, int sub) throws Exception {
        main = Harness.startMain(paid);
        return open(title, sub);
    }

    /** Taps a title of the main list, then (sub >= 0) a subtitle of its dialog. */
    ActivityShowMessages open(int title, int sub) {
        ((ListView) main.findViewById(R.id.listViewSmsTitle)).performItemClick(null, title, 0);
        // A negative sub means the title has no subtitles, so its tap starts the messages screen
        // directly and no dialog is tapped.
        if (sub >= 0)
            ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listViewSubtitle)).performItemClick(null, sub, 0);
        // getNextStartedActivity removes the intent from the queue, so later calls see only later
        // starts.
        opened = shadowOf(main).getNextStartedActivity();
        return reopen();
    }

    ActivityShowMessages reopen() {
        // setup runs create, start and resume; the idle that follows runs the posted loading work,
        // so the adapter is filled before any assert.
        ActivityShowMessages a = Robolectric.buildActivity(ActivityShowMessages.class, opened).setup().get();
        Harness.idle();
        return a;
    }

    /** A message the user added under the user copy of a title without subtitles, from the user-titles list. */
    ActivityShowMessages openUserMade() throws Exception {
        main = Harness.startMain(true);
        main.loadSmsTitles();
        // Title and subtitle are both the title's name, as for a title without subtitles (a.title
        // equals a.subtitle there), so the message is listed under title 1.
        addUserMessage(title(1), title(1), "my own text");
        return open(1, -1);
    }

    void addUserMessage(String title, String subtitle, String text) {
        ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("subtitle", subtitle);
        v.put("message", text);
        v.put("adddate", "1393/06/01");
        main.getContentResolver().insert(UserCreatedProvider.CONTENT_URI, v);
    }

    String title(int i) {
        return ((TitleItem) ((ListView) main.findViewById(R.id.listViewSmsTitle)).getItemAtPosition(i)).title;
    }

    static MessageListAdapter list(ActivityShowMessages a) {
        return ActivityShowMessages.getAdapter(a);
    }

    static MessageItem item(ActivityShowMessages a, int i) {
        return (MessageItem) list(a).getItem(i);
    }

    static View row(ActivityShowMessages a, int i) {
        // A null convertView makes the adapter inflate a new row on every call, so tests call row
        // again after a change to see the updated state.
        return list(a).getView(i, null, (ListView) a.findViewById(R.id.listViewShowMessages));
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String started(ActivityShowMessages a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static Cursor favorite(Context c, MessageItem m) {
        // Favourite rows are keyed by original_id together with type, so a built-in and a
        // user-made message with the same id have separate rows.
        Cursor f = c.getContentResolver().query(FavoriteProvider.CONTENT_URI, null, "original_id = ? AND type = ?",
                new String[] { "" + m.id, m.type }, null);
        // When nothing matches, the cursor stays empty and only getCount is meaningful, as in the
        // delete test's count of 0.
        f.moveToFirst();
        return f;
    }

    /** Waits (up to 5 s) for the stand-in service to record the call. */
    static boolean heard(String method, int id) throws Exception {
        // 50 tries spaced 100 ms apart give the 5 s limit; the sleep is in the update clause, so
        // it runs only after a failed check.
        for (int i = 0; i < 50; i++, Thread.sleep(100))
            if (Harness.server().events.stream().anyMatch(e -> e.method().equals(method) && e.id() == id))
                return true;
        return false;
    }

    /** Builds the action-bar menu as the platform does, then taps the item with that title. */
    static MenuItemImpl menu(ActivityShowMessages a, int title) {
        MenuBuilder m = new MenuBuilder(a);
        a.onCreateOptionsMenu(m);
        // Intents queued earlier, such as the first-visit help, are dropped here, so started(a)
        // afterwards sees only what the tapped item launched.
        shadowOf(a).clearNextStartedActivities();
        MenuItemImpl item = find(m, a.getString(title));
        item.invoke();
        return item;
    }

    static MenuItemImpl find(android.view.Menu m, String title) {
        MenuItemImpl found = null;
        for (int i = 0; i < m.size() && found == null; i++) {
            MenuItemImpl it = (MenuItemImpl) m.getItem(i);
            // Depth-first: a non-matching item is searched inside its submenu, and the loop
            // condition stops at the first match.
            found = title.equals(it.getTitle().toString()) ? it : it.hasSubMenu() ? find(it.getSubMenu(), title) : null;
        }
        return found;
    }

    @Test
    public void subtitleOpensNewestFirstWithBuyBarForUnpaid() throws Exception {
        // Unpaid user, first title, first subtitle, which holds four messages.
        ActivityShowMessages a = open(false, 0, 0);
        assertEquals(4, list(a).getCount());
        assertTrue(item(a, 0).id > item(a, 1).id);
        View r = row(a, 0);
        assertEquals(item(a, 0).subtitle + "\n" + a.getString(R.string.ganjineh_payam) + "\n" + item(a, 0).date,
                text(r, R.id.textViewMessageTitle));
        // Page count is the trimmed length divided by 70, rounded up: 140 characters give 2, 141
        // give 3.
        assertEquals("" + (int) Math.ceil(item(a, 0).text.trim().length() / 70f), text(r, R.id.textViewMessageNumber2));
        // On this unpaid built-in row, delete is hidden.
        assertEquals(View.GONE, r.findViewById(R.id.imageViewDeleteYourMessage).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_buy).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_goto).getVisibility());
        a.findViewById(R.id.btnBuy).performClick();
        assertEquals(ActivityPremium.class.getName(), started(a));
    }

    @Test
    public void titleWithoutSubtitlesOpensAllWithGoToBoxForPaid() throws Exception {
        ActivityShowMessages a = open(true, 1, -1);
        assertEquals(a.title, a.subtitle);
        assertEquals(5, list(a).getCount());
        assertEquals(View.GONE, a.findViewById(R.id.layout_buy).getVisibility());
        EditText box = (EditText) a.findViewById(R.id.editTextGoToNumber);
        ListView lv = (ListView) a.findViewById(R.id.listViewShowMessages);
        // Each pair is the typed value and the box's content after Go. A valid "4" is kept and
        // scrolls away from the top; an empty or non-numeric entry is replaced by "1" and leaves
        // the list at the top. The second "4" checks that scrolling works again after a reset.
        for (String[] in : new String[][] { { "4", "4" }, { "", "1" }, { "4", "4" }, { "x", "1" } }) {
            box.setText(in[0]);
            a.findViewById(R.id.buttonGoToNumber).performClick();
            Harness.idle();
            assertEquals(in[1], box.getText().toString());
            assertEquals(in[1].equals("1"), lv.getFirstVisiblePosition() == 0);
        }
    }

    @Test
    public void copyAndSend() throws Exception {
        ActivityShowMessages a = open(false, 0, 0);
        MessageItem m = item(a, 0);
        View r = row(a, 0);
        r.findViewById(R.id.imageViewCopy).performClick();
        ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(m.text.trim(), cb.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(a.getString(R.string.msg_copy), ShadowToast.getTextOfLatestToast());
        r.findViewById(R.id.imageViewMessageSendButton).performClick();
        r.findViewById(R.id.imageViewMessageSendButton).performClick();
        // Column 4 of the favourite row counts sends: the two taps above give "2".
        assertEquals("2", favorite(a, m).getString(4));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(m.text.trim(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // A send is also reported to the server under that message's id.
        assertTrue(heard("IncreaseSentCount2", m.id));
    }

    @Test
    public void favouriteAndUnmark() throws Exception {
        ActivityShowMessages a = open(false, 0, 0);
        MessageItem m = item(a, 1);
        View box = row(a, 1).findViewById(R.id.checkBoxFavorite);
        box.performClick();
        // Column 5 holds the favourite flag; unchecking writes "0.0" rather than removing the row.
        assertEquals("1.0", favorite(a, m).getString(5));
        assertTrue(heard("IncreaseFavoriteCount2", m.id));
        box.performClick();
        assertEquals("0.0", favorite(a, m).getString(5));
    }

    @Test
    public void deleteBuiltInStaysHiddenAndUserMadeIsRemoved() throws Exception {
        // Paid user on title 1, where built-in rows offer delete.
        ActivityShowMessages a = open(true, 1, -1);
        int id = item(a, 0).id;
        row(a, 0).findViewById(R.id.imageViewDeleteYourMessage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonDeleteDialogYes).performClick();
        assertTrue(heard("IncreaseDeleteCount", id));
        // The deletion persists: after rebuilding, one of the five messages is gone and another
        // heads the list.
        a = reopen();
        assertEquals(4, list(a).getCount());
        assertNotEquals(id, item(a, 0).id);

        a = openUserMade();
        MessageItem m = item(a, 0);
        // The message is favourited first, so the last assert checks that deleting also removes
        // its favourite row.
        row(a, 0).findViewById(R.id.checkBoxFavorite).performClick();
        row(a, 0).findViewById(R.id.imageViewDeleteYourMessage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonDeleteDialogYes).performClick();
        assertEquals(0, a.getContentResolver().query(UserCreatedProvider.CONTENT_URI, null, null, null, null).getCount());
        assertEquals(0, favorite(a, m).getCount());
    }

    @Test
    public void ownMessageReportsNothingAndItsDeleteKeepsBuiltInFavouriteOfSameId() throws Exception {
        ActivityShowMessages a = openUserMade();
        MessageItem m = item(a, 0), builtIn = new MessageItem();
        builtIn.id = m.id;
        builtIn.type = "1";
        ContentValues v = new ContentValues();
        v.put("original_id", m.id);
        v.put("type", "1");
        v.put("favorite", "1.0");
        // A built-in favourite (type "1") with the same original_id as the user message, made
        // before the user message is favourited, sent and deleted.
        a.getContentResolver().insert(FavoriteProvider.CONTENT_URI, v);
        View r = row(a, 0);
        r.findViewById(R.id.checkBoxFavorite).performClick();
        r.findViewById(R.id.imageViewMessageSendButton).performClick();
        r.findViewById(R.id.imageViewDeleteYourMessage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonDeleteDialogYes).performClick();
        // None of those actions touched the row of the other type.
        assertEquals("1.0", favorite(a, builtIn).getString(5));

        a = open(true, 1, -1);
        row(a, 0).findViewById(R.id.imageViewMessageSendButton).performClick();
        assertTrue(heard("IncreaseSentCount2", item(a, 0).id));
        // Only the built-in send was recorded, so the user message's favourite, send and delete
        // reported nothing.
        assertEquals(1, Harness.server().events.size());
    }

    @Test
    public void filterByPagesPaidElsePremium() throws Exception {
        ActivityShowMessages a = open(false, 1, -1);
        // Unpaid: the filter is refused, filterMode stays 0 and the premium screen opens instead.
        menu(a, R.string.menu_filter_1p);
        assertEquals(0, ActivityShowMessages.filterMode);
        assertEquals(ActivityPremium.class.getName(), started(a));

        a = open(true, 1, -1);
        menu(a, R.string.menu_filter_2p);
        // Only rows of two pages remain, at least one but fewer than all five.
        assertTrue(list(a).getCount() > 0 && list(a).getCount() < 5);
        for (int i = 0; i < list(a).getCount(); i++)
            assertEquals("2", text(row(a, i), R.id.textViewMessageNumber2));
        menu(a, R.string.menu_filter_0p);
        assertEquals(5, list(a).getCount());
    }

    @Test
    public void themeDialogSavesAndRedrawsRows() throws Exception {
        ActivityShowMessages a = open(false, 0, 0);
        // Sends the first row so it is drawn with the sent colour.
        row(a, 0).findViewById(R.id.imageViewMessageSendButton).performClick();
        menu(a, R.string.menu_theme);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btnColor2).performClick();
        d.findViewById(R.id.btnSentColor4).performClick();
        d.findViewById(R.id.btnOK).performClick();
        Harness.idle();
        // Buttons are numbered from 1 and preferences from 0: btnColor2 stores 1 and btnSentColor4
        // stores 3.
        assertEquals(1, a.prefs.getInt("PREF_SMS_THEME_NORMAL", 0));
        assertEquals(3, a.prefs.getInt("PREF_SMS_THEME_SENT", 0));
        ListView lv = (ListView) a.findViewById(R.id.listViewShowMessages);
        // Row 0, the sent one, takes the sent colour; row 1 takes the normal one.
        assertEquals(a.getColor(R.color.theme_sent_4), ((ColorDrawable) lv.getChildAt(0).getBackground()).getColor());
        assertEquals(a.getColor(R.color.theme_normal_2), ((ColorDrawable) lv.getChildAt(1).getBackground()).getColor());
    }

    @Test
    public void menuOpensFavouritesHelpAndSearch() throws Exception {
        ActivityShowMessages a = open(true, 0, 0);
        menu(a, R.string.menu_favorite);
        Intent f = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityFavorites.class.getName(), f.getComponent().getClassName());
        // extraIsAll is false and the subtitle is passed on, so the favourites screen is limited
        // to this subtitle.
        assertFalse(f.getBooleanExtra(ActivityFavorites.extraIsAll, true));
        assertEquals(a.subtitle, f.getStringExtra(ActivityFavorites.extraSubtitle));
        menu(a, R.string.menu_help);
        assertEquals("SmsPanel", shadowOf(a).getNextStartedActivity().getStringExtra(ActivityHelp.extraHelpType));

        // The first 12 characters of the third message, added again inside a user message under
        // the same title and subtitle, so a search should find both.
        String word = item(a, 2).text.substring(0, 12);
        addUserMessage(a.title, a.subtitle, "mine: " + word);
        EditText field = (EditText) menu(a, R.string.menu_search).getActionView();
        // Typing into the action view filters at once, with no idle needed.
        field.setText(word);
        assertEquals(2, list(a).getCount());
        // The user message comes second and has type "2".
        assertEquals("2", item(a, 1).type);
        field.setText("no such words here");
        // With no match, the adapter holds one string item instead of messages.
        assertEquals(a.getString(R.string.search_no_result),
                ((ListView) a.findViewById(R.id.listViewShowMessages)).getAdapter().getItem(0));
    }

    @Test
    public void helpOpensByItselfOnFirstVisitOnly() throws Exception {
        ActivityShowMessages a = open(false, 0, 0);
        assertEquals("SmsPanel", shadowOf(a).getNextStartedActivity().getStringExtra(ActivityHelp.extraHelpType));
        a = reopen();
        // The first visit opened help by itself; the rebuilt screen starts nothing, so the visit
        // was remembered.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void returnsToLastReadPosition() throws Exception {
        ActivityShowMessages a = open(true, 1, -1);
        ListView lv = (ListView) a.findViewById(R.id.listViewShowMessages);
        lv.setSelection(3);
        Harness.idle();
        int read = lv.getFirstVisiblePosition();
        // Confirms that the list actually scrolled, so the check after reopening is meaningful.
        assertTrue(read > 0);
        // The position is saved when the screen finishes and restored when it is rebuilt from the
        // same intent.
        a.finish();
        a = reopen();
        assertEquals(read, ((ListView) a.findViewById(R.id.listViewShowMessages)).getFirstVisiblePosition());
    }

    @Test
    public void sendForMeChecksFormThenSends() throws Exception {
        ActivityShowMessages a = openUserMade();
        row(a, 0).findViewById(R.id.imageViewSendForMe).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        EditText name = (EditText) d.findViewById(R.id.editTextSendBugName);
        EditText email = (EditText) d.findViewById(R.id.editTextSendBugEmail);
        email.setText("not-an-address");
        d.findViewById(R.id.buttonSendBugSend).performClick();
        assertNotNull(name.getError());
        // An empty name and an invalid email both get errors, and nothing is sent.
        assertNotNull(email.getError());
        assertTrue(Harness.server().messages.isEmpty());
        name.setText("Ali");
        email.setText("ali@example.com");
        d.findViewById(R.id.buttonSendBugSend).performClick();
        Harness.idle();
        // The sent text is the name label and name, a newline, the text label and the message, the
        // email label and the address, then the device label; startsWith leaves out what follows.
        assertTrue(Harness.server().messages.get(0).get("message").startsWith(a.getString(R.string.name_family) + "Ali\n"
                + a.getString(R.string.your_text) + "my own text" + a.getString(R.string.your_email) + "ali@example.com"
                + a.getString(R.string.number_device)));
        assertEquals(a.getString(R.string.thanks_send), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void pageCountAt70And71CapCountsKeptRowsDeletedIdsHidden() throws Exception {
        main = Harness.startMain(false);
        String t = title(1);
        // Rows are written straight into the sms table of the database file the app reads, all
        // under title 1 with the same title and subtitle.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(main.getFilesDir(), "payamakyar.sqlite").getPath(), null, 0);
        // 901 has exactly 70 characters and 902 has 71; 903 is hidden by the user_deleted row
        // added next.
        for (Object[] r : new Object[][] { { 901, "a".repeat(70) }, { 902, "b".repeat(71) }, { 903, "deleted" } })
            db.execSQL("insert into sms values (?, ?, ?, ?, '1393/06/01')", new Object[] { r[0], t, t, r[1] });
        db.close();
        UserDatabase u = new UserDatabase(main).open();
        ContentValues v = new ContentValues();
        v.put("sms_id", 903);
        u.insertRow("user_deleted", v);
        u.close();
        ActivityShowMessages a = open(1, -1);
        // The two added visible rows still leave five, and the fifth row's number is 5, so
        // numbering runs over the rows kept.
        assertEquals(5, list(a).getCount());
        // 902 is the highest visible id, since 903 is hidden.
        assertEquals(902, item(a, 0).id);
        assertEquals(5, item(a, 4).number);
        // 71 characters make 2 pages and 70 make 1.
        assertEquals("2", text(row(a, 0), R.id.textViewMessageNumber2));
        assertEquals("1", text(row(a, 1), R.id.textViewMessageNumber2));
        ActivityShowMessages.filterMode = 1;
        a.loadMessages();
        // filterMode 1 keeps one-page rows, so 902 drops out and 901 comes first.
        assertEquals(901, item(a, 0).id);
    }
}
