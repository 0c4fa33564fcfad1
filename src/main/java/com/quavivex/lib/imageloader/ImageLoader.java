/*
 * Loads an image URL into an ImageView through Glide, scoped to either a Fragment or a Context,
 * and shows a drawable resource id while loading and on error. Each ScaleType constant holds one
 * shared RequestOptions built once in the static fields. The four-argument loaders use FIT_CENTER
 * and delegate to the Scaled variants, which copy the chosen options before adding the per-call
 * resource id. A null or empty URL skips Glide and sets the resource directly.
 */
package com.quavivex.lib.imageloader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    private static RequestOptions fitCenterOptions = new RequestOptions().fitCenter();
    private static RequestOptions centerCropOptions = new RequestOptions().centerCrop();
    private static RequestOptions centerInsideOptions = new RequestOptions().centerInside();
    private static RequestOptions circleCropOptions = new RequestOptions().circleCrop();
    /**
     * CenterInside runs first and CircleCrop second, so the image is shrunk to fit before being
     * cut into a circle.
     */
    private static RequestOptions circleInsideOptions = new RequestOptions().transform(new CenterInside(), new CircleCrop());

    public static void loadFragmentImage(Fragment fmt, String url, ImageView iv, int id) {
        loadFragmentImageScaled(fmt, url, iv, id, ScaleType.FIT_CENTER);
    }

    public static void loadFragmentImageScaled(Fragment fmt, String url, ImageView iv, int id,
                                               ScaleType scaleType) {
        if (url != null && !url.isEmpty()) {
            // DiskCacheStrategy.ALL keeps both the fetched data and the transformed result on
            // disk. The options are cloned because placeholder and error would otherwise change
            // the shared static instance, and one call's resource id would then carry over to
            // every later request with the same ScaleType.
            Glide.with(fmt).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(scaleType.options.clone().placeholder(id).error(id))
                    .into(iv);
        } else {
            // -1 means no placeholder resource
            if (id == -1) return;
            // With no URL there is no Glide request to show a placeholder, so the resource is set
            // on the view directly.
            iv.setImageResource(id);
        }
    }

    public static void loadContextImage(Context ctx, String url, ImageView iv, int id) {
        loadContextImageScaled(ctx, url, iv, id, ScaleType.FIT_CENTER);
    }

    public static void loadContextImageScaled(Context ctx, String url, ImageView iv, int id,
                                              ScaleType scaleType) {
        if (url != null && !url.isEmpty()) {
            // Same request as loadFragmentImageScaled, but Glide ties its lifetime to the given
            // Context instead of a Fragment.
            Glide.with(ctx).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(scaleType.options.clone().placeholder(id).error(id))
                    .into(iv);
        } else {
            // -1 means no placeholder resource
            if (id == -1) return;
            iv.setImageResource(id);
        }
    }

    public enum ScaleType {
        FIT_CENTER(fitCenterOptions),
        CENTER_CROP(centerCropOptions),
        CENTER_INSIDE(centerInsideOptions),
        CIRCLE_CROP(circleCropOptions),
        CIRCLE_INSIDE(circleInsideOptions);

        private RequestOptions options;

        ScaleType(RequestOptions options) {
            this.options = options;
        }

        public RequestOptions getOptions() {
            return options;
        }
    }
}
