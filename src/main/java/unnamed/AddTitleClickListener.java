/*
 * Forwards a click to the title management activity so it shows its add-title dialog; it keeps no
 * state beyond that activity.
 */
package unnamed;

import android.view.View;

import msm.payamakyar.ActivityTitleManagement;

public class AddTitleClickListener implements View.OnClickListener{

    final ActivityTitleManagement management;
 
    public AddTitleClickListener(ActivityTitleManagement management){
        this.management = management;
    }
    @Override
    public void onClick(View view) {
      
        management.showAddTitleDialog();
    }

}
