/*
 * Loads an image from a URL into the icon ImageView with Glide. The drawable is set by hand and
 * the scale type is forced to CENTER_CROP.
 */
package com.example.module_ticket.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.module_ticket.R;
import com.example.module_ticket.base.BaseFragment;

public class PkFragment extends BaseFragment {
    private ImageView icon;

    /**
     * Uses a SimpleTarget instead of into(imageView), so Glide hands over the drawable and the
     * callback decides how to set it on the view.
     */
    public static void loadImage(Context context, String url, int placeHolder,
                                 final ImageView imageView) {
        Glide
                .with(context)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                        // The scale type is changed only when it differs, so a view already set to
                        // CENTER_CROP is not updated again.
                        if (imageView.getScaleType() != ImageView.ScaleType.CENTER_CROP) {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    }
                });
    }

    public void loadIcon(String url) {
        // icon is null until init has run, so call this only after the view is created.
        loadImage(getContext(),url, R.mipmap.ic_default,icon);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pk;
    }

    @Override
    protected void init() {
        icon = rootView.findViewById(R.id.ivIcon);
    }
}
