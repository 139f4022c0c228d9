/*
 * Shows one row per ActualTour, with its date, its day name, and editable town name and remark
 * fields. Each bind fills the fields from the tour at that position and attaches text watchers
 * that copy every edit back into that same ActualTour object. The list is the one TourProgram
 * passes in, not a copy, so edits, removals and restorations made here are what the activity later
 * checks and posts.
 */
package com.gardenex.easunmr.ui.tourprogram.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.realm_models.AllTown;
import com.gardenex.easunmr.ui.tourprogram.TourProgram;
import com.gardenex.easunmr.ui.tourprogram.model.ActualTour;

import io.realm.Realm;

import java.util.List;

public class PlannedTourPlanListAdapter extends RecyclerView.Adapter<PlannedTourPlanListAdapter.MyViewHolder> {

    Context mContext;
    private List<ActualTour> actualTours;
    List<AllTown> townLists;
    AlertDialog.Builder dialogBuilder;
    AlertDialog alertDialog;
    ProgressDialog pDialog;

    TourProgram tourprogram;
    int townID = 0;
    RecyclerView.LayoutManager mLayoutManager;
    Realm realm;


    /**
     * Keeps the row's view lookups, so binding a row does not search its layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        EditText area, remark;
        TextView date, day;
        public LinearLayout viewForeground;
        AutoCompleteTextView autoCompleteTextView;


        public MyViewHolder(View view) {
            super(view);
            viewForeground = view.findViewById(R.id.view_foreground);
            date = view.findViewById(R.id.date);
            day = view.findViewById(R.id.day);
            area = view.findViewById(R.id.town_name);
            remark = view.findViewById(R.id.tp_remark);
        }
    }


    public PlannedTourPlanListAdapter(Context mContext, List<ActualTour> actualTours, TourProgram tourprogram) {
        this.mContext = mContext;
        // The caller's list is stored as it is, so later changes to that list show up here after a
        // notify call.
        this.actualTours = actualTours;
        this.tourprogram = tourprogram;
    }

    @Override
    public PlannedTourPlanListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.planned_tour_list, parent, false);
        return new PlannedTourPlanListAdapter.MyViewHolder(itemView);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onBindViewHolder(final PlannedTourPlanListAdapter.MyViewHolder holder, int position) {
        // Final, so the watchers created below can write into this tour.
        final ActualTour actualTour = actualTours.get(position);
        holder.date.setText(actualTour.getDate());
        holder.day.setText(actualTour.getDay());


        holder.remark.setTag(position);
        // Null and empty remarks both leave the field blank; any other text is shown as it is
        // stored.
        if (actualTour.getRemarks() != null) {
            if (actualTour.getRemarks().equals("")) {
                holder.remark.setText("");
            } else {
                holder.remark.setText(actualTour.getRemarks());
            }
        } else {
            holder.remark.setText(actualTour.getRemarks());
        }

        holder.remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the remark on every edit, so no separate save step is needed before
                // submitting.
                actualTour.setRemarks(s.toString());
            }
        });


        holder.area.setTag(position);
        // Handled like the remarks: a null or empty town name shows a blank field.
        if (actualTour.getTownName() != null) {
            if (actualTour.getTownName().equals("")) {
                holder.area.setText("");
            } else {
                holder.area.setText(actualTour.getTownName());
            }
        } else {
            holder.area.setText(actualTour.getTownName());
        }

        holder.area.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // TourProgram's missing-town check reads this value, so the row passes once it
                // holds non-whitespace text.
                actualTour.setTownName(s.toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per day in the list, for example 31 rows for a 31-day month.
        return actualTours.size();
    }

    public void removeItem(int position) {
        // Removing the row from the shared list also drops that day from the later check and post.
        actualTours.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position);
    }


    public void restoreItem(ActualTour item, int position) {
        // The position must lie between 0 and the current size, or List.add throws
        // IndexOutOfBoundsException.
        actualTours.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }
}
