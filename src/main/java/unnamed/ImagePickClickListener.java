/*
 * On click, records its image view as the activity's iconView before calling pickImage; each click
 * overwrites that field, so it holds the last view clicked.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import msm.payamakyar.ActivityTitleManagement;

public class ImagePickClickListener implements View.OnClickListener{

    final ActivityTitleManagement management;
    private final ImageView imageView;
    
    public ImagePickClickListener(ActivityTitleManagement management, ImageView imageView){
        this.management = management;
        this.imageView = imageView;
    }
    @Override
    public void onClick(View view) {
        management.iconView = imageView;
        management.pickImage();
    }

}
