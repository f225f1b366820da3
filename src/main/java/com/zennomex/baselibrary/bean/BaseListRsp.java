/*
 * A generic paged answer built on Response, where T is the row type held in content and the paging
 * figures sit beside it.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;
import java.util.ArrayList;

/**
 * One page of a list answer: the rows and the paging figures.
 */
public class BaseListRsp<T> extends Response {
    private ArrayList<T> content;
    private int size;
    private int totalElements;
    private int totalPages;
    /**
     * isEmpty returns this stored flag and does not inspect content, which stays null until
     * something fills it.
     */
    private boolean empty;

    public ArrayList<T> getContent() {
        return content;
    }

    public int getSize() {
        return size;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isEmpty() {
        return empty;
    }
}
