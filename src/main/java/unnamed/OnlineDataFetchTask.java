/*
 * Fetches best-of-day, week and month lists from a SOAP service in the background. It stores the
 * raw replies and an update date in preferences, then resolves each listed id against the local
 * message database into ActivityOnline's static lists. A spinner shows from onPreExecute until
 * handleResult. fetchData returns "send_ok" or "error"; handleResult shows a toast on error, or
 * otherwise sets the last-update label and builds the pager and its tab indicator.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.Toast;

import com.viewpagerindicator.TabPageIndicator;

import msm.payamakyar.ActivityOnline;
import msm.payamakyar.R;
import msm.utilities.CalendarConversion;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class OnlineDataFetchTask extends AsyncTask<Context, String, String>{
	final ActivityOnline activity;
    ProgressDialog progressDialog;
    	
	public OnlineDataFetchTask (ActivityOnline activity){
		this.activity = activity;
		
		// Initialize progress dialog
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.online_get_data));
		progressDialog.setIndeterminate(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
	}
	
	
	@Override
    protected void onPreExecute() {
    	progressDialog.show();
    }
	
	
	@Override
	protected String doInBackground(Context... contexts) {
		return fetchData (contexts);
	}

	@Override
	protected void onPostExecute(String result) {
	    handleResult (result);
	}
	
	protected String fetchData (Context... params){
		try {
        	// The requested count is the stored preference plus one: the default 10 asks for 11.
        	int pref = activity.prefs.getInt("PREF_ONLINE_NUMBER_SMS", 10) + 1;
        	
        	// Create action strings
            String actionNameDay = activity.soapNamespace + "GetBestDay";
            String actionNameWeek = activity.soapNamespace + "GetBestWeek";
            String actionNameMonth = activity.soapNamespace + "GetBestMonth";
            
            // Create soap objects and parameters
    		SoapObject requestDay = new SoapObject(activity.soapNamespace, "GetBestDay");  
    		SoapObject requestWeek = new SoapObject(activity.soapNamespace, "GetBestWeek");
    		SoapObject requestMonth = new SoapObject(activity.soapNamespace, "GetBestMonth");
    		// The same skip and take PropertyInfo objects are added to all three requests, so
    		// every call asks for the same range starting at 0.
    		PropertyInfo fromID = new PropertyInfo();
    		fromID.setName("skip");
    		fromID.setValue(0);
    		fromID.setType(int.class);
    		
    		requestDay.addProperty(fromID);
    		requestWeek.addProperty(fromID);
    		requestMonth.addProperty(fromID);
    		
    		PropertyInfo messagesCount = new PropertyInfo();
    		messagesCount.setName("take");
    		messagesCount.setValue(pref);
    		messagesCount.setType(int.class);
    		    		
    		requestDay.addProperty(messagesCount);
    		requestWeek.addProperty(messagesCount);
    		requestMonth.addProperty(messagesCount);
    		
    		// Build envelopes
    		SoapSerializationEnvelope envelopeDay = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    		// dotNet makes ksoap2 format the request the way a .NET service expects; each envelope
    		// gets the same setting.
    		envelopeDay.dotNet = true;
    		envelopeDay.setOutputSoapObject(requestDay);

    		SoapSerializationEnvelope envelopeWeek = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    		envelopeWeek.dotNet = true;
    		envelopeWeek.setOutputSoapObject(requestWeek);

    		SoapSerializationEnvelope envelopeMonth = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    		envelopeMonth.dotNet = true;
    		envelopeMonth.setOutputSoapObject(requestMonth);
    		
    		// The transport is built before the connectivity check, but with no network the method
    		// returns "error" before any call is made.
    		HttpTransportSE transport = new HttpTransportSE(MessageRequest.serviceUrl);        
            if (!activity.isNetworkConnected()) // No internet connection
				return ("error");
            
    		MessageDatabase msgDb = null;
    		try {
				// The three calls run in sequence on one transport, and preferences are written
				// only after all three succeed, so a failed call leaves the stored replies
				// unchanged.
				transport.call(actionNameDay, envelopeDay);
				String dayMessages = envelopeDay.getResponse().toString();
				
				transport.call(actionNameWeek, envelopeWeek);
				String weekMessages = envelopeWeek.getResponse().toString();
				
				transport.call(actionNameMonth, envelopeMonth);
				String monthMessages = envelopeMonth.getResponse().toString();
				
				// Store data to shared prefs
				CalendarConversion conv = new CalendarConversion();
		    	activity.prefsEditor.putString("PREF_ONLINE_DAY", dayMessages);
		    	activity.prefsEditor.putString("PREF_ONLINE_WEEK", weekMessages);
		    	activity.prefsEditor.putString("PREF_ONLINE_MONTH", monthMessages);
		    	activity.prefsEditor.putString("PREF_ONLINE_LAST_UPDATE", conv.getIranianDate2());
		    	activity.prefsEditor.commit();
				
				msgDb = new MessageDatabase(activity);
				msgDb.openDatabase();
				String [] tempItems;
			    MessageItem tempMsg = null;

			    // Fetch each day message
				if (dayMessages != null){
				    // Replies are parsed as ";"-separated "id,count" pairs. The loop stops one
				    // short of the split length, so with "12,5;7,3" only "12,5" is read.
				    tempItems = dayMessages.split(";");
				    for (int i = 0; i < tempItems.length - 1; i++){
				    	// A non-numeric id or count throws and ends as "error", after the replies
				    	// are stored and earlier items added. An id the message database lacks is
				    	// skipped.
				    	tempMsg = msgDb.getMessage(Integer.parseInt(tempItems[i].split(",")[0]));
				    	if (tempMsg == null)
				    		continue;
				    	// order is the 1-based position in the reply, not among added items, so
				    	// skipped ids leave gaps in the numbering.
				    	tempMsg.order = i + 1;
				    	tempMsg.selected = false;
				    	tempMsg.type = "3"; // Type online
				    	tempMsg.count = Integer.parseInt(tempItems[i].split(",")[1]);
				    	// The static lists are only appended here; nothing in this method clears
				    	// them, so each run adds to what is already there.
				    	ActivityOnline.bestDayItems.add(tempMsg);
				    }
				}
				
			    // Fetch each week message
				if (weekMessages != null){
				    // Parsed the same way as the day list, filling bestWeekItems.
				    tempItems = weekMessages.split(";");
				    for (int i = 0; i < tempItems.length - 1; i++){
				    	tempMsg = msgDb.getMessage(Integer.parseInt(tempItems[i].split(",")[0]));
				    	if (tempMsg == null)
				    		continue;
				    	tempMsg.order = i + 1;
				    	tempMsg.selected = false;
				    	tempMsg.type = "3"; // Type online
				    	tempMsg.count = Integer.parseInt(tempItems[i].split(",")[1]);
				    	ActivityOnline.bestWeekItems.add(tempMsg);
				    }
				}

			    // Fetch each month message
				if (monthMessages != null){
				    // Parsed the same way as the day list, filling bestMonthItems.
				    tempItems = monthMessages.split(";");
				    for (int i = 0; i < tempItems.length - 1; i++){
				    	tempMsg = msgDb.getMessage(Integer.parseInt(tempItems[i].split(",")[0]));
				    	if (tempMsg == null)
				    		continue;
				    	tempMsg.order = i + 1;
				    	tempMsg.selected = false;
				    	tempMsg.type = "3"; // Type online
				    	tempMsg.count = Integer.parseInt(tempItems[i].split(",")[1]);
				    	ActivityOnline.bestMonthItems.add(tempMsg);
				    }
				}
				msgDb.close();				
				return ("send_ok");
    		}
			catch (Exception ex) { 
				ex.printStackTrace(); 
				if (msgDb != null)
					msgDb.close();
	    		return ("error");
			}	
		}
		catch(Exception ex){
            ex.printStackTrace();
    		return ("error");
		}
	}
	
	protected void handleResult (String result){
		// Any result other than "error" counts as success, which includes "send_ok".
		if (TextUtils.equals("error", result)) {
			CustomToast customToast = CustomToast.buildToast(activity,
					activity.getString(R.string.net_error),
					Toast.LENGTH_SHORT);
			customToast.show();
		}
		else {
			CalendarConversion conv = new CalendarConversion();
			// The label is the last_update_3 string, a space, and today's date computed here
			// rather than read back from preferences.
			String lastUpdate = activity.getString(R.string.last_update_3) + " ";
			lastUpdate = lastUpdate + conv.getIranianDate2();
    		activity.lastUpdateText.setText(lastUpdate);
    		
    		// Set the pager adapter and its indicator
    		activity.pagerAdapter = new OnlinePagerAdapter(
    				activity, activity.getSupportFragmentManager());
            activity.pager = (ViewPager) activity.findViewById(R.id.pager);
            // The adapter is set before the indicator is attached, because the indicator builds
            // its tabs from the pager's adapter.
            activity.pager.setAdapter(activity.pagerAdapter);
            activity.pageIndicator = (TabPageIndicator) activity.findViewById(R.id.indicator);
            activity.pageIndicator.setViewPager(activity.pager);
            activity.pager.setCurrentItem(0);
        }  
		// Runs on both branches, so the spinner is always dismissed.
		progressDialog.dismiss();
	}
}
