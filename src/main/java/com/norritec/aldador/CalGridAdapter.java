/*
 * Shows MenuItem2 entries as a RecyclerView grid, one title and icon per cell. onCreateViewHolder
 * inflates the cell layout and gives each holder the adapter's click listener, which reports the
 * clicked position. onBindViewHolder goes through bindItem, which sets the title and passes the
 * icon resource to loadThumbnail. Icon drawables are kept in an LruCache keyed by resource id, so
 * each icon is loaded from resources once and then reused for every cell that shows it.
 */
package com.norritec.aldador;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CalGridAdapter extends RecyclerView.Adapter<CalGridAdapter.GridViewHolder> {
    private Context context;
    private int layoutRes;
    private ArrayList items;
    private LayoutInflater inflater;
    private int pressedIndex;
    private int hoverIndex;
    /**
     * Every holder made in onCreateViewHolder gets this listener. It may be null, in which case
     * clicks do nothing.
     */
    private OnItemClickListener listener;
    // icon drawables keyed by their resource id
    private LruCache<Integer, Drawable> thumbnailCache = new LruCache(10 * 1024 * 1024);

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    static class GridViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;

        public GridViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.iconView = (ImageView) itemView.findViewById(R.id.iv);
            itemView.setOnClickListener((View view) -> {
                if (listener != null) {
                    // The position is read at click time, not at bind time, so it stays correct
                    // after items move. NO_POSITION means the holder's item was removed or is not
                    // laid out yet, and such clicks are dropped.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(position);
                    }
                }
            });
        }
    }

    public CalGridAdapter(Context context, int layoutRes, ArrayList items, OnItemClickListener listener) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.pressedIndex = 0;
        this.hoverIndex = 0;
        this.listener = listener;
    }

    /**
     * A cache hit skips the resource load. On a miss the drawable is loaded and cached, and after
     * that the same Drawable object is set on every holder that binds this icon. No sizeOf
     * override is visible, so each entry counts as one unit toward the cache limit.
     */
    private void loadThumbnail(GridViewHolder holder, int iconRes) {
        Drawable bmp = this.thumbnailCache.get(Integer.valueOf(iconRes));

        if (bmp != null) {
            holder.iconView.setImageDrawable(bmp);
            return;
        }

        Drawable drawable = ContextCompat.getDrawable(this.context, iconRes);

        holder.iconView.setImageDrawable(drawable);
        this.thumbnailCache.put(Integer.valueOf(iconRes), drawable);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(GridViewHolder holder, int position) {
        // items must hold only MenuItem2 objects, because any other element makes this cast throw
        // ClassCastException.
        MenuItem2 item = (MenuItem2) this.items.get(position);

        holder.titleView.setText(item.title);
        loadThumbnail(holder, item.iconRes);
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = this.inflater.inflate(R.layout.gridadapter_cal_gridview, parent, false);
        GridViewHolder holder = new GridViewHolder(root, this.listener);

        return holder;
    }
}
