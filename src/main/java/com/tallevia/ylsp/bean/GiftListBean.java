package com.tallevia.ylsp.bean;

/**
 * One gift: a catalog entry, a room's status for it (rid, id, status) or a package item.
 * ssort is the gift-box tab (1-5), flag 0x800 marks a gift that carries a message, status -2/-1/0
 * is off sale, ntype 1 is a package item (price then holds the owned count).
 */
public class GiftListBean {
    private int id;
    private int rid;
    private String name;
    private String pic_thumb;
    private String pic_original;
    private int price;
    private int ntype;
    private int ctype;
    private int flag;
    private int status;
    private int ssort;
    private int sort;
    private int sendMax;
    private int lianNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRid() {
        return rid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic_thumb() {
        return pic_thumb;
    }

    public void setPic_thumb(String pic_thumb) {
        this.pic_thumb = pic_thumb;
    }

    public String getPic_original() {
        return pic_original;
    }

    public void setPic_original(String pic_original) {
        this.pic_original = pic_original;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getNtype() {
        return ntype;
    }

    public void setNtype(int ntype) {
        this.ntype = ntype;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSsort() {
        return ssort;
    }

    public int getSort() {
        return sort;
    }

    public int getSendMax() {
        return sendMax;
    }

    public void setSendMax(int sendMax) {
        this.sendMax = sendMax;
    }

    public int getLianNum() {
        return lianNum;
    }

    public void setLianNum(int lianNum) {
        this.lianNum = lianNum;
    }
}
