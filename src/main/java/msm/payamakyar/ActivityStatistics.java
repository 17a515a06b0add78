/*
 * Draws a pie chart of favourite messages grouped by category, with one coloured legend line per
 * category. getSliceValues reads every favourites row and sums its count column per title, indexed
 * in AppConfig.items order. buildPieChart then adds a slice and a legend entry only for categories
 * whose total is not zero.
 */
package msm.payamakyar;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.echo.holographlibrary.PieGraph;
import com.echo.holographlibrary.PieSlice;

import java.util.ArrayList;

import msm.databases.FavoriteProvider;
import msm.databases.TitleItem;
import msm.widgets.TextView;

import unnamed.AppConfig;
import unnamed.MessageItem;
import unnamed.StatisticsSliceClickListener;

/**
 * This class reperesents the statistics for favorite messages
 *
 */
public class ActivityStatistics extends SherlockActivity {
	

	/**
	 * Returns one total per AppConfig.items entry. Two favourites of the same title with counts 3
	 * and 2 give 5 at that title's index, and an empty favourites table gives all zeros.
	 */
	private float[] getSliceValues() {
		Cursor c = getContentResolver().query(FavoriteProvider.CONTENT_URI, null, null, null, null);
		ArrayList<MessageItem> messageItems = new ArrayList<MessageItem>();

		if (c.moveToFirst()) {
			do {
				MessageItem messageItem = new MessageItem();

				messageItem.id = c.getInt(0);
				messageItem.title = c.getString(1);
				messageItem.subtitle = c.getString(2);
				messageItem.count = c.getInt(4);

				// Column 6 marks the source: 1 for published messages and 2 for user-created ones;
				// any other value leaves fromUser at its default.
				int source = c.getInt(6);
				if (source == 1)
					messageItem.fromUser = false;
				if (source == 2)
					messageItem.fromUser = true;

				messageItems.add(messageItem);


			} while(c.moveToNext());
		}

		c.close();
		// Now we have all favorite messages as MessageItems. Next, split messages into proper categories
		// These are the categories
		ArrayList<TitleItem> allTitles = AppConfig.items;

		// And this will contain the proper amount in order
		float[] amounts = new float[allTitles.size()];
		// first all is zero
		// then we add number of messages to each category

		for (MessageItem m : messageItems) {
			// Find right index
			int index = 0;
			// Linear search by title; when nothing matches, the index ends equal to the list size
			// and that message is dropped from the totals.
			for (; index<allTitles.size(); index++) {
				if (allTitles.get(index).title.equals(m.title))
					break;
			}
			// Add it
			if (index < allTitles.size())
				amounts[index]+=m.count;
		}

		return amounts;
	}
	
	public int getColorId(TitleItem titleItem) {
		// Uses the title item's date field as the name of a colour resource.
		return getResources().getIdentifier(titleItem.date, "color", this.getPackageName());
	}
	
	public void buildPieChart() {
		LinearLayout colorsLayout = (LinearLayout) findViewById(R.id.layout_colors);

		PieGraph pg = (PieGraph)findViewById(R.id.piegraph);
		PieSlice slice = new PieSlice();

		float[] amounts = getSliceValues();

		ArrayList<TitleItem> categories = AppConfig.items;
		int[] colors = new int[categories.size()];
		for (int i=0; i<categories.size(); i++)
			if (amounts[i]!=0) {
				slice = new PieSlice();
				colors[i] = getResources().getColor(getColorId(categories.get(i)));
				slice.setTitle(categories.get(i).title);
				slice.setColor(colors[i]);
				slice.setValue(amounts[i]);

				TextView txt = new TextView(this);
				txt.setBackgroundColor(colors[i]);
				txt.setText(categories.get(i).title  + ": "+ Integer.toString((int)amounts[i]) + getResources().getString(R.string.num_sms));
				txt.setTextColor(Color.WHITE);
				colorsLayout.addView(txt);

				pg.addSlice(slice);
			}

		// A single listener handles clicks on every slice.
		pg.setOnSliceClickedListener(new StatisticsSliceClickListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_statistics);


		buildPieChart();
	}
	 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}


	@Override
	public void onBackPressed() {
		finish();
	}

}
