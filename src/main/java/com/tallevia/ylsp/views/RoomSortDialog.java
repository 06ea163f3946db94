/*
 * Single-choice dialog built in code. setDataList fills a ListView with each group's title and
 * checks selectedPos. A tap dismisses the dialog, then passes the tapped position to the listener.
 * Titles are added in list order, so the reported position indexes the list last given to
 * setDataList.
 */
package com.tallevia.ylsp.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tallevia.ylsp.bean.H5UrlBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the tab titles with the current one checked; a tap closes the dialog and reports the
 * index.
 */
public class RoomSortDialog extends Dialog {
    private final ListView listView;
    private OnSelectRoomSortListener onSelectRoomSortListener;

    public RoomSortDialog(Context context) {
        super(context);
        listView = new ListView(context);
        // Single-choice mode is what lets setItemChecked draw the check mark on the
        // simple_list_item_single_choice rows.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the listener runs, and it closes even when no listener
                // is set.
                dismiss();
                if (onSelectRoomSortListener != null) onSelectRoomSortListener.onSelectRoomSort(position);
            }
        });
        setContentView(listView);
    }

    public void setOnSelectRoomSortListener(OnSelectRoomSortListener onSelectRoomSortListener) {
        this.onSelectRoomSortListener = onSelectRoomSortListener;
    }

    /**
     * A null list (no tabs loaded yet) shows an empty list.
     */
    public void setDataList(List<H5UrlBean.GroupBean> list, int selectedPos) {
        List<String> titles = new ArrayList<>();
        if (list != null) {
            for (H5UrlBean.GroupBean bean : list) titles.add(bean.getTitle());
        }
        // Each call replaces the adapter, so earlier titles and checks are discarded.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, titles));
        listView.setItemChecked(selectedPos, true);
    }

    public interface OnSelectRoomSortListener {
        void onSelectRoomSort(int position);
    }
}
