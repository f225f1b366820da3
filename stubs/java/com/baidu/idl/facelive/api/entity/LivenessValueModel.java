// Stand-in for Baidu face (com.baidu.idl), which no registry serves. Liveness settings: the actions asked
// for, how many of them (random pick) and the score threshold.
package com.baidu.idl.facelive.api.entity;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class LivenessValueModel {
    public List<LivenessTypeEnum> actionList = new ArrayList<>();
    public int actionRandomNumber = -1;
    public float livenessScore;
}
