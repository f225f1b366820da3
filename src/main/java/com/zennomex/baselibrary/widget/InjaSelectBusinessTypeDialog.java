/*
 * Bottom-sheet dialog that lists a tree of business types in a RecyclerView. On OK, it hands the
 * listener every node that is fully checked, flattened depth-first. The list object passed to the
 * constructor also goes to the adapter and is walked again by ok, so ok reads whatever check
 * states that list holds at the moment it runs. An isShow flag is set by show and cleared by
 * onDismiss; it stops a second show call from adding the same dialog twice.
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
import com.zennomex.baselibrary.R2;
import com.zennomex.baselibrary.adpter.InjaSelectBTypeAdapter;
import com.zennomex.baselibrary.bean.SupChangeCategory;
import com.zennomex.baselibrary.bean.TypeSelectBean;
import com.huawei.agconnect.apms.instrument.FragmentInstrumentation;

import java.util.ArrayList;

public class InjaSelectBusinessTypeDialog extends BottomSheetDialogFragment {
    private static final String TAG = "InjaSelectBusinessTypeDialog";
    /**
     * Root nodes of the type tree, each of which may have children. It is null only in a rebuilt
     * copy, which onStart closes.
     */
    private ArrayList<TypeSelectBean> typeSelectBeans;
    private OnSelectBusinessTypeListener listener;
    @BindView(R2.id.rv_business_type)
    RecyclerView rv;

    private InjaSelectBTypeAdapter adapter;

    /**
     * True from a successful show until onDismiss runs.
     */
    private boolean isShow = false;


    /**
     * Only for the copy that the system rebuilds after a rotation or a process restore; onStart
     * closes it, as it has lost its types and listener.
     */
    public InjaSelectBusinessTypeDialog() {
    }

    public InjaSelectBusinessTypeDialog(ArrayList<TypeSelectBean> typeSelectBeans, OnSelectBusinessTypeListener listener) {
        this.typeSelectBeans = typeSelectBeans;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentInstrumentation.onCreateViewFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaSelectBusinessTypeDialog");
        View view = inflater.inflate(R.layout.inja_dialog_select_business_type, container, false);
        ButterKnife.bind(this, view);
        // This must follow ButterKnife.bind, because initView uses rv.
        initView();
        FragmentInstrumentation.onCreateViewFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaSelectBusinessTypeDialog");
        return view;
    }


    private void initView() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the constructor's list itself, not a copy.
        adapter = new InjaSelectBTypeAdapter(getActivity(), typeSelectBeans);
        rv.setAdapter(adapter);
    }

    @OnClick(R2.id.tv_ok)
    public void ok() {
        // Without a listener nothing is collected, but the dialog still dismisses.
        if (listener != null) {

            ArrayList<SupChangeCategory> list = new ArrayList<>();

            sortData(list, typeSelectBeans);
            listener.onSelectBusinessType(list);

        }

        dismiss();
    }

    /**
     * Appends each TYPE_CHECK_ALL node to list, parents before their children, and recurses into
     * any non-empty child list. For example, a fully checked parent with one fully checked child
     * and one partly checked child gives [parent, child1]. A partly checked parent with one fully
     * checked child gives just [child].
     */
    private void sortData(ArrayList<SupChangeCategory> list, ArrayList<TypeSelectBean> beans) {
        for (TypeSelectBean bean : beans) {
            if (bean.getCheckType() == InjaSelectBusinessType.TYPE_CHECK_ALL) {
                // Copies four fields of the bean, in this order, into a new SupChangeCategory.
                list.add(new SupChangeCategory(bean.getSupplierCategoryId(), bean.getCategoryId(), bean.getCategoryCode(), bean.getCategoryDescription()));
            }
            if (bean.getChildBeans() != null && bean.getChildBeans().size() > 0) {
                sortData(list, bean.getChildBeans());
            }

        }
    }

    @OnClick(R2.id.tv_cancel)
    public void cancel() {
        dismiss();
    }

    /**
     * Lets callers skip calling show while the sheet is already up.
     */
    public boolean isShow() {
        return isShow;
    }

    public void show(FragmentManager manager) {
        this.show(manager, TAG);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // A repeated call while the sheet is showing does nothing. The flag is set before
        // super.show, so it is true even if that call fails.
        if (!isShow) {
            isShow = true;
            super.show(manager, tag);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Clearing the flag lets the same instance be shown again after it closes.
        isShow = false;
        super.onDismiss(dialog);
    }

    @Override
    public int getTheme() {
        // Every instance uses this bottom-sheet theme.
        return R.style.AppBottomSheetFragment;
    }

    @Override
    public void onResume() {
        FragmentInstrumentation.onResumeFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaSelectBusinessTypeDialog");
        super.onResume();
        FragmentInstrumentation.onResumeFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaSelectBusinessTypeDialog");
    }

    @Override
    public void onStart() {
        FragmentInstrumentation.onStartFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaSelectBusinessTypeDialog");
        super.onStart();
        // A rebuilt copy has no listener left to act on, so it closes.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
        FragmentInstrumentation.onStartFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaSelectBusinessTypeDialog");
    }

    /**
     * Receives the flattened list of fully checked types, which may be empty.
     */
    public interface OnSelectBusinessTypeListener {
        void onSelectBusinessType(ArrayList<SupChangeCategory> types);
    }
}
