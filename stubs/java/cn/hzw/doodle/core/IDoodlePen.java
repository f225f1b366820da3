// Stand-in for Doodle (cn.hzw.doodle), which no registry serves. The kind of tool (brush, mosaic, text).
package cn.hzw.doodle.core;

public interface IDoodlePen {
}
