/*
 * Performs the deletion once the user confirms in the delete dialog. Type "1" items are hidden by
 * recording their id in a user_deleted table of the user database. All other types are deleted
 * from the user-created provider together with their FavoriteProvider row. In every case the item
 * leaves the adapter, the list redraws and the dialog closes.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;

import msm.databases.FavoriteProvider;
import msm.databases.UserCreatedProvider;

class DeleteConfirmListener implements View.OnClickListener {
	final DeleteClickListener parent;
	private final MessageItem item;
	private final ContentResolver resolver;
	private final Dialog dialog;
	
	DeleteConfirmListener(DeleteClickListener deleteclicklistener, MessageItem item, ContentResolver resolver, Dialog dialog) {
		super();
		this.parent = deleteclicklistener;
		this.item = item;
		this.resolver = resolver;
		this.dialog = dialog;
	}
	
	

		@Override
		public void onClick(View v) {
			// For items not marked remote, the server's delete counter is incremented first. Any
			// failure there is only logged, so the local delete still runs.
			try {
				if (!item.remote) 
					parent.adapter.webService.increaseDeleteCount(item.id);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Other types are deleted from UserCreatedProvider, along with the FavoriteProvider
			// record with the same original id and type.
			if (!TextUtils.equals(item.type, "1")) {
				resolver.delete(
						UserCreatedProvider.CONTENT_URI,
						"id = " + item.id, null);
				resolver.delete(FavoriteProvider.CONTENT_URI,
						"original_id = " + item.id + " AND type = ?", new String[] { item.type });
				parent.adapter.remove(item);
				parent.adapter.notifyDataSetChanged();
			} else {
				// messages of type 1 are not deleted; their ids are recorded in user_deleted
				parent.adapter.userDataHelper.open();
				ContentValues deletedValues = new ContentValues();
				deletedValues.put("sms_id", item.id);
				parent.adapter.userDataHelper.insertRow("user_deleted", deletedValues);
				parent.adapter.userDataHelper.close();
				parent.adapter.remove(item);
				parent.adapter.notifyDataSetChanged();
			}
			// The dialog is dismissed last, after the adapter has already dropped the item.
			this.dialog.dismiss();

		}
	}
