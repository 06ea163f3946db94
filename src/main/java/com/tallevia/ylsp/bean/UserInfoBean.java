/*
 * Mutable holder for the logged-in user's identity, balance, level and gift package list. Callers
 * fill it through setters after login and read it back wherever the session id or profile is
 * needed.
 */
package com.tallevia.ylsp.bean;

import java.util.List;

/**
 * The logged-in user, filled by the login; cguid is the session id (sid) of the API and sockets.
 */
public class UserInfoBean {
    private long userid;
    /**
     * Session id string. It is null until setCguid runs.
     */
    private String cguid;
    /**
     * Only a getter is declared here, so nothing in this class moves it from its default 0.
     */
    private short loginType;
    private String unickName;
    private String headUrl;
    private int level;
    /**
     * Money and score are 64-bit, matching the i64 fields of the socket records.
     */
    private long money;
    private long score;
    private int ndiscount;
    private byte m_nBlockBroadCast;
    /**
     * Same name and width as the nGiftPriceSum that ShuaLiangBean reads from its level-up reply.
     */
    private long nGiftPriceSum;
    /**
     * Null until setMyPackageBeanList is called.
     */
    private List<MyPackageBean> myPackageBeanList;

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getCguid() {
        return cguid;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    public short getLoginType() {
        return loginType;
    }

    public String getUnickName() {
        return unickName;
    }

    public void setUnickName(String unickName) {
        this.unickName = unickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public int getNdiscount() {
        return ndiscount;
    }

    public void setNdiscount(int ndiscount) {
        this.ndiscount = ndiscount;
    }

    public byte getM_nBlockBroadCast() {
        return m_nBlockBroadCast;
    }

    public void setM_nBlockBroadCast(byte m_nBlockBroadCast) {
        this.m_nBlockBroadCast = m_nBlockBroadCast;
    }

    public long getnGiftPriceSum() {
        return nGiftPriceSum;
    }

    public void setnGiftPriceSum(long nGiftPriceSum) {
        this.nGiftPriceSum = nGiftPriceSum;
    }

    public List<MyPackageBean> getMyPackageBeanList() {
        return myPackageBeanList;
    }

    /**
     * Stores the caller's list reference itself. Later changes to that list show through
     * getMyPackageBeanList.
     */
    public void setMyPackageBeanList(List<MyPackageBean> myPackageBeanList) {
        this.myPackageBeanList = myPackageBeanList;
    }
}
