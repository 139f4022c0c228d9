/*
 * Backs the employee picker dialog. It binds each employee name to a row, colours the selected
 * row, and on a tap passes the employee's id and name to ManagerCalender.setEmpName. filter()
 * narrows the shown list with a case-insensitive name match against a copy taken in the
 * constructor, then redraws every row.
 */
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
 * Lists employees in the picker dialog, highlights the one whose id equals selectedEmpId, and reports
 * a tap back to the activity.
 */
public class EmpLeaveAdapter extends RecyclerView.Adapter<EmpLeaveAdapter.MyViewHolder> {

  SessionManager sessionManager;
  private Context context;
  private List<EmpList> employees = new ArrayList<>();
  private ArrayList<EmpList> allEmployees;
  ManagerCalender managerCalender;
  /**
   * Id of the selected employee, whose row is highlighted; 0 highlights none.
   */
  int selectedEmpId;

  public EmpLeaveAdapter(Context context, List<EmpList> employees, ManagerCalender managerCalender, int selectedEmpId) {

    this.context = context;
    // The list passed in is stored as is, not copied, so filter() edits the caller's list too; in
    // ManagerCalender that is the engineer list of the last response.
    this.employees = employees;
    this.managerCalender = managerCalender;
    this.selectedEmpId = selectedEmpId;
    // Unfiltered copy kept so filter() can rebuild employees; without it, clearing employees would
    // lose the full list.
    allEmployees = new ArrayList<>();
    if (employees != null) {
      allEmployees.addAll(employees);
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

    final EmpList item = employees.get(position);


    holder.empName.setText(item.getEmployeeName());
    // Each bind sets a new listener, so a recycled row reports its current item; the tap also
    // closes the dialog through setEmpName.
    holder.viewForeground.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        managerCalender.setEmpName(item.getId(),item.getEmployeeName());
      }
    });

    // Both branches set the background and the text colour, because a recycled row may still carry
    // the highlight from an earlier item.
    if (selectedEmpId != 0 && selectedEmpId==item.getId()) {
      holder.viewForeground.setBackground(context.getResources().getDrawable(R.drawable.green_bg));
      holder.empName.setTextColor(context.getResources().getColor(R.color.white));
    } else {
      holder.viewForeground.setBackgroundColor(context.getResources().getColor(R.color.lite_grey3));
      holder.empName.setTextColor(context.getResources().getColor(R.color.black_low));
    }


  }

  @Override
  public int getItemCount() {
    return employees.size();
  }

  public class MyViewHolder extends RecyclerView.ViewHolder {
    public TextView empName, serialNumber;

    public LinearLayout viewForeground;

    public MyViewHolder(View view) {
      super(view);
      empName = view.findViewById(R.id.town_name);
      serialNumber = view.findViewById(R.id.serial_number);
      viewForeground = view.findViewById(R.id.view_foreground);
    }
  }

  /**
   * Rebuilds employees in place from allEmployees. For example, with the names Alpha and Beta,
   * "AL" becomes "al" and keeps only Alpha, while an empty string restores both. A null search
   * throws at toLowerCase, and a null employee name throws inside the loop.
   */
  public void filter(String search) {
    search = search.toLowerCase(Locale.getDefault());
    employees.clear();
    if (search.length() == 0) {
      employees.addAll(allEmployees);
    } else {
      for (EmpList employee : allEmployees) {
        if (employee.getEmployeeName().toLowerCase(Locale.getDefault()).contains(search)) {
          employees.add(employee);
        }
      }
    }
    // A full redraw is needed because the list changed in place and no per-item change is
    // reported.
    notifyDataSetChanged();
  }
}
