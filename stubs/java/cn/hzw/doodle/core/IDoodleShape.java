// Stand-in for Doodle (cn.hzw.doodle), which no registry serves. The form a brush stroke takes.
package cn.hzw.doodle.core;

public interface IDoodleShape {
}
