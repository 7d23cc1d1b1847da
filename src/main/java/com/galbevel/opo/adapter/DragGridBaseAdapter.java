package com.galbevel.opo.adapter;

/**
 * What DragGridView asks of its adapter while an item is dragged.
 */
public interface DragGridBaseAdapter {
    void reorderItems(int oldPosition, int newPosition);

    /**
     * The dragged item's slot is drawn empty.
     */
    void setHideItem(int hidePosition);

    void removeItem(int id);
}
