/*
 * Wraps Glide requests for image views: plain URLs, GIFs, local files, rounded or blurred bitmaps,
 * and protected files fetched through a server redirect endpoint. That endpoint's URL is built
 * from Constants.BASE_URL, a bucket name, an optional organization id, the access token and the
 * encoded file URL. Every Glide request is started with the application context from Hippius, so
 * it is bound to the application rather than to an activity, and most display requests first ask
 * for a 1/16-size thumbnail (0.0625f). The two selector methods form a chain: the public one
 * resolves the selected image, then the private one resolves the unselected image and only then
 * reports the finished StateListDrawable. Some local-file methods skip Glide and decode
 * synchronously on the calling thread.
 */
package com.zennomex.baselibrary.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.ResultCallback;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.cache.ACache;
import com.huawei.agconnect.apms.instrument.BitmapFactoryInstrumentation;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片通用加载类
 */
public class ImageLoadUtils {
    /**
     * Tag for the LogUtils.e calls in the bucket loaders and the file loaders.
     */
    private static final String TAG = "ImageLoadUtils";
    /**
     * 点击态改变图片
     */
    public static void addSelectorFromNet(final String selectUrl, final int defaultSelect, final String unSelectUrl, final int defaultUnSelect, final ResultCallback<Drawable> callback) {
        // Builds a two-state drawable. The selected state is added here and the unselected state
        // in the private overload. An empty selectUrl skips the network and uses defaultSelect at
        // once, still continuing into the overload, so the callback fires on either path.
        final StateListDrawable drawable = new StateListDrawable();
        if (StringUtils.isEmpty(selectUrl)) {
            Drawable selectDrawable = Utils.getDrawable(defaultSelect);
            drawable.addState(new int[]{android.R.attr.state_selected}, selectDrawable);
            addSelectorFromNet(drawable, unSelectUrl, defaultUnSelect, callback);
        } else {
            // Decodes at 150x150 px regardless of the source size, so the selector stays small
            // whatever the server returns.
            Glide.with(Hippius.getApplicationContext())
                    .load(selectUrl).asBitmap()
                    .override(150, 150) // 指定多少像素
                    .thumbnail(0.0625f)
                    .into(new SimpleTarget<Bitmap>() {
                        // The callback fires only after both states are added. A failed load
                        // falls back to the default resource.
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The decoded bitmap is also handed to ACache under the URL as key, so
                            // other code can look it up by that same URL.
                            ACache.get(Hippius.getApplicationContext()).put(selectUrl, resource);
                            BitmapDrawable selectDrawable = new BitmapDrawable(Hippius.getApplicationContext().getResources(), resource);
                            drawable.addState(new int[]{android.R.attr.state_selected}, selectDrawable);
                            addSelectorFromNet(drawable, unSelectUrl, defaultUnSelect, callback);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            drawable.addState(new int[]{android.R.attr.state_selected}, Utils.getDrawable(defaultSelect));
                            addSelectorFromNet(drawable, unSelectUrl, defaultUnSelect, callback);
                        }
                    });
        }
    }

    /**
     * 添加网络图片到drawable
     */
    private static void addSelectorFromNet(final StateListDrawable drawable, final String unSelectUrl, final int defaultUnSelect, final ResultCallback<Drawable> callback) {
        // Second step of the chain. The negated state_selected entry matches whenever the view is
        // not selected. All three branches end in onSuccess, including a failed load, because
        // failure substitutes defaultUnSelect; callers therefore never receive an error through
        // this callback.
        if (StringUtils.isEmpty(unSelectUrl)) {
            Drawable unSelectDrawable = Utils.getDrawable(defaultUnSelect);
            drawable.addState(new int[]{-android.R.attr.state_selected}, unSelectDrawable);
            callback.onSuccess(drawable);
        } else {
            Glide.with(Hippius.getApplicationContext())
                    .load(unSelectUrl).asBitmap()
                    .override(150, 150) // 指定多少像素
                    .thumbnail(0.0625f)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Stores the unselected bitmap in ACache under its URL, the same way
                            // as the selected one.
                            ACache.get(Hippius.getApplicationContext()).put(unSelectUrl, resource);
                            BitmapDrawable drawableUnSelect = new BitmapDrawable(Hippius.getApplicationContext().getResources(), resource);
                            drawable.addState(new int[]{-android.R.attr.state_selected}, drawableUnSelect);
                            callback.onSuccess(drawable);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            drawable.addState(new int[]{-android.R.attr.state_selected}, Utils.getDrawable(defaultUnSelect));
                            callback.onSuccess(drawable);
                        }
                    });
        }
    }

    /**
     * Decodes the URL as an animated GIF straight into the view. If loading or decoding fails,
     * defaultResId is shown.
     */
    public static void loadGif(ImageView imageView, String imageUrl, int defaultResId) {
        Glide.with(Hippius.getApplicationContext())
                .load(imageUrl)
                .asGif()
                .error(defaultResId)
                .thumbnail(0.0625f)
                .into(imageView);
    }

    /**
     * Same as loadGif, but the frames are decoded at a fixed ow x oh size instead of the view's
     * size.
     */
    public static void loadGifWithWH(ImageView imageView, String imageUrl, int defaultResId, int ow, int oh) {
        Glide.with(Hippius.getApplicationContext())
                .load(imageUrl)
                .asGif()
                .override(ow, oh)
                .error(defaultResId)
                .thumbnail(0.0625f)
                .into(imageView);
    }

    /**
     * Shows one downloaded GIF in two views. The second view gets a new GifDrawable built from the
     * same first frame and frame transformation, so each view holds its own drawable instance that
     * is looped and started separately.
     */
    public static void loadGif(final ImageView imageView, final ImageView imageViewGif, String imageUrl, int defaultResId) {
        Glide.with(Hippius.getApplicationContext())
                .load(imageUrl)
                .asGif()
                .error(defaultResId)
                .thumbnail(0.0625f)
                .into(new SimpleTarget<GifDrawable>() {
                    @Override
                    public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> glideAnimation) {
                        // Only an animated GIF is set to loop forever and started. A single-frame
                        // GIF is shown as a still image.
                        if (resource.isAnimated()) {
                            resource.setLoopCount(GifDrawable.LOOP_FOREVER);
                            resource.start();
                        }
                        GifDrawable gifDrawable = new GifDrawable(resource, resource.getFirstFrame(), resource.getFrameTransformation());
                        if (gifDrawable.isAnimated()) {
                            gifDrawable.setLoopCount(GifDrawable.LOOP_FOREVER);
                            gifDrawable.start();
                        }
                        imageView.setImageDrawable(resource);
                        imageViewGif.setImageDrawable(gifDrawable);
                    }
                });
    }

    /**
     * 加载gif，无监听
     */
    public static void loadGifWithOrgId(ImageView imageView, String imageUrl, String bucketName, String organizationId, int defaultResId) {
        // Delegates with a null listener, so Glide's default handling applies on both success and
        // failure.
        loadGifWithOrgId(imageView, imageUrl, bucketName, organizationId, defaultResId, null);
    }

    /**
     * 加载gif，带监听
     */
    public static void loadGifWithOrgId(final ImageView imageView, String imageUrl, String bucketName, String organizationId, int defaultResId, final ImageLoaderListener listener) {
        // glideUrl stays null when imageUrl or bucketName is null, and the request is then issued
        // with a null model.
        GlideUrl glideUrl = null;
        if (imageUrl != null && bucketName != null) {
            // Example: a base "B" becomes "B/". With organizationId "7", bucket "docs" and
            // imageUrl "a/b c.png", the result is
            // B/hfle/v1/7/files/redirect-url?bucketName=docs&access_token=<token>&url=a%2Fb%20c.png.
            // Only the file URL goes through Uri.encode; the bucket, organization id and token are
            // inserted as given.
            String baseUrl = Constants.BASE_URL;
            if (!baseUrl.endsWith("/")) {
                baseUrl += "/";
            }
            String apiVersion;
            // A non-null organization id is inserted as an extra path segment before "files"; null
            // selects the path without it.
            if (organizationId != null) {
                apiVersion = "hfle/v1/" + organizationId + "/files/redirect-url?bucketName=";
            } else {
                apiVersion = "hfle/v1/files/redirect-url?bucketName=";
            }

            // The header set is empty, so the token reaches the server only through the query
            // string.
            glideUrl = new GlideUrl(baseUrl.concat(apiVersion)
                                    .concat(bucketName)
                                    .concat("&access_token=")
                                    .concat(Hippius.getAccessToken())
                                    .concat("&url=")
                                    .concat(Uri.encode(imageUrl)),
                            new LazyHeaders.Builder()
                                    .build());
        }
        Glide.with(Hippius.getApplicationContext())
                .load(glideUrl)
                .asGif()
                .error(defaultResId)
                .listener(new RequestListener<GlideUrl, GifDrawable>() {
                    @Override
                    public boolean onException(Exception e, GlideUrl model, Target<GifDrawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            return listener.onException(e);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, GlideUrl model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (listener != null) {
                            // The listener receives only the GIF's first frame as a bitmap, not
                            // the animated drawable.
                            return listener.onResourceReady(resource.getFirstFrame());
                        }
                        return false;
                    }
                })
                .thumbnail(0.0625f)
                .into(imageView);
    }

    /**
     * Prefetches a protected GIF at ow x oh without showing it, building the URL exactly as the
     * display loaders do.
     */
    public static void cacheGifWithOrgIdWH(String imageUrl, String bucketName, String organizationId, int defaultResId, int ow, int oh) {
        GlideUrl glideUrl = null;
        if (imageUrl != null && bucketName != null) {
            String baseUrl = Constants.BASE_URL;
            if (!baseUrl.endsWith("/")) {
                baseUrl += "/";
            }
            String apiVersion;
            if (organizationId != null) {
                apiVersion = "hfle/v1/" + organizationId + "/files/redirect-url?bucketName=";
            } else {
                apiVersion = "hfle/v1/files/redirect-url?bucketName=";
            }

            glideUrl = new GlideUrl(baseUrl.concat(apiVersion)
                    .concat(bucketName)
                    .concat("&access_token=")
                    .concat(Hippius.getAccessToken())
                    .concat("&url=")
                    .concat(Uri.encode(imageUrl)),
                    new LazyHeaders.Builder()
                            .build());
        }
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk,
        // so a later display request at the same size can be served from cache.
        Glide.with(Hippius.getApplicationContext())
                .load(glideUrl)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload(ow, oh);
    }

    /**
     * 加载gif
     */
    public static void loadGifWithOrgIdWH(final ImageView imageView, String imageUrl, String bucketName, String organizationId, int defaultResId, int ow, int oh) {
        GlideUrl glideUrl = null;
        if (imageUrl != null && bucketName != null) {
            String baseUrl = Constants.BASE_URL;
            if (!baseUrl.endsWith("/")) {
                baseUrl += "/";
            }
            String apiVersion;
            if (organizationId != null) {
                apiVersion = "hfle/v1/" + organizationId + "/files/redirect-url?bucketName=";
            } else {
                apiVersion = "hfle/v1/files/redirect-url?bucketName=";
            }

            glideUrl = new GlideUrl(baseUrl.concat(apiVersion)
                    .concat(bucketName)
                    .concat("&access_token=")
                    .concat(Hippius.getAccessToken())
                    .concat("&url=")
                    .concat(Uri.encode(imageUrl)),
                    new LazyHeaders.Builder()
                            .build());
        }
        // A view the caller has hidden becomes visible only once the GIF is ready. On failure the
        // visibility is left as it was, and Glide still shows the error resource because the
        // listener returns false.
        Glide.with(Hippius.getApplicationContext())
                .load(glideUrl)
                .asGif()
                .placeholder(defaultResId)
                .override(ow, oh)
                .error(defaultResId)
                .listener(new RequestListener<GlideUrl, GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, GlideUrl model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        imageView.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, GlideUrl model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .thumbnail(0.0625f)
                .into(imageView);
    }

    /**
     * Loads a GIF from a resource id instead of a URL.
     */
    public static void loadLocalGif(ImageView imageView, int resourceId) {
        Glide.with(Hippius.getApplicationContext())
                .load(resourceId)
                .asGif()
                .thumbnail(0.0625f)
                .into(imageView);
    }

    /**
     * Uses a custom target, so the bitmap is set by hand rather than by Glide. On failure resId is
     * applied only when it is positive, because 0 is not a valid resource id. The errorDrawable
     * that Glide builds from .error(resId) is not used here.
     */
    public static void loadImage(final ImageView imageView, String imageUrl, final int resId) {
        Glide.with(Hippius.getApplicationContext())
                .load(imageUrl)
                .asBitmap()
                .error(resId)
                .thumbnail(0.0625f)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        imageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if (resId > 0) {
                            imageView.setImageResource(resId);
                        }
                    }
                });
    }

    /**
     * 加载图片网络图片,圆角矩形
     */
    public static void loadImage(ImageView imageView, String imageUrl, int cornerRadius, int defaultResId) {
        // CenterCrop runs before the corner rounding, so the corners are cut on the cropped
        // bounds. The margin of 0 rounds the bitmap's own edges.
        Glide.with(Hippius.getApplicationContext())
                .load(imageUrl)
                .placeholder(defaultResId)
                .error(defaultResId)
                .bitmapTransform(new CenterCrop(imageView.getContext()), new RoundedCornersTransformation(imageView.getContext(), cornerRadius, 0))
                .thumbnail(0.0625f)
                .into(imageView);
    }

    /**
     * Same as the previous overload, but cornerType limits the rounding to the chosen corners.
     */
    public static void loadImage(ImageView imageView, String imageUrl, int cornerRadius, int defaultResId, RoundedCornersTransformation.CornerType cornerType) {
        Glide.with(Hippius.getApplicationContext())
                .load(imageUrl)
                .placeholder(defaultResId)
                .error(defaultResId)
                .bitmapTransform(new CenterCrop(imageView.getContext()), new RoundedCornersTransformation(imageView.getContext(), cornerRadius, 0, cornerType))
                .thumbnail(0.0625f)
                .into(imageView);
    }

    /**
     * DiskCacheStrategy.SOURCE caches only the original data, not the resized result.
     */
    public static void loadImage(ImageView imageView, Uri uri, int defaultResId) {
        Glide.with(Hippius.getApplicationContext())
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(defaultResId)
                .thumbnail(0.0625f)
                .into(imageView);
    }

    /**
     * The caller's thumbnailSize replaces the fixed 1/16 fraction; for example, 0.25f loads a
     * quarter-size preview first.
     */
    public static void loadImage(ImageView imageView, Uri uri, int defaultResId, float thumbnailSize) {
        Glide.with(Hippius.getApplicationContext())
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .thumbnail(thumbnailSize)
                .error(defaultResId)
                .into(imageView);
    }

    /**
     * 加载图片网络图片,有header
     */
    public static void loadImage(ImageView imageView, String imageUrl, String bucketName, int resId) {
        // Goes through the loader with no organization segment. A "public" bucket is still sent
        // down the tokenless path there.
        loadImageWithOrgId(imageView, imageUrl, bucketName, null, resId);
    }

    /**
     * Prefetches a protected image without a view. Unlike the GIF prefetch, it returns early when
     * imageUrl or bucketName is null, so no request is made.
     */
    public static void cacheImageWithOrgId(String imageUrl, String bucketName, String organizationId) {
        GlideUrl glideUrl = null;
        if (imageUrl != null && bucketName != null) {
            String baseUrl = Constants.BASE_URL;
            if (!baseUrl.endsWith("/")) {
                baseUrl += "/";
            }
            String apiVersion;
            if (organizationId != null) {
                apiVersion = "hfle/v1/" + organizationId + "/files/redirect-url?bucketName=";
            } else {
                apiVersion = "hfle/v1/files/redirect-url?bucketName=";
            }

            glideUrl = new GlideUrl(baseUrl.concat(apiVersion)
                    .concat(bucketName)
                    .concat("&access_token=")
                    .concat(Hippius.getAccessToken())
                    .concat("&url=")
                    .concat(Uri.encode(imageUrl)),
                    new LazyHeaders.Builder()
                            .build());
        }
        if (glideUrl == null) {
            return;
        }
        // preload() with no size fetches the image at its original size into both disk caches.
        Glide.with(Hippius.getApplicationContext())
                .load(glideUrl)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload();
    }

    /**
     * 加载图片网络图片,有header
     */
    public static void loadImageWithOrgId(ImageView imageView, String imageUrl, String bucketName, String organizationId, int resId) {
        // Delegates with a null listener.
        loadImageWithOrgId(imageView, imageUrl, bucketName, organizationId, resId, null);
    }

    /**
     * 加载图片网络图片,有header
     */
    public static void loadImageWithOrgId(final ImageView imageView, final String imageUrl, final String bucketName, String organizationId, final int resId, final ImageLoaderListener listener) {
        // The "public" bucket skips the redirect endpoint and the token, and loads imageUrl
        // directly.
        if ("public".equals(bucketName)) {
            loadImage2(imageView, imageUrl, resId);
            return;
        }
        GlideUrl glideUrl = null;
        if (imageUrl != null && bucketName != null) {
            String baseUrl = Constants.BASE_URL;
            if (!baseUrl.endsWith("/")) {
                baseUrl += "/";
            }
            String apiVersion;
            if (organizationId != null) {
                apiVersion = "hfle/v1/" + organizationId + "/files/redirect-url?bucketName=";
            } else {
                apiVersion = "hfle/v1/files/redirect-url?bucketName=";
            }

            glideUrl = new GlideUrl(baseUrl.concat(apiVersion)
                    .concat(bucketName)
                    .concat("&access_token=")
                    .concat(Hippius.getAccessToken())
                    .concat("&url=")
                    .concat(Uri.encode(imageUrl)),
                    new LazyHeaders.Builder()
                            .build());
        }
        // A null imageUrl, or one that Utils.isInteger accepts, takes the else branch and shows
        // resId; for example, "123" displays the fallback resource. A non-numeric URL with a null
        // bucket still reaches Glide with a null glideUrl.
        if (imageUrl != null && !Utils.isInteger(imageUrl)) {
            Glide.with(Hippius.getApplicationContext())
                    .load(glideUrl)
                    .asBitmap()
                    .error(resId)
                    .thumbnail(0.0625f)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The listener is told first, and its boolean result is ignored here.
                            // Then the view is made visible and given the bitmap.
                            if (listener != null) {
                                listener.onResourceReady(bitmap);
                            }
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);

                            if (listener != null) {
                                listener.onException(e);
                            }

                            // A failure without an exception is logged with the URL and the
                            // bucket. The listener has already been notified with that same null
                            // exception.
                            if (e == null) {
                                LogUtils.e(TAG, imageUrl + ":" + bucketName + ":load error");
                            }

                            // errorDrawable is Glide's drawable for resId, passed because of
                            // .error(resId). It is applied only when present, because this target
                            // does not set it by itself.
                            if (errorDrawable != null) {
                                imageView.setImageDrawable(errorDrawable);
                            }
                        }
                    });
        } else {
            // Shows resId through Glide, so it replaces any earlier request on this view.
            Glide.with(Hippius.getApplicationContext())
                    .load(resId)
                    .thumbnail(0.0625f)
                    .into(imageView);
        }
    }

    /**
     * 加载图片网络图片,有header
     *
     * @param checkTag 判断是否为同一图片 避免失败图片刷新图片
     */
    public static void loadImageWithOrgId(final ImageView imageView, String imageUrl, String bucketName, String organizationId, final int resId, final int checkTag) {
        // Same loader, but for recycled views, and the "public" bucket again bypasses the
        // endpoint.
        if ("public".equals(bucketName)) {
            loadImage2(imageView, imageUrl, resId);
            return;
        }
        GlideUrl glideUrl = null;
        // An empty access token also leaves glideUrl null, so no URL is built without a token.
        if (imageUrl != null && bucketName != null && !StringUtils.isEmpty(Hippius.getAccessToken())) {
            String baseUrl = Constants.BASE_URL;
            if (!baseUrl.endsWith("/")) {
                baseUrl += "/";
            }
            String apiVersion;
            if (organizationId != null) {
                apiVersion = "hfle/v1/" + organizationId + "/files/redirect-url?bucketName=";
            } else {
                apiVersion = "hfle/v1/files/redirect-url?bucketName=";
            }

            glideUrl = new GlideUrl(baseUrl.concat(apiVersion)
                    .concat(bucketName)
                    .concat("&access_token=")
                    .concat(Hippius.getAccessToken())
                    .concat("&url=")
                    .concat(Uri.encode(imageUrl)),
                    new LazyHeaders.Builder()
                            .build());
        }
        LogUtils.e(TAG, imageUrl + ":" + bucketName + "===");

        if (imageUrl != null && !Utils.isInteger(imageUrl)) {
            // Decoded at a fixed 200x200 px, with resId as both the placeholder and the error
            // image.
            Glide.with(Hippius.getApplicationContext())
                    .load(glideUrl)
                    .asBitmap()
                    .placeholder(resId)
                    .error(resId)
                    .override(200, 200)
                    .thumbnail(0.0625f)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (imageView != null) {
                                // The bitmap is applied only when the view's R.id.glide_image_tag
                                // tag equals checkTag. The caller retags the view for each item,
                                // so a late result is dropped. Example: a view now tagged 5
                                // ignores a result that was started with checkTag 3.
                                if (imageView.getTag(R.id.glide_image_tag) != null && (int)imageView.getTag(R.id.glide_image_tag) == checkTag) {
                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);

                            if (e != null) {
                                e.printStackTrace();
                            } else {
                                LogUtils.e(TAG, imageUrl + ":" + bucketName + ":load error");
                            }

                            // The error drawable is applied without the tag check, unlike the
                            // success path.
                            if (errorDrawable != null) {
                                imageView.setImageDrawable(errorDrawable);
                            }
                        }
                    });
        } else {
            Glide.with(Hippius.getApplicationContext())
                    .load(resId)
                    .thumbnail(0.0625f)
                    .into(imageView);
        }
    }

    /**
     * 加载图片网络图片,无header
     */
    public static void loadImage2(ImageView imageView, String imageUrl, int defaultResId) {
        // Loads a plain URL with no token or redirect. The bucket loaders use it for the "public"
        // bucket.
        Glide.with(Hippius.getApplicationContext())
                .load(imageUrl)
                .error(defaultResId)
                .thumbnail(0.0625f)
                .into(imageView);
    }

    /**
     * Treats the URI's encoded path as a file path. A missing file returns silently. The decode is
     * full-size and runs on the calling thread.
     */
    public static void loadLocalImage(ImageView imageView, Uri uri) {
        String uriString = uri.getEncodedPath();
        File file = new File(uriString);
        if (!file.exists()) {
            return;
        }

        imageView.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath()));
    }

    /**
     * Same synchronous full-size decode, but from a path string.
     */
    public static void loadLocalImage(ImageView imageView, String uriString) {
        File file = new File(uriString);
        if (!file.exists()) {
            return;
        }

        imageView.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath()));
    }

    /**
     * Same as loadLocalImage(String), with the resolved path logged before decoding.
     */
    public static void loadImageFile(ImageView imageView, String uri) {
        File file = new File(uri);
        if (!file.exists()) {
            return;
        }
        LogUtils.e(TAG,file.getAbsolutePath() +"-----");
        imageView.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath()));
    }

    /**
     * Loads the file asynchronously through Glide. This target overrides only onResourceReady, so
     * a failed decode leaves the view as it was.
     */
    public static void loadImageFile(final ImageView imageView, Uri uri) {
        File file = new File(uri.getEncodedPath());
        if (!file.exists()) {
            return;
        }
        LogUtils.e(TAG,file.getAbsolutePath() +"-----");
        Glide.with(Hippius.getApplicationContext())
                .load(file)
                .asBitmap()
                .thumbnail(0.0625f)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * 加载图片本地图片,圆角矩形
     */
    public static void loadImageFile(ImageView imageView, File file, int cornerRadius, int defaultResId) {
        // Rounded local file, cropped before the corners are cut, with defaultResId as both the
        // placeholder and the error image.
        Glide.with(Hippius.getApplicationContext())
                .load(file)
                .placeholder(defaultResId)
                .error(defaultResId)
                .bitmapTransform(new CenterCrop(imageView.getContext()), new RoundedCornersTransformation(imageView.getContext(), cornerRadius, 0))
                .thumbnail(0.0625f)
                .into(imageView);
    }

    /**
     * 加载图片本地图片
     */
    public static void loadImageFile(ImageView imageView, File file, int defaultResId) {
        // Local file with a plain center crop and no rounding.
        Glide.with(Hippius.getApplicationContext())
                .load(file)
                .placeholder(defaultResId)
                .error(defaultResId)
                .centerCrop()
                .thumbnail(0.0625f)
                .into(imageView);
    }

    /**
     * 加载图片网络图片,圆角矩形
     */
    public static void loadImageFile(ImageView imageView, String uri, int cornerRadius, int defaultResId) {
        // Same pipeline as the rounded URL loader, with the string passed to Glide as given.
        Glide.with(Hippius.getApplicationContext())
                .load(uri)
                .placeholder(defaultResId)
                .error(defaultResId)
                .bitmapTransform(new CenterCrop(imageView.getContext()), new RoundedCornersTransformation(imageView.getContext(), cornerRadius, 0))
                .thumbnail(0.0625f)
                .into(imageView);
    }

    /**
     * 加载图片网络图片,圆角矩形,有header
     */
    public static void loadImageFile(ImageView imageView, String url, String bucketName, int cornerRadius, int defaultResId) {
        // An empty URL returns before any request, so not even the placeholder is set.
        if (StringUtils.isEmpty(url)) return;
        String storageCode = null;
        // A URL containing "tymh-certification" overrides the caller's bucketName with that value
        // and adds storageCode 01.
        if (url.contains("tymh-certification")) {
            bucketName = "tymh-certification";
            storageCode = "01";
        }
        // An empty bucket, when no override applies, sends the URL to Glide unchanged.
        if (!StringUtils.isEmpty(bucketName)) {
            String baseUrl = Constants.BASE_URL;
            if (!baseUrl.endsWith("/")) {
                baseUrl += "/";
            }

            // Builds a plain String with no organization segment. The storage code comes after the
            // encoded URL; for example, …&url=a%2Fb.png&storageCode=01.
            url = baseUrl.concat("hfle/v1/files/redirect-url?bucketName=")
                    .concat(bucketName)
                    .concat("&access_token=")
                    .concat(Hippius.getAccessToken())
                    .concat("&url=")
                    .concat(Uri.encode(url)).concat(StringUtils.isEmpty(storageCode) ? "" : "&storageCode=" + storageCode);
        }
        Glide.with(Hippius.getApplicationContext())
                .load(url)
                .placeholder(defaultResId)
                .error(defaultResId)
                .bitmapTransform(new CenterCrop(imageView.getContext()), new RoundedCornersTransformation(imageView.getContext(), cornerRadius, 0))
                .thumbnail(0.0625f)
                .into(imageView);
    }

    /**
     * Loads url exactly as given, with rounded corners; no bucket, token or redirect is added.
     */
    public static void loadImageFileByBucketName(ImageView imageView, String url, int cornerRadius, int defaultResId) {
        Glide.with(Hippius.getApplicationContext())
                .load(url)
                .placeholder(defaultResId)
                .error(defaultResId)
                .bitmapTransform(new CenterCrop(imageView.getContext()), new RoundedCornersTransformation(imageView.getContext(), cornerRadius, 0))
                .thumbnail(0.0625f)
                .into(imageView);
    }

    /**
     * 加载模糊效果的图片
     */
    public static void loadImageBlur(ImageView imageView, String imageUrl, int defaultResId) {
        // BlurTransformation is applied with radius 20 and sampling 2, so the bitmap is scaled
        // down by 2 before blurring. CenterCrop runs first.
        Glide.with(Hippius.getApplicationContext())
                .load(imageUrl)
                .placeholder(defaultResId)
                .error(defaultResId)
                .bitmapTransform(new CenterCrop(Hippius.getApplicationContext()), new BlurTransformation(Hippius.getApplicationContext(), 20, 2))
                .thumbnail(0.0625f)
                .into(imageView);
    }

    /**
     * Splits one image across two views. imageSub1 gets a top slice whose share of the height is
     * height1/(height1+height2), and imageSub2 gets the whole bitmap.
     */
    public static void loadImage(final ImageView imageSub1, final ImageView imageSub2, final int height1, final int height2, String icon) {
        Glide.with(Hippius.getApplicationContext())
                .load(icon)
                .asBitmap()
                .thumbnail(0.0625f)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // 宽度
                        int width = resource.getWidth();
                        // 高度
                        int height = resource.getHeight();
                        // Example: height 300 with height1 100 and height2 200 gives
                        // 300*(100/300)=100, a 100 px top slice. When both heights are 0, the
                        // division yields NaN, which the int cast turns into 0, so the slice is
                        // skipped.
                        int subHeight = (int) (height * ((height1 * 1.0f) / ((height1 + height2) * 1.0f)));

                        // 裁剪
                        if (subHeight > 0) {
                            Bitmap bitmapSub1 = Bitmap.createBitmap(resource, 0, 0, width, subHeight);
                            imageSub1.setImageBitmap(bitmapSub1);
                        }

                        imageSub2.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // On failure neither view is changed.
                        super.onLoadFailed(e, errorDrawable);
                    }
                });
    }

}
