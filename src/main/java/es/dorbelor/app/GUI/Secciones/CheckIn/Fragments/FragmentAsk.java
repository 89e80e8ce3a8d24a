/*
 * Shows the check-in prompt screen. It inflates the camera access layout and loads the check-in
 * picture into its image view with Glide, which shows a tenth-size thumbnail while the full image
 * decodes. Clicks on the image button go to an OpenFormClickListener built around this fragment.
 */
package es.dorbelor.app.GUI.Secciones.CheckIn.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import es.dorbelor.app.R;
import unnamed.OpenFormClickListener;

public class FragmentAsk extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_camera_access, null);
        final ImageView photoImageView = (ImageView) rootView.findViewById(R.id.image_imageView);
        Glide.with(this)
                .load(R.drawable.imagen_checkin)
                .thumbnail(0.1f)
                .into(photoImageView);
        rootView.findViewById(R.id.image_button).setOnClickListener(new OpenFormClickListener(this));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
