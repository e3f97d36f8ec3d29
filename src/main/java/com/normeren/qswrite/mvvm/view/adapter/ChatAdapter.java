/*
 * Chat list with three row types registered in the constructor. Type 1 is a right-side bubble that
 * can show a refresh control or, on the last row with showFooter set, a group of lucky-point
 * views. Type 2 is a left-side bubble with only the refresh control. Type 3 runs three animated
 * dots until message text arrives, then hides them and prints the text into a PrinterEditText. The
 * dot animations are recorded in animationMap.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.ChatInfoBean;
import com.normeren.qswrite.widget.PrinterEditText;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatInfoBean, BaseViewHolder> {

    /**
     * Maps each dot ImageView to the AnimationDrawable started on it. A later bind of the same
     * view replaces its entry, so the map grows only with new dot views.
     */
    public HashMap animationMap;
    /**
     * When true, a type 1 row that is last and doesn't carry the refresh tag also shows the
     * lucky-point views.
     */
    public boolean showFooter = false;

    /**
     * Type 1 uses item_chat_right, type 2 uses item_chat_left and type 3 uses item_input_dots.
     */
    public ChatAdapter(ArrayList data) {
        super(data);
        addItemType(1, R.layout.item_chat_right);
        addItemType(2, R.layout.item_chat_left);
        addItemType(3, R.layout.item_input_dots);
        animationMap = new HashMap();
    }

    @Override
    public final void convert(BaseViewHolder holder, ChatInfoBean  chatListBean) {
        // The view-type lookup and the last-row check both use the data index plus one. For
        // example, with getItemCount() of 6, data index 4 becomes 5, which equals 6 - 1, so that
        // row counts as last.
        int currentPosition = getItemPosition(chatListBean) + 1;
        // Any type other than 1, 2 or 3 binds nothing.
        switch (getItemViewType(currentPosition)) {
            case 1:
                holder.setText(R.id.item_chat_text_view, chatListBean.getMsgtext());
                String msgTag = chatListBean.getLastmsgtag();
                // A lastmsgtag of "1" shows the refresh control and skips the footer logic. A null
                // tag is safe here because the comparison starts from the literal.
                if ("1".equals(msgTag)) {
                    holder.getView(R.id.item_refresh_fl).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.item_refresh_fl).setVisibility(View.GONE);
                    // Objects.equals compares the two autoboxed ints by value.
                    if (showFooter && Objects.equals(currentPosition, getItemCount()-1)) {
                        holder.getView(R.id.item_chat_lucky_point_rl).setVisibility(View.VISIBLE);
                        holder.getView(R.id.item_lucky_points_text_view).setVisibility(View.VISIBLE);
                        holder.getView(R.id.item_earned_point_text_view).setVisibility(View.VISIBLE);
                        holder.getView(R.id.item_lucky_view).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.item_chat_lucky_point_rl).setVisibility(View.GONE);
                        holder.getView(R.id.item_lucky_points_text_view).setVisibility(View.GONE);
                        holder.getView(R.id.item_earned_point_text_view).setVisibility(View.GONE);
                        holder.getView(R.id.item_lucky_view).setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                holder.setText(R.id.item_chat_text_view, chatListBean.getMsgtext());
                if ("1".equals(chatListBean.getLastmsgtag())) {
                    holder.getView(R.id.item_refresh_fl).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.item_refresh_fl).setVisibility(View.GONE);
                }
                break;
            case 3:
                ImageView dot1 = holder.getView(R.id.item_image_view_1);
                ImageView dot2 = holder.getView(R.id.item_image_view_2);
                ImageView dot3 = holder.getView(R.id.item_image_view_3);
                PrinterEditText editText = (PrinterEditText) holder.getView(R.id.item_printer_edit_text);
                TextView abortTextView = holder.getView(R.id.item_abort_text_view);
                // Each dot's drawable must be an AnimationDrawable or the cast throws. start has
                // no effect on an animation that is already running.
                final AnimationDrawable drawable1 = (AnimationDrawable) dot1.getDrawable();
                drawable1.start();
                final AnimationDrawable drawable2 = (AnimationDrawable) dot2.getDrawable();
                drawable2.start();
                final AnimationDrawable drawable3 = (AnimationDrawable) dot3.getDrawable();
                drawable3.start();
                animationMap.put(dot1, drawable1);
                animationMap.put(dot2, drawable2);
                animationMap.put(dot3, drawable3);
                String inputText = chatListBean.getMsgtext();
                // While the text is empty the dots stay as they are. Once text exists the dots are
                // hidden, the edit text is shown and the abort label gets the in-progress literal.
                if (!TextUtils.isEmpty(inputText)) {
                    dot1.setVisibility(View.GONE);
                    dot2.setVisibility(View.GONE);
                    dot3.setVisibility(View.GONE);
                    editText.setVisibility(View.VISIBLE);
                    abortTextView.setText("回答中...");
                    // The full message text is passed to printText on each bind of this row.
                    editText.printText(inputText);
                }
                break;
        }
    }
}
