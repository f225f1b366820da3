package com.zennomex.baselibrary.bean;

public class BusinessCards {
    private String cardName;
    private String textColor;
    private String cardImage;
    private int cardId;
    private boolean current;

    public String getCardName() {
        return cardName;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getCardImage() {
        return cardImage;
    }

    public int getCardId() {
        return cardId;
    }

    /** True for the card the user saved as the current background. */
    public boolean isCurrent() {
        return current;
    }
}
