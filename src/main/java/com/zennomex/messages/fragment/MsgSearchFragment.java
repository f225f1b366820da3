/*
 * Each page holds one search type and the latest key. search() stores the key, shows the
 * activity's progress bar and asks the presenter, whose answer comes back through onResults.
 * onResults keeps only the answer for the current key and refills the list it shares with the
 * adapter. Until onBindView creates the adapter, search() only stores the key, and onBindView then
 * runs the activity's current key. A tap casts the activity to MsgSearchActivity before opening
 * the conversation.
 */
package com.zennomex.messages.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.GroupSearch;
import com.zennomex.baselibrary.bean.MsgSearch;
import com.zennomex.baselibrary.communication.IMessageProvider;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.messages.R;
import com.zennomex.messages.activity.IMsgSearchActivity;
import com.zennomex.messages.activity.MsgSearchActivity;
import com.zennomex.messages.adapter.MsgSearchResultAdapter;
import com.zennomex.messages.presenter.MsgSearchFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * One result page of MsgSearchActivity: the chats or the groups that match the search key. A tap
 * keeps the key in the history and opens the conversation through the IM service.
 */
public class MsgSearchFragment extends BaseFragment<MsgSearchFragmentPresenter, IMsgSearchFragment>
        implements IMsgSearchFragment {
    /**
     * These values are the pager's page types and also the presenter's switch: any type other than
     * TYPE_GROUP searches chats.
     */
    public static final String TYPE_CHAT = "chat";
    public static final String TYPE_GROUP = "group";
    private static final String EXTRA_TYPE = "type";

    private String type;
    private String key = "";
    /**
     * The adapter holds this same list, so it is only cleared and refilled, never replaced.
     */
    private List<Object> results = new ArrayList<>();
    private MsgSearchResultAdapter adapter;

    public static MsgSearchFragment newInstance(String type) {
        MsgSearchFragment fragment = new MsgSearchFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MsgSearchFragmentPresenter createPresenter() {
        return new MsgSearchFragmentPresenter();
    }

    @Override
    protected IMsgSearchFragment createView() {
        return this;
    }

    @Override
    protected Object setLayout() {
        return R.layout.msg_search_fragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The type comes from the arguments that newInstance set, so it survives when the fragment
        // is recreated.
        type = getArguments().getString(EXTRA_TYPE);
        RecyclerView rcv = getRootView().findViewById(R.id.rcv_result);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MsgSearchResultAdapter(getContext(), results);
        adapter.setOnItemClickListener(this::onItemClick);
        rcv.setAdapter(adapter);
        // A search typed before this page was made.
        search(((IMsgSearchActivity) getActivity()).getSearchKey());
    }

    public void search(String key) {
        this.key = key;
        if (adapter == null) {
            return;
        }
        // An empty key clears the list at once, without a request and without showing the progress
        // bar.
        if (StringUtils.isEmpty(key)) {
            onResults(key, new ArrayList<>());
            return;
        }
        ((IMsgSearchActivity) getActivity()).showProgressBar(true);
        // The presenter answers later on the main thread, passing back this same key.
        getPresenter().search(type, key);
    }

    @Override
    public void onResults(String key, List<?> list) {
        // An answer to an older key is dropped.
        if (!key.equals(this.key) || getActivity() == null) {
            return;
        }
        ((IMsgSearchActivity) getActivity()).showProgressBar(false);
        // Example: typing "ab" and then "abc" sends two requests. If the "ab" answer arrives last
        // it is ignored, and the progress bar stays until "abc" is answered.
        results.clear();
        results.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void onItemClick(int position) {
        ((MsgSearchActivity) getActivity()).putCurrentHistory();
        // The IM provider is looked up through ARouter on every tap. When none is registered, the
        // tap still records the history but opens nothing.
        IMessageProvider provider = ARouter.getInstance().navigation(IMessageProvider.class);
        if (provider == null) {
            return;
        }
        // The position comes from the adapter, which indexes this same results list.
        Object item = results.get(position);
        if (item instanceof MsgSearch) {
            // Chats open by their target id and groups by their group id. The trailing 0 and null
            // are passed the same way for both.
            provider.startConversation(getContext(), ((MsgSearch) item).getTargetId(), ((MsgSearch) item).getName(), 0, null);
        } else {
            provider.startConversation(getContext(), ((GroupSearch) item).getGroupId(), ((GroupSearch) item).getGroupName(), 0, null);
        }
    }
}
