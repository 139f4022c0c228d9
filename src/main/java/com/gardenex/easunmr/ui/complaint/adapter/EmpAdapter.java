/*
 * Lists engineers to assign a complaint to, one town_list row for each engineer, labelled by
 * employee number and numbered from 1. A tap passes getId() and the employee number to the
 * activity's setEngineerPreference. The highlighted row is the one whose getEmployeeId() equals
 * selectedId, and filter() narrows the list by employee number using a snapshot taken in the
 * constructor.
 */
package com.gardenex.easunmr.ui.complaint.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.ui.complaint.Raise_complaintActivity;
import com.gardenex.easunmr.ui.complaint.models.AssingList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EmpAdapter extends RecyclerView.Adapter<EmpAdapter.MyViewHolder> {
    private Context context;
    /**
     * Overwritten by the constructor with the caller's list; a null argument leaves it null, and
     * getItemCount then throws.
     */
    private List<AssingList> engineers = new ArrayList<>();
    Raise_complaintActivity raiseComplaintActivity;
    /**
     * The id of the selected row, set by the constructor; 0 means none is selected.
     */
    int selectedId;
    SessionManager sessionManager;

    /**
     * Copy of the engineers as passed in, and the only source filter() rebuilds from; because it
     * is a separate list, clearing the shown list does not empty it.
     */
    private ArrayList<AssingList> allEngineers;
    public EmpAdapter(Context context, List<AssingList> engineers, Raise_complaintActivity raiseComplaintActivity, int selectedId) {
        this.context = context;
        this.engineers = engineers;
        this.raiseComplaintActivity = raiseComplaintActivity;
        this.selectedId = selectedId;
        this.allEngineers = new ArrayList<>();
        if (engineers != null) {
            this.allEngineers.addAll(engineers);
        }
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView townName, serialNumber;
        public LinearLayout viewForeground;

        public MyViewHolder(View view) {
            super(view);
            townName = view.findViewById(R.id.town_name);
            serialNumber = view.findViewById(R.id.serial_number);
            viewForeground = view.findViewById(R.id.view_foreground);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.town_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final AssingList engineer = engineers.get(position);

        holder.townName.setText(engineer.getEmployeeNumber());
        // Position-based numbering, so it restarts at 1 for the first match after a filter.
        holder.serialNumber.setText((position+1)+"");
        // Re-set on each bind so a recycled row reports the engineer it now shows; the value sent
        // is getId().
        holder.viewForeground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                raiseComplaintActivity.setEngineerPreference(engineer.getId(),engineer.getEmployeeNumber());
            }
        });
        // The highlight compares selectedId with getEmployeeId(), and both branches set the
        // colours so a recycled row does not keep the green background. With selectedId 12, only
        // the engineer whose getEmployeeId() is 12 is highlighted.
        if(selectedId!=0 && selectedId==engineer.getEmployeeId())
        {
            holder.viewForeground.setBackground(context.getResources().getDrawable(R.drawable.green_bg));
            holder.townName.setTextColor(context.getResources().getColor(R.color.white));

        }
        else {
            holder.viewForeground.setBackgroundColor(context.getResources().getColor(R.color.lite_grey3));
            holder.townName.setTextColor(context.getResources().getColor(R.color.black_low));
        }
    }

    @Override
    public int getItemCount() {
        return engineers.size();
    }

    public void filter(String charText) {
        // The query and each employee number are lowercased in the default locale, so matching
        // ignores case.
        charText = charText.toLowerCase(Locale.getDefault());
        engineers.clear();
        // An empty query restores every engineer from the snapshot.
        if (charText.length() == 0) {
            engineers.addAll(allEngineers);

        } else {
            for (AssingList engineer : allEngineers) {

                // Matches any substring of the employee number, so "07" matches "E0712"; a null
                // employee number throws here.
                if (engineer.getEmployeeNumber().toLowerCase(Locale.getDefault()).contains(charText)) {

                    engineers.add(engineer);
                }
            }
        }
        // Redraws the whole list, since the filter can add or remove any number of rows.
        notifyDataSetChanged();
    }
}
