/*
 * Mutable holder of a one-to-one mic invite or answer. The two user ids have setters only, so type
 * is the one value that can be read back.
 */
package com.tallevia.ylsp.bean;

/**
 * A one-to-one mic invite (5046) or its answer (5047).
 */
public class OTOMicResponseBean {
    private long srcUserid, desUserid;
    private int type;

    public void setSrcUserid(long srcUserid) {
        this.srcUserid = srcUserid;
    }

    public void setDesUserid(long desUserid) {
        this.desUserid = desUserid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
