/*
 * Opens a title-less confirmation dialog when a row's delete button is clicked, and wires its two
 * buttons. The yes button gets a DeleteConfirmListener, which does the removal. The no button gets
 * a DeleteCancelListener, which only closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentResolver;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import msm.payamakyar.R;
import msm.widgets.Button;

class DeleteClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
	private final MessageItem item;
	private final ContentResolver resolver;

	DeleteClickListener(MessageListAdapter messagelistadapter, MessageItem item, ContentResolver resolver) {
		super();
		this.adapter = messagelistadapter;
		this.item = item;
		this.resolver = resolver;
	}

	@Override
	public void onClick(View v) {
		final Dialog dialog = new Dialog(adapter.context, R.style.DialogSlideAnim);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (AppConfig.fontSizeLevel == 1) {
		}
		dialog.setContentView(R.layout.dialog_delete);

		// Makes the dialog span the full screen width while its height follows the layout's
		// content.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		
		Button deleteYes = (Button) dialog.findViewById(R.id.buttonDeleteDialogYes);
		Button deleteNo = (Button) dialog.findViewById(R.id.buttonDeleteDialogNo);
		

		// Both listeners receive this dialog so either one can dismiss it. The confirm side also
		// needs the item and the resolver to perform the delete.
		deleteYes.setOnClickListener(new DeleteConfirmListener(this, item, resolver, dialog));
		deleteNo.setOnClickListener(new DeleteCancelListener(this, dialog));
		dialog.show();
	}




}
