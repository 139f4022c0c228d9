/*
 * Shows one numbered button for each inner Weekend list, marking the button at weekIndex light
 * blue and all the others white. A tap passes the position back to
 * StatisticsActivity.changeWeeklyIndex, which builds a new adapter with that index, so this
 * adapter never changes its own highlight.
 */
package com.gardenex.easunmr.ui.statistics;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.gardenex.easunmr.R;

import java.util.List;

public class WeekendListAdapter extends RecyclerView.Adapter<WeekendListAdapter.MyViewHolder> {

    private List<List<Weekend>> weeks;
    private Context context;
    private StatisticsActivity statisticsActivity;
    int weekIndex;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public Button weekend;

        public MyViewHolder(View view) {
            super(view);
            weekend = view.findViewById(R.id.weekend);
        }
    }


    /**
     * weekIndex is fixed for the life of the adapter. An index outside the list simply leaves
     * every button white.
     */
    public WeekendListAdapter(Context context, List<List<Weekend>> weeks, StatisticsActivity statisticsActivity, int weekIndex) {
        this.context = context;
        this.weekIndex = weekIndex;
        this.weeks = weeks;
        this.statisticsActivity = statisticsActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.weekend_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final List<Weekend> weekendList = weeks.get(position);
        if (weekIndex == position) {
            holder.weekend.setBackgroundColor(context.getResources().getColor(R.color.light_blue2));
        } else {
            holder.weekend.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // Labels are one-based, so position 0 shows "1".
        holder.weekend.setText("" + (position + 1));

        holder.weekend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time becomes the new week index in the activity.
                statisticsActivity.changeWeeklyIndex(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One button per inner list, so an empty outer list shows no buttons.
        return weeks.size();
    }
}
