// Stand-in for Doodle (cn.hzw.doodle), which no registry serves. Told when a property of an item changes.
package cn.hzw.doodle.core;

public interface IDoodleItemListener {

    int PROPERTY_LOCATION = 1;
    int PROPERTY_SIZE = 2;
    int PROPERTY_COLOR = 3;

    void onPropertyChanged(int property);
}
