/*
 * Binds each EmployeeCertification to three text fields and wires three action views to the
 * listener given at construction. Unlike the bank adapters, the callbacks receive the bound item
 * itself rather than a position. There is no setter, so the listener is fixed for the adapter's
 * life. A null listener makes all three actions do nothing, and a null list shows no rows.
 */
package com.zennomex.inja_one_step_mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.EmployeeCertification;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.listener.EmployeeCertificationClickListener;

import java.util.ArrayList;

/**
 * One card per employee certification (name, phone, description) with three actions: accredit,
 * edit and company verification ("certified drawing").
 */
public class EmployeeCertificationAdapter extends RecyclerView.Adapter<EmployeeCertificationAdapter.ViewHolder> {

    private ArrayList<EmployeeCertification> list;
    private Context mContext;
    private EmployeeCertificationClickListener listener;

    public EmployeeCertificationAdapter(ArrayList<EmployeeCertification> list, Context context, EmployeeCertificationClickListener listener) {
        this.list = list;
        this.mContext = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_employee_certification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EmployeeCertification item = list.get(position);
        holder.tvCustomerName.setText(item.getCustomerName());
        holder.tvPhoneNum.setText(item.getPhoneNum());
        holder.tvDescription.setText(item.getDescription());
        // Each lambda captures the item bound at this moment; the listeners are replaced on every
        // rebind, so a recycled row always reports its current item.
        holder.tvAccredit.setOnClickListener(v -> {
            if (listener != null) listener.onClickAccredit(item);
        });
        holder.tvEdit.setOnClickListener(v -> {
            if (listener != null) listener.onClickEdit(item);
        });
        holder.tvCertifiedDrawing.setOnClickListener(v -> {
            if (listener != null) listener.onClickCertifiedDrawing(item);
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCustomerName;
        TextView tvPhoneNum;
        TextView tvDescription;
        TextView tvAccredit;
        TextView tvEdit;
        TextView tvCertifiedDrawing;

        /**
         * The six views are looked up once per inflated row and then reused on every rebind.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCustomerName = itemView.findViewById(R.id.tv_customer_name);
            tvPhoneNum = itemView.findViewById(R.id.tv_phone_num);
            tvDescription = itemView.findViewById(R.id.tv_description);
            tvAccredit = itemView.findViewById(R.id.tv_accredit);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            tvCertifiedDrawing = itemView.findViewById(R.id.tv_certified_drawing);
        }
    }
}
