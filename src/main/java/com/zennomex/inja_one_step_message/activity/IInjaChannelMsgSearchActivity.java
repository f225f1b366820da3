package com.zennomex.inja_one_step_message.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.Message;

import java.util.ArrayList;

/**
 * 频道视图类
 */
public interface IInjaChannelMsgSearchActivity extends IBaseActivity {

    /**
     * 处理消息的回调（分页）
     *
     * @param messageArrayList
     * @param itemCount
     * @param q 本次搜索条件
     */
    void onMessages(ArrayList<Message> messageArrayList, int itemCount, String q);

    /**
     * 查询失败：结束加载状态
     *
     * @param itemCount 本次请求（搜索或加载更多）
     */
    void onMessagesError(int itemCount);

}
