/*
 * Thin wrappers over Glide.with(context). The plain call loads with no options, the others use one
 * placeholder for both loading and error, and loadImage2 also crops to a circle.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads network images into views through Glide.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide ties each request to the context's lifecycle, and with() throws for an Activity
        // that is already destroyed.
        Glide.with(context).load(url).into(imageView);
    }

    /** The image shows {@code placeholder} while it loads and when it fails. */
    public void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public void displayImage(Context context, String url, ImageView imageView, int placeholder) {
        // Another name for the placeholder overload of loadImage.
        loadImage(context, url, imageView, placeholder);
    }

    /** An avatar: cropped to a circle, with {@code placeholder} while it loads and on failure. */
    public void loadImage2(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
