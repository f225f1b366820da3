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
 * Searches one channel's history page by page (LOAD_NUM per page, zero-based pages).
 */
public class InjaChannelMsgSearchActPresenter extends BasePresenter<IInjaChannelMsgSearchActivity> {
    public static final int LOAD_NUM = 15;
    public static final int SEARCH = 0;
    public static final int LOAD_MORE = 1;
    private ApiService apiService;
    private PageSearch pageSearch;
    private int page = 0;

    public InjaChannelMsgSearchActPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        pageSearch = new PageSearch();
        pageSearch.setSize(LOAD_NUM);
    }

    public void init(String enterDate, String groupId) {
        pageSearch.setEnterDate(enterDate);
        pageSearch.setGroupId(Utils.en(groupId, InjaMsgListActPresenter.MSG_KEY));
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

    private void queryMessages(int flag) {
        String param = pageSearch.getParam();
        apiService.queryHistoryMessage(pageSearch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgs -> onMessagesAccept(msgs, flag, param), throwable -> onError(throwable, flag, param));
    }

    private void onMessagesAccept(ArrayList<Message> list, int flag, String param) {
        if (list == null) {
            list = new ArrayList<>();
        }
        InjaMsgListActPresenter.decryptMessageIds(list);
        splitMessages(list);
        getView().onMessages(list, flag, param);
    }

    private void onError(Throwable throwable, int flag, String param) {
        getView().onMessages(new ArrayList<>(), flag, param);
    }

    /**
     * Splits a message that carries several rich-text or link entries into one message per entry,
     * inserted right after the original, which keeps only its first entry.
     */
    private void splitMessages(ArrayList<Message> ret) {
        for (int i = 0; i < ret.size(); i++) {
            Message msg = ret.get(i);
            if (msg.getUIType() == 3 && msg.getRtMsgs() != null && msg.getRtMsgs().size() > 1) {
                ArrayList<Message> messages = new ArrayList<>();
                for (int j = 1; j < msg.getRtMsgs().size(); j++) {
                    Message message = copyHead(msg);
                    ArrayList<Message.RichTextMsg> rt = new ArrayList<>();
                    rt.add(msg.getRtMsgs().get(j));
                    message.setRtMsgs(rt);
                    messages.add(message);
                }
                ArrayList<Message.RichTextMsg> first = new ArrayList<>();
                first.add(msg.getRtMsgs().get(0));
                msg.setRtMsgs(first);
                ret.addAll(i + 1, messages);
            } else if (msg.getUIType() == 4 && msg.getUrlMsgs() != null && msg.getUrlMsgs().size() > 1) {
                ArrayList<Message> messages = new ArrayList<>();
                for (int j = 1; j < msg.getUrlMsgs().size(); j++) {
                    Message message = copyHead(msg);
                    ArrayList<Message.UrlMsg> url = new ArrayList<>();
                    url.add(msg.getUrlMsgs().get(j));
                    message.setUrlMsgs(url);
                    messages.add(message);
                }
                ArrayList<Message.UrlMsg> first = new ArrayList<>();
                first.add(msg.getUrlMsgs().get(0));
                msg.setUrlMsgs(first);
                ret.addAll(i + 1, messages);
            }
        }
    }

    private Message copyHead(Message msg) {
        Message message = new Message();
        message.setMessageId(msg.getMessageId());
        message.setMessageTypeCode(msg.getMessageTypeCode());
        message.setCreationDate(msg.getCreationDate());
        message.setUIType(msg.getUIType());
        return message;
    }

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
