/*
 * Shows server business-card backgrounds as picker tiles. Binding marks the card flagged current
 * as selected and reports it to the screen, and a tap reports the chosen card's image and id. Both
 * go through the screen set by setActivity.
 */
package com.zennomex.yndt.contacts.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.BusinessCards;
import com.zennomex.yndt.contacts.ImagePikerView;
import com.zennomex.yndt.contacts.activity.IBackGroundImageSetActivity;

import java.util.List;

/**
 * Server business-card backgrounds as picker tiles. A tap selects the tile and reports it to the
 * screen; the card saved as current is marked selected when it is bound.
 */
public class BusinessCardsAdapter extends RecyclerView.Adapter<BusinessCardsAdapter.ViewHolder> {
    private Context context;
    private List<BusinessCards> data;
    private IBackGroundImageSetActivity activity;

    public BusinessCardsAdapter(Context context, List<BusinessCards> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Until this is set, binding reports nothing and taps are ignored.
     */
    public void setActivity(IBackGroundImageSetActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each tile is an ImagePikerView built in code, not inflated from a layout.
        ImagePikerView view = new ImagePikerView(context);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BusinessCards card = data.get(position);
        ImagePikerView ipv = (ImagePikerView) holder.itemView;
        // Set on every bind so a recycled tile loses the selection of the card it showed before.
        ipv.setSelect(card.isCurrent());
        if (card.isCurrent() && activity != null) {
            activity.setCurrentSelectedItem(ipv, position);
        }
        ipv.setOnclickListener(v -> {
            if (activity != null) {
                // Read at tap time, so the card reported is the one the holder shows now, not the
                // one it was first bound to.
                int pos = holder.getAdapterPosition();
                BusinessCards c = data.get(pos);
                activity.onItemSelected(pos, ipv, c.getCardImage(), c.getCardId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(ImagePikerView itemView) {
            super(itemView);
        }
    }
}
