package com.gardenex.easunmr.ui.issuestatus.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.ui.ImagePreview;
import com.gardenex.easunmr.ui.issuestatus.Activity_Issue_List_Update;
import com.gardenex.easunmr.ui.issuestatus.model.FileAttach;

import java.util.ArrayList;

/**
 * Shows one row per FileAttach in attachments, with the image for each row taken from the Uri list
 * at the same position, so the two lists are read in step by index.
 */
public  class AttachAdapter extends RecyclerView.Adapter<AttachAdapter.ExampleViewHolder> {

    Activity_Issue_List_Update activityIssueListUpdate;

    public static class ExampleViewHolder extends RecyclerView.ViewHolder {

        public TextView attach_name;
        public LinearLayout attach;
        public ImageView attach1;
        public ImageView imagePath;
        public ImageView billImage;

        public ImageButton closed;

        public ExampleViewHolder(View itemView) {
            super(itemView);
            attach = itemView.findViewById(R.id.attachement1);
            attach_name = itemView.findViewById(R.id.attach_name);
            imagePath = itemView.findViewById(R.id.attach1);
            billImage = itemView.findViewById(R.id.bill_image);
            closed = itemView.findViewById(R.id.closed);

        }
    }

    Context context;

    private ArrayList<FileAttach> attachments = null;
    private ArrayList<Uri> fileUris;
    private int PICK_IMAGE_REQUEST = 28;

    public AttachAdapter(Context context, Activity_Issue_List_Update activityIssueListUpdate, ArrayList<FileAttach> attachments, ArrayList<Uri> fileUris) {

        this.context = context;
        this.activityIssueListUpdate = activityIssueListUpdate;
        this.attachments = attachments;
        this.fileUris = fileUris;

    }

    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.attach_file, parent, false);
        return new ExampleViewHolder(v);
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final ExampleViewHolder holder, final int position) {

        // Row count comes from attachments, but the image comes from fileUris; when fileUris is
        // shorter, get(position) throws and the catch below leaves the row without a loaded image.
        final FileAttach fileAttach = attachments.get(position);

        // Labels are numbered from 1, e.g. position 0 shows "Attachment   1".
        holder.attach_name.setText("Attachment   " + (position + 1));

        holder.billImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Picking is handed to the activity with request code 28, so the activity's result
                // handling must match that code.
                activityIssueListUpdate.showChooser(PICK_IMAGE_REQUEST);
            }
        });

        Log.d("aksdf3", "" + fileUris);
        Log.d("aksdff3", "" + fileUris.size());
        try {
            Glide.with(context).load(fileUris.get(position)).into(holder.imagePath);
        } catch (Exception ex) {
            Log.d("aksdffffffff", "" + ex.toString());

        }
        holder.closed.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                try {
                    // Removing shifts every later Uri down one index, so this row goes too and the
                    // rows below are bound again with their new positions.
                    if (fileUris.get(position) != null) {
                        fileUris.remove(position);
                        // This row's view is reset to the placeholder, and an index past the
                        // list end is swallowed by the empty catch.
                        Glide.with(context).load(R.drawable.noimage).into(holder.imagePath);
                        attachments.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, attachments.size() - position);
                    }
                } catch (Exception ex) {

                }
            }
        });
        holder.imagePath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    Intent intent = new Intent(context, ImagePreview.class);
                    intent.putExtra("imageUri", String.valueOf(fileUris.get(position)));
                    Log.d("asdfjhkhdkhhjdfff", "" + String.valueOf(fileUris.get(position)));
                    // Starting from a Context that may not be an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception ex) {

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

}
