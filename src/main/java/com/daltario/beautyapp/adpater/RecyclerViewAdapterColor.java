/*
 * Feeds a RecyclerView with colour swatches. Each item inflates item_color and fills its
 * background from one colour resource id in the array. A tap calls the listener with the tapped
 * view and the item's current adapter position.
 */
package com.daltario.beautyapp.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daltario.beautyapp.R;

/**
 * One swatch (layout item_color) a colour resource id; a tap reports the swatch's position.
 */
public class RecyclerViewAdapterColor extends RecyclerView.Adapter<RecyclerViewAdapterColor.ViewHolder> {

    /**
     * Callback for swatch taps; position indexes the colors array given to the constructor.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * Colour resource ids, not ARGB values; each one is resolved through ContextCompat.getColor
     * when its swatch is bound.
     */
    private final int[] colors;
    private final OnItemClickListener listener;

    public RecyclerViewAdapterColor(Context context, int[] colors, OnItemClickListener listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, colors[position]));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
            // The listener is called without a null check, so the adapter needs a non-null
            // listener before any swatch can be tapped.
            itemView.setOnClickListener(v -> listener.onItemClick(v, getAdapterPosition()));
        }
    }
}
