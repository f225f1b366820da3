// Stand-in for Umeng Share (com.umeng.socialize.media.UMImage), which no registry serves: an image
// to share, from a Bitmap, a local file or a URL (a URL is not downloaded: asBitmap reads it only
// when it names a local file).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class UMImage {

    private Bitmap bitmap;
    private File file;
    private String url;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, File file) {
        this.file = file;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public Bitmap asBitmap() {
        if (bitmap != null) {
            return bitmap;
        }
        String path = null;
        if (file != null) {
            path = file.getAbsolutePath();
        } else if (url != null && url.startsWith("file://")) {
            path = url.substring("file://".length());
        } else if (url != null && url.startsWith("/")) {
            path = url;
        }
        if (path != null) {
            bitmap = BitmapFactory.decodeFile(path);
        }
        return bitmap;
    }

    public File asFile() {
        return file;
    }

    public String asUrl() {
        return url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumbImage() {
        return thumb;
    }
}
