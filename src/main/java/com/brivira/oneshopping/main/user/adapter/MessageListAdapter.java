/*
 * Renders message rows with title, content and time, using the unread flag to show a dot and set
 * the row's opacity.
 */
package com.brivira.oneshopping.main.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.request.bean.Message;

public class MessageListAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    public MessageListAdapter() {
        super(R.layout.view_message_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Message item) {
        LinearLayout linearLayout = holder.getView(R.id.ll_message);
        View viewReadDot = holder.getView(R.id.view_read_dot);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvTime = holder.getView(R.id.tv_time);
        // The dot shows only when is_unread is 0. INVISIBLE rather than GONE keeps its space, so
        // the text does not shift between rows.
        viewReadDot.setVisibility(item.getIs_unread() == 0 ? View.VISIBLE : View.INVISIBLE);
        tvTitle.setText(item.getTitle());
        tvContent.setText(item.getContent());
        tvTime.setText(item.getCreate_time());
        // A row is faded to half opacity only when is_unread is 1; any other value gives full
        // opacity.
        linearLayout.setAlpha(item.getIs_unread() == 1 ? 0.5f : 1f);
    }
}
