/*
 * Runs one group's message screen. It asks the server for pages around a base message, decrypts
 * their ids and hands them to the view on the main thread. It also keeps a per-user local copy of
 * those messages, which the screen can page through without the network, guided by the gap flags.
 * Ids are encrypted with en before each request and decrypted in each reply, so the view only sees
 * plain ids. The cache writes and the group-scoped cache queries use the group set through
 * setMsgGroupInfo, so it is set before them. The cache methods run synchronously on the caller's
 * thread.
 */
package com.zennomex.inja_one_step_message.presenter;

import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.GroupMsgMenus;
import com.zennomex.baselibrary.bean.Message;
import com.zennomex.baselibrary.bean.MsgGroupInfo;
import com.zennomex.baselibrary.bean.UserMessage;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.dto.CollectionMessageRequest;
import com.zennomex.baselibrary.dto.MenuClickMsg;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.TMessage;
import com.zennomex.baselibrary.greendao.bean.TMessageGroup;
import com.zennomex.baselibrary.greendao.gen.TMessageDao;
import com.zennomex.baselibrary.greendao.gen.TMessageGroupDao;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.MessageUpdateEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_message.activity.IInjaMsgListActivity;
import com.zennomex.inja_one_step_message.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Messages of one group: network paging (lazyload "old"/"new" around a base message) and a local
 * TMessage cache. Each cached row carries a gap flag: FLAG_NONE when its neighbours on both sides
 * are cached too, FLAG_OLD when the messages before it are not cached, FLAG_NEW when the ones after
 * it are not, FLAG_BOTH for both. The screen reads a cache page with any flag >= 0 as incomplete.
 */
public class InjaMsgListActPresenter extends BasePresenter<IInjaMsgListActivity> {
    private static final String TAG = "InjaMsgListActPresenter";
    /**
     * Key for encrypting and decrypting message and group ids, the same as in
     * InjaMessageFragmentPresenter.
     */
    static final String MSG_KEY = "<msg-key>";
    /**
     * Row cap for each cache query; network pages use the count the caller passes instead.
     */
    private static final int PAGE_SIZE = 10;
    public static final int FLAG_NONE = -1;
    public static final int FLAG_OLD = 0;
    public static final int FLAG_NEW = 1;
    public static final int FLAG_BOTH = 2;

    private ApiService apiService;
    private TMessageDao mTMessageDao;
    private TMessageGroupDao mTMessageGroupDao;
    /**
     * Read once when the presenter is built. Every cache row is written and queried with it, so
     * rows of different users on one device stay apart; a later change of user is not seen by this
     * instance.
     */
    private String mOwnerId;
    /**
     * Null until setMsgGroupInfo is called; groupId() then yields null, and saveMessages would
     * store rows with a null group id.
     */
    private MsgGroupInfo msgGroupInfo;
    /**
     * Serializes the whole Message into messageJson, so toMessage can rebuild a cached row in
     * full.
     */
    private Gson gson = new Gson();

    public InjaMsgListActPresenter() {
        // Empty string when no user id is stored.
        mOwnerId = SPConfig.getString("sp_userid", "");
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        mTMessageDao = GreenDaoManager.getInstance().getDaoSession().getTMessageDao();
        mTMessageGroupDao = GreenDaoManager.getInstance().getDaoSession().getTMessageGroupDao();
    }

    public void setMsgGroupInfo(MsgGroupInfo msgGroupInfo) {
        this.msgGroupInfo = msgGroupInfo;
    }

    private String groupId() {
        return msgGroupInfo == null ? null : msgGroupInfo.getGroupId();
    }

    /**
     * Null or empty ids are passed through as they are instead of being encrypted.
     */
    private static String en(String id) {
        return StringUtils.isEmpty(id) ? id : Utils.en(id, MSG_KEY);
    }

    /**
     * Message ids come from the server encrypted; they are decrypted in place.
     */
    static void decryptMessageIds(List<Message> messages) {
        // A null list is ignored, and messages with an empty id keep it unchanged.
        if (messages == null) return;
        for (Message message : messages) {
            if (!StringUtils.isEmpty(message.getMessageId())) {
                message.setMessageId(Utils.de(message.getMessageId(), MSG_KEY));
            }
        }
    }

    /* ------------------------------ menus ------------------------------ */

    public void getGroupMenus(MsgGroupInfo info) {
        // Uses the group passed in, not the one set with setMsgGroupInfo.
        apiService.getGroupMsgMenus(en(info.getGroupId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGroupMenusAccept, this::onGroupMenusError);
    }

    private void onGroupMenusAccept(GroupMsgMenus menus) {
        // User messaging follows the reply's flag even when the reply reports failure. Menus count
        // as present only if the reply did not fail and the list is non-empty.
        getView().setEnableUserMessage(menus.isUserMessageEnabled());
        boolean hasMenus = !menus.isFailed() && menus.getGroupMenuList() != null && menus.getGroupMenuList().size() > 0;
        getView().onMsgGroupMenus(hasMenus, menus);
    }

    private void onGroupMenusError(Throwable throwable) {
        // On a network error user messaging is turned off and the view is told there are no menus.
        getView().setEnableUserMessage(false);
        getView().onMsgGroupMenus(false, null);
    }

    /**
     * Asks the server to answer a "click" menu button; the answer arrives as a new message.
     */
    public void getMenuMsg(String messageId, String groupId) {
        // The message id is sent as given, while the group id is encrypted.
        MenuClickMsg msg = new MenuClickMsg();
        msg.setMessageId(messageId);
        msg.setGroupId(en(groupId));
        apiService.getMenuMsg(msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A successful reply needs no handling here. Failure reaches the view in both
                    // cases: when the body flags it and when the call throws.
                    if (response.isFailed()) {
                        getView().onMenuMsgError();
                    }
                }, throwable -> getView().onMenuMsgError());
    }

    /* ------------------------------ network paging ------------------------------ */

    /**
     * First page (or the single new message named by a push), including the base message.
     */
    public void init(String direction, int count, String groupId, String baseMsgId) {
        // direction and count are passed through unchanged. The trailing false is shared with
        // jumpTop, while the paging calls refresh and loadMore pass true.
        apiService.getMessageList(direction, count, en(groupId), en(baseMsgId), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Ids are decrypted before the view gets the list, so ids the view caches or
                    // sends back are plain.
                    decryptMessageIds(list);
                    getView().onInit(list);
                }, throwable -> getView().onInitError());
    }

    /**
     * Older messages than the base message.
     */
    public void refresh(int count, String groupId, String baseMsgId) {
        apiService.getMessageList("old", count, en(groupId), en(baseMsgId), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    decryptMessageIds(list);
                    // Both paging directions and jumpTop report errors through onDataError, unlike
                    // init, which uses onInitError.
                    getView().onRefresh(list);
                }, throwable -> getView().onDataError());
    }

    /**
     * Newer messages than the base message.
     */
    public void loadMore(int count, String groupId, String baseMsgId) {
        apiService.getMessageList("new", count, en(groupId), en(baseMsgId), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    decryptMessageIds(list);
                    getView().onLoadMore(list);
                }, throwable -> getView().onDataError());
    }

    /**
     * The page that starts at the last read message and goes toward newer ones.
     */
    public void jumpTop(int count, String groupId, String lastReadMessageId) {
        apiService.getMessageList("new", count, en(groupId), en(lastReadMessageId), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    decryptMessageIds(list);
                    getView().onJumpToTop(list);
                }, throwable -> getView().onDataError());
    }

    /* ------------------------------ cache ------------------------------ */

    private TMessage findCached(String messageId) {
        // Matches by message id and owner only, not by group. If several rows match, the first one
        // returned is used.
        if (StringUtils.isEmpty(messageId)) return null;
        List<TMessage> list = mTMessageDao.queryBuilder().where(TMessageDao.Properties.MessageId.eq(messageId),
                TMessageDao.Properties.OwnerId.eq(mOwnerId)).list();
        return list.size() > 0 ? list.get(0) : null;
    }

    public boolean isMsgExist(Message message) {
        // A null message counts as not cached.
        return message != null && findCached(message.getMessageId()) != null;
    }

    private Message toMessage(TMessage t) {
        // Gson returns null for a null or empty JSON string. In that case a bare message is built
        // from the row's id and date.
        Message message = gson.fromJson(t.getMessageJson(), Message.class);
        if (message == null) {
            message = new Message();
            message.setMessageId(t.getMessageId());
            message.setCreationDate(t.getCreationDate());
        }
        // Type code and flag always come from the row's columns. A revert from setMessageRevert,
        // or a gap flag changed later, therefore wins over the stored JSON.
        message.setMessageTypeCode(t.getMessageTypeCode());
        message.setFlag(t.getFlag());
        return message;
    }

    /**
     * Keeps the order of the rows passed in.
     */
    private ArrayList<Message> toMessages(List<TMessage> list) {
        ArrayList<Message> result = new ArrayList<>();
        for (TMessage t : list) {
            result.add(toMessage(t));
        }
        return result;
    }

    private static boolean hasOldGap(int flag) {
        return flag == FLAG_OLD || flag == FLAG_BOTH;
    }

    private static boolean hasNewGap(int flag) {
        return flag == FLAG_NEW || flag == FLAG_BOTH;
    }

    /**
     * Inverse of hasOldGap and hasNewGap. For example, flagOf(true, false) is FLAG_OLD (0), and
     * hasOldGap(0) is true again.
     */
    private static int flagOf(boolean oldGap, boolean newGap) {
        if (oldGap && newGap) return FLAG_BOTH;
        if (oldGap) return FLAG_OLD;
        if (newGap) return FLAG_NEW;
        return FLAG_NONE;
    }

    /**
     * Stores the page, oldest first. oldFlag marks the first message as having uncached messages
     * before it, newFlag marks the last one as having uncached messages after it. A message that
     * was cached already keeps the gap on its outer side.
     */
    public void saveMessages(ArrayList<Message> messages, boolean oldFlag, boolean newFlag) {
        ArrayList<TMessage> rows = new ArrayList<>();
        // For an empty list last is -1, so the loop does not run and an empty batch is written.
        int last = messages.size() - 1;
        for (int i = 0; i <= last; i++) {
            Message message = messages.get(i);
            // A skipped message still takes up its index, so the edge positions are those of the
            // input list.
            if (StringUtils.isEmpty(message.getMessageId())) continue;
            TMessage t = findCached(message.getMessageId());
            // Example: a page of three with oldFlag true and newFlag false gives FLAG_OLD for the
            // first message and FLAG_NONE for the other two. A single-message page with both flags
            // gets FLAG_BOTH, because i is both 0 and last.
            boolean oldGap = i == 0 && oldFlag;
            boolean newGap = i == last && newFlag;
            if (t == null) {
                t = new TMessage();
            } else {
                // A cached row at an edge keeps its outer gap, so a page that only overlaps the
                // cache cannot mark that gap closed. Inner positions become FLAG_NONE because the
                // page now covers both of their sides.
                if (i == 0 && hasOldGap(t.getFlag())) oldGap = true;
                if (i == last && hasNewGap(t.getFlag())) newGap = true;
            }
            // A row found in the cache is refilled in place and keeps its key, so
            // insertOrReplaceInTx updates it instead of adding a second row.
            t.setMessageId(message.getMessageId());
            // The group comes from the field, not from the message.
            t.setGroupId(groupId());
            t.setOwnerId(mOwnerId);
            t.setCreationDate(message.getCreationDate());
            t.setMessageTypeCode(message.getMessageTypeCode());
            t.setMessageJson(gson.toJson(message));
            t.setFlag(flagOf(oldGap, newGap));
            rows.add(t);
        }
        // All rows of the page are written in one transaction.
        mTMessageDao.insertOrReplaceInTx(rows);
    }

    /**
     * The messages before this one are cached now.
     */
    public void updateMessageOldFlag(Message message) {
        TMessage t = findCached(message.getMessageId());
        if (t != null) {
            // Only the old side is cleared: FLAG_BOTH becomes FLAG_NEW and FLAG_OLD becomes
            // FLAG_NONE. A message that is not cached is ignored.
            t.setFlag(flagOf(false, hasNewGap(t.getFlag())));
            mTMessageDao.insertOrReplace(t);
        }
    }

    /**
     * The messages after this one are cached now.
     */
    public void updateMessageNewFlag(Message message) {
        TMessage t = findCached(message.getMessageId());
        if (t != null) {
            // Only the new side is cleared: FLAG_BOTH becomes FLAG_OLD and FLAG_NEW becomes
            // FLAG_NONE.
            t.setFlag(flagOf(hasOldGap(t.getFlag()), false));
            mTMessageDao.insertOrReplace(t);
        }
    }

    /**
     * Newest first, up to PAGE_SIZE rows at or before creationDate. The dates are compared as
     * stored text, which orders correctly for a fixed-width format such as yyyy-MM-dd HH:mm:ss. le
     * includes the base itself, so a non-null excludeId is what drops it.
     */
    private List<TMessage> queryOlder(String creationDate, String excludeId) {
        if (excludeId != null) {
            return mTMessageDao.queryBuilder().where(TMessageDao.Properties.GroupId.eq(groupId()),
                    TMessageDao.Properties.OwnerId.eq(mOwnerId),
                    TMessageDao.Properties.CreationDate.le(creationDate),
                    TMessageDao.Properties.MessageId.notEq(excludeId))
                    .orderDesc(TMessageDao.Properties.CreationDate).limit(PAGE_SIZE).list();
        }
        return mTMessageDao.queryBuilder().where(TMessageDao.Properties.GroupId.eq(groupId()),
                TMessageDao.Properties.OwnerId.eq(mOwnerId),
                TMessageDao.Properties.CreationDate.le(creationDate))
                .orderDesc(TMessageDao.Properties.CreationDate).limit(PAGE_SIZE).list();
    }

    /**
     * Up to one page of cached messages older than the base message, oldest first. Empty when the
     * base message has uncached messages before it.
     */
    public ArrayList<Message> refreshMessagesFromCache(String messageId, String creationDate) {
        // A base that is not cached is not treated as a gap, so the query still runs from
        // creationDate.
        TMessage base = findCached(messageId);
        if (base != null && hasOldGap(base.getFlag())) {
            return new ArrayList<>();
        }
        // Copied into an ArrayList so it can be reversed to oldest first. Other messages with the
        // base's exact creation date are included.
        List<TMessage> list = new ArrayList<>(queryOlder(creationDate, messageId));
        Collections.reverse(list);
        return toMessages(list);
    }

    /**
     * Up to one page of cached messages ending at, and including, the base message, oldest first.
     */
    public ArrayList<Message> refreshMessagesFromCacheIncludeBase(String messageId, String creationDate) {
        // Without a date, the base row's own date is used, and an uncached base gives an empty
        // list. Unlike refreshMessagesFromCache, no gap flag is checked here.
        if (creationDate == null) {
            TMessage base = findCached(messageId);
            if (base == null) return new ArrayList<>();
            creationDate = base.getCreationDate();
        }
        List<TMessage> list = new ArrayList<>(queryOlder(creationDate, null));
        Collections.reverse(list);
        return toMessages(list);
    }

    /**
     * Up to one page of cached messages newer than the base message, oldest first. Empty when the
     * base message has uncached messages after it.
     */
    public ArrayList<Message> loadMessagesFromCache(String messageId, String creationDate) {
        TMessage base = findCached(messageId);
        if (base != null && hasNewGap(base.getFlag())) {
            return new ArrayList<>();
        }
        // Ascending from creationDate, so the limit keeps the PAGE_SIZE messages nearest after the
        // base, already oldest first. ge includes ties, and the base is dropped by id. A null
        // messageId is compared as the empty string.
        List<TMessage> list = mTMessageDao.queryBuilder().where(TMessageDao.Properties.GroupId.eq(groupId()),
                TMessageDao.Properties.OwnerId.eq(mOwnerId),
                TMessageDao.Properties.CreationDate.ge(creationDate),
                TMessageDao.Properties.MessageId.notEq(messageId == null ? "" : messageId))
                .orderAsc(TMessageDao.Properties.CreationDate).limit(PAGE_SIZE).list();
        return toMessages(list);
    }

    /* ------------------------------ read / revert ------------------------------ */

    /**
     * Marks everything up to messageId read on the server and clears the group's unread count in
     * the local row, so the group list shows it read.
     */
    public void setMessagesRead(String groupId, String messageId) {
        // Without a message id nothing changes, neither locally nor on the server.
        if (StringUtils.isEmpty(messageId)) return;
        // Local rows are updated before the request and stay updated if it fails.
        List<TMessageGroup> groups = mTMessageGroupDao.queryBuilder().where(TMessageGroupDao.Properties.GroupId.eq(groupId),
                TMessageGroupDao.Properties.OwnerId.eq(mOwnerId)).list();
        for (TMessageGroup group : groups) {
            group.setUnreadMessageCount(0);
            group.setLastReadMessageId(messageId);
        }
        mTMessageGroupDao.insertOrReplaceInTx(groups);
        // Only the message id is sent, not the group. A success posts a sticky MessageUpdateEvent
        // for other screens, and errors are only printed.
        apiService.setMessagesRead(en(messageId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(voidResponse -> RxBus.get().postSticky(new MessageUpdateEvent()), Throwable::printStackTrace);
    }

    public void setMessageRevert(String messageId) {
        // Only the cached row changes and nothing is sent to the server. The JSON keeps the old
        // type code, but toMessage reads the column, so the message reads back as a revert.
        TMessage t = findCached(messageId);
        if (t != null) {
            t.setMessageTypeCode(Message.MessageType.REVERT);
            mTMessageDao.insertOrReplace(t);
        }
    }

    public void clickUrlMsg(String urlMsgId) {
        // The id is sent as given.
        apiService.clickUrlMsg(urlMsgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onClickUrlMsg, this::onClickUrlMsgError);
    }

    private void onClickUrlMsg(Response<ResponseBody> response) {
    }

    private void onClickUrlMsgError(Throwable t) {
    }

    /* ------------------------------ send / delete / collect ------------------------------ */

    public void sendTextMsg(String content, String groupId) {
        // The content is sent as given, while the group id is encrypted.
        UserMessage msg = new UserMessage();
        msg.setGroupId(en(groupId));
        msg.setContent(content);
        apiService.sendTextMsg(msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTextMsgSendAccept, this::onTextMsgSendError);
    }

    private void onTextMsgSendAccept(Message message) {
        if (message.isFailed()) {
            getView().onTextMsgSend(false, message);
            return;
        }
        // The returned id is decrypted only on success, so the view gets a plain id it can cache
        // or pass to deleteMsg.
        if (!StringUtils.isEmpty(message.getMessageId())) {
            message.setMessageId(Utils.de(message.getMessageId(), MSG_KEY));
        }
        getView().onTextMsgSend(true, message);
    }

    private void onTextMsgSendError(Throwable throwable) {
        // A network error becomes a failed Message whose text is the second entry of getError's
        // result, so the view handles both failure paths in one callback.
        Message message = new Message();
        message.setFailed(true);
        message.setMessage(getError(throwable)[1]);
        getView().onTextMsgSend(false, message);
    }

    public void deleteMsg(Message message) {
        apiService.deleteGroupMessage(en(message.getMessageId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onDeleteAccept(response, message), throwable -> getView().onDeleteMsg(false, message));
    }

    private void onDeleteAccept(Response<Void> response, Message message) {
        // The cached row is deleted only after a 2xx reply. A non-2xx reply or an exception leaves
        // the cache as it was.
        if (response.isSuccessful()) {
            // A message that was never cached still reports success.
            TMessage t = findCached(message.getMessageId());
            if (t != null) {
                mTMessageDao.delete(t);
            }
            getView().onDeleteMsg(true, message);
        } else {
            getView().onDeleteMsg(false, message);
        }
    }

    /**
     * Collects the whole message, or for a rich-text / link message the entry at childPosition.
     */
    public void collectMessage(Message message, int childPosition) {
        // One request per call, wrapped in a one-element list as the API expects. childPosition is
        // passed through unchanged.
        CollectionMessageRequest request = new CollectionMessageRequest();
        request.setMessageId(en(message.getMessageId()));
        request.setType("channel");
        request.setPosition(childPosition);
        ArrayList<CollectionMessageRequest> body = new ArrayList<>();
        body.add(request);
        apiService.collectMessage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> getView().onCollectMsg(response.isSuccessful(), response.message()),
                        throwable -> getView().onCollectMsg(false, getError(throwable)[1]));
    }
}
