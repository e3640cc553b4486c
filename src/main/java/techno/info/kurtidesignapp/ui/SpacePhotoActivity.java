/*
 * Shows a single photo full-screen. onCreate reads the Serializable Data list and an index from
 * the launching Intent, then has Glide fetch that row's image name appended to Constant.IMG_URL
 * into the image view.
 */
package techno.info.kurtidesignapp.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import techno.info.kurtidesignapp.R;
import techno.info.kurtidesignapp.model.Data;
import techno.info.kurtidesignapp.util.Constant;

/**
 * Shows the photo at the index that the gallery hands over, from the list it hands over.
 */
public class SpacePhotoActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_photo);

        // The key strings must match the ones the gallery puts on its Intent; the list must be
        // present, while a missing index falls back to 0, the first row.
        ArrayList<Data> photos = (ArrayList<Data>) getIntent().getSerializableExtra("SpacePhotoActivity.SPACE_PHOTO");
        int index = getIntent().getIntExtra("SpacePhotoActivity.SPACE_PHOTO_INDEX", 0);

        ImageView imageView = findViewById(R.id.image);
        // Glide loads asynchronously, so the view is empty until the answer arrives; for a row
        // named k2.png the request goes to IMG_URL followed by k2.png.
        Glide.with(this)
                .load(Constant.IMG_URL + photos.get(index).getImage())
                .into(imageView);
    }
}
