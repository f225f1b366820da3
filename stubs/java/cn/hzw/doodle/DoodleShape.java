// Stand-in for Doodle (cn.hzw.doodle), which no registry serves. Stroke forms: HAND_WRITE follows the
// finger, ARROW draws an arrow and HOLLOW_RECT a rectangle outline from the start to the end point.
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodleShape;

public enum DoodleShape implements IDoodleShape {
    HAND_WRITE, ARROW, HOLLOW_RECT
}
