// Stand-in for Doodle (cn.hzw.doodle), which no registry serves. What a gesture on the board does:
// with the brush or mosaic pen a drag draws a stroke in the current shape; with the text pen a tap
// selects the text under it or, on empty space, asks the selection listener to create an item,
// and a drag moves the selected text.
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodleSelectableItem;

/**
 * Only taps and one-finger drags are handled here, through package methods that take screen
 * points. Doodle's listener receives MotionEvents from its gesture detector and also pinch-zooms
 * the board.
 */
public class DoodleOnTouchGestureListener {

    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        void onCreateSelectableItem(IDoodle doodle, float x, float y);
    }

    private final DoodleView doodle;
    private final ISelectionListener selectionListener;
    private boolean supportScaleItem = true;
    private IDoodleSelectableItem selectedItem;
    private DoodlePath currentPath;
    private float dragOffsetX;
    private float dragOffsetY;

    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener listener) {
        this.doodle = doodle;
        this.selectionListener = listener;
    }

    /**
     * Here the flag is only stored and read back, and nothing in this stub scales an item. In
     * Doodle, a pinch on the selected item resizes it when the flag is set.
     */
    public void setSupportScaleItem(boolean support) {
        this.supportScaleItem = support;
    }

    public boolean isSupportScaleItem() {
        return supportScaleItem;
    }

    public IDoodleSelectableItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(IDoodleSelectableItem item) {
        IDoodleSelectableItem old = selectedItem;
        if (old != null && old != item) {
            old.setSelected(false);
            if (selectionListener != null) {
                selectionListener.onSelectedItem(doodle, old, false);
            }
        }
        selectedItem = item;
        if (item != null) {
            item.setSelected(true);
            if (selectionListener != null) {
                selectionListener.onSelectedItem(doodle, item, true);
            }
        }
        doodle.refresh();
    }

    void onSingleTapUp(float screenX, float screenY) {
        float x = doodle.toX(screenX);
        float y = doodle.toY(screenY);
        if (doodle.getPen() == DoodlePen.TEXT) {
            IDoodleSelectableItem hit = findSelectable(x, y);
            if (hit != null) {
                setSelectedItem(hit);
            } else if (selectedItem != null) {
                setSelectedItem(null);
            } else if (selectionListener != null) {
                selectionListener.onCreateSelectableItem(doodle, x, y);
            }
        }
    }

    void onScrollBegin(float screenX, float screenY) {
        float x = doodle.toX(screenX);
        float y = doodle.toY(screenY);
        if (doodle.getPen() == DoodlePen.TEXT) {
            IDoodleSelectableItem hit = findSelectable(x, y);
            if (hit != null) {
                setSelectedItem(hit);
                dragOffsetX = hit.getLocationX() - x;
                dragOffsetY = hit.getLocationY() - y;
            }
            return;
        }
        currentPath = new DoodlePath(doodle.getShape(), doodle.getColor().copy(), doodle.getSize(), x, y);
        doodle.addItem(currentPath);
    }

    void onScroll(float screenX, float screenY) {
        float x = doodle.toX(screenX);
        float y = doodle.toY(screenY);
        if (currentPath != null) {
            currentPath.lineTo(x, y);
            doodle.refresh();
        } else if (selectedItem != null && doodle.getPen() == DoodlePen.TEXT) {
            selectedItem.setLocation(x + dragOffsetX, y + dragOffsetY);
            doodle.refresh();
        }
    }

    void onScrollEnd(float screenX, float screenY) {
        if (currentPath != null) {
            currentPath.lineTo(doodle.toX(screenX), doodle.toY(screenY));
            currentPath = null;
            doodle.refresh();
        }
    }

    private IDoodleSelectableItem findSelectable(float x, float y) {
        java.util.List<IDoodleItem> items = doodle.getAllItem();
        for (int i = items.size() - 1; i >= 0; i--) {
            IDoodleItem item = items.get(i);
            if (item instanceof IDoodleSelectableItem && ((IDoodleSelectableItem) item).contains(x, y)) {
                return (IDoodleSelectableItem) item;
            }
        }
        return null;
    }
}
