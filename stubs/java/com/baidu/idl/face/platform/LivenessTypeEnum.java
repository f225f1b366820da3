// Stand-in for Baidu face (com.baidu.idl), which no registry serves. Liveness actions the user may be asked
// to perform.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadUp, HeadDown, HeadLeft, HeadRight, HeadLeftOrRight
}
