/*
 * Renders bank cards from a list the caller keeps, and forwards row taps to an optional listener.
 * Each bind fills the four row views from one BankInfo, running the account number through
 * maskAccountNum first. Each click reads the listener field at tap time, so setOnItemClickListener
 * works whether it is called before or after binding; with no listener set, taps do nothing. A
 * null list counts as zero rows.
 */
package com.zennomex.inja_one_step_mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.BankInfo;
import com.zennomex.inja_one_step_mine.R;

import java.util.ArrayList;

/**
 * One row per bank card: bank name, branch, masked account number and a "default" tag for the
 * master card. The list is shown as given, not copied.
 */
public class BankCardInfoAdapter extends RecyclerView.Adapter<BankCardInfoAdapter.ViewHolder> {

    private ArrayList<BankInfo> bankInfoList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public BankCardInfoAdapter(ArrayList<BankInfo> bankInfoList, Context context) {
        this.bankInfoList = bankInfoList;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inja_item_bank_card_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BankInfo bankInfo = bankInfoList.get(position);
        holder.tvBankName.setText(bankInfo.getBankName());
        holder.tvBankBranchName.setText(bankInfo.getBankBranchName());
        holder.tvBankAccountNum.setText(maskAccountNum(bankInfo.getBankAccountNum()));
        // Any flag value other than 1 hides the tag with GONE, so the tag then takes no space in
        // the row.
        holder.tvDefault.setVisibility(bankInfo.getMasterFlag() == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time rather than captured at bind time, so it stays
                // correct after rows move; it can be NO_POSITION (-1) while an update is pending.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Keeps the last four digits and hides the rest.
     */
    private String maskAccountNum(String accountNum) {
        // Null, and numbers of four characters or fewer, come back unmasked. Any longer number
        // gets the same three-group mask whatever its length: 1234567890123456 becomes **** ****
        // **** 3456, and 12345 becomes **** **** **** 2345.
        if (accountNum == null || accountNum.length() <= 4) {
            return accountNum;
        }
        return "**** **** **** " + accountNum.substring(accountNum.length() - 4);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never reads it.
        return bankInfoList == null ? 0 : bankInfoList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBankName;
        TextView tvBankBranchName;
        TextView tvBankAccountNum;
        TextView tvDefault;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBankName = itemView.findViewById(R.id.tv_bank_name);
            tvBankBranchName = itemView.findViewById(R.id.tv_bank_branch_name);
            tvBankAccountNum = itemView.findViewById(R.id.tv_bank_account_num);
            tvDefault = itemView.findViewById(R.id.tv_default);
        }
    }
}
