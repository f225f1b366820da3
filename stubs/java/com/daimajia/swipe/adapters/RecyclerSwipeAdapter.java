// Stand-in for AndroidSwipeLayout (com.daimajia.swipe.adapters.RecyclerSwipeAdapter), which no
// registry serves. A RecyclerView adapter whose rows hold a SwipeLayout: only one row stays open
// at a time, and recycled rows come back closed. The row's SwipeLayout is found by
// getSwipeLayoutResourceId(position), or else as the first SwipeLayout in the row.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Unlike the library's adapter, which exposes mItemManger for rows to be bound in onBindViewHolder
 * and offers setMode to allow several open rows, this stub finds each row itself when it attaches
 * to the window and always keeps only one row open.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Set<SwipeLayout> shownLayouts = new HashSet<>();

    private final SwipeLayout.SwipeListener singleOpen = new SwipeLayout.SwipeListener() {
        @Override
        public void onOpen(SwipeLayout layout) {
            closeAllExcept(layout);
        }

        @Override
        public void onClose(SwipeLayout layout) {
        }
    };

    public abstract int getSwipeLayoutResourceId(int position);

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        SwipeLayout layout = findSwipeLayout(holder);
        if (layout != null) {
            layout.addSwipeListener(singleOpen);
            shownLayouts.add(layout);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        SwipeLayout layout = findSwipeLayout(holder);
        if (layout != null) {
            shownLayouts.remove(layout);
        }
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        SwipeLayout layout = findSwipeLayout(holder);
        if (layout != null) {
            layout.close(false);
        }
        super.onViewRecycled(holder);
    }

    public void closeAllItems() {
        for (SwipeLayout layout : shownLayouts) {
            layout.close();
        }
    }

    public void closeAllExcept(SwipeLayout keep) {
        for (SwipeLayout layout : shownLayouts) {
            if (layout != keep) {
                layout.close();
            }
        }
    }

    private SwipeLayout findSwipeLayout(VH holder) {
        int position = holder.getBindingAdapterPosition();
        View byId = position != RecyclerView.NO_POSITION ? holder.itemView.findViewById(getSwipeLayoutResourceId(position)) : null;
        if (byId instanceof SwipeLayout) {
            return (SwipeLayout) byId;
        }
        return firstSwipeLayout(holder.itemView);
    }

    private static SwipeLayout firstSwipeLayout(View view) {
        if (view instanceof SwipeLayout) {
            return (SwipeLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeLayout found = firstSwipeLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
