/*
 * Connects ZbarScanActivity to its layout. The constructor looks up the flash, back and album
 * views in the given root, stores the two flash icons in the activity's fields, and attaches click
 * listeners that call the matching activity methods. Each clicked view is kept in a field so that
 * unbind can remove its listener later. unbind drops every reference and may be called only once
 * per binding.
 */
package cn.bingoogolapple.qrcode;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.R;

/**
 * ZbarScanActivity view绑定ViewBinding
 */
public class ZbarScanActivity_ViewBinding implements Unbinder {
    private ZbarScanActivity target;

    private View view2131493079;
    private View view2131493078;
    private View view2131493087;
    private View view2131493088;

    @UiThread
    public ZbarScanActivity_ViewBinding(ZbarScanActivity target) {
        // Without an explicit root, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZbarScanActivity_ViewBinding(final ZbarScanActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description string names what needed
        // the view in that error.
        view = Utils.findRequiredView(source, R.id.iv_flashoff, "field 'imageOff' and method 'onOpenFlash'");
        target.imageOff = Utils.castView(view, R.id.iv_flashoff, "field 'imageOff'", ImageView.class);
        view2131493087 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap runs
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenFlash(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_flashon, "field 'imageOn' and method 'onCloseFlash'");
        target.imageOn = Utils.castView(view, R.id.iv_flashon, "field 'imageOn'", ImageView.class);
        view2131493088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseFlash(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
        view2131493079 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_album, "method 'onAlbum'");
        view2131493078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAlbum(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZbarScanActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imageOff = null;
        target.imageOn = null;

        // Removing the listeners detaches the anonymous classes that capture the activity, so the
        // views no longer keep it reachable.
        view2131493087.setOnClickListener(null);
        view2131493087 = null;
        view2131493088.setOnClickListener(null);
        view2131493088 = null;
        view2131493079.setOnClickListener(null);
        view2131493079 = null;
        view2131493078.setOnClickListener(null);
        view2131493078 = null;
    }
}
