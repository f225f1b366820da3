/*
 * Shows a list of InjaSelectBean choices as a bottom sheet, passes the tapped row's position to
 * the caller's OnItemClickListener, then closes. Callers build it with the list and listener and
 * then call show. onCreateView inflates the layout, binds rv and mTitle, and calls initView, which
 * builds an InjaListSelectAdapter whose click handler forwards the position and dismisses. The
 * isShow flag is set in show and cleared in onDismiss. It stops repeated show calls from adding
 * the fragment twice, and it stops setSelectBeans from rebuilding the list before a view exists.
 */
package com.zennomex.baselibrary.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.R2;
import com.zennomex.baselibrary.adpter.InjaListSelectAdapter;
import com.zennomex.baselibrary.bean.InjaSelectBean;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.StringUtils;
import com.huawei.agconnect.apms.instrument.FragmentInstrumentation;

import java.util.ArrayList;

public class InjaListSelectDialog extends BottomSheetDialogFragment {
    private static final String TAG = "InjaListSelectDialog";
    @BindView(R2.id.rv_list)
    RecyclerView rv;

    /**
     * Set by a constructor or setSelectBeans and handed to the adapter in initView; it stays null
     * if neither set it.
     */
    private ArrayList<InjaSelectBean> selectBeans;
    private OnItemClickListener mListener;
    private InjaListSelectAdapter adapter;
    /**
     * True from the first show call until onDismiss; show returns early while it is true.
     */
    private boolean isShow = false;
    /**
     * Optional heading; when null or empty, initView leaves the layout's own text in mTitle.
     */
    private String title;
    @BindView(R2.id.tv_title)
    TextView mTitle;

    /**
     * Only for the copy that the system rebuilds after a rotation or a process restore; onStart
     * closes it, as it has lost its list and listener.
     */
    public InjaListSelectDialog() {
    }

    /**
     * Leaves title null, so the layout's own heading text stays.
     */
    public InjaListSelectDialog(ArrayList<InjaSelectBean> selectBeans, OnItemClickListener listener) {
        this.selectBeans = selectBeans;
        this.mListener = listener;
    }

    public InjaListSelectDialog(ArrayList<InjaSelectBean> selectBeans, String title, OnItemClickListener listener) {
        this.selectBeans = selectBeans;
        this.mListener = listener;
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The begin and end FragmentInstrumentation calls bracket the inflate, bind and list
        // setup, so the whole view creation is measured together.
        FragmentInstrumentation.onCreateViewFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaListSelectDialog");
        View view = inflater.inflate(R.layout.inja_list_select_dialog, container, false);
        // Binding must come before initView, which writes to mTitle and rv.
        ButterKnife.bind(this, view);
        initView();
        FragmentInstrumentation.onCreateViewFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaListSelectDialog");
        return view;
    }

    private void initView() {
        if (!StringUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        // Each call builds a new adapter, so running initView again from setSelectBeans swaps the
        // whole list rather than updating rows. The wrapper forwards the position first and
        // dismisses afterwards, so the caller sees the choice before onDismiss clears isShow.
        adapter = new InjaListSelectAdapter(selectBeans, getActivity(), new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
                // Runs even with no listener, so a tap on a row always closes the sheet.
                dismiss();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
    }


    /**
     * adapter only exists after initView, so the list is rebuilt only while the dialog is marked
     * shown and its view has been created.
     */
    public void setSelectBeans(ArrayList<InjaSelectBean> selectBeans) {
        this.selectBeans = selectBeans;
        // Before the view exists the new list is only stored, and the first initView picks it up.
        if (isShow && adapter != null) {
            initView();
        }
    }

    /**
     * Bound to the close icon; dismissing leads to onDismiss, which resets isShow.
     */
    @OnClick(R2.id.iv_cancel)
    public void cancel() {
        dismiss();
    }

    public boolean isShow() {
        return isShow;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Example: two quick calls to show. The first sets isShow and adds the fragment under tag;
        // the second sees true and returns, so only one sheet appears.
        if (!isShow) {
            isShow = true;
            super.show(manager, tag);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleared before the super call so the sheet can be shown again after it closes, whether
        // from a row tap, the close icon or the system.
        isShow = false;
        super.onDismiss(dialog);
    }

    @Override
    public int getTheme() {
        // Every sheet from this class uses the AppBottomSheetFragment style instead of the default
        // theme.
        return R.style.AppBottomSheetFragment;
    }

    @Override
    public void onResume() {
        FragmentInstrumentation.onResumeFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaListSelectDialog");
        super.onResume();
        FragmentInstrumentation.onResumeFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaListSelectDialog");
    }

    @Override
    public void onStart() {
        FragmentInstrumentation.onStartFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaListSelectDialog");
        super.onStart();
        // A rebuilt copy has no listener left to act on, so it closes.
        if (mListener == null) {
            // dismissAllowingStateLoss closes the sheet without throwing if the fragment manager
            // has already saved its state.
            dismissAllowingStateLoss();
        }
        FragmentInstrumentation.onStartFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaListSelectDialog");
    }
}
