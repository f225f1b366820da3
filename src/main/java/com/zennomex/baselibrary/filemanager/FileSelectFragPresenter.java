package com.zennomex.baselibrary.filemanager;

import com.zennomex.baselibrary.fragment.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Lists a folder for the file browser: folders first, then files, each group by name, hidden
 * entries left out. With a keyword, only entries whose name contains it (ignoring case) stay.
 */
public class FileSelectFragPresenter extends BasePresenter<IFileSelectFragment> {

    public ArrayList<File> getFileList(File dir, String keyWord) {
        ArrayList<File> result = new ArrayList<>();
        if (dir == null || !dir.isDirectory()) {
            return result;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return result;
        }
        Arrays.sort(files, (a, b) -> {
            if (a.isDirectory() != b.isDirectory()) {
                return a.isDirectory() ? -1 : 1;
            }
            return a.getName().compareToIgnoreCase(b.getName());
        });
        String key = keyWord == null ? null : keyWord.toLowerCase(Locale.ROOT);
        for (File f : files) {
            if (f.getName().startsWith(".")) {
                continue;
            }
            if (key != null && !f.getName().toLowerCase(Locale.ROOT).contains(key)) {
                continue;
            }
            result.add(f);
        }
        return result;
    }
}
