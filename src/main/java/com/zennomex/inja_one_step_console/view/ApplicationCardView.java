/*
 * Shows a titled card holding a four-column grid of applications. The two shorter constructors
 * chain to the three-argument one, which inflates the card layout into this view, finds the title
 * and grid, and attaches an adapter built over the apps list. refreshApps later changes that same
 * list in place and then notifies the adapter.
 */
package com.zennomex.inja_one_step_console.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.Application;
import com.zennomex.inja_one_step_console.R;
import com.zennomex.inja_one_step_console.adapter.ApplicationAdapter;

import java.util.ArrayList;

public class ApplicationCardView extends ConstraintLayout {
    /**
     * This exact object is handed to the adapter at construction, and refreshApps clears and
     * refills it instead of assigning a new list.
     */
    private ArrayList<Application> apps = new ArrayList<>();//所有applications
    private View mView;
    private TextView tvTitle;
    private ApplicationAdapter adapter;
    private RecyclerView rvApps;

    public ApplicationCardView(Context context) {
        this(context, null);
    }

    public ApplicationCardView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public ApplicationCardView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        // When a root is passed, inflate attaches the layout to it and returns that root, so mView
        // is this card itself.
        mView = LayoutInflater.from(context).inflate(R.layout.inja_item_application_card, this);
        tvTitle = mView.findViewById(R.id.tv_title);
        rvApps = mView.findViewById(R.id.rv_applications);
        adapter = new ApplicationAdapter(context, apps);
        rvApps.setLayoutManager(new GridLayoutManager(context, 4));
        rvApps.setAdapter(adapter);
    }

    /**
     * A null list leaves the grid empty instead of throwing; for example, refreshApps(null) after
     * eight apps were shown clears all eight.
     */
    public void refreshApps(ArrayList<Application> list) {
        apps.clear();
        if (list != null) {
            apps.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
