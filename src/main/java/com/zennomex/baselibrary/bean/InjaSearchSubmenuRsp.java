/*
 * Carries a list of SubMenuSearchResult entries with three paging numbers: totalElements, size and
 * totalPages. All four fields have getters only, so callers can read the paging state but not
 * change it.
 */
package com.zennomex.baselibrary.bean;

import java.util.ArrayList;

public class InjaSearchSubmenuRsp {
    private ArrayList<SubMenuSearchResult> content;
    private int totalElements;
    private int size;
    private int totalPages;

    public ArrayList<SubMenuSearchResult> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getSize() {
        return size;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
