/*
 * Generic list adapter base: a subclass supplies a row layout id and a bindView implementation.
 * getView inflates the layout only for a row that has no view to reuse and caches a ViewHolder in
 * the view's tag. On every call it then wires click listeners for each registered child id and
 * hands the holder and the row's item to bindView. Register ids with addClickIds before rows are
 * drawn, and clicks on those children reach the one ItemClickListener with the row position.
 */
package ui.voucher;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context context;
    public int layoutId;
    public LayoutInflater inflater;
    public List<T> data;
    /**
     * Insertion-ordered and duplicate-free, so adding the same id twice wires it only once per
     * row.
     */
    public LinkedHashSet<Integer> clickIds = new LinkedHashSet<Integer>();
    public ItemClickListener listener;

    public BaseListAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = datas;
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
        // The position doubles as the id, so ids are not stable when the data list changes order
        // or size.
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

        // Reassigned on each call, reused rows included, because the holder's helpers look up
        // children through it.
        holder.itemView = convertView;
        for (Integer clickId : clickIds) {

            // A fresh listener is attached on each bind so the captured position matches the row
            // now shown, replacing any listener a reused view had. Each registered id must name a
            // view in the row layout.
            holder.itemView.findViewById(clickId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so setListener may be called after rows are already
                    // bound.
                    if (listener != null) {
                        listener.onItemClick(BaseListAdapter.this, v, position);
                    }
                }
            });
        }
        bindView(holder, data.get(position));

        return convertView;
    }

    public void setListener(ItemClickListener l) {
        listener = l;
    }

    public interface ItemClickListener {
        void onItemClick(BaseListAdapter<?> adapter, View view, int position);
    }

    public void addClickIds(Integer... id) {
        clickIds.addAll(Arrays.asList(id));
    }

    public abstract void bindView(BaseListAdapter<T>.ViewHolder viewHolder, T data);

    public class ViewHolder {
        public View itemView;

        /**
         * Returns the TextView, or null when the id is absent from the row, so callers can style
         * it further; a missing view is skipped without error.
         */
        public TextView setText(int id, String textText) {
            TextView tv = (TextView) itemView.findViewById(id);
            if (tv != null) {
                tv.setText(textText);
            }
            return tv;
        }

        public TextView setSpannedText(int id, Spanned spanned) {
            TextView tv = (TextView) itemView.findViewById(id);
            if (tv != null) {
                tv.setText(spanned);
            }
            return tv;
        }
    }
}
