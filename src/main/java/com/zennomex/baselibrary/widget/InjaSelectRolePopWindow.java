/*
 * A popup that lists roles and offers a permission-request button; choosing a role or tapping the
 * button calls the caller's listener, then closes the popup. The constructor does all the work in
 * order. It inflates the layout and wires the button. It caps the list height for long lists and
 * attaches the adapter with the current role. Last, it sets the window to full width, content
 * height, focusable, with a translucent background.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.adpter.InjaRoleSelectAdapter;
import com.zennomex.baselibrary.bean.InjaRole;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;

import java.util.ArrayList;

public class InjaSelectRolePopWindow extends PopupWindow {
    private InjaRoleSelectAdapter adapter;
    private RecyclerView rvRole;
    private Button btnRequestPermission;

    public InjaSelectRolePopWindow(Context context, ArrayList<InjaRole> list, String current, OnItemClickListener listener, OnPermissionClick clickListener) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.inja_select_role_pop, null);
        rvRole = contentView.findViewById(R.id.rv_role);
        btnRequestPermission = contentView.findViewById(R.id.btn_request_permission);
        btnRequestPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onPermissionClick();
                }
                // The popup closes after the button is tapped even when no OnPermissionClick was
                // given.
                dismiss();
            }
        });

        // A list of four or more roles is held at 160dp so the rows scroll inside the popup. With
        // three or fewer roles, or a null list, the list keeps the height from the layout.
        if (list != null && list.size() > 3) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rvRole.getLayoutParams();
            // 超过3条时固定列表高度
            params.height = Utils.dp2px(160);

            rvRole.setLayoutParams(params);
        }

        rvRole.setLayoutManager(new LinearLayoutManager(context));
        rvRole.setHasFixedSize(true);
        // The adapter gets the list and current together. A row tap passes its position to
        // listener, when one is set, and then closes the popup.
        adapter = new InjaRoleSelectAdapter(list, current, context, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
                dismiss();
            }
        });
        rvRole.setAdapter(adapter);

        setContentView(contentView);
        setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);
        setHeight(ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Being focusable, together with the non-null background below, lets a touch outside or
        // the back key close the popup.
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Utils.getColor(R.color.translucent));
        setBackgroundDrawable(dw);
    }

    public interface OnPermissionClick {
        // 没有权限时去申请权限
        void onPermissionClick();
    }
}
