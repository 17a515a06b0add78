package msm.payamakyar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import msm.widgets.TextView;

public class ActivityPremium$DummySectionFragment extends Fragment {

    public static Context context;

    // The fragment argument representing the section number for a fragment.
    public static final String ARG_SECTION_NUMBER = "section_number";

    public ActivityPremium$DummySectionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View rootView = inflater.inflate(R.layout.fragment_activity_premium, container, false);
        Bundle args = getArguments();
        
        int position = args.getInt(ARG_SECTION_NUMBER);
        
        
        
        TextView tv = (TextView)rootView.findViewById(R.id.textView);
        ImageView iv = (ImageView)rootView.findViewById(R.id.imageView);
        
        tv.setText(ActivityPremium.pageTexts[position]);
        iv.setImageResource(ActivityPremium.pageBigIconIds[position]);

        return rootView;
    }
}
