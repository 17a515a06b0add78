/*
 * Deletes one subtitle by first removing its text from the adapter and then deleting the matching
 * database row under the adapter's titleId.
 */
package unnamed;

import android.view.View;

class SubtitleDeleteListener implements View.OnClickListener{
	private final String st;
	final SubtitleAdapter ad;
	
	SubtitleDeleteListener(SubtitleAdapter ad, String st){
		this.ad = ad;
		this.st = st;
	}
	
	@Override
	public void onClick(View v) {
		ad.remove(st);
		UserDatabase db = new UserDatabase(ad.context);
		db.open();
		db.deleteSubtitle(st, ad.titleId);
		db.close();
		
	}
}
