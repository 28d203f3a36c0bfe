/*
 * Base of the picker bottom sheets. A subclass names its sheet layout, list, row layout, row view
 * and column count, and supplies count, bind and pick. onCreateView builds a grid whose adapter
 * asks count for its size and hands each row's inner view to bind. On a tap, it calls pick with
 * the position and then closes the sheet.
 */
package com.daltario.beautyapp.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet listing items in a grid, one row layout each; a tap hands the item on and closes
 * the sheet.
 */
public abstract class SheetBSFragment extends BottomSheetDialogFragment {
    /**
     * layout and listId locate the RecyclerView; rowLayout is inflated once per cell, and
     * rowViewId names the view inside that row which bind receives.
     */
    private final int layout, listId, rowLayout, rowViewId, columns;

    SheetBSFragment(int layout, int listId, int rowLayout, int rowViewId, int columns) {
        this.layout = layout;
        this.listId = listId;
        this.rowLayout = rowLayout;
        this.rowViewId = rowViewId;
        this.columns = columns;
    }

    /**
     * Read each time the adapter asks for its size, so the value must stay stable while the sheet
     * is shown.
     */
    abstract int count();

    /** Shows item position in its row's view (rowViewId). */
    abstract void bind(View view, int position);

    /**
     * Receives the adapter position of the tapped cell, before the sheet is dismissed.
     */
    abstract void pick(int position);

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout, container, false);
        RecyclerView list = view.findViewById(listId);
        list.setLayoutManager(new GridLayoutManager(getContext(), columns));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                        inflater.inflate(rowLayout, parent, false)) {
                };
                // pick runs first, while the fragment is still attached, so subclasses can use
                // requireContext or getResources there; dismiss then closes the sheet.
                holder.itemView.setOnClickListener(v -> {
                    pick(holder.getAdapterPosition());
                    dismiss();
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // bind gets the row's rowViewId view, not the row root; for row_sticker that is
                // the imgSticker ImageView.
                bind(holder.itemView.findViewById(rowViewId), position);
            }

            @Override
            public int getItemCount() {
                return count();
            }
        });
        return view;
    }
}
