/*
 * A GridView whose items can be reordered by long-pressing and dragging them. On touch down,
 * dispatchTouchEvent records the cell under the finger and posts longPressRunnable after the
 * system long-press timeout. Moving past the touch slop first cancels that runnable, so scrolling
 * and taps behave as usual. When the runnable fires, it sets isDrag, snapshots the cell into
 * dragBitmap and hides that cell through the adapter. Move events then go to onDragMove instead of
 * the grid, dispatchDraw paints the snapshot under the finger, and up or cancel ends the drag and
 * unhides the cell. The adapter must be a DragGridBaseAdapter, because it is cast to that type.
 */
package com.galbevel.opo.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

import com.galbevel.opo.adapter.DragGridBaseAdapter;

/**
 * 长按拖动排序的 GridView，通过 DragGridBaseAdapter 通知适配器
 */
public class DragGridView extends GridView {

    /**
     * Adapter position of the dragged cell; onDragMove updates it as the item moves, so it names
     * where the hidden item currently sits.
     */
    private int dragPosition = INVALID_POSITION;
    private boolean isDrag;
    private Bitmap dragBitmap;
    /**
     * downX/downY hold the start point for the slop check and offsets; moveX/moveY hold the latest
     * point, read by onDragMove and dispatchDraw.
     */
    private float downX, downY, moveX, moveY;
    private int offsetX, offsetY; //手指在拖动项内的位置

    /**
     * Runs only if the timeout passes without a slop-exceeding move, up or cancel removing it, and
     * starts the drag.
     */
    private Runnable longPressRunnable = () -> {
        // getChildAt takes an index among visible children, so the first visible position is
        // subtracted; if the cell has scrolled off screen the child is null and no drag starts.
        View dragView = getChildAt(dragPosition - getFirstVisiblePosition());
        if (dragView == null) {
            return;
        }
        isDrag = true;
        // Keeps a scrolling parent from taking over the move events that follow.
        getParent().requestDisallowInterceptTouchEvent(true);
        // Example: a touch at (130, 80) on a cell whose left/top is (100, 50) gives offsets (30,
        // 30), so the snapshot is drawn 30 px up-left of the finger and the finger stays on the
        // same spot of the item.
        offsetX = (int) downX - dragView.getLeft();
        offsetY = (int) downY - dragView.getTop();
        dragBitmap = Bitmap.createBitmap(dragView.getWidth(), dragView.getHeight(), Bitmap.Config.ARGB_8888);
        // The cell is rendered into the bitmap before it is hidden, so the floating copy shows its
        // content while the grid slot goes blank.
        dragView.draw(new Canvas(dragBitmap));
        ((DragGridBaseAdapter) getAdapter()).setHideItem(dragPosition);
    };

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // moveX/moveY start at the down point so a frame drawn before any move puts the
                // snapshot exactly over the cell.
                downX = moveX = ev.getX();
                downY = moveY = ev.getY();
                // INVALID_POSITION when the touch lands between or after the cells; then no long
                // press is scheduled and the gesture is left to the grid.
                dragPosition = pointToPosition((int) downX, (int) downY);
                if (dragPosition != INVALID_POSITION) {
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                moveY = ev.getY();
                if (!isDrag) {
                    // moving before the long press ends it; the grid handles the gesture as usual
                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (Math.abs(moveX - downX) > slop || Math.abs(moveY - downY) > slop) {
                        removeCallbacks(longPressRunnable);
                    }
                    // Breaking, rather than returning, passes the move to the grid so it can
                    // scroll.
                    break;
                }
                onDragMove();
                // Returning true without calling super keeps the grid from scrolling or acting on
                // the drag.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger before the timeout removes the pending long press, so a quick
                // tap never starts a drag.
                removeCallbacks(longPressRunnable);
                if (isDrag) {
                    // the item's own click is cancelled, a drag is not a tap
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // The grid receives a cancel copy in place of the original up, which clears
                    // the pressed state without a click; the copy is recycled because it was
                    // obtained from the pool.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    isDrag = false;
                    dragBitmap = null;
                    ((DragGridBaseAdapter) getAdapter()).setHideItem(INVALID_POSITION);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Moves the dragged item to the cell under the finger.
     */
    private void onDragMove() {
        // The drop target follows the finger point, not the snapshot's corner.
        int position = pointToPosition((int) moveX, (int) moveY);
        if (position != INVALID_POSITION && position != dragPosition) {
            DragGridBaseAdapter adapter = (DragGridBaseAdapter) getAdapter();
            // Example: dragging from 2 onto 5 calls reorderItems(2, 5), then hides 5 because the
            // dragged item now lives there, and 5 becomes the new dragPosition.
            adapter.reorderItems(dragPosition, position);
            adapter.setHideItem(position);
            dragPosition = position;
        }
        // Invalidated on every move so dispatchDraw repaints the snapshot at the new point even
        // when the cell did not change.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the snapshot floats above them.
        super.dispatchDraw(canvas);
        if (isDrag && dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, moveX - offsetX, moveY - offsetY, null);
        }
    }
}
