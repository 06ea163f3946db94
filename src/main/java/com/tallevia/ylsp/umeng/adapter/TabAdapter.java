/*
 * Builds each tab as a centred TextView in code and shows the GroupBean title. The tab at clickPos
 * gets one colour and every other tab gets another. The colour is set only in onBindViewHolder. A
 * tap calls only the listener, so the caller must call setClickPos and then have the list rebind
 * (for example with notifyDataSetChanged) before the highlight moves.
 */
package com.tallevia.ylsp.umeng.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallevia.ylsp.R;
import com.tallevia.ylsp.bean.H5UrlBean;
import com.zyt.resources.util.ResUtils;

import java.util.List;

/**
 * A row of tab titles; the tab at clickPos is highlighted. A tap reports the position; the
 * caller moves the highlight with setClickPos.
 */
public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabHolder> {
    private final List<H5UrlBean.GroupBean> list;
    private final Context context;
    /**
     * Starts at 0, so the first tab is highlighted until setClickPos is called.
     */
    private int clickPos;
    private OnItemClickListener onItemClickListener;

    public TabAdapter(List<H5UrlBean.GroupBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setClickPos(int clickPos) {
        this.clickPos = clickPos;
    }

    @NonNull
    @Override
    public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(15);
        // Converts 12dp to pixels with the screen density. At density 3 this gives 36 px left and
        // right and 18 px top and bottom.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        return new TabHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull TabHolder holder, int position) {
        // The position is captured at bind time. A recycled holder is rebound for each new item,
        // so its click listener is replaced every time.
        final int pos = position;
        holder.textView.setText(list.get(position).getTitle());
        holder.textView.setTextColor(ResUtils.getColor(context, position == clickPos ? R.color.color_6571c5 : R.color.color_181818));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any listener is set does nothing.
                if (onItemClickListener != null) onItemClickListener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a position.
        return list == null ? 0 : list.size();
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        TabHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
