/*
 * Builds each row of a message list from MessageItem objects and holds the pieces the row
 * listeners share: the context, a UserDatabase helper and an SmsWebService. For each row it splits
 * the message text to find a sender title. It reads the item's FavoriteProvider row for its send
 * count and favorite flag. It sets texts, counts, icons and button visibility according to the
 * item type. It then attaches new copy, send, favorite and delete listeners, plus a report
 * listener for type "2". Rows whose title is switched off in the default shared preferences are
 * hidden unless the item is remote.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import msm.databases.FavoriteProvider;
import msm.payamakyar.R;
import msm.widgets.TextView;

public class MessageListAdapter extends ArrayAdapter{

	private int layoutResId;
	/**
	 * Opened and closed by DeleteConfirmListener when it records a hidden message.
	 */
	UserDatabase userDataHelper;
	/**
	 * Used by the row listeners to report deletes, favorites and sends to the server.
	 */
	SmsWebService webService;
	Context context;
	private String sourceName;

	public MessageListAdapter(Context context, int layoutResourceId,
			ArrayList items , String sourceName) {
		super(context, layoutResourceId, items);
		layoutResId = layoutResourceId;
		this.context = context;
		this.sourceName = sourceName;
		userDataHelper = new UserDatabase(context);
		webService  =  new SmsWebService(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MessageItem item = (MessageItem) getItem(position);
		String message = item.text;
		View row = convertView;
		MessageViewHolder holder = null;
		// A row is inflated only when there is no view to reuse. The holder is stored in the tag
		// so that a reused row hands it back.
		if (row == null) {
				row = new View(getContext());
				holder = new MessageViewHolder();

				LayoutInflater inflater = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(layoutResId, null);
				row.setTag(holder);
		} else
			holder = (MessageViewHolder) row.getTag();
		try {

			// Each title has its own boolean preference, defaulting to true, so a title that was
			// never set stays visible. Remote items are shown regardless of the preference.
			if (PreferenceManager.getDefaultSharedPreferences(context)
					.getBoolean(item.title, true)
					|| item.remote) {


				row.setVisibility(View.VISIBLE);

				 holder.messageText = (TextView) row
							.findViewById(R.id.textViewMessageText);
				 holder.sendCountText = (TextView) row
							.findViewById(R.id.textViewMessageSendCount);
				 holder.titleText = (TextView) row
							.findViewById(R.id.textViewMessageTitle);
				 holder.numberText = (TextView) row
							.findViewById(R.id.textViewMessageNumber);

		
				 holder.sendButton = (ImageView) row
							.findViewById(R.id.imageViewMessageSendButton);
				 holder.favoriteCheckBox = (CheckBox) row.findViewById(R.id.checkBoxFavorite);
				 holder.smsCountText = (TextView) row
							.findViewById(R.id.textViewMessageNumber2);


				holder.onlineSentText = (TextView) row.findViewById(R.id.txtOnlineSent);

				holder.onlineSentLayout = (LinearLayout) row
						.findViewById(R.id.layout_online_sent);


				
				final ContentResolver resolver = context.getContentResolver();		

				String text = "";
				String sCount = null;

				String[] lines = item.text.split("\n");
				// a blank second-to-last line means the last line is the sender's title
				if (lines.length >= 3) {
					if (lines[lines.length - 2].replace("\r", "").length() == 0) {
						text = "";
						// Example: "a\nb\n\nSender" splits into a, b, "" and Sender. The
						// second-to-last line is empty, so text becomes "a\nb\n" and Sender
						// appears in the title between the subtitle and the date.
						for (int i = 0; i < lines.length - 2; i++) {
							text += lines[i] + "\n";
						}
						String title = lines[lines.length - 1];
						holder.titleText.setText(item.subtitle + "\n" + title + "\n"
								+ item.date);

					} else {
						// Otherwise the whole trimmed message is kept. The title line shows one
						// fixed app string for types "1" and "3" and a different one for every
						// other type.
						text = message.trim();
						if (TextUtils.equals(item.type, "1") || TextUtils.equals(item.type, "3")) {
							holder.titleText.setText(item.subtitle + "\n"
									+ context.getString(R.string.ganjineh_payam) + "\n"
									+ item.date);

						} else {
							holder.titleText.setText(item.subtitle + "\n"
									+ context.getString(R.string.shoma) + "\n"
									+ item.date);

						}
					}
				} else {

					text = message.trim();
					if (TextUtils.equals(item.type, "1") || TextUtils.equals(item.type, "3"))
						holder.titleText.setText(item.subtitle + "\n"
								+ context.getString(R.string.ganjineh_payam) + "\n"
								+ item.date);
					else
						holder.titleText.setText(item.subtitle + "\n"
								+ context.getString(R.string.shoma) + "\n"
								+ item.date);

				}
				
				
				String favorite = null;

					// This is the same FavoriteProvider row the listeners write to. Columns 4 and
					// 5 are read below as the send count and the favorite flag.
					Cursor c = resolver.query(
							FavoriteProvider.CONTENT_URI,
							null,
							"original_id = " + Integer.toString(item.id)
									+ " AND type = " + item.type, null, null);
				
					int charCount = text.length();
					// Counts one part per started 70 characters. Example: 71 characters gives
					// ceil(1.014) = 2, and an empty text gives 0.
					int smsCount = (int) Math.ceil(((float) charCount / 70));
					if (c != null){
						if (c.moveToFirst()) {
							favorite = c.getString(5);
							sCount = c.getString(4);
						}
						c.close();
					}
		
					
					
					// The count badge is shown only when item.count is non-zero.
					if (item.count != 0) {
						holder.messageText.setText(text);
						holder.numberText.setText(Integer.toString(item.count));
						holder.numberText.setVisibility(View.VISIBLE);
					} else {
						holder.messageText.setText(text);
						holder.numberText.setVisibility(View.GONE);
					}
					// sCount is set only when a FavoriteProvider row exists with a non-null column
					// 4. Such rows get the opposite background. Without one, the send count shows
					// 0 and the normal background is used.
					if (sCount != null) {
						holder.sendCountText.setText(sCount);
						holder.smsCountText.setText(Integer.toString(smsCount));
						row.setBackgroundResource(AppConfig.backColorOpposite);
					} else {
						holder.sendCountText.setText(Integer.toString(0));
						holder.smsCountText.setText(Integer.toString(smsCount));
						row.setBackgroundResource(AppConfig.backColor);
					}

					if (favorite != null) {
						// Favorites are stored as the strings "1.0" or "0.0" by
						// FavoriteCheckListener, and only "1.0" checks the box.
						if (TextUtils.equals(favorite, "1.0")) {
							holder.favoriteCheckBox.setChecked(true);
						} else
							holder.favoriteCheckBox.setChecked(false);
					} else
						holder.favoriteCheckBox.setChecked(false);

					
					holder.deleteButton = (ImageView) row.findViewById(R.id.imageViewDeleteYourMessage);
					holder.newMessageIcon = (ImageView) row.findViewById(R.id.imageViewNewMessageIcon);
					holder.sendForMeButton = (ImageView) row.findViewById(R.id.imageViewSendForMe);
					
					holder.copyButton = (ImageView) row.findViewById(R.id.imageViewCopy);

					// Only type "3" rows show the online sent count.
					if (TextUtils.equals(item.type, "3")) {
						holder.onlineSentLayout.setVisibility(View.VISIBLE);
						holder.onlineSentText.setText(Integer.toString(item.onlineSentCount));
					} else
						holder.onlineSentLayout.setVisibility(View.GONE);

					if (TextUtils.equals(item.type, "1") || TextUtils.equals(item.type, "3"))
						holder.sendForMeButton.setVisibility(View.GONE);
					else
						holder.sendForMeButton.setVisibility(View.VISIBLE);

					holder.deleteButton.setVisibility(View.VISIBLE);

					// messages dated 1393/05 are marked as new
					if (item.date.contains("1393/05")) {
						holder.newMessageIcon.setVisibility(View.VISIBLE);
					} else {
						holder.newMessageIcon.setVisibility(View.GONE);
					}

	
					// This is what finally decides the delete button's visibility: it shows only
					// once AppConfig is initialized, and never for type "3".
					if (AppConfig.initialized
							&& !TextUtils.equals(item.type, "3")) {
						holder.deleteButton.setVisibility(View.VISIBLE);
					} else {
						holder.deleteButton.setVisibility(View.GONE);
					}

					// A new listener is created on every bind so that it holds the item this row
					// currently shows.
					holder.deleteButton.setOnClickListener(new DeleteClickListener(this, item, resolver));

	
					if (TextUtils.equals(item.type, "2"))		
						holder.sendForMeButton.setOnClickListener(new SendBugClickListener(this, item));
						

					// The message text is drawn at AppConfig.textSize, the title and send-count
					// texts 5 units smaller.
					holder.messageText.setTextSize(AppConfig.textSize);
					holder.sendCountText.setTextSize(AppConfig.textSize - 5);
					holder.titleText.setTextSize(AppConfig.textSize - 5);
					
					// The favorite, copy and send listeners all receive the displayed text rather
					// than item.text.
					final String fText = text;
					
					holder.favoriteCheckBox.setOnClickListener(new FavoriteCheckListener(this, resolver, item, fText));
				
			
					holder.copyButton.setOnClickListener(new CopyClickListener(this, fText));
	
	
					holder.sendButton.setOnClickListener(new SendClickListener(this, item, resolver, fText));
			

	
			} else
				row.setVisibility(View.GONE);
		} catch (Exception ex) {
			// Any failure while binding is logged, and the row is returned as far as binding got.
			ex.printStackTrace();
		}

		return row;
	}
	


}
