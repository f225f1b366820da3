/*
 * RecyclerView adapter over a list of ConsoleData that the caller owns. Each row shows the title
 * and a switch set from isOpen. A user toggle reports the row's current adapter position to
 * SwToggleListener as on or off. This adapter never changes the ConsoleData itself, so updating
 * open is left to the listener.
 */
package com.zennomex.inja_one_step_console.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.inja_one_step_console.R;
import com.zennomex.inja_one_step_console.bean.ConsoleData;

import java.util.ArrayList;

/**
 * Rows of the console item manager: the card title and a switch that shows or hides the card.
 */
public class ConsoleItemMgrAdapter extends RecyclerView.Adapter<ConsoleItemMgrAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Rows and the item count follow this list directly, and null counts as empty.
     */
    private final ArrayList<ConsoleData> mItems;
    /**
     * This may be null, and toggles are then ignored.
     */
    private final SwToggleListener mListener;

    public ConsoleItemMgrAdapter(Context context, ArrayList<ConsoleData> items, SwToggleListener listener) {
        this.mContext = context;
        this.mItems = items;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.inja_item_console_item_mgr, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ConsoleData data = mItems.get(position);
        holder.tvTitle.setText(data.getTitle());
        // The listener is removed while the state is set, so binding does not report a toggle.
        holder.swOpen.setOnCheckedChangeListener(null);
        holder.swOpen.setChecked(data.isOpen());
        holder.swOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read when the toggle happens, not taken from bind, because rows
                // can move after binding. NO_POSITION, as during a removal, skips the callback.
                int pos = holder.getAdapterPosition();
                if (mListener == null || pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (isChecked) {
                    mListener.doToggleToOn(pos);
                } else {
                    mListener.doToggleToOff(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        SwitchCompat swOpen;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_console_item_title);
            swOpen = itemView.findViewById(R.id.sw_console_item);
        }
    }

    /**
     * Both callbacks get the adapter position of the toggled row, which indexes into the list that
     * was given to the adapter.
     */
    public interface SwToggleListener {
        void doToggleToOn(int position);

        void doToggleToOff(int position);
    }
}
