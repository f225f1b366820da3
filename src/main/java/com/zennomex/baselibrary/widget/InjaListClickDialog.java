/*
 * Shows a bottom sheet holding a RecyclerView of strings and a cancel text. The constructor stores
 * the list and an OnItemClickListener. onCreateView binds the views with ButterKnife and builds an
 * InjaListAdapter whose item callback forwards the position to that listener and then dismisses.
 * The isShow flag is set in show and cleared in onDismiss, so one instance cannot be shown twice
 * at once. onStart closes any instance whose listener is null.
 */
package com.zennomex.baselibrary.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.adpter.InjaListAdapter;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.huawei.agconnect.apms.instrument.FragmentInstrumentation;

import java.util.List;

public class InjaListClickDialog extends BottomSheetDialogFragment {
    private static final String TAG = "InjaListClickDialog";

    @BindView(R.id.rv_list)
    RecyclerView rv;

    private OnItemClickListener mListener;
    /**
     * This class passes the list reference to the adapter and never reads or changes the list
     * itself.
     */
    private List<String> dataList;
    private InjaListAdapter adapter;

    /**
     * 是否显示
     */
    private boolean isShow = false;

    /**
     * Only for the copy that the system rebuilds after a rotation or a process restore; onStart
     * closes it, as it has lost its list and listener.
     */
    public InjaListClickDialog() {
    }

    public InjaListClickDialog(List<String> dataList, OnItemClickListener mListener) {
        this.dataList = dataList;
        this.mListener = mListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentInstrumentation.onCreateViewFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaListClickDialog");
        View view = inflater.inflate(R.layout.inja_list_dialog, container, false);
        ButterKnife.bind(this, view);
        // initView needs rv, so it must follow ButterKnife.bind.
        initView();
        FragmentInstrumentation.onCreateViewFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaListClickDialog");
        return view;
    }

    private void initView() {
        // getActivity() supplies the context for the adapter and the layout manager; onCreateView
        // runs while the fragment is attached, so it is available here.
        adapter = new InjaListAdapter(dataList, getActivity(), new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mListener != null) {
                    // The listener runs before dismiss, the reverse of the order used by the
                    // company dialog's join button.
                    mListener.onItemClick(position);
                }
                // Dismiss runs even when no listener is set, so any item tap closes the sheet.
                dismiss();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
    }

    @OnClick(R.id.tv_cancel)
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
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // A second show before onDismiss would add the same fragment again; the flag turns it into
        // a no-op.
        if (!isShow) {
            isShow = true;
            super.show(manager, tag);
        }
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Reset before super, so isShow() already reads false while the base class finishes
        // dismissing.
        isShow = false;
        super.onDismiss(dialog);
    }

    @Override
    public int getTheme() {
        // Bottom sheet style used for the dialog window in place of the default theme.
        return R.style.AppBottomSheetFragment;
    }

    @Override
    public void onResume() {
        FragmentInstrumentation.onResumeFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaListClickDialog");
        super.onResume();
        FragmentInstrumentation.onResumeFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaListClickDialog");
    }

    @Override
    public void onStart() {
        FragmentInstrumentation.onStartFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaListClickDialog");
        super.onStart();
        // A rebuilt copy has no listener left to act on, so it closes.
        if (mListener == null) {
            dismissAllowingStateLoss();
        }
        FragmentInstrumentation.onStartFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaListClickDialog");
    }
}
