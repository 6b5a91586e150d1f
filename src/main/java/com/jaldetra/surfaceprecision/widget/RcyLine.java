/*
 * Divider whose orientation argument names the direction of the line, not the list, and which maps
 * it to RecycleViewDivider's list orientation.
 */
package com.jaldetra.surfaceprecision.widget;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 列表分割线。与 RecycleViewDivider 相反，orientation 指线的方向：0（LinearLayout.HORIZONTAL）
 * 在每行下方画横线，用于纵向列表；1 在每项右侧画竖线，用于横向列表。
 */
public class RcyLine extends RecycleViewDivider {

    /**
     * 1px 浅灰色的线。
     */
    public RcyLine(Context context, int orientation) {
        // Default line is 1px thick in light grey.
        this(context, orientation, 1, Color.parseColor("#e5e5e5"));
    }

    public RcyLine(Context context, int orientation, int size, int color) {
        // 0 becomes a VERTICAL list, which gets lines below rows; any other value becomes
        // HORIZONTAL, with lines to the right of items.
        super(context, orientation == 0 ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, size, color);
    }
}
