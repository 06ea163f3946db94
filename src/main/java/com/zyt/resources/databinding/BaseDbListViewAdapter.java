package com.zyt.resources.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a data-binding item layout: each row's binding gets its item set as the
 * variable variableId, then getItemView(binding, item, position) runs for the subclass's extra
 * work.
 */
public class BaseDbListViewAdapter<T, B extends ViewDataBinding> extends BaseAdapter {

    protected Context mContext;
    private final int layoutId;
    private final int variableId;
    private List<T> dataList = new ArrayList<>();

    public BaseDbListViewAdapter(Context context, int layoutId, int variableId) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    public List<T> getDataList() {
        return dataList;
    }

    /** The list is kept, not copied. */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        B binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), layoutId, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        T item = dataList.get(position);
        binding.setVariable(variableId, item);
        getItemView(binding, item, position);
        binding.executePendingBindings();
        return binding.getRoot();
    }

    /**
     * Per-row hook for subclasses; the item is already set on the binding.
     */
    protected void getItemView(B binding, T item, int position) {
    }
}
