package com.gardenex.easunmr.ui.ManagerCalender;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists employees in the picker dialog, highlights the one whose id equals stockistId, and reports
 * a tap back to the activity.
 */
public class EmpLeaveAdapter extends RecyclerView.Adapter<EmpLeaveAdapter.MyViewHolder> {

  SessionManager sessionManager;
  private Context context;
  private List<EmpList> cartList = new ArrayList<>();
  private ArrayList<EmpList> stockLists;
  ManagerCalender homeActivity;
  /**
   * Id of the selected employee, whose row is highlighted; 0 highlights none.
   */
  int stockistId;

  public EmpLeaveAdapter(Context context, List<EmpList> cartList, ManagerCalender homeActivity, int stockistId) {

    this.context = context;
    // The caller's list is held, not copied, so filter() clears and refills that same list in
    // place.
    this.cartList = cartList;
    this.homeActivity = homeActivity;
    this.stockistId = stockistId;
    // Unfiltered copy kept so filter() can rebuild cartList; without it, clearing cartList would
    // lose the full list.
    stockLists = new ArrayList<>();
    if (cartList != null) {
      stockLists.addAll(cartList);
    }
  }

  @NonNull
  @Override
  public EmpLeaveAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.town_list, parent, false);
    return new EmpLeaveAdapter.MyViewHolder(v);
  }

  @Override
  public void onBindViewHolder(@NonNull EmpLeaveAdapter.MyViewHolder holder, int position) {

    final EmpList item = cartList.get(position);


    holder.townName.setText(item.getEmployeeName());
    holder.viewForeground.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Hands the id and name to the activity, which closes the dialog and loads that employee's
        // data.
        homeActivity.setEmpName(item.getId(),item.getEmployeeName());
      }
    });

    // An id of 0 means "none selected", so an item with id 0 is never highlighted.
    if (stockistId != 0 && stockistId==item.getId()) {
      holder.viewForeground.setBackground(context.getResources().getDrawable(R.drawable.green_bg));
      holder.townName.setTextColor(context.getResources().getColor(R.color.white));
    } else {
      holder.viewForeground.setBackgroundColor(context.getResources().getColor(R.color.lite_grey3));
      holder.townName.setTextColor(context.getResources().getColor(R.color.black_low));
    }


  }

  @Override
  public int getItemCount() {
    return cartList.size();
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

  /**
   * Case-insensitive substring match on employee name; an empty query restores the full list. A
   * null search or a null employee name throws.
   */
  public void filter(String search) {
    search = search.toLowerCase(Locale.getDefault());
    cartList.clear();
    if (search.length() == 0) {
      cartList.addAll(stockLists);
    } else {
      for (EmpList wp : stockLists) {
        if (wp.getEmployeeName().toLowerCase(Locale.getDefault()).contains(search)) {
          cartList.add(wp);
        }
      }
    }
    notifyDataSetChanged();
  }
}
