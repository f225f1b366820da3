/*
 * Shows one channel's search hits as message cards plus an end-of-list footer, marking the current
 * keyword in titles and contents. getItemViewType picks the footer when a message's id is
 * "bottom", and onCreateViewHolder inflates the matching layout. onBindViewHolder fills a card
 * from the message itself or from its first rich-text or link entry. The keyword is shared state,
 * set by notifyDataSetChanged(String) and read by highlight during binding, so changing it takes a
 * full rebind. Row clicks report the holder's current adapter position to the listener.
 */
package com.zennomex.inja_one_step_message.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.Message;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_message.R;

import java.util.List;

/**
 * Search results of one channel, one row per message (or per card of a split message), with the
 * search keyword highlighted. A message with id "bottom" is the end-of-list footer.
 */
public class InjaChannelMsgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_BOTTOM = 1;
    private Context context;
    private List<Message> data;
    /**
     * Null or empty means no highlighting, and highlight then returns the text unchanged.
     */
    private String keyword;
    private OnItemClickListener onItemClickListener;

    public InjaChannelMsgListAdapter(Context context, List<Message> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Redraws with the keyword to highlight.
     */
    public void notifyDataSetChanged(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is recognised only by this id, so any message whose id is "bottom" renders as
        // the no-more-messages line.
        return "bottom".equals(data.get(position).getMessageId()) ? TYPE_BOTTOM : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_BOTTOM) {
            return new BottomHolder(LayoutInflater.from(context).inflate(R.layout.inja_msg_item_msg_notice, parent, false));
        }
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.inja_msg_item_msg_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer rows show a fixed string and get no click listener.
        if (holder instanceof BottomHolder) {
            ((BottomHolder) holder).tvContent.setText(R.string.msgcon_no_more_messages);
            return;
        }
        ItemHolder h = (ItemHolder) holder;
        Message message = data.get(position);
        String title = message.getTitle();
        // UI type 2 shows the full content; every other type starts from the summary, which types
        // 3 and 4 may replace below.
        String content = message.getUIType() == 2 ? message.getContent() : message.getSummary();
        String coverUrl = null;
        // A type-3 message with at least one rich-text entry shows only the first entry's title,
        // summary and cover. An empty or null list keeps the message's own title and summary and
        // shows no image.
        if (message.getUIType() == 3 && message.getRtMsgs() != null && message.getRtMsgs().size() > 0) {
            Message.RichTextMsg rt = (Message.RichTextMsg) message.getRtMsgs().get(0);
            title = rt.getTitle();
            content = rt.getSummary();
            coverUrl = rt.getCoverUrl();
        } else if (message.getUIType() == 4 && message.getUrlMsgs() != null && message.getUrlMsgs().size() > 0) {
            Message.UrlMsg url = (Message.UrlMsg) message.getUrlMsgs().get(0);
            title = url.getTitle();
            content = url.getSummary();
            coverUrl = url.getCoverUrl();
        }
        h.tvTitle.setText(highlight(title));
        h.tvContent.setText(highlight(content));
        // Visibility is decided from the raw content, so null or empty content hides the line even
        // though highlight has set it to "".
        h.tvContent.setVisibility(StringUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        if (StringUtils.isEmpty(coverUrl)) {
            h.ivImage.setVisibility(View.GONE);
        } else {
            h.ivImage.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(h.ivImage, coverUrl, "hipsmsg", R.drawable.inja_default_msg_group_icon);
        }
        h.itemView.setOnClickListener(v -> {
            // getAdapterPosition is read at click time rather than the bound position, and
            // NO_POSITION (-1) is skipped so a row being removed reports nothing.
            if (onItemClickListener != null && h.getAdapterPosition() != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(h.getAdapterPosition());
        });
    }

    private CharSequence highlight(String text) {
        if (text == null) return "";
        if (StringUtils.isEmpty(keyword)) return text;
        // The keyword and the colour #1F8CEB go to Utils.highlightedText, and Html.fromHtml turns
        // the string it returns into styled text.
        return Html.fromHtml(Utils.highlightedText(text, keyword, "#1F8CEB"));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        ImageView ivImage;

        ItemHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivImage = itemView.findViewById(R.id.iv_image);
        }
    }

    static class BottomHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        BottomHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
