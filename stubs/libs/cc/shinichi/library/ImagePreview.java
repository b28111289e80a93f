// Stand-in for BigImageViewPager (cc.shinichi.library), which can't be had here; written from the app's calls.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Shows the image full screen in a dialog; a tap closes it. */
public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private String image;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    /** With the one image setImage gives, index 0 is the only one. */
    public ImagePreview setIndex(int index) {
        return this;
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    public void start() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        Glide.with(context).load(image).into(view);
        dialog.show();
    }
}
