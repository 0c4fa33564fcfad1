package com.quavivex.lib.imageloader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.b_2;
import com.bumptech.glide.f;
import com.bumptech.glide.load.engine.j;
import com.bumptech.glide.request.e;

/**
 * Static helpers that load a URL into an ImageView, or set the resource id directly when there is
 * no URL to load.
 */
public class ImageLoader {

    private static e fitCenterOptions = new e().c();
    private static e centerCropOptions = new e().c();
    private static e centerInsideOptions = new e().c();
    private static e circleCropOptions = new e().G();
    private static e circleInsideOptions = new e().b();

    /**
     * Same as loadFragmentImageScaled with FIT_CENTER.
     */
    public static void loadFragmentImage(Fragment fmt, String url, ImageView iv, int id) {
        loadFragmentImageScaled(fmt, url, iv, id, ScaleType.FIT_CENTER);
    }

    /**
     * A null or empty url never starts a load: the view gets resource id directly, or is left
     * untouched when id is -1.
     */
    public static void loadFragmentImageScaled(Fragment fmt, String url, ImageView iv, int id,
                                               ScaleType scaleType) {
        // The enum's options object is shared by every call, so it is cloned before id is applied,
        // which keeps one call's settings out of later loads.
        if (url != null && !url.isEmpty()) {
            ((f) b_2.a(fmt).a(url)
                    .a(j.a))
                    .a(((e) ((e) scaleType.options.clone()).b(id)).a(id))
                    .a(iv);
        } else {
            // -1 means no placeholder resource
            if (id == -1) return;
            iv.setImageResource(id);
        }
    }

    public static void loadContextImage(Context ctx, String url, ImageView iv, int id) {
        loadContextImageScaled(ctx, url, iv, id, ScaleType.FIT_CENTER);
    }

    public static void loadContextImageScaled(Context ctx, String url, ImageView iv, int id,
                                              ScaleType scaleType) {
        if (url != null && !url.isEmpty()) {
            ((f) b_2.d(ctx).a(url)
                    .a(j.a))
                    .a(((e) ((e) scaleType.options.clone()).b(id)).a(id))
                    .a(iv);
        } else {
            // -1 means no placeholder resource
            if (id == -1) return;
            iv.setImageResource(id);
        }
    }

    /**
     * Each constant holds one of the static option instances above, so getOptions returns the
     * shared object and changing it affects every later load.
     */
    public enum ScaleType {
        FIT_CENTER(fitCenterOptions),
        CENTER_CROP(centerCropOptions),
        CENTER_INSIDE(centerInsideOptions),
        CIRCLE_CROP(circleCropOptions),
        CIRCLE_INSIDE(circleInsideOptions);

        private e options;

        ScaleType(e options) {
            this.options = options;
        }

        public e getOptions() {
            return options;
        }
    }
}
