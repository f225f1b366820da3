// Stand-in for Doodle (cn.hzw.doodle), which no registry serves. An item that can be picked and moved
// (text).
package cn.hzw.doodle.core;

public interface IDoodleSelectableItem extends IDoodleItem {

    boolean contains(float x, float y);

    void setLocation(float x, float y);

    float getLocationX();

    float getLocationY();

    void setSelected(boolean selected);

    boolean isSelected();
}
