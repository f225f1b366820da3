package com.zennomex.baselibrary.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zennomex.baselibrary.R;

import java.io.File;

/**
 * Opens a local file with an app that can show it.
 */
public class OpenFileUtil {

    public static void openFileByPath(Context context, String path) {
        if (context == null || StringUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(context, Utils.getString(R.string.base_file_not_exist), Toast.LENGTH_SHORT).show();
            return;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimeType = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        if (mimeType == null) {
            mimeType = "*/*";
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IllegalArgumentException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Toast.makeText(context, Utils.getString(R.string.base_no_app_to_open_file), Toast.LENGTH_SHORT).show();
                return;
            }
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, Utils.getString(R.string.base_no_app_to_open_file), Toast.LENGTH_SHORT).show();
        }
    }
}
