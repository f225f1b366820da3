// Stand-in for Luban (top.zibin.luban.OnCompressListener), which no registry serves. Called on the
// main thread: onStart before the work, then onSuccess with the result file or onError.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
