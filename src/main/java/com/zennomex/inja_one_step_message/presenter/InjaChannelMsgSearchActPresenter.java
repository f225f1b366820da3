package com.zennomex.inja_one_step_message.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.Message;
import com.zennomex.baselibrary.dto.PageSearch;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_message.activity.IInjaChannelMsgSearchActivity;
import com.zennomex.inja_one_step_message.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Searches one channel's history page by page. A single PageSearch object holds the current query,
 * and each request sends its own copy of it.
 */
public class InjaChannelMsgSearchActPresenter extends BasePresenter<IInjaChannelMsgSearchActivity> {
    private static final String TAG = "InjaChannelMsgSearchAct";
    private ApiService apiService;
    private PageSearch pageSearch;
    private String enterDate;
    private String groupId;
    /**
     * Pages are zero-based, with LOAD_NUM (15) messages each. search resets the page to 0 and
     * every loadMore moves it on by one; a failed load-more moves it back.
     */
    private int page = 0;
    public static final int LOAD_NUM = 15;
    public static final int SEARCH = 0;
    public static final int LOAD_MORE = 1;
    public InjaChannelMsgSearchActPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        pageSearch = new PageSearch();
        pageSearch.setSize(LOAD_NUM);
    }

    public void init(String enterDate, String groupId) {
        this.enterDate = enterDate;
        this.groupId = Utils.en(groupId, InjaMsgListActPresenter.MSG_KEY);
        pageSearch.setEnterDate(this.enterDate);
        pageSearch.setGroupId(this.groupId);
    }

    public void search(String searchKey) {
        page = 0;
        pageSearch.setPage(page);
        pageSearch.setParam(searchKey);
        queryMessages(SEARCH);
    }

    public void loadMore() {
        page++;
        pageSearch.setPage(page);
        queryMessages(LOAD_MORE);
    }

    /**
     * The flag is passed through to the view so it can tell a fresh search from a further page.
     */
    private void queryMessages(int loadMore) {
        String param = pageSearch.getParam();
        int askedPage = page;
        PageSearch request = new PageSearch();
        request.setSize(LOAD_NUM);
        request.setEnterDate(enterDate);
        request.setGroupId(groupId);
        request.setPage(page);
        request.setParam(param);
        apiService.queryHistoryMessage(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((msgs)->onMessagesAccept(msgs, loadMore, param)
                        , (throwable)->onError(throwable, loadMore, askedPage, param));
    }

    private void onMessagesAccept(ArrayList<Message> list, int flag, String param) {
        // A null list is dropped without calling the view.
        if (list != null) {
            InjaMsgListActPresenter.decryptMessageIds(list);
            dealMessages(list);
            getView().onMessages(list, flag, param);
        }
    }

    //把合并消息中的多条富文本或链接消息拆成单条消息，插在原消息之后
    private void dealMessages(ArrayList<Message> ret) {
        // size() is read again on every pass, so the split-off messages are visited too. Each of
        // them holds a single entry, so none is split again.
        for (int i = 0; i < ret.size(); i++) {
            Message msg = ret.get(i);
            // Per the comment above, UI type 3 carries rich text and type 4 carries links. Only
            // messages with more than one entry are split.
            if (msg.getUIType() == 3 && msg.getRtMsgs() != null && msg.getRtMsgs().size() > 1) {
                addToListRich(ret, msg, i + 1);
            }
            if (msg.getUIType() == 4 && msg.getUrlMsgs() != null && msg.getUrlMsgs().size() > 1) {
                addToListUrl(ret, msg, i + 1);
            }
        }
    }

    private void addToListRich(ArrayList<Message> ret, Message msg, int index) {
        ArrayList<Message> messages = new ArrayList<>();
        // Starts at 1 because the original message stays in place and still holds all of its
        // entries. Each copy carries only the type code, UI type, creation date and one entry. For
        // example, 3 rich texts at index 0 give two new messages at indexes 1 and 2.
        for (int i = 1; i < msg.getRtMsgs().size(); i++) {
            Message message = new Message();
            message.setMessageTypeCode(msg.getMessageTypeCode());
            message.setUIType(msg.getUIType());
            message.setCreationDate(msg.getCreationDate());
            ArrayList rt = new ArrayList<>();
            rt.add(msg.getRtMsgs().get(i));
            message.setRtMsgs(rt);
            messages.add(message);
        }
        // Appends when the message is last in the list, and otherwise inserts the copies directly
        // after it.
        if (index >= ret.size()) {
            ret.addAll(messages);
        } else {
            ret.addAll(index, messages);
        }
    }

    private void addToListUrl(ArrayList<Message> ret, Message msg, int index) {
        ArrayList<Message> messages = new ArrayList<>();
        for (int i = 1; i < msg.getUrlMsgs().size(); i++) {
            Message message = new Message();
            message.setMessageTypeCode(msg.getMessageTypeCode());
            message.setUIType(msg.getUIType());
            message.setCreationDate(msg.getCreationDate());
            ArrayList rt = new ArrayList<>();
            rt.add(msg.getUrlMsgs().get(i));
            message.setUrlMsgs(rt);
            messages.add(message);
        }
        if (index >= ret.size()) {
            ret.addAll(messages);
        } else {
            ret.addAll(index, messages);
        }
    }

    /**
     * A failed load-more gives its page back, so the next load-more asks for it again; not when a
     * newer search or load-more has moved the page since it was sent.
     */
    private void onError(Throwable throwable, int flag, int askedPage, String param) {
        if (flag == LOAD_MORE && page == askedPage) {
            page--;
        }
        getView().onMessagesError(flag);
    }

    /**
     * 处理点击事件
     * @param urlMsgId urlMsgId
     */
    public void clickUrlMsg(String urlMsgId) {
        apiService.clickUrlMsg(urlMsgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onClickUrlMsg, this::onClickUrlMsgError);
    }

    private void onClickUrlMsg(Response<ResponseBody> response) {

    }

    private void onClickUrlMsgError(Throwable t) {

    }

}
