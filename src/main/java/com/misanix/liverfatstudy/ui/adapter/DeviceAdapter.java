/*
 * Lists BltDevice entries below a fixed first row that leads to adding a connection. Position 0
 * always has view type 0 and the item_device_add layout. Every later position has type 1 and
 * item_device, and shows devices.get(position - 1). When any device is present, the first row is
 * collapsed to zero size rather than removed, so device positions always stay offset by one. Taps
 * go to the DeviceClickListener given to the constructor.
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
import com.misanix.liverfatstudy.model.connect.BltDevice;

import java.util.List;

/**
 * 1、当 已连接设备列表 为空时，显示一条只有图标的空连接进入蓝牙连接页面
 * 2、当 已连接设备列表 有数据时，显示连接到的设备名称
 */
public class DeviceAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<BltDevice> devices;
    private DeviceClickListener clickListener;

    public DeviceAdapter(Context context, List<BltDevice> devices, DeviceClickListener clickListener) {
        this.context = context;
        this.devices = devices;
        this.clickListener = clickListener;
    }

    /**
     * Hiding alone would still leave the row's space in the list, so hiding also sets width and
     * height to 0. Showing restores a match-parent width and a wrap-content height. The cast needs
     * the layout params the RecyclerView assigned to the row.
     */
    public void setItemShown(View itemView, boolean visible) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (visible) {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        itemView.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        // Always one more than the device count, because the first row exists even when collapsed:
        // 2 devices give 3 items, 0 devices give 1.
        return devices.size() != 0 ? 1 + devices.size() : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position > 0) {
            DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
            deviceViewHolder.tvConnectedDevice.setText(devices.get(position - 1).getDeviceName());
            // The description is the same fixed text for every device.
            deviceViewHolder.tvConnectedDescribe.setText("专业八电极体脂秤");
            // Hides the divider only under the last device: with 3 devices, position 3 maps to
            // index 2 and loses its line.
            if (position - 1 == devices.size() - 1) {
                deviceViewHolder.vDeviceConnectedLine.setVisibility(View.GONE);
            } else {
                deviceViewHolder.vDeviceConnectedLine.setVisibility(View.VISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onDeviceClick(devices.get(position - 1));
                }
            });

        } else {
            NoDeviceViewHolder noDeviceViewHolder = (NoDeviceViewHolder) holder;
            noDeviceViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onNoDeviceClick();
                }
            });
            //折叠未连接itemView
            if (devices.size() > 0) {
                setItemShown(noDeviceViewHolder.itemView, false);
            } else {
                // Shown again when the list is empty, since an earlier bind may have collapsed
                // this row.
                setItemShown(noDeviceViewHolder.itemView, true);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns 1 for every position after 0, so only the first row uses the add
        // layout.
        if (viewType == 1) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_device, parent, false);
            return new DeviceViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_device_add, parent, false);
            return new NoDeviceViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * The first row calls onNoDeviceClick; device rows call onDeviceClick with the device at
     * position - 1.
     */
    public interface DeviceClickListener {
        void onNoDeviceClick();

        void onDeviceClick(BltDevice bltDevice);
    }

    public class NoDeviceViewHolder extends RecyclerView.ViewHolder {
        public NoDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivDeviceConnected)
        ImageView ivDeviceConnected;
        @BindView(R.id.tvConnectedDevice)
        TextView tvConnectedDevice;
        @BindView(R.id.tvConnectedDescribe)
        TextView tvConnectedDescribe;
        @BindView(R.id.vDeviceConnectedLine)
        View vDeviceConnectedLine;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
