/*
 * Shows one medical result as a fixed list of 13 rows. Row 0 holds the time, and rows 1–12 hold
 * lab values read from the liver function, blood lipid and blood routine parts of the result. Row
 * names come from names[position], units from units[position - 1], and group headers from a string
 * array resource loaded once in the constructor. setResult swaps the bean and redraws every row.
 * setShowLabels only sets a flag that bindLabel reads on the next bind. Row clicks reach the
 * listener through a multi-click filter, and rows 1–3 carry a help button that opens an image
 * popup.
 */
package com.misanix.liverfatstudy.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.MultiClickFilter;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;

public class MedicalAdapter extends RecyclerView.Adapter<MedicalAdapter.MedicalViewHolder> {
    private static final String TAG = "MedicalAdapter";
    private Context context;
    private MedicalItemListener listener;
    /**
     * Starts as a fresh MedicalResultBean so rows can bind before setResult is called. setResult
     * replaces it.
     */
    private MedicalResultBean result;
    /**
     * Indexed by row position, so it needs at least 13 entries, one per row.
     */
    private String[] names;
    /**
     * Indexed by position - 1 for rows 1–12, so units[0] belongs to row 1 and 12 entries are
     * needed.
     */
    private String[] units;
    /**
     * Group header texts. Only rows 0, 4 and 8 read them, at indices 0, 1 and 2.
     */
    private String[] types;
    private boolean showLabels;

    public MedicalAdapter(String[] names, String[] units,
                          Context context, MedicalItemListener listener) {
        this.context = context;
        this.listener = listener;
        result = new MedicalResultBean();
        this.names = names;
        this.units = units;
        types = context.getResources().getStringArray(2130903052);
    }

    /**
     * 显示帮助说明气泡，图片由位置决定，点击气泡关闭
     */
    private PopupWindow showHelpPopup(Context context, View parent, int position) {
        // The content is a bare ImageView, and tapping it dismisses the popup.
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setContentView(new ImageView(context));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // With clipping off, the popup may extend past the screen edges when placed near them.
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(null);
        ImageView image = (ImageView) popupWindow.getContentView();

        // Positions 1 and 2 get their own bubble image. Any other position, in practice row 3,
        // falls through to the third image.
        if (position == 1) {
            image.setImageResource(R.drawable.medical_help_bubble_1);
        } else if (position == 2) {
            image.setImageResource(R.drawable.medical_help_bubble_2);
        } else {
            image.setImageResource(R.drawable.medical_help_bubble_3);
        }

        image.setOnClickListener(v -> {
            popupWindow.dismiss();
        });

        // The content is measured with no constraints before showing, because its width is needed
        // for centering and it has not been laid out yet.
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = popupWindow.getContentView().getMeasuredWidth();

        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Centers the popup on a point 1.5 anchor widths right of the anchor's left edge. Example:
        // anchor at x=100, width 40, popup width 200 gives 100 - 100 + 20*3 = 60, so the popup's
        // center lands at 160. Odd widths round down first: width 41 also gives 20*3.
        int x = location[0] - width / 2 + parent.getWidth() / 2 * 3;
        // Places the popup's top one anchor height above the anchor's top edge.
        int y = location[1] - parent.getHeight();

        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);

        return popupWindow;
    }

    /**
     * Writes the value text for one row. Row 0 shows the time, or an empty string when it is null.
     * Rows 1–12 show the value with two decimals, a U+2000 space and the unit text. A value of
     * exactly 0 counts as not entered and shows as empty. Example: ALT 35.5 becomes "35.50" +
     * U+2000 + units[0].
     */
    private void bindValue(MedicalViewHolder holder, int position) {
        // The empty default is always passed to setText, so a recycled row never keeps the
        // previous row's value when this one is 0 or missing.
        String s = "";
        switch (position) {
            //时间
            case 0:
                s = result.getTime() != null ? result.getTime() : s;
                holder.tvMedicalValue.setText(s);
                break;
            //谷丙转氨酶（ALT）
            case 1:
                if (result.getLiverFunction().getAlanineAminotransferase() != 0) {
                    double alt = result.getLiverFunction().getAlanineAminotransferase();
                    // %1.2f rounds to two decimals, and the decimal separator follows the default
                    // locale.
                    s = String.format("%1.2f", alt) + "\u2000" + units[position - 1];
                }
                holder.tvMedicalValue.setText(s);
                break;
            //谷草转氨酶（AST）
            case 2:
                if (result.getLiverFunction().getAspartateAminotransferase() != 0) {
                    double ast = result.getLiverFunction().getAspartateAminotransferase();
                    s = String.format("%1.2f", ast) + "\u2000" + units[position - 1];
                }
                holder.tvMedicalValue.setText(s);
                break;
            //谷氨酰转肽酶（GGT）
            case 3:
                if (result.getLiverFunction().getGammaGlutamylTransferase() != 0) {
                    double ggt = result.getLiverFunction().getGammaGlutamylTransferase();
                    s = String.format("%1.2f", ggt) + "\u2000" + units[position - 1];
                }
                holder.tvMedicalValue.setText(s);
                break;
            //碱性磷酸酶（ALP)
            case 4:
                if (result.getLiverFunction().getAlkalinePhosphatase() != 0) {
                    double alp = result.getLiverFunction().getAlkalinePhosphatase();
                    s = String.format("%1.2f", alp) + "\u2000" + units[position - 1];
                }
                holder.tvMedicalValue.setText(s);
                break;
            //总胆固醇（TC）
            case 5:
                if (result.getBloodLipid().getTotalCholesterol() != 0) {
                    double tc = result.getBloodLipid().getTotalCholesterol();
                    s = String.format("%1.2f", tc) + "\u2000" + units[position - 1];
                }
                holder.tvMedicalValue.setText(s);
                break;
            //甘油三酯（TG）
            case 6:
                if (result.getBloodLipid().getTriglyceride() != 0) {
                    double tg = result.getBloodLipid().getTriglyceride();
                    s = String.format("%1.2f", tg) + "\u2000" + units[position - 1];
                }
                holder.tvMedicalValue.setText(s);
                break;
            //高密度脂蛋白（HDL）
            case 7:
                if (result.getBloodLipid().getHDLCholesterol() != 0) {
                    double hdl = result.getBloodLipid().getHDLCholesterol();
                    s = String.format("%1.2f", hdl) + "\u2000" + units[position - 1];
                }
                holder.tvMedicalValue.setText(s);
                break;
            //低密度脂蛋白（LDL）
            case 8:
                if (result.getBloodLipid().getLDLCholesterol() != 0) {
                    double ldl = result.getBloodLipid().getLDLCholesterol();
                    s = String.format("%1.2f", ldl) + "\u2000" + units[position - 1];
                }
                holder.tvMedicalValue.setText(s);
                break;
            //白细胞计数（WBC）
            case 9:
                if (result.getBloodRoutine().getWhiteBloodCell() != 0) {
                    double wbc = result.getBloodRoutine().getWhiteBloodCell();
                    s = String.format("%1.2f", wbc) + "\u2000" + units[position - 1];
                }
                holder.tvMedicalValue.setText(s);
                break;
            //红细胞计数（RBC）
            case 10:
                if (result.getBloodRoutine().getRedBloodCell() != 0) {
                    double rbc = result.getBloodRoutine().getRedBloodCell();
                    s = String.format("%1.2f", rbc) + "\u2000" + units[position - 1];
                }
                holder.tvMedicalValue.setText(s);
                break;
            //血小板计数（PLT）
            case 11:
                if (result.getBloodRoutine().getPlatelet() != 0) {
                    double plt = result.getBloodRoutine().getPlatelet();
                    s = String.format("%1.2f", plt) + "\u2000" + units[position - 1];
                }
                holder.tvMedicalValue.setText(s);
                break;
            //血红蛋白（Hb）
            case 12:
                if (result.getBloodRoutine().getHemoglobin() != 0) {
                    double hb = result.getBloodRoutine().getHemoglobin();
                    s = String.format("%1.2f", hb) + "\u2000" + units[position - 1];
                }
                holder.tvMedicalValue.setText(s);
                break;

            // Only positions outside 0–12 reach here, and they leave the value untouched.
            // getItemCount keeps positions within 0–12.
            default:
                break;
        }
    }

    /**
     * When labels are off, the marker is GONE and takes no space. When they are on, row 0 stays
     * INVISIBLE, and rows 1–12 read getFromLabel()[position - 1]: null or 0 hides the marker, and
     * 1–4 show the matching icon.
     */
    private void bindLabel(MedicalViewHolder holder, int position) {
        if (showLabels) {
            if (position == 0) {
                holder.tvLabelNum.setVisibility(View.INVISIBLE);
                return;
            }
            Integer[] labelIds = result.getFromLabel();
            // A null entry means this field has no label.
            if (labelIds[position - 1] == null) {
                holder.tvLabelNum.setVisibility(View.INVISIBLE);
                return;
            }
            switch (labelIds[position - 1]) {
                case 0:
                    holder.tvLabelNum.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    holder.tvLabelNum.setVisibility(View.VISIBLE);
                    holder.tvLabelNum.setImageResource(R.drawable.ic_medical_label_1);
                    break;
                case 2:
                    holder.tvLabelNum.setVisibility(View.VISIBLE);
                    holder.tvLabelNum.setImageResource(R.drawable.ic_medical_label_2);
                    break;
                case 3:
                    holder.tvLabelNum.setVisibility(View.VISIBLE);
                    holder.tvLabelNum.setImageResource(R.drawable.ic_medical_label_3);
                    break;
                case 4:
                    holder.tvLabelNum.setVisibility(View.VISIBLE);
                    holder.tvLabelNum.setImageResource(R.drawable.ic_medical_label_4);
                    break;
                // Values other than 0–4 change nothing, so the marker keeps whatever state the
                // view's last bind left.
                default:
            }
        } else {
            holder.tvLabelNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MedicalViewHolder holder, final int position) {
        // Each bind sets every per-row view state, because holders are recycled between positions.
        LogUtils.d(TAG, "刷新界面");
        //绑定名称
        holder.tvMedicalName.setText(names[position]);
        //绑定数值
        bindValue(holder, position);
        //绑定类型
        if (position % 4 != 0 || position == 12) {
            // The group header shows only on rows 0, 4 and 8. Row 12 is excluded even though 12 %
            // 4 == 0, so types needs just three entries. Row 8, for example, shows types[2].
            holder.llType.setVisibility(View.GONE);
        } else {
            holder.llType.setVisibility(View.VISIBLE);
            holder.tvType.setText(types[position / 4]);
        }

        //绑定必选项
        if (position < 9 && listener != null) {
            // The required marker shows for rows 0–8 only when a listener exists. Rows 9–12, or
            // any row without a listener, hide it.
            holder.tvMedicalStar.setVisibility(View.VISIBLE);
        } else {
            holder.tvMedicalStar.setVisibility(View.GONE);
        }
        //绑定分割线
        if (position == 12) {
            // The last row hides its divider. INVISIBLE keeps the row's height unchanged.
            holder.vLine.setVisibility(View.INVISIBLE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }
        //绑定label
        bindLabel(holder, position);
        //绑定其他信息辅助说明按钮
        if (position > 0 && position < 4) {
            // The help button appears only on rows 1–3, which matches the three bubble images.
            holder.ivNameOther.setVisibility(View.VISIBLE);
        } else {
            holder.ivNameOther.setVisibility(View.GONE);
        }

        // The clicked button is the popup anchor, and the row position picks the bubble image.
        // Rows with the button GONE cannot receive this click.
        holder.ivNameOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHelpPopup(context, view, position);
            }
        });

        //绑定点击
        if (listener != null) {
            // Row clicks are wired only when a listener was passed in.
            holder.rlItem.setOnClickListener(view -> {
                // Clicks that MultiClickFilter flags for this view are dropped before they reach
                // the listener.
                if (MultiClickFilter.getInstance().mayFilter(view)) {
                    return;
                }
                listener.onItemClick(position);
            });
        }

    }

    @NonNull
    @Override
    public MedicalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives correct layout params and leaves
        // attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_medical, parent, false);
        return new MedicalViewHolder(view);
    }

    /**
     * Replaces the whole bean and rebinds all 13 rows.
     */
    public void setResult(MedicalResultBean result) {
        this.result = result;
        notifyDataSetChanged();
    }

    /**
     * Sends no change notification, so the flag takes effect on the next bind, such as after
     * setResult.
     */
    public void setShowLabels(boolean flag) {
        showLabels = flag;
    }

    @Override
    public int getItemCount() {
        // Fixed at the time row plus 12 lab rows, whatever the result holds.
        return 13;
    }

    /**
     * ButterKnife.bind fills the annotated fields from itemView once, when the holder is created.
     */
    public class MedicalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_medical_name)
        TextView tvMedicalName;
        @BindView(R.id.tv_medical_value)
        TextView tvMedicalValue;
        @BindView(R.id.v_medical_line)
        View vLine;
        @BindView(R.id.ll_type)
        LinearLayout llType;
        @BindView(R.id.rl_medical_item)
        RelativeLayout rlItem;
        @BindView(R.id.tv_medical_star)
        TextView tvMedicalStar;
        @BindView(R.id.tv_label_num)
        ImageView tvLabelNum;
        @BindView(R.id.iv_medical_name_others)
        ImageView ivNameOther;

        public MedicalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the clicked row position, 0–12.
     */
    public interface MedicalItemListener {
        void onItemClick(int position);
    }
}
