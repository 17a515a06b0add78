/*
 * Closes the delete confirmation dialog without deleting anything when its "no" button is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class DeleteCancelListener implements View.OnClickListener{

		final DeleteClickListener parent;
		private final Dialog dialog;
		
		DeleteCancelListener(DeleteClickListener deleteclicklistener, Dialog dialog) {
			super();
			this.parent = deleteclicklistener;
			this.dialog =  dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			
		}
}
