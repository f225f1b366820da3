// Stand-in for Doodle (cn.hzw.doodle), which no registry serves. The tools: BRUSH draws strokes in a
// colour, MOSAIC paints the pixelated image through the stroke, TEXT places text items.
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodlePen;

public enum DoodlePen implements IDoodlePen {
    BRUSH, MOSAIC, TEXT
}
