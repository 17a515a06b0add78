/*
 * A settings helper built on a Context: it reads and writes the default SharedPreferences, checks
 * connectivity, asks before finishing the activity, and shows list dialogs for picking the font
 * size and the font type. Both font choosers go through showChooser, which pairs a display adapter
 * with a parallel string array of stored values. A pick writes the value at the chosen index and
 * pushes the parsed number into AppConfig, so the new setting takes effect at once.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import msm.payamakyar.ActivityPreferences;
import msm.payamakyar.R;

/**
 * App-wide settings helper: network check, exit question, the font size and font type choosers.
 */
public class SettingsController {
	private final Context context;
	private final SharedPreferences prefs;

	public SettingsController(Context context, String name) {
		this.context = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public boolean isNetworkAvailable() {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// A null active network, as when no connection exists, counts as unavailable; a network
		// that is still connecting counts as available.
		return info != null && info.isConnectedOrConnecting();
	}

	/**
	 * Yes finishes the context, which must then be an Activity or the cast throws. No passes a
	 * null listener, so that button only closes the dialog.
	 */
	public void showExitDialog() {
		new AlertDialog.Builder(context).setMessage(R.string.exit_question)
				.setPositiveButton(R.string.exit_yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Activity) context).finish();
					}
				}).setNegativeButton(R.string.exit_no, null).show();
	}

	/** Font size chooser; a pick is stored under FONT_SIZE_KEY and applied. */
	public void showFontSizeChooser() {
		// Stored values are strings. The default string resource is used when nothing is stored,
		// and a non-numeric stored value makes parseInt throw. The parsed number is handed to
		// FontListAdapter.
		int current = Integer.parseInt(prefs.getString(ActivityPreferences.FONT_SIZE_KEY,
				context.getString(R.string.default_font_size)));
		showChooser(R.string.pref_font_size_title, ActivityPreferences.FONT_SIZE_KEY, R.array.font_value,
				new FontListAdapter(context, current, context.getResources().getStringArray(R.array.font_text)));
	}

	/** Font type chooser; a pick is stored under FONT_TYPE_KEY and applied. */
	public void showFontTypeChooser() {
		int current = Integer.parseInt(prefs.getString(ActivityPreferences.FONT_TYPE_KEY,
				context.getString(R.string.default_font_type)));
		showChooser(R.string.pref_font_type_title, ActivityPreferences.FONT_TYPE_KEY, R.array.font_type_value,
				new FontTypeListAdapter(context, current, context.getResources().getStringArray(R.array.font_type_text)));
	}

	private void showChooser(int title, final String key, int valuesRes, android.widget.ListAdapter adapter) {
		// values must line up index for index with the adapter's rows. A tap on row which stores
		// values[which]; for example, row 2 stores the third entry of the array.
		final String[] values = context.getResources().getStringArray(valuesRes);
		new AlertDialog.Builder(context).setTitle(title)
				.setAdapter(adapter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// commit writes synchronously before AppConfig is updated. The key decides
						// which AppConfig setter receives the same value, parsed as an int.
						prefs.edit().putString(key, values[which]).commit();
						if (key.equals(ActivityPreferences.FONT_SIZE_KEY))
							AppConfig.setFontSizeLevel(Integer.parseInt(values[which]));
						else
							AppConfig.setFontType(Integer.parseInt(values[which]));
					}
				}).show();
	}

	/** There is no update service to ask, so there is nothing to check. */
	public void checkForUpdate() {
	}

	/** The caller stores the dismissed caution itself; nothing else is kept. */
	public void saveState() {
	}
}
