/*
 * Lists DeviceType entries, showing each one's type name and description. Taps report the row
 * position to a listener. The list is kept by reference, and a null list shows nothing. The
 * listener is not a constructor argument, so setListener must be called before any row is tapped,
 * because the click handler calls it directly.
 */
package com.misanix.liverfatstudy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.model.bean.device.DeviceType;

import java.util.List;

public class SupportDeviceAdapter extends RecyclerView.Adapter<SupportDeviceAdapter.SupportViewHolder> {

    private List<DeviceType> devices;
    private Context context;
    /**
     * Stays null until setListener is called.
     */
    private DeviceClickListener listener;

    public SupportDeviceAdapter(Context context, List<DeviceType> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public void onBindViewHolder(@NonNull SupportViewHolder holder, int position) {
        if (devices != null) {
            holder.tvSupportDevice.setText(devices.get(position).getTypeName());
            holder.tvSupportDescribe.setText(devices.get(position).getDescribe());
            // Each bind installs a new click handler, which replaces the one a recycled view
            // carried from its earlier position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports only the position, so the caller maps it back into its own device
                    // list.
                    listener.onDeviceClick(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public SupportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_support_device,
                parent, false);
        return new SupportViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return devices == null ? 0 : devices.size();
    }

    /**
     * Can be called at any time, because handlers read this field when a click happens, not when
     * they are bound.
     */
    public void setListener(DeviceClickListener listener) {
        this.listener = listener;
    }

    public interface DeviceClickListener {
        void onDeviceClick(int position);
    }

    public class SupportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_device_support)
        ImageView ivDeviceSupport;
        @BindView(R.id.tv_support_describe)
        TextView tvSupportDescribe;
        @BindView(R.id.tv_support_device)
        TextView tvSupportDevice;

        public SupportViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
