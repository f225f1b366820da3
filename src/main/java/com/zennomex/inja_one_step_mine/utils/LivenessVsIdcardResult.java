package com.zennomex.inja_one_step_mine.utils;

/**
 * The result of matching a liveness photo against the ID card record: the similarity score
 * (0-100) and the risk level the service reports.
 */
public class LivenessVsIdcardResult {

    private double score;
    private int riskLevel;
    private String logId;

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }
}
