/*
 * Mutable description of one gift send, filled through setters. The receiver, gift id, count, unit
 * price and message can be read back. userId, name and the two image URLs have setters only.
 */
package com.tallevia.ylsp.bean;

/**
 * A gift to send: sender, receiver (0 = none), gift, count, unit price and message.
 */
public class GiftBean {
    private long userId;
    /**
     * A recieveId of 0 means the gift has no receiver.
     */
    private long recieveId;
    private int giftId;
    private int giftNum;
    /**
     * giftPrice is the price of one gift. A total of giftPrice times giftNum, e.g. 10 × 99 = 990,
     * is an int product, so it overflows above Integer.MAX_VALUE unless it is widened to long
     * first.
     */
    private int giftPrice;
    private String giftName;
    private String giftImage;
    private String giftImageThumb;
    /**
     * message stays null when no message is set.
     */
    private String message;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getRecieveId() {
        return recieveId;
    }

    public void setRecieveId(long recieveId) {
        this.recieveId = recieveId;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public void setGiftImageThumb(String giftImageThumb) {
        this.giftImageThumb = giftImageThumb;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
