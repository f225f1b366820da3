package com.zennomex.inja_one_step_message.net;

import com.zennomex.baselibrary.bean.GroupMsgMenus;
import com.zennomex.baselibrary.bean.Message;
import com.zennomex.baselibrary.bean.MsgGroupDnd;
import com.zennomex.baselibrary.bean.MsgGroupInfo;
import com.zennomex.baselibrary.bean.TenantMsgGroup;
import com.zennomex.baselibrary.bean.UserMessage;
import com.zennomex.baselibrary.dto.CollectionMessageRequest;
import com.zennomex.baselibrary.dto.MenuClickMsg;
import com.zennomex.baselibrary.dto.PageSearch;

import io.reactivex.Observable;

import java.util.ArrayList;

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

/**
 * Retrofit service for the hipsmsg message endpoints of the Inja message module. Group and message
 * ids travel encrypted (see InjaMessageFragmentPresenter.MSG_KEY).
 */
public interface ApiService {

    @GET("hipsmsg/v1/appMessages/user/group?onlyUnread=true")
    Observable<ArrayList<TenantMsgGroup>> getMessageGroups();

    @GET("hipsmsg/v1/appMessages/user/revertMessages")
    Observable<ArrayList<String>> getRevertList();

    @PATCH("hipsmsg/v1/appMessages/user/read-flag/{messageId}")
    Observable<Response<Void>> setMessagesRead(@Path("messageId") String messageId);

    @PUT("hipsmsg/v1/appMessages/user/read-flag/all")
    Observable<Response<com.zennomex.baselibrary.dto.Response>> cleanUnreadMessage();

    /**
     * Of the given group ids, returns those the user may no longer see.
     */
    @POST("hipsmsg/v1/appMessages/user/group/disabled")
    Observable<ArrayList<String>> queryDisableGroup(@Body ArrayList<String> groupIds);

    @GET("hipsmsg/v1/appMessages/user/group/{groupId}")
    Observable<MsgGroupInfo> queryMessageGroupDetail(@Path("groupId") String groupId);

    @GET("hipsmsg/v1/message/group/self/subscribe")
    Observable<com.zennomex.baselibrary.dto.Response> setChannelSubscribe(@Query("groupId") String groupId);

    @POST("hipsmsg/v1/push/setting/dnd")
    Observable<MsgGroupDnd> setGroupDnd(@Body MsgGroupDnd requestBody);

    @GET("hipsmsg/v1/message/group/self/viewUrl")
    Observable<Response<ResponseBody>> clickUrlMsg(@Query("urlMsgId") String urlMsgId);

    @POST("hipsmsg/v1/message/group/self/queryHistoryMessage")
    Observable<ArrayList<Message>> queryHistoryMessage(@Body PageSearch pageSearch);

    /**
     * Pages relative to the message baseOnMsgId, in the given direction ("old" or "new").
     */
    @GET("hipsmsg/v1/appMessages/user/lazyload")
    Observable<ArrayList<Message>> getMessageList(@Query("direction") String direction
            , @Query("count") int count
            , @Query("groupId") String groupId
            , @Query("baseOnMsgId") String baseOnMsgId
            , @Query("ignoreBase") boolean ignoreBase);

    @POST("hipsmsg/v1/appMessages/user/send")
    Observable<Message> sendTextMsg(@Body UserMessage msg);

    @DELETE("hipsmsg/v1/appMessages/user/{messageId}")
    Observable<Response<Void>> deleteGroupMessage(@Path("messageId") String messageId);

    @POST("hipsmsg/v1/im/message_collect")
    Observable<Response<ResponseBody>> collectMessage(@Body ArrayList<CollectionMessageRequest> requestBody);

    @POST("hipsmsg/v1/appGroupMenu/sendGroupMenuMsg")
    Observable<com.zennomex.baselibrary.dto.Response> getMenuMsg(@Body MenuClickMsg msg);

    @GET("hipsmsg/v1/appGroupMenu/getGroupMenu")
    Observable<GroupMsgMenus> getGroupMsgMenus(@Query("groupId") String groupId);
}
