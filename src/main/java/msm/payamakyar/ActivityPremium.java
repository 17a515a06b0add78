/*
 * Shows the premium upgrade screen: a swipeable set of feature pages with tab titles, plus buy,
 * restore-purchase, already-gold and no-network controls whose visibility depends on connectivity
 * and on AppConfig.initialized. onCreate loads page resources into fields, wires the pager and
 * indicator, then starts billing only when a network is present. Purchases go through IabHelper;
 * results come back via onActivityResult and the listener objects, which call back through the
 * static invoke methods and the public fields. The static page arrays are shared with
 * DummySectionFragment, so they must be loaded before any page is built.
 */
package msm.payamakyar;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.Purchase;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TabPageIndicator;

import msm.widgets.Button;
import msm.widgets.TextView;

import unnamed.AppConfig;
import unnamed.CustomToast;
import unnamed.PremiumMessageDismissListener;
import unnamed.PremiumInventoryListener;
import unnamed.PremiumPagerAdapter;
import unnamed.PremiumPurchaseListener;
import unnamed.PremiumRetryClickListener;
import unnamed.PremiumSetupListener;
import unnamed.PremiumStartBoughtListener;
import unnamed.PremiumStartBuyListener;

public class ActivityPremium extends SherlockFragmentActivity {
	
    /**
     * Drawable ids for the tab icons, one per entry in the premium_icons array.
     */
    public int[] pageIconIds;
    public String[] pageTitles;
    /**
     * Static so DummySectionFragment can read them without a reference to the activity; each new
     * onCreate replaces them.
     */
    public static int[] pageBigIconIds;
    public static String[] pageTexts;
    
    TextView title;    
    public Button uyButton;
    public Button uyBoughtButton;
    Button uyGoldButton;
    
    public LinearLayout uyNoNetLayout;
    Button uyNoNetButton;
    
    public IabHelper iabHelper;
    
    
    ProgressDialog pBar;
    
    SharedPreferences prefs;
    
    public String logTag = "msm.ganjineh";
    
    
    
    // Listener for the purchase flow
    IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new PremiumPurchaseListener(this);
    
    SharedPreferences.Editor prefsEditor;
    
    /**
     * Public so billing callbacks created elsewhere can pass it to the helper when querying owned
     * items.
     */
    public IabHelper.QueryInventoryFinishedListener inventoryListener = new PremiumInventoryListener(this);
    
    
    
    
    /**
     * The static invoke methods let listener classes in another package reach the private methods
     * below.
     */
    public static void invokeUpgradePurchase(ActivityPremium context){
    	context.launchUpgradePurchase();
    }
    
    public static void invokeLaunchPurchase(ActivityPremium context){
    	context.launchPurchase();
    }
    
    
    public static void invokeSetupBilling(ActivityPremium context){
    	context.setupBilling();
    }
    
    
    public static void invokeShowGoldState(ActivityPremium context){
    	context.showGoldState();
    }
    
    
    
    /**
     * Gold state wins over every other button: once AppConfig.initialized is set, buy, restore and
     * no-network controls are hidden and only the gold marker shows.
     */
    private void showGoldState(){
    	if(AppConfig.initialized){
    		uyButton.setVisibility(View.GONE);
    		uyBoughtButton.setVisibility(View.GONE);
    		uyNoNetLayout.setVisibility(View.GONE);
    		uyGoldButton.setVisibility(View.VISIBLE);
    	}
    }
    
    
    public boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        
        
        return true;
    }
    
    
    private void launchUpgradePurchase(){
    	
    	// The network check runs first so no billing flow starts offline; offline the user only
    	// gets a toast.
    	if (isNetworkAvailable()) {
    		try{
    			// launch the purchase UI flow.
    	        // We will be notified of completion via purchaseFinishedListener
    	        Log.d(logTag, "Upgrade button clicked; launching purchase flow for upgrade.");
    	        setLoading(true);
    	        
    	        // The device's ANDROID_ID is sent as developer payload so it comes back attached
    	        // to the purchase.
    	        String developerPayload = Settings.Secure.getString(this.getContentResolver(),Settings.Secure.ANDROID_ID); 
    	        
    	        
    	        // Any exception here, for example when the store app is missing, lands in the
    	        // catch, which clears loading and shows the no_bazaar message.
    	        iabHelper.launchPurchaseFlow(this, "ganjinehgoldversion", 12344321, purchaseFinishedListener, developerPayload);
    		}catch (Exception e) {
    			setLoading(false);
    			CustomToast.buildToast(this, R.string.no_bazaar, Toast.LENGTH_SHORT).show();
    			e.printStackTrace();
			}
		}else
			CustomToast.buildToast(this, getResources().getString(R.string.error_no_net), Toast.LENGTH_SHORT).show();
    	
    }
    
    
    /**
     * Same steps, product id and request code as launchUpgradePurchase, so both reach the same
     * result handling.
     */
    private void launchPurchase(){
    	if (isNetworkAvailable()) {
    		try{
    			// launch the purchase UI flow.
        	    // We will be notified of completion via purchaseFinishedListener
        	    Log.d(logTag, "Upgrade button clicked; launching purchase flow for upgrade.");
        	    setLoading(true);
        	    String developerPayload = Settings.Secure.getString(this.getContentResolver(),Settings.Secure.ANDROID_ID); 
        	    
        	    iabHelper.launchPurchaseFlow(this, "ganjinehgoldversion", 12344321, purchaseFinishedListener, developerPayload);
    		}catch (Exception e) {
    			setLoading(false);
    			CustomToast.buildToast(this, R.string.no_bazaar, Toast.LENGTH_SHORT).show();
    			e.printStackTrace();
			}
		}else
			CustomToast.buildToast(this, getResources().getString(R.string.error_no_net), Toast.LENGTH_SHORT).show();
    	
    }
    
    
    public void setLoading(boolean isLoading) {
    };
    
    
    void setupBilling(){
    	
    	// The dialog is built and configured here but not shown by this method.
    	pBar = new ProgressDialog(this);
    	pBar.setMessage(getResources().getString(R.string.in_app_start));
    	pBar.setIndeterminate(true);
    	pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    	pBar.setCancelable(false);
    	
    	
        // Create the helper, passing it our context and the public key to verify signatures with
        iabHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        // enable debug logging (for a production application, you should set this to false).
        iabHelper.enableDebugLogging(false);
	    // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        iabHelper.startSetup(new PremiumSetupListener(this));
        
        
        // Runs right after startSetup returns, which can be before the setup listener has been
        // called.
        onBillingReady();
    }
    
    
    public void loadPremiumResources() {
        //Get array from string resources into an array of strings
        String[] imageNames = getResources().getStringArray(R.array.premium_icons);
        String[] imageNamesBig = getResources().getStringArray(R.array.premium_big_icons);
        
        pageIconIds = new int[imageNames.length];
        pageBigIconIds = new int[imageNamesBig.length];
        
        //Convert image names to drawable reference
        for (int i = 0; i < pageIconIds.length; i++) {
            pageIconIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
            pageBigIconIds[i] = getResources().getIdentifier(imageNamesBig[i], "drawable", getPackageName());
        }
        
        // pageTexts is indexed by page position in DummySectionFragment, so it needs an entry for
        // every page the adapter creates.
        pageTexts = this.getResources().getStringArray(R.array.premium_text);
        pageTitles = this.getResources().getStringArray(R.array.premium_titles);
    }
    
    ViewPager pager;
    PremiumPagerAdapter adapter;
    PageIndicator mIndicator1;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        
        setContentView(R.layout.activity_premium);
        
        // Sets the static context before any page fragment is created.
        DummySectionFragment.context = this;
        
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        
        
        // Must run before the adapter is built, since pages read the arrays it fills.
        loadPremiumResources();
        
        
        
        adapter = new PremiumPagerAdapter(this, getSupportFragmentManager());
        
        
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        
        
        
        mIndicator1 = (TabPageIndicator) findViewById(R.id.indicator);
        
        mIndicator1.setViewPager(pager);
        
        
        pager.setCurrentItem(0);
        
        
        title = (TextView)findViewById(R.id.title);
        
        uyButton = (Button)findViewById(R.id.btnBuy);
        uyBoughtButton = (Button)findViewById(R.id.btnBought);
        uyGoldButton = (Button)findViewById(R.id.btnIsGold);
        
        
        uyNoNetLayout = (LinearLayout)findViewById(R.id.layout_no_net);
        
        uyNoNetButton = (Button)findViewById(R.id.btnNoNet);
        
        uyBoughtButton.setOnClickListener(new PremiumStartBoughtListener(this));
        
        uyButton.setOnClickListener(new PremiumStartBuyListener(this));
        
        
        
        // Billing is set up only when online, so iabHelper stays null otherwise.
        if (isNetworkAvailable()) {
        	setupBilling();
        	uyBoughtButton.setVisibility(View.VISIBLE);
        	uyButton.setVisibility(View.VISIBLE);
        	
        	uyNoNetLayout.setVisibility(View.GONE);
    		
		}else{
			uyBoughtButton.setVisibility(View.GONE);
        	uyButton.setVisibility(View.GONE);
			
			uyNoNetLayout.setVisibility(View.VISIBLE);
		}
        
        
        uyNoNetButton.setOnClickListener(new PremiumRetryClickListener(this));
        
        
        
        // Checked after the network branch so the gold state overrides whatever that branch made
        // visible.
        if(AppConfig.initialized){
    		uyBoughtButton.setVisibility(View.GONE);
	    	uyButton.setVisibility(View.GONE);
	    	
	    	uyNoNetLayout.setVisibility(View.GONE);
	    	uyGoldButton.setVisibility(View.VISIBLE);
    	}else
    		uyGoldButton.setVisibility(View.GONE);
        
    }
    
    
    public void onBillingReady(){
    	
    }
    
    
    public void showMessage(String title, String msg){
    	showMessageDialog(title,msg);
    }
    
    
    
    /**
     * Stores a fixed string under a key built from the SKU; for sku "ganjinehgoldversion" the key
     * is "PREF_PURCHASEganjinehgoldversion". commit writes synchronously and failures are only
     * logged.
     */
    public void savePurchaseRecord(String sku){
    	try{
			prefsEditor.putString("PREF_PURCHASE"+sku, "8301");
			prefsEditor.commit();
    	}catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    
    public void showMessageDialog(String title, String text){
    	
    	final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        
        dialog.setContentView(R.layout.dialog_message);

        
        // Applied after setContentView so the dialog spans the screen width while its height fits
        // the content.
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT); 
        
        TextView titlebox = (TextView)dialog.findViewById(R.id.dialogTitle);
        TextView txtbox = (TextView)dialog.findViewById(R.id.dialogText);
        Button btn = (Button)dialog.findViewById(R.id.dialogOK);
        
        // A null title leaves whatever text the layout gives dialogTitle.
        if(title != null){
        	titlebox.setText(title);
        }
        
        txtbox.setText(text);

      
      btn.setOnClickListener(new PremiumMessageDismissListener(this, dialog));

      dialog.show();
	}

    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // This is called when the Home (Up) button is pressed in the action bar.
            	finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    
    
    /**
     * A network that is still connecting counts as available, so callers may proceed before the
     * link is fully up.
     */
    public boolean isNetworkAvailable() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    
	    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	    // if no network is available networkInfo will be null
	    // otherwise check if we are connected or connecting
	    if (networkInfo != null && (networkInfo.getState() == NetworkInfo.State.CONNECTED
	            || networkInfo.getState() == NetworkInfo.State.CONNECTING)) {
	        return true;
	    }
	    return false;
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(logTag, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        
        // Pass on the activity result to the helper for handling
        if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d(logTag, "onActivityResult handled by IABUtil.");
        }
    }

	@Override
	public void onBackPressed() {
		this.finish();
	}


	@Override
	public void onDestroy(){
		super.onDestroy();
		
		try{
	        // Disposing releases the helper's billing connection; nulling it lets the null check
	        // skip a second dispose.
	        if (iabHelper != null) iabHelper.dispose();
	        iabHelper = null;
		}catch (Exception e) {
			e.printStackTrace();
		}
    }

	
    /**
     * One pager page: a large image and a text block chosen by the section number passed in the
     * arguments.
     */
    public static class DummySectionFragment extends Fragment {

        public static Context context;

        // The fragment argument representing the section number for a fragment.
        public static final String ARG_SECTION_NUMBER = "section_number";

        public DummySectionFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
            View rootView = inflater.inflate(R.layout.fragment_activity_premium, container, false);
            Bundle args = getArguments();
        
            // getArguments must be set with ARG_SECTION_NUMBER; a position of 2 shows pageTexts[2]
            // and pageBigIconIds[2], so it must lie within both arrays.
            int position = args.getInt(ARG_SECTION_NUMBER);
        
        
        
            TextView tv = (TextView)rootView.findViewById(R.id.textView);
            ImageView iv = (ImageView)rootView.findViewById(R.id.imageView);
        
            tv.setText(ActivityPremium.pageTexts[position]);
            iv.setImageResource(ActivityPremium.pageBigIconIds[position]);

            return rootView;
        }
    }
}
