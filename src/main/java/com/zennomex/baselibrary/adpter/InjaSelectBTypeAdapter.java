/*
 * Shows a three-level category tree as a flat RecyclerView list, with one row layout per level,
 * and lets the user expand branches and tick them. Each row's level comes from getDept() and is
 * used as its view type, so onCreateViewHolder and onBindViewHolder pick the layout and binder by
 * level. Tapping a row's text calls openAll or closeAll, which insert or remove child rows in the
 * shared list. Tapping the check icon calls checkAll or unCheckAll, which set checkType over the
 * node's subtree and then update its ancestors through refreshParent. Every change ends with
 * notifyDataSetChanged, which rebinds all rows.
 */
package com.zennomex.baselibrary.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.TypeSelectBean;

import java.util.ArrayList;
import java.util.List;

public class InjaSelectBTypeAdapter extends RecyclerView.Adapter {

    private Context mContext;

    /**
     * Holds the caller's list by reference and edits it in place, so it always holds just the rows
     * now on screen. Children come from each bean's getChildBeans() and enter the list only while
     * their parent is expanded.
     */
    private ArrayList<TypeSelectBean> typeSelectBeans;


    public InjaSelectBTypeAdapter(Context context, ArrayList<TypeSelectBean> typeSelectBeans) {
        mContext = context;
        this.typeSelectBeans = typeSelectBeans;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the row's dept from getItemViewType, so only levels 1, 2 and 3 get a holder;
        // any other dept reaches the default branch and returns null.
        switch (viewType) {
            case 1:
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.inja_item_type_dept1, parent, false);
                return new Dept1ViewHolder(view1);

            case 2:
                View view2 = LayoutInflater.from(mContext).inflate(R.layout.inja_item_type_dept2, parent, false);
                return new Dept2ViewHolder(view2);

            case 3:
                View view3 = LayoutInflater.from(mContext).inflate(R.layout.inja_item_type_dept3, parent, false);
                return new Dept3ViewHolder(view3);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's class; this matches the level because each holder class is
        // created only for one view type.
        if (holder instanceof Dept1ViewHolder) {
            onBindDept1ViewHolder(((Dept1ViewHolder) holder), position);
        } else if (holder instanceof Dept2ViewHolder) {
            onBindDept2ViewHolder(((Dept2ViewHolder) holder), position);
        } else if (holder instanceof Dept3ViewHolder) {
            onBindDept3ViewHolder(((Dept3ViewHolder) holder), position);
        }

    }

    private void onBindDept1ViewHolder(Dept1ViewHolder holder, int position) {

        holder.tvContent.setText(typeSelectBeans.get(position).getCategoryDescription());

        // checkType 2 shows the partial icon and 3 the full icon; any other value, such as the 1
        // written by unCheckAll, shows the empty box.
        if (typeSelectBeans.get(position).getCheckType() == 2) {
            holder.ivCheck.setImageResource(R.drawable.inja_part_check);
        } else if (typeSelectBeans.get(position).getCheckType() == 3) {
            holder.ivCheck.setImageResource(R.drawable.inja_all_check);
        } else {
            holder.ivCheck.setImageResource(R.drawable.inja_uncheck);
        }
        if (typeSelectBeans.get(position).isExpand()) {
            holder.ivLeftIcon.setImageResource(R.drawable.inja_caret_down_fill);
        } else {
            holder.ivLeftIcon.setImageResource(R.drawable.inja_caret_right_fill);
        }

        // INVISIBLE rather than GONE keeps the arrow's space on leaf rows, so their text lines up
        // with rows that have an arrow.
        if (typeSelectBeans.get(position).getChildBeans() != null && typeSelectBeans.get(position).getChildBeans().size() > 0) {
            holder.ivLeftIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ivLeftIcon.setVisibility(View.INVISIBLE);
        }

        // The listener uses the position captured at bind time; each expand, collapse or check
        // ends with notifyDataSetChanged, which rebinds every row, so captured positions match the
        // list again.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on rows with no children do nothing, so closeAll and openAll only ever get
                // a node whose child list is non-null and non-empty; the level-1 branch of
                // closeAll counts on this because it does not null-check the list.
                if (typeSelectBeans.get(position).getChildBeans() != null && typeSelectBeans.get(position).getChildBeans().size() > 0) {
                    if (typeSelectBeans.get(position).isExpand()) {
                        closeAll(typeSelectBeans.get(position), position);
                    } else {
                        openAll(typeSelectBeans.get(position), position);
                    }
                }
            }
        });

        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a fully checked row (3) is cleared; an unchecked or partial row goes to
                // checkAll, so tapping a partial row checks its whole subtree.
                if (typeSelectBeans.get(position).getCheckType() == 3) {
                    unCheckAll(typeSelectBeans.get(position), position);
                } else {
                    checkAll(typeSelectBeans.get(position), position);
                }
            }
        });

    }

    /**
     * Level-2 rows bind exactly like level-1 rows, because both can expand and both hold an arrow
     * view.
     */
    private void onBindDept2ViewHolder(Dept2ViewHolder holder, int position) {

        holder.tvContent.setText(typeSelectBeans.get(position).getCategoryDescription());
        if (typeSelectBeans.get(position).getCheckType() == 2) {
            holder.ivCheck.setImageResource(R.drawable.inja_part_check);
        } else if (typeSelectBeans.get(position).getCheckType() == 3) {
            holder.ivCheck.setImageResource(R.drawable.inja_all_check);
        } else {
            holder.ivCheck.setImageResource(R.drawable.inja_uncheck);
        }
        if (typeSelectBeans.get(position).isExpand()) {
            holder.ivLeftIcon.setImageResource(R.drawable.inja_caret_down_fill);
        } else {
            holder.ivLeftIcon.setImageResource(R.drawable.inja_caret_right_fill);
        }

        if (typeSelectBeans.get(position).getChildBeans() != null && typeSelectBeans.get(position).getChildBeans().size() > 0) {
            holder.ivLeftIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ivLeftIcon.setVisibility(View.INVISIBLE);
        }

        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeSelectBeans.get(position).getChildBeans() != null && typeSelectBeans.get(position).getChildBeans().size() > 0) {
                    if (typeSelectBeans.get(position).isExpand()) {
                        closeAll(typeSelectBeans.get(position), position);
                    } else {
                        openAll(typeSelectBeans.get(position), position);
                    }
                }
            }
        });

        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeSelectBeans.get(position).getCheckType() == 3) {
                    unCheckAll(typeSelectBeans.get(position), position);
                } else {
                    checkAll(typeSelectBeans.get(position), position);
                }
            }
        });

    }

    /**
     * Level-3 rows are leaves: their holder has no arrow view and their text gets no listener, so
     * the check toggle is the only action.
     */
    private void onBindDept3ViewHolder(Dept3ViewHolder holder, int position) {
        holder.tvContent.setText(typeSelectBeans.get(position).getCategoryDescription());
        if (typeSelectBeans.get(position).getCheckType() == 2) {
            holder.ivCheck.setImageResource(R.drawable.inja_part_check);
        } else if (typeSelectBeans.get(position).getCheckType() == 3) {
            holder.ivCheck.setImageResource(R.drawable.inja_all_check);
        } else {
            holder.ivCheck.setImageResource(R.drawable.inja_uncheck);
        }

        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeSelectBeans.get(position).getCheckType() == 3) {
                    unCheckAll(typeSelectBeans.get(position), position);
                } else {
                    checkAll(typeSelectBeans.get(position), position);
                }
            }
        });

    }

    /**
     * 展开
     *
     * @param typeSelectBean
     * @param position
     */
    private void openAll(TypeSelectBean typeSelectBean, int position) {
        // Level-3 nodes never expand, even though the click path does not reach here for them.
        if (typeSelectBeans.get(position).getDept() == 3) {
            return;
        }
        typeSelectBeans.get(position).setExpand(true);
        if (typeSelectBean.getChildBeans() != null && typeSelectBean.getChildBeans().size() > 0) {
            // Children go in right after their parent, e.g. list [A, D] with A at 0 and children
            // B, C becomes [A, B, C, D]; the rows are the child objects themselves, so later check
            // changes show in the bean tree too.
            typeSelectBeans.addAll(position + 1, typeSelectBean.getChildBeans());
            notifyDataSetChanged();
        }
    }

    /**
     * 闭合
     *
     * @param typeSelectBean
     * @param position
     */
    private void closeAll(TypeSelectBean typeSelectBean, int position) {
        // Collapsing level 1 removes its children plus the children of any expanded child, e.g.
        // [A, B, B1, B2, C, D] with B expanded collects B, B1, B2, C and leaves [A, D].
        if (typeSelectBeans.get(position).getDept() == 1) {
            typeSelectBeans.get(position).setExpand(false);
            List<TypeSelectBean> needRemoves = new ArrayList<>();
            for (int i = 0; i < typeSelectBeans.get(position).getChildBeans().size(); i++) {
                needRemoves.add(typeSelectBeans.get(position).getChildBeans().get(i));
                // 判断一级下 二级 是不是打开状态
                if (typeSelectBeans.get(position).getChildBeans().get(i).isExpand() && typeSelectBeans.get(position).getChildBeans().get(i).getChildBeans() != null) {
                    needRemoves.addAll(typeSelectBeans.get(position).getChildBeans().get(i).getChildBeans());
                }
                // Clearing each child's expand flag keeps the next openAll consistent, because it
                // inserts only direct children; without it a reopened child would show a down
                // arrow while its own children are not in the list.
                typeSelectBeans.get(position).getChildBeans().get(i).setExpand(false);
            }
            // removeAll drops every list element that equals any collected bean, matched through
            // TypeSelectBean's equals.
            typeSelectBeans.removeAll(needRemoves);
            notifyDataSetChanged();
        }

        // The level is read again here, but the level-1 row keeps its position, since only rows
        // after it were removed, so this block never runs for level 1. Level 2 collapses only
        // while expanded and drops just its direct children.
        if (typeSelectBeans.get(position).getDept() == 2) {
            if (typeSelectBeans.get(position).isExpand()) {
                if (typeSelectBeans.get(position).getChildBeans() != null) {
                    typeSelectBeans.get(position).setExpand(false);
                    typeSelectBeans.removeAll(typeSelectBeans.get(position).getChildBeans());
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 选中 勾选
     *
     * @param typeSelectBean
     * @param position
     */
    private void checkAll(TypeSelectBean typeSelectBean, int position) {

        // Level 1 walks the bean tree two levels down, so collapsed descendants that are not in
        // the list are set too; it has no parent, so there is no refreshParent call.
        if (typeSelectBeans.get(position).getDept() == 1) {
            typeSelectBeans.get(position).setCheckType(3);
            if (typeSelectBeans.get(position).getChildBeans() != null && typeSelectBeans.get(position).getChildBeans().size() > 0) {
                for (int i = 0; i < typeSelectBeans.get(position).getChildBeans().size(); i++) {
                    typeSelectBeans.get(position).getChildBeans().get(i).setCheckType(3);

                    if (typeSelectBeans.get(position).getChildBeans().get(i).getChildBeans() != null
                            && typeSelectBeans.get(position).getChildBeans().get(i).getChildBeans().size() > 0) {
                        for (int j = 0; j < typeSelectBeans.get(position).getChildBeans().get(i).getChildBeans().size(); j++) {
                            typeSelectBeans.get(position).getChildBeans().get(i).getChildBeans().get(j).setCheckType(3);
                        }
                    }

                }
            }
            notifyDataSetChanged();
        } else if (typeSelectBeans.get(position).getDept() == 2) {
            // 选中当前 选中所有子节点
            typeSelectBeans.get(position).setCheckType(3);
            if (typeSelectBeans.get(position).getChildBeans() != null && typeSelectBeans.get(position).getChildBeans().size() > 0) {
                for (int i = 0; i < typeSelectBeans.get(position).getChildBeans().size(); i++) {
                    typeSelectBeans.get(position).getChildBeans().get(i).setCheckType(3);
                }
            }
            // After a level-2 change the ancestors are updated from the bottom up, starting with
            // this node's parent.
            refreshParent(typeSelectBeans.get(position));
            notifyDataSetChanged();
        } else {
            // Covers level 3, and any level other than 1 or 2: only the node itself changes before
            // its ancestors are updated.
            typeSelectBeans.get(position).setCheckType(3);

            refreshParent(typeSelectBeans.get(position));
            notifyDataSetChanged();
        }

    }

    /**
     * 深度刷新父级
     *
     * @param thisInjaBean
     */
    private void refreshParent(TypeSelectBean thisInjaBean) {
        // Looks up the parent by comparing each row's categoryId with parentCategoryId, searching
        // only the shown rows; a child row is shown only while its parent is expanded, so the
        // parent is found. checkSelect runs on each match, then the walk goes up until a
        // parentCategoryId of 0 or less. Example: a level-3 row with parent 20 finds B (id 20,
        // parent 10), then A (id 10, parent 0), and stops.
        if (thisInjaBean != null) {
            if (thisInjaBean.getParentCategoryId() > 0) {
                for (TypeSelectBean child : typeSelectBeans) {
                    if (child.getCategoryId() == thisInjaBean.getParentCategoryId()) {
                        child.checkSelect();
                        if (child.getParentCategoryId() > 0) {
                            refreshParent(child);
                        }
                    }
                }
            }
        }
    }

    /**
     * 全不选
     *
     * @param typeSelectBean
     * @param position
     */
    private void unCheckAll(TypeSelectBean typeSelectBean, int position) {

        // Mirrors checkAll over the same nodes and in the same order, but writes 1 instead of 3.
        if (typeSelectBeans.get(position).getDept() == 1) {
            typeSelectBeans.get(position).setCheckType(1);
            if (typeSelectBeans.get(position).getChildBeans() != null && typeSelectBeans.get(position).getChildBeans().size() > 0) {
                for (int i = 0; i < typeSelectBeans.get(position).getChildBeans().size(); i++) {
                    typeSelectBeans.get(position).getChildBeans().get(i).setCheckType(1);

                    if (typeSelectBeans.get(position).getChildBeans().get(i).getChildBeans() != null
                            && typeSelectBeans.get(position).getChildBeans().get(i).getChildBeans().size() > 0) {
                        for (int j = 0; j < typeSelectBeans.get(position).getChildBeans().get(i).getChildBeans().size(); j++) {
                            typeSelectBeans.get(position).getChildBeans().get(i).getChildBeans().get(j).setCheckType(1);
                        }
                    }

                }
            }
            notifyDataSetChanged();
        } else if (typeSelectBeans.get(position).getDept() == 2) {
            // 取消选中当前 及所有子节点
            typeSelectBeans.get(position).setCheckType(1);
            if (typeSelectBeans.get(position).getChildBeans() != null && typeSelectBeans.get(position).getChildBeans().size() > 0) {
                for (int i = 0; i < typeSelectBeans.get(position).getChildBeans().size(); i++) {
                    typeSelectBeans.get(position).getChildBeans().get(i).setCheckType(1);
                }
            }
            refreshParent(typeSelectBeans.get(position));
            notifyDataSetChanged();
        } else {
            typeSelectBeans.get(position).setCheckType(1);
            refreshParent(typeSelectBeans.get(position));
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The level doubles as the view type, so it must be 1, 2 or 3 for onCreateViewHolder to
        // build a holder.
        return typeSelectBeans.get(position).getDept();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so RecyclerView never calls getItemViewType or the binders,
        // none of which check for null.
        return typeSelectBeans == null ? 0 : typeSelectBeans.size();
    }


    /**
     * Only the check icon and the label are looked up, because level-3 layouts have no expand
     * arrow.
     */
    private final class Dept3ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCheck;
        TextView tvContent;

        public Dept3ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    private final class Dept2ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLeftIcon;
        ImageView ivCheck;
        TextView tvContent;

        public Dept2ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivLeftIcon = itemView.findViewById(R.id.iv_left_icon);
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    private final class Dept1ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLeftIcon;
        ImageView ivCheck;
        TextView tvContent;

        public Dept1ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivLeftIcon = itemView.findViewById(R.id.iv_left_icon);
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
