/*
 * Shows backup file names as list rows, turning the millisecond timestamp inside each name into a
 * Jalali date followed by the time of day. Each row's delete and restore icons get listeners that
 * open confirmation dialogs. Those listeners reach back into this adapter for its context and to
 * remove list entries. The restore path also reads the static passphrase to decrypt the chosen
 * file.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;

import msm.payamakyar.R;
import msm.utilities.CalendarConversion;
import msm.widgets.TextView;

public class BackupListAdapter  extends ArrayAdapter {
	private int layoutResId;
    /**
     * Package-visible so the dialog listeners can build dialogs, look up system services and show
     * toasts with it.
     */
    Context context;
    /**
     * Shared with ConfirmRestoreListener, which passes it to SimpleCrypto.decrypt when restoring a
     * file.
     */
    static String passphrase = "BACKUP_PASSPHRASE_PLACEHOLDER";
    private static String PREF_KEY_SHOW_HELP = "pref_show_help";


    public BackupListAdapter(Context context, int layoutResourceId, ArrayList items) {
		super(context, layoutResourceId,items);
		this.layoutResId  = layoutResourceId;
        this.context = context;
    }
    
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
        // Each item is a backup file name: a four-character extension at the end, and the
        // timestamp in milliseconds as the second underscore-separated part.
        final String BackupFileName = (String) getItem(position);

		RelativeLayout itemRow;
		
		// Without a recycled view, a new RelativeLayout is made to hold the inflated layout; a
		// recycled view is cast back to that same wrapper type.
		if (convertView == null)
		{
			view = new RelativeLayout(getContext());
			itemRow = (RelativeLayout) view;
			LayoutInflater linflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			linflater.inflate(layoutResId, itemRow, true);
		} 
		else 
		{
			itemRow = (RelativeLayout) view;
		}
		
		try {

            TextView i_name = (TextView)itemRow.findViewById(R.id.textViewBackupItemName);
            ImageView iv_restore = (ImageView) itemRow.findViewById(R.id.imageViewBackupItemRestore);
            ImageView iv_delete = (ImageView) itemRow.findViewById(R.id.imageViewBackupItemDelete);

            // Example: "backup_1400000000000.txt" loses its last four characters, then splitting
            // on "_" gives part 1 = "1400000000000". A shorter name, a missing part or a
            // non-numeric part throws into the catch, and a recycled row keeps its old text.
            String tempString = BackupFileName.substring(0,(BackupFileName.length()-4));
            String[] BackupParts = tempString.split("_");

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(Long.parseLong(BackupParts[1]));

            // برای اینکه اندروید ماه را یکی عقبتر حساب میکند
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH)+1;
            int day = cal.get(Calendar.DAY_OF_MONTH);

            CalendarConversion jalaliDate = new CalendarConversion(year,month,day);

            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int min = cal.get(Calendar.MINUTE);
            int sec = cal.get(Calendar.SECOND);

            String irdate = jalaliDate.getIranianDate();
            // Hour, minute and second are not zero-padded, so 9:05:03 shows as "9:5:3".
            i_name.setText(irdate + "_" + hour + ":"+min+":"+sec);

            i_name.setTextSize(12);
            iv_delete.setOnClickListener(new DeleteBackupListener(this,BackupFileName));
            iv_restore.setOnClickListener(new RestoreBackupListener(this,BackupFileName));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}
}
