/*
 * Shows a changing, flat list of drawer entries in a RecyclerView. Each row click calls open with
 * the row's current position. open either starts the entry's screen or splices the entry's
 * sub-entries into shownItems right below it, then tells the RecyclerView which range changed.
 * openedItems remembers which entries are expanded, so a second click on the same entry collapses
 * it.
 */
package com.gardenex.easunmr.ui.base;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardenex.easunmr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the drawer entries. A leaf starts its screen; an entry with a submenu shows or hides its
 * sub-entries below it instead.
 */
public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.ViewHolder> {

    private final Context context;
    /**
     * The rows as displayed, in screen order: the top-level entries plus the sub-entries of every
     * expanded entry.
     */
    private final List<MenuItemsList> shownItems;
    /**
     * The expanded entries. MenuItemsList does not override equals, so remove matches only the
     * same object.
     */
    private final List<MenuItemsList> openedItems = new ArrayList<>();

    public MenuListAdapter(Context context, List<MenuItemsList> menuItemsList) {
        this.context = context;
        // Copied so that inserting and removing sub-entries never changes the caller's list.
        this.shownItems = new ArrayList<>(menuItemsList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.menu_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MenuItemsList item = shownItems.get(position);
        holder.menuIcon.setImageResource(item.getIconID());
        holder.menuName.setText(item.getMenuName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, because rows shift as entries
                // expand and collapse.
                open(holder.getAdapterPosition());
            }
        });
    }

    /**
     * The position indexes shownItems, not the top-level list, so sub-entries that are shown count
     * toward it.
     */
    private void open(int position) {
        MenuItemsList item = shownItems.get(position);
        List<MenuItemsList> subItems = item.getSubMenuItemsList();
        if (subItems == null) {
            // A leaf has no sub-entries, so its click starts the screen class stored on the entry.
            context.startActivity(new Intent(context, item.getaClass()));
        } else if (openedItems.remove(item)) {
            // Collapsing assumes the entry's sub-entries still sit directly below it. For example,
            // B at position 1 with two sub-entries clears positions 2 and 3.
            shownItems.subList(position + 1, position + 1 + subItems.size()).clear();
            notifyItemRangeRemoved(position + 1, subItems.size());
        } else {
            // Expanding: for [A, B, C], where B has sub-entries x and y, a click on B at position
            // 1 gives [A, B, x, y, C] and notifies two inserted rows starting at 2.
            openedItems.add(item);
            shownItems.addAll(position + 1, subItems);
            notifyItemRangeInserted(position + 1, subItems.size());
        }
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView menuIcon;
        TextView menuName;

        ViewHolder(View itemView) {
            super(itemView);
            menuIcon = itemView.findViewById(R.id.menu_icon);
            menuName = itemView.findViewById(R.id.menu_name);
        }
    }
}
