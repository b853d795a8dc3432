/*
 * Fragment that shows one image given its URL. newInstance stores the URL in the arguments and
 * onCreate reads it back. onCreateView inflates the layout and attaches a PhotoViewAttacher with a
 * tap listener to the ImageView. onActivityCreated then starts DetailImageLoader.load with an
 * ImageLoadListener. The order matters: loading needs both the URL from onCreate and the image
 * view from onCreateView, and the fragment lifecycle runs both of those first.
 */
package imagelib;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.example.wls.demo.AppContext;
import com.example.wls.demo.R;

public class ImageDetailFragment extends Fragment {
    private String url;
    private ImageView imageView;
    ProgressBar progressBar;
    PhotoViewAttacher attacher;

    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        attacher = new PhotoViewAttacher(imageView);
        attacher.setOnPhotoTapListener(new AttacherListener(this));
        progressBar = (ProgressBar) v.findViewById(R.id.loading);

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without arguments gets a null URL, which is passed on to the loader
        // as is.
        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DetailImageLoader.load(AppContext.getInstance(), url, imageView, new ImageLoadListener(this));
    }

}
