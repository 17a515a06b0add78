/*
 * Exercises user-owned content. Title management covers adding with validation and an icon pick,
 * editing, subtitles and a two-tap delete. New messages are added to a user title or sent to
 * Harness.server() through a validated dialog. Backup files are written, restored only on the same
 * device, and deleted. Results are read from dialogs, toasts, the UserCreatedProvider and
 * FavoriteProvider content providers and UserDatabase tables. A last test checks
 * CalendarConversion dates, the SimpleCrypto round trip and the class loader passed through
 * ParcelableCreators.
 */
package msm.payamakyar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import msm.databases.FavoriteProvider;
import msm.databases.TitleItem;
import msm.databases.UserCreatedProvider;
import msm.utilities.CalendarConversion;
import msm.utilities.SimpleCrypto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ParcelCreatorCallbacks;
import unnamed.ParcelableCreators;
import unnamed.UserDatabase;

/** User titles, user messages, backup and restore. */
@RunWith(RobolectricTestRunner.class)
public class UserContentTest {

    /** Taps a row of the main screen's tools menu and starts the screen it asks for. */
    static <T extends Activity> T tool(ActivityMain main, int row, Class<T> cls) {
        ((LinearLayout) main.findViewById(R.id.layout_tools)).getChildAt(row).performClick();
        // Builds the screen from the intent the click started, so every call gives a fresh
        // instance.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        Harness.idle();
        return a;
    }

    /**
     * A toast whose view is a TextView is read from that view; otherwise the text Robolectric
     * recorded for the latest toast is used.
     */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Clicks inside the dialog's window and returns the latest dialog afterwards. That is the new
     * dialog if the click opened one, or the same dialog otherwise.
     */
    static Dialog click(Dialog d, int id) {
        return click(d.getWindow().getDecorView(), id);
    }

    static Dialog click(View v, int id) {
        v.findViewById(id).performClick();
        Harness.idle();
        return ShadowDialog.getLatestDialog();
    }

    static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    /**
     * All columns of every row, ordered by id. The column indexes used below follow the provider's
     * column order.
     */
    static Cursor rows(Uri uri) {
        return RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, "id");
    }

    /**
     * Inserts one user message straight into UserCreatedProvider, with the subtitle equal to the
     * title and a fixed date string.
     */
    static void userMessage(String title, String text) {
        ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("subtitle", title);
        v.put("message", text);
        v.put("adddate", "1393/05/01");
        RuntimeEnvironment.getApplication().getContentResolver().insert(UserCreatedProvider.CONTENT_URI, v);
    }

    /**
     * Clicks the row at the item's index in tm.titles, so the list must be in the same order as
     * that field and must contain the item. Returns the dialog the click opened.
     */
    static Dialog openTitle(ActivityTitleManagement tm, TitleItem item) {
        ListView list = (ListView) tm.findViewById(R.id.listViewTitles);
        int pos = tm.titles.indexOf(item);
        list.performItemClick(null, pos, pos);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void titleManagement() throws Exception {
        ActivityMain main = Harness.startMain(true);
        // The first screen only supplies the first title. The screen opened after the insert reads
        // that title's count as 1, which later makes its edit refused.
        TitleItem first = tool(main, 3, ActivityTitleManagement.class).titles.get(0);
        userMessage(first.title, "x");
        ActivityTitleManagement tm = tool(main, 3, ActivityTitleManagement.class);
        int n = tm.titles.size();
        assertEquals(1, tm.titles.get(0).count);

        tm.findViewById(R.id.buttonAddTitle).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // Saving with an empty name sets validator_empty as the name field's error. Saving an
        // existing title's name toasts msg_title_existed and leaves the count at n.
        click(add, R.id.buttonTitleSave);
        assertEquals(str(R.string.validator_empty), ((TextView) add.findViewById(R.id.editTextTitleName)).getError().toString());
        type(add, R.id.editTextTitleName, first.title);
        click(add, R.id.buttonTitleSave);
        assertEquals(str(R.string.msg_title_existed), toast());
        assertEquals(n, tm.titles.size());

        // The icon tap starts ACTION_PICK for a result. The returned file URI's path later appears
        // as the title's summary.
        add.findViewById(R.id.imageViewTitleImage).performClick();
        Intent pick = shadowOf(tm).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(tm).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/sdcard/mine.png"))));
        type(add, R.id.editTextTitleName, "mine");
        click(add, R.id.buttonTitleSave);
        // A successful save closes the dialog and appends the new title at index n.
        assertFalse(add.isShowing());
        TitleItem mine = tm.titles.get(n);
        assertEquals("mine", mine.title);

        // Edit: refused while the title holds messages, allowed at count 0.
        click(openTitle(tm, tm.titles.get(0)), R.id.btnEdit);
        assertEquals(str(R.string.msg_edit_not_possible), toast());
        Dialog edit = click(openTitle(tm, mine), R.id.btnEdit);
        assertEquals("mine", ((TextView) edit.findViewById(R.id.editTextTitleName)).getText().toString());
        type(edit, R.id.editTextTitleName, "mine2");
        click(edit, R.id.buttonTitleSave);
        // The edit changes the same TitleItem in place, so mine shows the new name next to the
        // picked path.
        assertEquals("mine2|/sdcard/mine.png", mine.title + "|" + mine.summary);

        // Subtitles: add, duplicate refused, delete.
        Dialog sub = click(openTitle(tm, mine), R.id.btnSubtitles);
        // Adds s1, s2, then s1 again. The repeat toasts msg_subtitle_existed, and deleting row 0
        // (s1) leaves only s2.
        for (String s : new String[] { "s1", "s2", "s1" }) {
            type(sub, R.id.editTextSubtitleName, s);
            click(sub, R.id.buttonSubtitleAdd);
        }
        assertEquals(str(R.string.msg_subtitle_existed), toast());
        ListView subs = (ListView) sub.findViewById(R.id.listViewSubtitles);
        tm.subtitleAdapter.getView(0, null, subs).findViewById(R.id.btnDelete).performClick();
        assertEquals(java.util.Arrays.asList("s2"), tm.subtitles);

        // The list re-read from the database keeps the edit and the picked icon path.
        ActivityTitleManagement again = tool(main, 3, ActivityTitleManagement.class);
        TitleItem stored = again.titles.get(n);
        assertEquals("mine2|/sdcard/mine.png", stored.title + "|" + stored.summary);
        click(openTitle(again, stored), R.id.btnSubtitles);
        assertEquals(java.util.Arrays.asList("s2"), again.subtitles);

        // Delete: the first tap relabels, the second removes the title and its subtitles.
        Dialog del = openTitle(again, stored);
        TextView delButton = (TextView) del.findViewById(R.id.btnDelete);
        delButton.performClick();
        assertEquals(str(R.string.delete_again), delButton.getText().toString());
        // After the first tap the title is still listed, giving n + 1.
        assertEquals(n + 1, again.titles.size());
        delButton.performClick();
        assertEquals(n, again.titles.size());
        // The title's subtitles are checked directly in the user_subtitles table by title_id, and
        // a fresh screen also lists n titles.
        assertEquals(0, new UserDatabase(main).open().queryWhere("user_subtitles", "title_id = " + stored.id, null).getCount());
        assertEquals(n, tool(main, 3, ActivityTitleManagement.class).titles.size());
    }

    /**
     * A title inserted into user_titles becomes the last spinner entry, and choosing it disables
     * the send-for-us box. Saving with no text shows one toast and stores nothing. Saving "salam"
     * stores the title, subtitle, text and today's date, then finishes the screen.
     */
    @Test
    public void addMessage() throws Exception {
        ActivityMain main = Harness.startMain(true);
        UserDatabase db = new UserDatabase(main).open();
        ContentValues v = new ContentValues();
        v.put("title", "mine");
        db.insertRow("user_titles", v);
        db.close();
        ActivityAddSmsByUser add = tool(main, 2, ActivityAddSmsByUser.class);
        Spinner titles = (Spinner) add.findViewById(R.id.spinnerAddNewTitle);
        // The new title is last, at count - 1. The same index is used below as its position in the
        // main list.
        int mine = titles.getCount() - 1;
        assertEquals("mine", titles.getItemAtPosition(mine));
        assertTrue(add.sendForUsCheckBox.isEnabled());
        titles.setSelection(mine);
        Harness.idle();
        assertFalse(add.sendForUsCheckBox.isEnabled());
        int toasts = ShadowToast.shownToastCount();
        add.findViewById(R.id.buttonAddNewMessage).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(0, rows(UserCreatedProvider.CONTENT_URI).getCount());
        add.messageInput.setText("salam");
        add.findViewById(R.id.buttonAddNewMessage).performClick();
        Cursor c = rows(UserCreatedProvider.CONTENT_URI);
        assertTrue(c.moveToFirst());
        // Columns 1 to 4 are title, subtitle, message and date. The date is compared with today's
        // CalendarConversion date.
        assertEquals("mine|mine|salam|" + new CalendarConversion().getIranianDate(),
                c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4));
        assertTrue(add.isFinishing());

        // The user-titles tab counts it and opens it in the messages screen.
        ((LinearLayout) main.findViewById(R.id.layout_main)).getChildAt(1).performClick();
        ListView list = (ListView) main.findViewById(R.id.listViewSmsTitle);
        assertEquals(1, ((TitleItem) list.getItemAtPosition(mine)).count);
        list.performItemClick(null, mine, mine);
        ActivityShowMessages show = Robolectric.buildActivity(ActivityShowMessages.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("salam", ((unnamed.MessageItem) ActivityShowMessages.getAdapter(show).getItem(0)).text);

        // "Send for us" on an app title: saved, then the send dialog, validated before InsertMessage.
        add = tool(main, 2, ActivityAddSmsByUser.class);
        Spinner subtitles = (Spinner) add.findViewById(R.id.spinnerAddNewSubtitle);
        // Spinner item 0 is an app title, so the send-for-us box can be checked. Saving then keeps
        // the screen open.
        String title = (String) titles.getItemAtPosition(0);
        add.sendForUsCheckBox.setChecked(true);
        add.messageInput.setText("for you");
        add.findViewById(R.id.buttonAddNewMessage).performClick();
        assertFalse(add.isFinishing());
        // The message is saved, making two rows, before the send dialog appears.
        assertEquals(2, rows(UserCreatedProvider.CONTENT_URI).getCount());
        Dialog send = ShadowDialog.getLatestDialog();
        // sent is the server's message count before sending. Sending first with empty fields and
        // then with the email "ali@" leaves it unchanged, keeps the button enabled and puts an
        // error on the email field.
        int sent = Harness.server().messages.size();
        click(send, R.id.buttonSendBugSend);
        type(send, R.id.editTextSendBugName, "ali");
        type(send, R.id.editTextSendBugEmail, "ali@");
        click(send, R.id.buttonSendBugSend);
        assertNotNull(((TextView) send.findViewById(R.id.editTextSendBugEmail)).getError());
        assertEquals(sent, Harness.server().messages.size());
        assertTrue(send.findViewById(R.id.buttonSendBugSend).isEnabled());
        type(send, R.id.editTextSendBugEmail, "ali@mail.com");
        click(send, R.id.buttonSendBugSend);
        // The new server message is at index sent and carries the title, the selected subtitle,
        // the text and the sender name.
        java.util.Map<String, String> m = Harness.server().messages.get(sent);
        assertEquals(title + "|" + subtitles.getSelectedItem() + "|for you|ali",
                m.get("title") + "|" + m.get("subtitle") + "|" + m.get("message") + "|" + m.get("sendedBy"));
        assertTrue(add.isFinishing());
    }

    /**
     * Backs up one user message that contains a line break, plus one favourite. The file must be
     * one line without the plain text, and its name is today's date plus a time. Restore replaces
     * both tables, another device id is refused, and delete removes the file. A backup whose
     * favourite has an empty last field fails to restore and leaves every row.
     */
    @Test
    public void backupAndRestore() throws Exception {
        ActivityMain main = Harness.startMain(true);
        userMessage("t", "line1\nline2");
        ContentValues f = new ContentValues();
        f.put("title", "t");
        f.put("subtitle", "s");
        f.put("message", "fav\ntext");
        f.put("favorite", "1");
        f.put("type", "1");
        f.put("original_id", 7);
        f.put("adddate", "1393/05/01");
        main.getContentResolver().insert(FavoriteProvider.CONTENT_URI, f);

        ActivityBackup backup = tool(main, 4, ActivityBackup.class);
        File dir = new File(ActivityBackup.backupDir);
        // Earlier backups in backupDir are removed first so the list holds exactly this one.
        for (File old : dir.listFiles())
            old.delete();
        backup.findViewById(R.id.buttonNewBackup).performClick();
        assertEquals(str(R.string.backup_successfully_message), ShadowToast.getTextOfLatestToast());
        ListView list = (ListView) backup.findViewById(R.id.listViewBackups);
        assertEquals(1, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        File file = new File(dir, (String) list.getItemAtPosition(0));
        // The file is a single line without "line1", so the content is stored encoded and its line
        // breaks are not written raw.
        assertEquals(1, java.nio.file.Files.readAllLines(file.toPath()).size());
        assertFalse(new String(java.nio.file.Files.readAllBytes(file.toPath())).contains("line1"));
        String name = ((TextView) row.findViewById(R.id.textViewBackupItemName)).getText().toString();
        // The expected name is today's date string, an underscore, then three colon-separated
        // numbers for the time.
        assertTrue(name, name.matches(new CalendarConversion().getIranianDate() + "_\\d+:\\d+:\\d+"));

        // Restore replaces both providers' rows with the file's.
        main.getContentResolver().delete(FavoriteProvider.CONTENT_URI, null, null);
        userMessage("t", "later");
        // The inner click opens the confirm dialog from the row's restore icon, and the outer
        // click confirms it.
        click(click(row, R.id.imageViewBackupItemRestore), R.id.buttonRestoreDialogYes);
        assertEquals(str(R.string.restore_ok), ShadowToast.getTextOfLatestToast());
        Cursor c = rows(UserCreatedProvider.CONTENT_URI);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("line1\nline2", c.getString(3));
        c = rows(FavoriteProvider.CONTENT_URI);
        assertTrue(c.moveToFirst());
        // Favourite columns 3, 5, 6, 7 and 8 come back as the text, favorite, type, original_id
        // and date that were inserted, and column 4 is null.
        assertEquals("fav\ntext|1|1|7|1393/05/01|true",
                c.getString(3) + "|" + c.getString(5) + "|" + c.getString(6) + "|" + c.getInt(7) + "|" + c.getString(8) + "|" + c.isNull(4));

        // A file from another device is refused.
        shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("device-2");
        userMessage("t", "later");
        click(click(row, R.id.imageViewBackupItemRestore), R.id.buttonRestoreDialogYes);
        assertEquals(str(R.string.restore_device_not_true_error), ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows(UserCreatedProvider.CONTENT_URI).getCount());

        // Delete asks, then removes the file.
        click(click(row, R.id.imageViewBackupItemDelete), R.id.buttonDeleteDialogYes);
        // Confirming the delete removes the file and empties the list adapter.
        assertFalse(file.exists());
        assertEquals(0, list.getAdapter().getCount());

        // A row short of fields (a favourite's empty last field) fails the restore and replaces nothing.
        f.put("adddate", "");
        main.getContentResolver().insert(FavoriteProvider.CONTENT_URI, f);
        backup = tool(main, 4, ActivityBackup.class);
        backup.findViewById(R.id.buttonNewBackup).performClick();
        userMessage("t", "later");
        list = (ListView) backup.findViewById(R.id.listViewBackups);
        click(click(list.getAdapter().getView(0, null, list), R.id.imageViewBackupItemRestore), R.id.buttonRestoreDialogYes);
        assertEquals(str(R.string.restore_error), ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows(UserCreatedProvider.CONTENT_URI).getCount());
        assertEquals(2, rows(FavoriteProvider.CONTENT_URI).getCount());
    }

    @Test
    public void iranianDatesCryptoAndParcelCreator() throws Exception {
        // Known Gregorian-to-Iranian conversions, including a year's last day in both a 29-day and
        // a 30-day final month.
        assertEquals("1393/05/01", new CalendarConversion(2014, 7, 23).getIranianDate());
        assertEquals("1393/08/01", new CalendarConversion(2014, 10, 23).getIranianDate());
        assertEquals("1392/12/29", new CalendarConversion(2014, 3, 20).getIranianDate());
        assertEquals("1395/12/30", new CalendarConversion(2017, 3, 20).getIranianDate());
        // Text shaped like a backup, with newlines and non-Latin letters. Its encrypted form must
        // hold no newline, and decrypting with the same seed must return it exactly.
        String text = "id\nuser\n1###عنوان###زیر###سطر#NewLine#دو###1393/05/01\n";
        String data = SimpleCrypto.encrypt("seed", text);
        assertFalse(data.contains("\n"));
        assertEquals(text, SimpleCrypto.decrypt("seed", data));

        // The callbacks record the loader they receive. Calling the ClassLoaderCreator overload
        // with the test's class loader must pass that same loader through.
        final ClassLoader[] seen = new ClassLoader[1];
        Parcelable.Creator creator = ParcelableCreators.createCreator(new ParcelCreatorCallbacks() {
            public Object createFromParcel(Parcel parcel, ClassLoader loader) {
                seen[0] = loader;
                return null;
            }

            public Object[] newArray(int size) {
                return null;
            }
        });
        ((Parcelable.ClassLoaderCreator) creator).createFromParcel(Parcel.obtain(), getClass().getClassLoader());
        assertSame(getClass().getClassLoader(), seen[0]);
    }
}
