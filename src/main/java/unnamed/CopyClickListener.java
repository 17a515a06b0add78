/*
 * Copies one message's text to the system clipboard when a row's copy button is clicked, then
 * shows a short confirmation toast. The adapter supplies the context, and the running SDK level
 * decides which clipboard API is used.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import msm.payamakyar.R;

class CopyClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
	private final String text;

	CopyClickListener(MessageListAdapter messagelistadapter, String text) {
		super();
		this.adapter = messagelistadapter;
		this.text = text;
	}


	@Override
	public void onClick(View v) { 
        
        // Below Honeycomb only the older text clipboard is available. From Honeycomb on, the text
        // goes in as a ClipData with a fixed label. In both cases the text is trimmed first.
        int sdk = android.os.Build.VERSION.SDK_INT;
        if(sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) adapter.getContext().getSystemService(Context.CLIPBOARD_SERVICE); 
            clipboard.setText(text.trim());
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) adapter.getContext().getSystemService(Context.CLIPBOARD_SERVICE); 
            android.content.ClipData clip =  android.content.ClipData.newPlainText("Ganjineh Text", text.trim());
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(adapter.getContext(), R.string.msg_copy, Toast.LENGTH_SHORT).show();
	}
}
