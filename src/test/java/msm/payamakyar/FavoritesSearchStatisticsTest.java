/*
 * Robolectric tests for the favorites, search and statistics screens, driven through the main
 * screen that Harness starts for a paying user. Helpers open a screen by clicking a main-list row
 * or a tools row, then build the activity from the intent that the click started and run the
 * looper. Rows are built straight from adapters with getView and then tapped, so sends and
 * favorite marks go through the same listeners the screens use. A reflection helper reads graph
 * internals that have no accessor.
 */
package msm.payamakyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

import msm.databases.FavoriteProvider;
import msm.databases.TitleItem;
import msm.databases.UserCreatedProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FavoritesMenuListener;
import unnamed.MessageItem;
import unnamed.MessageListAdapter;

@RunWith(RobolectricTestRunner.class)
public class FavoritesSearchStatisticsTest {

    /**
     * Consumes the next intent started by from, so each click that starts a screen must be
     * followed by exactly one call. The new activity goes through its full setup before the looper
     * is run.
     */
    static <T extends Activity> T started(Activity from, Class<T> cls) {
        T a = Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup().get();
        Harness.idle();
        return a;
    }

    /** Opens a main-menu tools row (MainMenuClickListener) and the screen it starts. */
    static <T extends Activity> T tool(ActivityMain main, int row, Class<T> cls) {
        // Rows are indexed as laid out in the tools section; the tests below rely on row 1 opening
        // statistics, row 6 search and row 7 favorites.
        main.toolsLayout.getChildAt(row).performClick();
        return started(main, cls);
    }

    /** Opens the messages screen of the built-in title at the given main-list position. */
    static ActivityShowMessages messages(ActivityMain main, int position) {
        ((ListView) main.findViewById(R.id.listViewSmsTitle)).performItemClick(null, position, 0);
        return started(main, ActivityShowMessages.class);
    }

    /**
     * Builds a fresh row with no parent and no recycled view, so each call reflects the adapter's
     * current data. Tapping the row acts on that position.
     */
    static View row(ListAdapter adapter, int i) {
        return adapter.getView(i, null, null);
    }

    static ListAdapter list(Activity a, int id) {
        return ((ListView) a.findViewById(id)).getAdapter();
    }

    /**
     * Looks only at fields declared by the object's own class. An inherited field is not found and
     * makes getDeclaredField throw NoSuchFieldException.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void favoritesListMostSentAndFavoritesFromMenuAndMessagesScreen() throws Exception {
        ActivityMain main = Harness.startMain(true);
        ActivityShowMessages sm = messages(main, 1);
        MessageListAdapter ad = ActivityShowMessages.getAdapter(sm);
        // Three send taps: message 1 twice and message 0 once. Message 2 gets a favorite mark
        // only.
        row(ad, 1).findViewById(R.id.imageViewMessageSendButton).performClick();
        row(ad, 0).findViewById(R.id.imageViewMessageSendButton).performClick();
        row(ad, 1).findViewById(R.id.imageViewMessageSendButton).performClick();
        row(ad, 2).findViewById(R.id.checkBoxFavorite).performClick();

        ActivityFavorites fav = tool(main, 7, ActivityFavorites.class);
        ListAdapter l = list(fav, R.id.listViewFavoriteTab);
        // Favorites start on the most-sent list. It holds the two sent messages, with message 1
        // (two sends) first and showing a count of 2.
        assertEquals(2, l.getCount());
        assertEquals(((MessageItem) ad.getItem(1)).id, ((MessageItem) l.getItem(0)).id);
        assertEquals("2", ((TextView) row(l, 0).findViewById(R.id.textViewMessageSendCount)).getText().toString());
        ((Spinner) fav.findViewById(R.id.spinnerFavorite)).setSelection(1);
        // After the spinner switches to index 1 and the looper runs, the list holds only the
        // message marked as favorite.
        Harness.idle();
        l = list(fav, R.id.listViewFavoriteTab);
        assertEquals(1, l.getCount());
        assertEquals(((MessageItem) ad.getItem(2)).id, ((MessageItem) l.getItem(0)).id);

        ActivityShowMessages other = messages(main, 2);
        // Opening favorites from a second title's messages screen carries that screen's title and
        // subtitle to the action bar. With no sends under that title, the list holds only the
        // no_send1 text.
        new FavoritesMenuListener(other, true).onMenuItemClick(null);
        fav = started(other, ActivityFavorites.class);
        assertEquals(other.title, fav.getSupportActionBar().getTitle());
        assertEquals(other.subtitle, fav.getSupportActionBar().getSubtitle());
        assertEquals(fav.getString(R.string.no_send1), list(fav, R.id.listViewFavoriteTab).getItem(0));
        // The same menu opened from the first title's screen lists its two sent messages.
        new FavoritesMenuListener(sm, true).onMenuItemClick(null);
        assertEquals(2, list(started(sm, ActivityFavorites.class), R.id.listViewFavoriteTab).getCount());
    }

    @Test
    public void searchListsBuiltInThenUserMessagesAndTakesQuotes() throws Exception {
        ActivityMain main = Harness.startMain(true);
        // A user message is inserted first, so the search can return results from both sources.
        ContentValues v = new ContentValues();
        v.put("title", "t");
        v.put("subtitle", "t");
        v.put("message", "Don't stop");
        v.put("adddate", "1393/05/01");
        main.getContentResolver().insert(UserCreatedProvider.CONTENT_URI, v);
        ActivitySearch search = tool(main, 6, ActivitySearch.class);
        EditText field = (EditText) search.getSupportActionBar().getCustomView()
                .findViewById(R.id.edittextSearchActionBar);

        // Setting the text alone runs the search, with no submit step. The built-in hit (type 1)
        // comes before the user message, and the apostrophe in the query still matches both.
        field.setText("Don't");
        ListAdapter l = search.resultList.getAdapter();
        assertEquals(2, l.getCount());
        assertTrue(((MessageItem) l.getItem(0)).text.startsWith("Don't count"));
        assertEquals("1", ((MessageItem) l.getItem(0)).type);
        assertEquals("Don't stop", ((MessageItem) l.getItem(1)).text);
        View r = row(l, 1);
        // Sending the user result from the search list raises its count, which a freshly built row
        // then shows as 1.
        r.findViewById(R.id.imageViewMessageSendButton).performClick();
        assertEquals("1", ((TextView) row(l, 1).findViewById(R.id.textViewMessageSendCount)).getText().toString());

        field.setText("zzqq");
        // With no match, the adapter's first item is the no_result_search string rather than a
        // MessageItem.
        assertEquals(search.getString(R.string.no_result_search), search.resultList.getAdapter().getItem(0));
    }

    @Test
    public void statisticsPieHasOneSlicePerBuiltInTitleWithSends() throws Exception {
        ActivityMain main = Harness.startMain(true);
        MessageListAdapter ad = ActivityShowMessages.getAdapter(messages(main, 1));
        // Title 1 gets three sends spread over two messages, and title 2 gets one send. The
        // favorite mark on title 2 adds no send.
        row(ad, 0).findViewById(R.id.imageViewMessageSendButton).performClick();
        row(ad, 1).findViewById(R.id.imageViewMessageSendButton).performClick();
        row(ad, 1).findViewById(R.id.imageViewMessageSendButton).performClick();
        ad = ActivityShowMessages.getAdapter(messages(main, 2));
        row(ad, 0).findViewById(R.id.imageViewMessageSendButton).performClick();
        row(ad, 1).findViewById(R.id.checkBoxFavorite).performClick();
        // a send of a message under a user-made title (not built in)
        ContentValues v = new ContentValues();
        v.put("title", "mine");
        v.put("subtitle", "mine");
        v.put("message", "m");
        v.put("original_id", "1");
        v.put("type", "2");
        v.put("sendcount", "1");
        // This row has type 2 and one send; it must not add a slice, since only built-in titles
        // are charted.
        main.getContentResolver().insert(FavoriteProvider.CONTENT_URI, v);

        ActivityStatistics st = tool(main, 1, ActivityStatistics.class);
        // slices is read by reflection from the pie graph view. The test expects two slices and
        // two legend lines, one per built-in title that has sends.
        List<?> slices = (List<?>) field(st.findViewById(R.id.piegraph), "slices");
        LinearLayout legend = (LinearLayout) st.findViewById(R.id.layout_colors);
        assertEquals(2, slices.size());
        assertEquals(2, legend.getChildCount());
        int[] sends = { 3, 1 };
        for (int i = 0; i < 2; i++) {
            // Main-list positions 1 and 2 give the titles in slice order. Each slice's value is
            // that title's send count (3, then 1) and its colour comes from getColorId. Each
            // legend line starts with the title, a colon and the count, on a background of that
            // same colour.
            TitleItem t = (TitleItem) ((ListView) main.findViewById(R.id.listViewSmsTitle)).getItemAtPosition(i + 1);
            int color = st.getResources().getColor(st.getColorId(t));
            // The value field holds a boxed Float. Unboxing it and truncating to int lets it be
            // compared with the whole send count.
            assertEquals(sends[i], (int) (float) (Float) field(slices.get(i), "value"));
            assertEquals(color, field(slices.get(i), "color"));
            TextView line = (TextView) legend.getChildAt(i);
            assertTrue(line.getText().toString().startsWith(t.title + ": " + sends[i]));
            assertEquals(color, ((ColorDrawable) line.getBackground()).getColor());
        }
    }
}
