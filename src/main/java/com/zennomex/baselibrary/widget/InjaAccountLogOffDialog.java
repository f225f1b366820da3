/*
 * A full-screen agreement dialog shows caller-supplied HTML in a WebView inside a
 * NestedScrollView, and it unlocks its submit button once the user has scrolled to the end. The
 * caller passes a listener and the agreement text to the two-argument constructor and then calls
 * show. onCreateView hands the inflating to setView, where ButterKnife binds the views and click
 * handlers that onViewCreated and isAtBottom rely on. onViewCreated loads the text and watches
 * scrolling. Submitting dismisses the dialog and then notifies the listener, while cancel only
 * dismisses it.
 */
package com.zennomex.baselibrary.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.R2;
import com.huawei.agconnect.apms.instrument.FragmentInstrumentation;

public class InjaAccountLogOffDialog extends DialogFragment {
    /**
     * Called by submit once the dialog is dismissed; a null value marks a rebuilt copy, which
     * onStart closes.
     */
    OnSubmitClickListener mListener;

    @BindView(R2.id.web_view)
    WebView webView;
    @BindView(R2.id.btn_submit)
    Button btn_submit;
    @BindView(R2.id.ns_scroll)
    NestedScrollView ns_scroll;

    /**
     * The HTML that onViewCreated loads into webView; only the two-argument constructor sets it.
     */
    private String cancellationAgreement;

    /**
     * Only for the copy that the system rebuilds after a rotation or a process restore; onStart
     * closes it, as it has lost its listener and agreement text.
     */
    public InjaAccountLogOffDialog() {
    }

    /**
     * The constructor callers use; the agreement text must be HTML, because onViewCreated loads it
     * as text/html in UTF-8.
     */
    public InjaAccountLogOffDialog(OnSubmitClickListener mListener, String CancellationAgreement) {
        this.mListener = mListener;
        this.cancellationAgreement = CancellationAgreement;
    }


    @Override
    public void onStart() {
        FragmentInstrumentation.onStartFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaAccountLogOffDialog");
        super.onStart();
        // A rebuilt copy has no listener left to act on, so it closes.
        if (mListener == null) {
            dismissAllowingStateLoss();
        }
        getDialog().setCancelable(false);// 弹出框默认点预览空白处关闭，设置为false屏蔽空白处关闭事件
        // Setting both dimensions to MATCH_PARENT makes the dialog fill the screen, with
        // inja_window_bg drawn behind its content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.inja_window_bg);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
        FragmentInstrumentation.onStartFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaAccountLogOffDialog");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, which is why it stays in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.frgmentdialogstyle);//去除标题栏
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentInstrumentation.onCreateViewFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaAccountLogOffDialog");
        // setView inflates and binds the views, so the bound fields are set before onViewCreated
        // reads them.
        View view = setView(inflater, container, savedInstanceState);
        FragmentInstrumentation.onCreateViewFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaAccountLogOffDialog");
        return view;
    }

    /**
     * Inflates without attaching to container and binds webView, btn_submit, ns_scroll and both
     * click handlers through ButterKnife; an override must still bind these, as onViewCreated and
     * isAtBottom use them.
     */
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inja_account_log_off_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .init();
          //初始化 WebView
        webView.setWebChromeClient(new WebChromeClient());
        webView.setVerticalScrollBarEnabled(false);
        // A colour of 0 is fully transparent, so the window background shows behind the page.
        webView.setBackgroundColor(0);
        // With a null base URL the page is built only from the agreement string.
        webView.loadDataWithBaseURL(null, cancellationAgreement, "text/html", "utf-8",null);

        // 监听内容滚动
        ns_scroll.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (isAtBottom()) {
                btn_submit.setEnabled(true);
                // 用户已滚动至底部
            }
        });
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Removes this instance first, so a dialog that is already added can be shown again;
            // any exception is printed and swallowed, and show then does nothing visible.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R2.id.iv_cancel)
    public void cancel() {
        dismiss();
    }

    @OnClick(R2.id.btn_submit)
    public void submit() {
        // The dialog is dismissed before the listener runs, so the listener never sees it on
        // screen.
        dismiss();
        if (mListener != null)
            mListener.onSubmitClick();
    }


    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The end is reached when the child's bottom fits inside the visible range; with a child
     * bottom of 2000, a height of 800 and scrollY 1200, 2000 <= 2000 is true, while at scrollY
     * 1100 it is false.
     */
    private boolean isAtBottom() {
        View contentView = ns_scroll.getChildAt(0);
        int contentHeight = contentView.getBottom();
        return contentHeight <= ns_scroll.getHeight() + ns_scroll.getScrollY();
    }

    @Override
    public void onResume() {
        FragmentInstrumentation.onResumeFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaAccountLogOffDialog");
        super.onResume();
        FragmentInstrumentation.onResumeFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaAccountLogOffDialog");
    }


    public interface OnSubmitClickListener {
        void onSubmitClick();
    }

}
