/*
 * Renders one group's conversation as three row kinds: a one-line notice, a text bubble, or a
 * stack of cards. getItemViewType maps each message to a row kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it, building one card per rich-text or link entry
 * through addCard. Row clicks and long clicks report the holder's current position. Card clicks
 * report the row position captured at bind time plus the card's index. All of these go through one
 * OnSubItemLongClickListener, and tenantId travels with each card cover to the image loader.
 */
package com.zennomex.inja_one_step_message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.Message;
import com.zennomex.baselibrary.bean.MsgGroupInfo;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_message.R;

import java.util.List;

/**
 * Messages of one group. UI type 1 is the "new messages below" divider, 2 plain text, 3 rich-text
 * cards, 4 link cards, 7 menu (application) messages; a recalled message shows a short notice.
 */
public class InjaMsgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids returned by getItemViewType; there is no 4, since link messages share
     * TYPE_CARDS with rich-text ones.
     */
    private static final int TYPE_DIVIDER = 1;
    private static final int TYPE_TEXT = 2;
    private static final int TYPE_CARDS = 3;
    private static final int TYPE_REVERT = 5;

    private Context context;
    private List<Message> data;
    private MsgGroupInfo msgGroupInfo;
    private String tenantId;
    private OnSubItemLongClickListener listener;

    public InjaMsgListAdapter(Context context, List<Message> data, MsgGroupInfo msgGroupInfo, String tenantId) {
        this.context = context;
        this.data = data;
        this.msgGroupInfo = msgGroupInfo;
        this.tenantId = tenantId;
    }

    public void setOnLongItemClickListener(OnSubItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        Message message = data.get(position);
        // Order matters: a divider wins over everything. A recalled message then becomes a notice
        // whatever its UI type, before the card check can claim a type-3 or type-4 message.
        if (message.getUIType() == 1) return TYPE_DIVIDER;
        if (Message.MessageType.REVERT.equals(message.getMessageTypeCode())) return TYPE_REVERT;
        if (message.getUIType() == 3 || message.getUIType() == 4) return TYPE_CARDS;
        // Any other UI type, such as 2, is drawn as text.
        return TYPE_TEXT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Dividers and recalled messages share the notice layout and differ only in the text set
        // during binding.
        if (viewType == TYPE_DIVIDER || viewType == TYPE_REVERT) {
            return new NoticeHolder(inflater.inflate(R.layout.inja_msg_item_msg_notice, parent, false));
        } else if (viewType == TYPE_CARDS) {
            return new CardsHolder(inflater.inflate(R.layout.inja_msg_item_msg_cards, parent, false));
        }
        return new TextHolder(inflater.inflate(R.layout.inja_msg_item_msg_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Message message = data.get(position);
        if (holder instanceof NoticeHolder) {
            ((NoticeHolder) holder).tvContent.setText(message.getUIType() == 1
                    ? Utils.getString(R.string.msgcon_new_messages_below)
                    : "[" + Utils.getString(R.string.base_msg_has_revert) + "]");
            // Notice rows clear both listeners, so a recycled holder that once showed a text or
            // card row does not keep its handlers.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        if (holder instanceof TextHolder) {
            TextHolder h = (TextHolder) holder;
            h.tvTime.setText(message.getCreationDate());
            // The title is hidden when empty, but its text is still set so a recycled holder shows
            // no stale title.
            h.tvTitle.setVisibility(StringUtils.isEmpty(message.getTitle()) ? View.GONE : View.VISIBLE);
            h.tvTitle.setText(message.getTitle());
            // For UI type 2 the summary is preferred, with the content as fallback when the
            // summary is empty; other text-row messages always show content.
            String content = message.getUIType() == 2 && !StringUtils.isEmpty(message.getSummary())
                    ? message.getSummary() : message.getContent();
            h.tvContent.setText(content);
        } else {
            CardsHolder h = (CardsHolder) holder;
            h.tvTime.setText(message.getCreationDate());
            // The container is emptied first because holders are recycled; without this, each
            // rebind would append another copy of the cards.
            h.llCards.removeAllViews();
            // A null entry list leaves the container empty; a type-3 message with 2 rich-text
            // entries gets 2 cards with indexes 0 and 1.
            if (message.getUIType() == 3 && message.getRtMsgs() != null) {
                List<Message.RichTextMsg> rtMsgs = message.getRtMsgs();
                for (int i = 0; i < rtMsgs.size(); i++) {
                    Message.RichTextMsg rt = rtMsgs.get(i);
                    addCard(h.llCards, position, i, rt.getTitle(), rt.getSummary(), rt.getCoverUrl());
                }
            } else if (message.getUIType() == 4 && message.getUrlMsgs() != null) {
                List<Message.UrlMsg> urlMsgs = message.getUrlMsgs();
                for (int i = 0; i < urlMsgs.size(); i++) {
                    Message.UrlMsg url = urlMsgs.get(i);
                    addCard(h.llCards, position, i, url.getTitle(), url.getSummary(), url.getCoverUrl());
                }
            }
        }
        // Reached only by text and card rows; clicks use the holder's current adapter position and
        // skip NO_POSITION.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) listener.onItemClick(holder.getAdapterPosition());
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) listener.onItemLongClick(holder.getAdapterPosition());
            return true;
        });
    }

    /**
     * Inflates one card without attaching it, fills it and appends it to container. Its listeners
     * capture position and index and pass them to onChildClickListener and
     * onChildLongClickListener.
     */
    private void addCard(LinearLayout container, int position, int index, String title, String summary, String coverUrl) {
        View card = LayoutInflater.from(context).inflate(R.layout.inja_msg_item_msg_card, container, false);
        TextView tvTitle = card.findViewById(R.id.tv_title);
        TextView tvSummary = card.findViewById(R.id.tv_content);
        ImageView ivImage = card.findViewById(R.id.iv_image);
        tvTitle.setText(title);
        tvSummary.setText(summary);
        // The summary line is hidden when null or empty, and the cover is hidden when its URL is
        // empty; otherwise the cover is loaded with tenantId.
        tvSummary.setVisibility(StringUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
        if (StringUtils.isEmpty(coverUrl)) {
            ivImage.setVisibility(View.GONE);
        } else {
            ivImage.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageWithOrgId(ivImage, coverUrl, "hipsmsg", tenantId, R.drawable.inja_default_msg_group_icon);
        }
        card.setOnClickListener(v -> {
            if (listener != null) listener.onChildClickListener(position, index);
        });
        card.setOnLongClickListener(v -> {
            if (listener != null) listener.onChildLongClickListener(position, index);
            // Returning true keeps the long press from also becoming a click on the card.
            return true;
        });
        container.addView(card);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class NoticeHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        NoticeHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvTitle;
        TextView tvContent;

        TextHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTitle = itemView.findViewById(R.id.tv_msg_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    static class CardsHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        LinearLayout llCards;

        CardsHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            llCards = itemView.findViewById(R.id.ll_msg_container);
        }
    }
}
