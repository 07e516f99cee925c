/*
 * Abstract ListView adapter that inflates one row layout, reuses rows through a ViewHolder kept as
 * the view tag, and lets subclasses fill each row in convert. On every bind, getView attaches a
 * click listener to each child id registered with addChildClickViewIds. Those listeners pass the
 * row position to the single OnChildClickListener.
 */
package com.pelmevo.gamesdk.ui.adapter;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class HolderListAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> data;
    private LayoutInflater inflater;
    private int layoutId;
    private OnChildClickListener listener;
    /**
     * Insertion-ordered set, so registering the same id twice still attaches one listener per
     * view.
     */
    private LinkedHashSet<Integer> childIds = new LinkedHashSet<>();

    public HolderListAdapter(Context context, int layoutId, List<T> list) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind so the holder always points at the row being filled.
        holder.rootView = convertView;

        Iterator<Integer> iterator = childIds.iterator();

        while (iterator.hasNext()) {
            // The result is used without a null check, so every registered id must exist in the
            // row layout.
            View v = holder.rootView.findViewById(iterator.next());
            // A fresh listener replaces the old one on each bind and captures this bind's
            // position, so recycled rows report their current item.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChildClick(HolderListAdapter.this, v, position);
                    }
                }
            });
        }

        convert(holder, data.get(position));

        return convertView;
    }

    /**
     * Runs after child listeners are attached.
     */
    public abstract void convert(ViewHolder holder, T t);

    public void setChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    public void addChildClickViewIds(Integer... ids) {
        childIds.addAll(Arrays.asList(ids));
    }

    public class ViewHolder {
        public View rootView;

        /**
         * A missing view is skipped and null returned, so callers must check the result.
         */
        public TextView setText(int viewId, Spanned text) {
            TextView tv = (TextView) rootView.findViewById(viewId);
            if (tv != null) {
                tv.setText(text);
            }

            return tv;
        }

        public TextView setText(int viewId, String text) {
            TextView tv = (TextView) rootView.findViewById(viewId);
            if (tv != null) {
                tv.setText(text);
            }

            return tv;
        }
    }

    public interface OnChildClickListener {
        void onChildClick(HolderListAdapter<?> adapter, View view, int position);
    }
}
