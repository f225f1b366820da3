/*
 * Binds each invoice title to a row of three text views. The company flag is fixed at construction
 * and decides, for every row, whether the tax number is shown, so personal and company lists need
 * separate adapters. Taps go to an optional listener with the row's current position.
 */
package com.zennomex.inja_one_step_mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.InvoiceTitle;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.R;

import java.util.ArrayList;

/**
 * One row per invoice title: the header, the tax number (company titles only) and a "default"
 * tag. The list is shown as given, not copied.
 */
public class InvoiceTitleAdapter extends RecyclerView.Adapter<InvoiceTitleAdapter.ViewHolder> {

    private ArrayList<InvoiceTitle> invoiceList;
    private Context mContext;
    /**
     * True for company titles; there is no setter, so the value holds for the adapter's whole
     * life.
     */
    private boolean isCompany;
    private OnItemClickListener onItemClickListener;

    public InvoiceTitleAdapter(ArrayList<InvoiceTitle> invoiceList, Context context, boolean isCompany) {
        this.invoiceList = invoiceList;
        this.mContext = context;
        this.isCompany = isCompany;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_invoice_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InvoiceTitle invoiceTitle = invoiceList.get(position);
        holder.tvInvoiceHeader.setText(invoiceTitle.getInvoiceHeader());
        if (isCompany) {
            holder.tvTaxNum.setVisibility(View.VISIBLE);
            // Shows the resource label, a colon and a space, then the number; for a label L and
            // number 1234 the text is "L: 1234".
            holder.tvTaxNum.setText(Utils.getString(R.string.mine_invoice_tax_num) + ": " + invoiceTitle.getTaxRegistrationNum());
        } else {
            // Both branches set visibility because holders are recycled, and a row's state must
            // not carry over from an earlier bind.
            holder.tvTaxNum.setVisibility(View.GONE);
        }
        // Only a flag of exactly 1 shows the default tag; 0 or any other value hides it.
        holder.tvDefault.setVisibility(invoiceTitle.getDefaultFlag() == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time, so it matches the row's current place. It can
                // be RecyclerView.NO_POSITION (-1), which is passed on as is.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return invoiceList == null ? 0 : invoiceList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvInvoiceHeader;
        TextView tvTaxNum;
        TextView tvDefault;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvInvoiceHeader = itemView.findViewById(R.id.tv_invoice_header);
            tvTaxNum = itemView.findViewById(R.id.tv_tax_num);
            tvDefault = itemView.findViewById(R.id.tv_default);
        }
    }
}
