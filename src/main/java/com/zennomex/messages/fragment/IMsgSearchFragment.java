package com.zennomex.messages.fragment;

import com.zennomex.baselibrary.fragment.IBaseFragment;

import java.util.List;

/**
 * One result page of the message search.
 */
public interface IMsgSearchFragment extends IBaseFragment {
    /**
     * The results for key (empty on a failure).
     */
    void onResults(String key, List<?> results);
}
