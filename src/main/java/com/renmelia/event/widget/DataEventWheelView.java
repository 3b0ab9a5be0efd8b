/*
 * A compound view that steps through a list of DataGroupEntity records one at a time, showing each
 * record's stage text and passing its name and id to a listener. setData stores a reversed copy of
 * the list and picks a starting index. The prev and next buttons move that index by one, and the
 * middle button opens a WheelDialog to jump straight to any entry. Every move ends in refresh,
 * which reads the entry at index. The arrows are hidden at the two ends of the list. stageNames is
 * built in the same order as entities, so a wheel position is also an index.
 */
package com.renmelia.event.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmelia.api_lib.network.entity.DataGroupEntity;
import com.renmelia.event.dialog.WheelDialog;
import com.renmelia.eventsmain.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataEventWheelView extends RelativeLayout implements View.OnClickListener {

    private LinearLayout prevButton, nextButton;
    private TextView groupNameView;
    /**
     * Reversed copy of the list given to setData; index points into it.
     */
    private List<DataGroupEntity> entities = new ArrayList<>();
    /**
     * Stage text of each entry in entities, in the same order, so position i in the wheel dialog
     * names entities.get(i).
     */
    private List<String> stageNames = new ArrayList<>();

    /**
     * Position of the shown entry in entities. setData sets it, and each button changes it.
     */
    private int index = 0;
    private Context context;
    private LinearLayout groupButton;

    /**
     * refresh copies stage, name and id from the entry at index.
     */
    private String stage, name, id, title;

    public OnDataListener listener;

    public interface OnDataListener {
        void onDataChanged(String name, String id);
    }

    public DataEventWheelView(Context context) {
        super(context);
        initView(context, null);
    }

    public DataEventWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        this.context = context;
    }

    public DataEventWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_data_event_wheel_view, this);

        prevButton = view.findViewById(R.id.llSYL);
        groupButton = view.findViewById(R.id.llGroup);
        groupNameView = view.findViewById(R.id.tvGroupName);
        nextButton = view.findViewById(R.id.llXYL);

        // 上一轮
        prevButton.setOnClickListener(this);
        // 切换阶段
        groupButton.setOnClickListener(this);
        // 下一轮
        nextButton.setOnClickListener(this);

        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {

    }

    /**
     * Reads the entry at index, shows its stage and sends name and id to the listener. It throws
     * if entities is empty or index is out of range, so call it only after setData has supplied a
     * non-empty list.
     */
    public void refresh() {
        stage = this.entities.get(index).getStage();
        name = this.entities.get(index).getName();
        id = this.entities.get(index).get_id();
        groupNameView.setText(stage);

        if (listener != null) {
            listener.onDataChanged(name, id);
        }

    }

    /**
     * Used after a jump that can land anywhere. It first shows both arrows, then hides prev at
     * index 0 and next at the last index. With a single entry both arrows end up hidden.
     */
    public void refreshButtons() {
        refresh();

        prevButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        if (index == 0) {
            prevButton.setVisibility(View.INVISIBLE);
        }
        if (index == entities.size() - 1) {
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.llSYL) {
            // 上一轮
            index--;
            // At index 0 the prev button is made invisible, and an invisible view gets no clicks.
            // Next is shown again because one step back always leaves an entry ahead.
            refresh();
            nextButton.setVisibility(View.VISIBLE);
            if (index == 0) {
                prevButton.setVisibility(View.INVISIBLE);
            }
        } else if (viewId == R.id.llXYL) {
            // 下一轮
            if (index >= entities.size() - 1) return;
            // The return above keeps index from passing the last entry. After the step, prev is
            // shown again because index is now at least 1.
            index++;
            refresh();
            prevButton.setVisibility(View.VISIBLE);

            if (index == entities.size() - 1) {
                nextButton.setVisibility(View.INVISIBLE);
            }
        } else if (viewId == R.id.llGroup) {
            // 切换阶段
            final WheelDialog dialog = new WheelDialog(getContext());
            dialog.show();
            // The wheel lists stageNames and starts on the current index. This lines up because
            // stageNames shares the order of entities.
            dialog.getWheelView().setData(stageNames);
            dialog.getWheelView().setSelectedItemPosition(index);
            dialog.getEnterView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int itemPosition = dialog.getWheelView().getSelectedItemPosition();
                    // The chosen wheel position becomes the new index as it is. refreshButtons
                    // then resets both arrows, because the jump may have reached either end.
                    index = itemPosition;
                    refreshButtons();
                    dialog.dismiss();
                }
            });
        }
    }

    public void setData(List<DataGroupEntity> entities) {

        // 倒序后默认选中倒数第二个
        if (entities != null && entities.size() > 0) {

            // A null or empty list is ignored, which leaves the old data, index and arrows as they
            // were.
            this.stageNames.clear();
            this.entities.clear();
            this.entities.addAll(entities);
            Collections.reverse(this.entities);

            if (this.entities.size() > 1) {
                // Example: 5 entries reversed gives index 3, the second-to-last entry. Prev and
                // next both stay visible, and next leads one step to the last entry. With 1 entry,
                // index is 0 and both arrows are hidden.
                index = this.entities.size() - 2;
            } else {
                index = 0;
            }

            // The listener is called here at once, so a listener set before setData receives the
            // initial selection.
            refresh();

            nextButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.VISIBLE);
            if (index == 0) {
                prevButton.setVisibility(View.INVISIBLE);
            }
            if (index == this.entities.size() - 1) {
                nextButton.setVisibility(View.INVISIBLE);
            }

            // Filled after the reversal, so wheel positions match indexes in entities.
            for (DataGroupEntity entity : this.entities) {
                stageNames.add(entity.getStage());
            }
        }
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnDataListener(OnDataListener listener) {
        this.listener = listener;
    }
}
