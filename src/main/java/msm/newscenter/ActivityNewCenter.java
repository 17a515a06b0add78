/*
 * Shows the stored news items in a list. loadNews reads every row of the news table into NewsItem
 * objects, marks the ones that NewsManager.newItems also holds, and keeps them in the news field.
 * onCreate needs that field to be filled before it builds the adapter and the click listener.
 */
package msm.newscenter;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

import msm.payamakyar.R;

import unnamed.NewsAdapter;
import unnamed.NewsCenterItemClickListener;
import unnamed.NewsDatabase;
import unnamed.NewsItem;
import unnamed.NewsManager;

public class ActivityNewCenter extends SherlockActivity {

	/**
	 * Filled by loadNews as a new list on each call. It is empty, not null, when the query returns
	 * no rows.
	 */
	ArrayList news;
	
	public void loadNews(){
		news=new ArrayList();
		NewsDatabase newsDatabase=new NewsDatabase(this);
		newsDatabase.open();
		// Rows are ordered by "_id desc", so the highest id is listed first. Columns are read by
		// position: 0 id, 1 date, 2 dayId, 3 text, 4 link.
		Cursor cursor=newsDatabase.queryNews("_id desc");
		
		if(cursor.moveToFirst()){
			do {
				// A row that throws is logged and skipped, and the remaining rows still load.
				try{
					NewsItem newsItem=new NewsItem();
					newsItem.id=cursor.getInt(0);
					newsItem.dayId=cursor.getString(2);
					newsItem.link=cursor.getString(4);
					newsItem.date=cursor.getString(1);
					newsItem.text=cursor.getString(3);
					
					// contains compares through NewsItem.equals against this freshly built item.
					if(NewsManager.newItems.contains(newsItem))
						newsItem.isNew=true;
					
					news.add(newsItem);
				}catch (Exception e) {
					e.printStackTrace();
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		newsDatabase.close();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.setContentView(R.layout.activity_main);
		
		loadNews();
		
		ListView listView=(ListView) findViewById(R.id.listViewSmsTitle);
		// With no items, the list gets neither an adapter nor an item click listener.
		if(news.size()!=0){
			NewsAdapter newsAdapter=new NewsAdapter(this, R.layout.list_news_item, news);
			listView.setAdapter(newsAdapter);
			listView.setOnItemClickListener(new NewsCenterItemClickListener(this));
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean ret = false;
	 
	    switch (item.getItemId()) {
	    // This is the up arrow enabled in onCreate; it simply closes this screen.
	    case android.R.id.home:
	        finish();
	        ret = true;
	        break;
	    default:
	        ret = super.onOptionsItemSelected(item);
	        break;
	    }
	 
	    return ret;
	}
}
