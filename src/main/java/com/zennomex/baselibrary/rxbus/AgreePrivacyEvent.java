package com.zennomex.baselibrary.rxbus;

/**
 * Posted when the user agrees to the service agreement and privacy policy.
 */
public class AgreePrivacyEvent {
    private boolean agree;

    public AgreePrivacyEvent(boolean agree) {
        this.agree = agree;
    }

    public boolean isAgree() {
        return agree;
    }
}
