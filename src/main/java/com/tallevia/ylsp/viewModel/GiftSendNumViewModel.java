package com.tallevia.ylsp.viewModel;

/**
 * One gift count option ("自定义", "1", "18", ...) of the gift panel (item_gift_send_num).
 */
public class GiftSendNumViewModel {
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
