/*
 * Callback through which a list item asks for its row to start being dragged.
 */
package com.jalsabex.gipityaichatbot;

import androidx.recyclerview.widget.RecyclerView;

public interface StartDragListener {

    void requestDrag(RecyclerView.ViewHolder viewHolder);
}
