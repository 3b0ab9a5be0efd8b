/*
 * Recycler adapter for picked images (`LocalMedia`) that adds one "add" cell while fewer than
 * three images are picked. Every cell inflates a layout holding both an image and an add view, and
 * binding shows one and hides the other. A tap on the add cell goes to the required
 * `OnAddClickListener`; a tap on an image goes to the optional `OnItemClickListener` with the
 * cell's current position. `setData` does not notify the view, so the caller has to call a notify
 * method afterwards.
 */
package com.renmelia.event.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.renmelia.eventsmain.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈图片：已选的图片，不足三张时最后一格为添加按钮
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ViewHolder> {

    private static final int MAX_IMAGES = 3;

    private final Context context;
    private final OnAddClickListener addClickListener;
    private OnItemClickListener itemClickListener;
    private List<LocalMedia> data = new ArrayList<>();

    public ImageGridAdapter(Context context, OnAddClickListener addClickListener) {
        this.context = context;
        this.addClickListener = addClickListener;
    }

    public void setData(List<LocalMedia> data) {
        // Keeps the caller's list reference. Later changes the caller makes appear on the next
        // bind. A null list would throw in `getItemCount`.
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private boolean isAddItem(int position) {
        // The add cell always sits just after the last image. With three images no position equals
        // `data.size()`, so no add cell is bound.
        return position == data.size();
    }

    @Override
    public int getItemCount() {
        // Two images give 3 cells (two images plus add). Three images give 3 cells with no add
        // cell. Zero images give a single add cell.
        return data.size() < MAX_IMAGES ? data.size() + 1 : data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (isAddItem(position)) {
            // Both visibilities and the click listener are set on every bind, because one holder
            // is recycled between image cells and the add cell.
            holder.image.setVisibility(View.GONE);
            holder.addView.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addClickListener.onAddClick();
                }
            });
        } else {
            holder.addView.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            // Loads the local file path with Glide. The request is tied to the adapter's context.
            Glide.with(context).load(data.get(position).getPath()).into(holder.image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reads the holder's current adapter position at click time, not the bound
                        // position, so the index stays right after items move. It can be
                        // `RecyclerView.NO_POSITION` (-1) during a layout change.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View addView;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivImage);
            addView = itemView.findViewById(R.id.tvAdd);
        }
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
