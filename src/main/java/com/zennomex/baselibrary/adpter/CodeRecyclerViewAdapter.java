/*
 * Flattens grouped telephone-code data into one list of rows for a RecyclerView. Each CodeBeans
 * group becomes a type 0 header row followed by type 1 entry rows. The row's type drives both the
 * layout chosen in onCreateViewHolder and the fields filled in onBindViewHolder. setData also
 * builds two maps between header names and their adapter positions, and a listener receives the
 * position of a tapped entry.
 */
package com.zennomex.baselibrary.adpter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.CodeBean;
import com.zennomex.baselibrary.bean.CodeBeans;
import com.zennomex.baselibrary.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CodeRecyclerViewAdapter extends RecyclerView.Adapter<CodeRecyclerViewAdapter.CodeViewHolder> {
    /**
     * Rows in display order: each header row sits directly before its entries.
     */
    public List<CodeBean> mData = new ArrayList<>();
    /**
     * Maps a header name (the upper-cased initial) to its row index; mPositionReverse holds the
     * same pairs in the other direction. Only the first header with a given name is recorded.
     */
    public Map<String, Integer> mPosition = new HashMap<>();
    public Map<Integer, String> mPositionReverse = new HashMap<>();
    /**
     * Must be set before an entry row is tapped, because the click handler calls it without a null
     * check.
     */
    OnItemClickListener mListener;
    Context mContext;

    public CodeRecyclerViewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public CodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // viewType is CodeBean.getType, which setData sets to 0 or 1; any other value throws.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(mContext).inflate(R.layout.base_itemtype_one, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.base_itemtype_two, parent, false);
                break;
            default:
                throw new RuntimeException("ViewType Error");
        }
        return new CodeViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(CodeViewHolder holder, final int position) {
        switch (holder.type) {
            case 0:
                // A header named "#" shows the hot_code string instead of its name.
                if (mData.get(position).getName().equals("#")) {
                    holder.mDes.setText(mContext.getString(R.string.hot_code));
                }else {
                    holder.mDes.setText(mData.get(position).getName());
                }
                break;
            case 1:
                holder.mName.setText(mData.get(position).getName());
                holder.mCode.setText(mData.get(position).getValue());
                // Picks a background from the row's place in its group. A lone entry has both
                // flags and gets full rounding. The first entry gets a top-rounded shape, the last
                // a bottom-rounded shape, and middle entries plain white.
                if (mData.get(position).isFirst() && mData.get(position).isLast()) {
                    holder.itemView.setBackground(Utils.getDrawable(R.drawable.inja_shape_white_radius_12));
                } else if (mData.get(position).isFirst() && !mData.get(position).isLast()) {
                    holder.itemView.setBackground(Utils.getDrawable(R.drawable.inja_shape_white_top_radius_12));
                } else if (!mData.get(position).isFirst() && mData.get(position).isLast()) {
                    holder.itemView.setBackground(Utils.getDrawable(R.drawable.inja_shape_white_bottom_radius_12));
                } else {
                    holder.itemView.setBackground(new ColorDrawable(Utils.getColor(R.color.white)));
                }
                // INVISIBLE hides the divider under a group's last entry but keeps its space, so
                // row heights stay equal.
                if (mData.get(position).isLast()) {
                    holder.divideLine.setVisibility(View.INVISIBLE);
                } else {
                    holder.divideLine.setVisibility(View.VISIBLE);
                }
                holder.itemView.setOnClickListener(v -> {
                    // Reports the position captured at bind time, which is the row index in mData.
                    mListener.onItemClick(holder.itemView, position);
                });
                break;
            default:
                throw new RuntimeException("ViewType Error");
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Rebuilds all rows and both maps from scratch. It does not notify the RecyclerView, so the
     * caller has to do that.
     */
    public void setData(List<CodeBeans> data) {
        mData.clear();
        mPosition.clear();
        mPositionReverse.clear();

        for (CodeBeans codeBeans : data) {
            CodeBean itemOneData = new CodeBean();
            // The header shows the initial in upper case, while initialLetter keeps the original
            // case on headers and entries alike.
            itemOneData.setName(codeBeans.getInitial().toUpperCase());
            itemOneData.setType(0);
            itemOneData.setValue("");
            itemOneData.setInitialLetter(codeBeans.getInitial());
            mData.add(itemOneData);
            List<CodeBeans.ArrayBean> codeBeanList = codeBeans.getArray();
            for (int i = 0; i < codeBeanList.size(); i++) {
                CodeBeans.ArrayBean arrayBean = codeBeanList.get(i);
                CodeBean itemTwoData = new CodeBean();
                itemTwoData.setName(arrayBean.getCountryName());
                itemTwoData.setValue(arrayBean.getTelephoneCode());
                itemTwoData.setType(1);
                itemTwoData.setInitialLetter(codeBeans.getInitial());
                // The flags are set separately, so a group with one entry marks that entry both
                // first and last.
                if (i == 0) {
                    itemTwoData.setFirst(true);
                }
                if (i == codeBeanList.size() - 1) {
                    itemTwoData.setLast(true);
                }
                mData.add(itemTwoData);
            }

            // Rescans all of mData after each group. containsKey keeps earlier positions, so for
            // group A with 2 entries followed by group B with 1 entry, A maps to 0 and B to 3.
            int num = 0;
            for (CodeBean itemData : mData) {
                if (!mPosition.containsKey(itemData.getName()) && itemData.getType() == 0) {
                    mPosition.put(itemData.getName(), num);
                    mPositionReverse.put(num, itemData.getName());
                }
                num++;
            }

        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Only the views for its own type are looked up; the other type's fields stay null.
     */
    class CodeViewHolder extends RecyclerView.ViewHolder {
        TextView mDes;
        TextView mCode;
        TextView mName;
        View divideLine;
        int type;

        public CodeViewHolder(View itemView, int type) {
            super(itemView);
            this.type = type;
            if (type == 0) {
                mDes = (TextView) itemView.findViewById(R.id.tv_des);
            }
            if (type == 1) {
                mCode = (TextView) itemView.findViewById(R.id.tv_code);
                mName = (TextView) itemView.findViewById(R.id.tv_name);
                divideLine = (View) itemView.findViewById(R.id.view_divide);
            }
        }
    }
}
