/*
 * A tree node for a checkable type list, carrying the values passed to InjaBusinessType plus a
 * check state, two ints, an expand flag and an optional list of child nodes of the same type.
 * checkSelect reads only the stored check states of direct children, so in a deeper tree the
 * children must be refreshed before their parent.
 */
package com.zennomex.baselibrary.bean;

import java.util.ArrayList;

public class TypeSelectBean extends InjaBusinessType {

    private int checkType;

    private int dept;

    private int index;

    private boolean isExpand = false;

    /**
     * Null until setChildBeans is called; while it is null or empty, checkSelect leaves checkType
     * unchanged.
     */
    private ArrayList<TypeSelectBean> childBeans;


    public TypeSelectBean(int typeCategoryHeaderId, int typeCategoryId, String typeCategoryDesc, int enabledFlag, String objectVersionNumber, int checkType, int dept, int index, boolean isExpand) {
        super(typeCategoryHeaderId, typeCategoryId, typeCategoryDesc, enabledFlag, objectVersionNumber);
        this.checkType = checkType;
        this.dept = dept;
        this.index = index;
        this.isExpand = isExpand;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public int getDept() {
        return dept;
    }

    public void setDept(int dept) {
        this.dept = dept;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ArrayList<TypeSelectBean> getChildBeans() {
        return childBeans;
    }

    public void setChildBeans(ArrayList<TypeSelectBean> childBeans) {
        this.childBeans = childBeans;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }


    // Derives this node's check type from how many children have check type 3.
    public void checkSelect() {
        if (childBeans != null && childBeans.size() > 0) {
            int middleInt = 0;
            for (int i = 0; i < childBeans.size(); i++) {
                if (childBeans.get(i).getCheckType() == 3)
                    middleInt++;
            }

            // Example: children with check types 3, 3, 1 give middleInt 2, which is neither 0 nor
            // 3, so checkType becomes 2. All three at 3 give 3, and none at 3 give 1.
            if (middleInt == 0)
                checkType = 1;
            else if (middleInt == childBeans.size()) {
                checkType = 3;
            } else
                checkType = 2;
        }
    }
}
