/*
 * Retrofit declarations for the message module's server calls: searches, message groups and read
 * flags, channel subscriptions, message collections, history, sending, group menus and a QR-code
 * login call. Each method returns an RxJava Observable, and its relative path resolves against the
 * base URL of the Retrofit instance that creates the service. Methods typed with
 * retrofit2.Response emit the response for any HTTP status, so the caller must check it. The other
 * methods emit the parsed body and signal an error on a non-2xx status.
 */
package com.zennomex.inja_one_step_message.net;

import com.zennomex.baselibrary.bean.GroupMsgMenus;
import com.zennomex.baselibrary.bean.GroupSearch;
import com.zennomex.baselibrary.bean.Message;
import com.zennomex.baselibrary.bean.MsgGroupDnd;
import com.zennomex.baselibrary.bean.MsgGroupInfo;
import com.zennomex.baselibrary.bean.MsgSearch;
import com.zennomex.baselibrary.bean.ScanLoginResult;
import com.zennomex.baselibrary.bean.TenantMsgGroup;
import com.zennomex.baselibrary.bean.UserMessage;
import com.zennomex.baselibrary.dto.AdMessage;
import com.zennomex.baselibrary.dto.CollectionMessage;
import com.zennomex.baselibrary.dto.CollectionMessageRequest;
import com.zennomex.baselibrary.dto.MenuClickMsg;
import com.zennomex.baselibrary.dto.MsgOp;
import com.zennomex.baselibrary.dto.PageCollection;
import com.zennomex.baselibrary.dto.PageSearch;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * The query text, page and size go in the query string, and this POST sends no body;
     * platform=null is part of the path literal, so it is always sent as that text.
     */
    @POST("hipsmsg/v1/im/histories/main?platform=null")
    Observable<ArrayList<MsgSearch>> searchMsg(@Query("param")String param, @Query("page")int page, @Query("size")int size);
    @GET("hipsmsg/v1/im/groups/search?platform=null")
    Observable<ArrayList<GroupSearch>> searchGroup(@Query("param")String param, @Query("page")int page, @Query("size")int size);
    /**
     * onlyUnread=true is fixed in the path, so only groups with unread messages are asked for.
     */
    @GET("hipsmsg/v1/appMessages/user/group?onlyUnread=true")
    Observable<ArrayList<TenantMsgGroup>> getMessageGroups();
    @GET("hipsmsg/v1/appMessages/user/revertMessages")
    Observable<ArrayList<String>> getRevertList();
    /**
     * Response<Void> discards the body; success can only be judged from the HTTP status.
     */
    @PATCH("hipsmsg/v1/appMessages/user/read-flag/{messageId}")
    Observable<Response<Void>> setMessagesRead(@Path("messageId") String messageId);
    /**
     * Fully qualified because the imported Response is Retrofit's wrapper, not the project's
     * response type.
     */
    @PUT("hipsmsg/v1/appMessages/user/read-flag/all")
    Observable<Response<com.zennomex.baselibrary.dto.Response>> cleanUnreadMessage();
    /**
     * Of the given group ids, returns those the user may no longer see.
     */
    @POST("hipsmsg/v1/appMessages/user/group/disabled")
    Observable<ArrayList<String>> queryDisableGroup(@Body ArrayList<String> groupIds);
    @GET("hipsmsg/v1/appMessages/user/group/{groupId}")
    Observable<MsgGroupInfo>  queryMessageGroupDetail(@Path("groupId") String groupId);
    /**
     * collectMessage has three overloads, told apart by their parameter types; this one sends the
     * id in the path and the type and send time as query values.
     */
    @Deprecated
    @POST("hipsmsg/v1/im/message_collect/{message_id}")
    Observable<Response<ResponseBody>> collectMessage(@Path("message_id") String messageId
            , @Query("type") String type
            , @Query("sendTimeStamp") long sendTime);
    /**
     * Declared as LinkedHashMap so the map keeps the key order of the JSON.
     */
    @GET("hipsmsg/v1/message/group/self/all")
    Observable<LinkedHashMap<String, ArrayList<MsgGroupInfo>>> getAllChannel();
    @GET("hipsmsg/v1/message/group/self/me")
    Observable<LinkedHashMap<String, ArrayList<MsgGroupInfo>>> getSubscribedChannel(@Query("param")String param);
    /**
     * Subscribing is a GET carrying only the group id.
     */
    @GET("hipsmsg/v1/message/group/self/subscribe")
    Observable<com.zennomex.baselibrary.dto.Response> setChannelSubscribe(@Query("groupId")String groupId);
    /**
     * Batch form: each request in the body list describes one message to collect.
     */
    @POST("hipsmsg/v1/im/message_collect")
    Observable<Response<ResponseBody>> collectMessage(@Body ArrayList<CollectionMessageRequest> requestBody);
    /**
     * Unlike the search calls, platform is a parameter here rather than fixed in the path.
     */
    @GET("hipsmsg/v1/im/message_collect")
    Observable<ArrayList<CollectionMessage>> getCollections(@Query("type") String type, @Query("page") int page
            , @Query("size") int size, @Query("platform") String platform);
    /**
     * Deletes by the collection entry's id, passed as a query value rather than in the path.
     */
    @DELETE("hipsmsg/v1/im/message_collect")
    Observable<Response<ResponseBody>> deleteCollectMsg(@Query("collectMessageId") String collectMessageId);
    /**
     * Sends the link message's id; the raw body comes back unparsed.
     */
    @GET("hipsmsg/v1/message/group/self/viewUrl")
    Observable<Response<ResponseBody>> clickUrlMsg(@Query("urlMsgId") String urlMsgId);
    @POST("hipsmsg/v1/push/setting/dnd")
    Observable<MsgGroupDnd> setGroupDnd(@Body MsgGroupDnd requestBody);
    /**
     * Paging and filters travel in the PageSearch body.
     */
    @POST("hipsmsg/v1/message/group/self/queryHistoryMessage")
    Observable<ArrayList<Message>> queryHistoryMessage(@Body PageSearch pageSearch);

    @Deprecated
    @POST("hipsmsg/v1/appMessages/user/myCollect")
    Observable<ArrayList<AdMessage>> myCollection(@Body PageCollection requestBody);

    /**
     * Loads up to count messages of groupId, starting from baseOnMsgId and going in the given
     * direction; ignoreBase is passed through as a flag about that base message.
     */
    @GET("hipsmsg/v1/appMessages/user/lazyload")
    Observable<ArrayList<Message>> getMessageList(@Query("direction")String direction
            , @Query("count")int count
            , @Query("groupId")String groupId
            , @Query("baseOnMsgId")String baseOnMsgId
            , @Query("ignoreBase")boolean ignoreBase);
    @POST("hipsmsg/v1/appMessages/user/send")
    Observable<Message> sendTextMsg(@Body UserMessage msg);
    @DELETE("hipsmsg/v1/appMessages/user/{messageId}")
    Observable<Response<Void>> deleteGroupMessage(@Path("messageId") String messageId);
    /**
     * Deprecated overload that also sends a MsgOp body and the new collected state.
     */
    @Deprecated
    @POST("hipsmsg/v1/appMessages/user/{messageId}/collect")
    Observable<Response<Void>> collectMessage(@Path("messageId") String messageId,
                                              @Query("collected") boolean collected,
                                              @Body MsgOp msgOp);
    @POST("hipsmsg/v1/appGroupMenu/sendGroupMenuMsg")
    Observable<com.zennomex.baselibrary.dto.Response> getMenuMsg(@Body MenuClickMsg msg);
    @GET("hipsmsg/v1/appGroupMenu/getGroupMenu")
    Observable<GroupMsgMenus> getGroupMsgMenus(@Query("groupId")String groupId);
    /**
     * Unlike the other endpoints, this one lives under the oauth path; the QR code id and type go
     * as query values.
     */
    @POST("oauth/api/user/scanCode")
    Observable<ScanLoginResult> scanLogin(@Query("qrCodeId") String qrCodeId, @Query("type") String type);
}
