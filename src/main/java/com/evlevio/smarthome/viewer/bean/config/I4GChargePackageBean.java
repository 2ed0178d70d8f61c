/*
 * Holds a charge package's remaining and total amounts, a platform-card flag and an expiry time
 * kept as an unparsed string; nothing here checks that remain stays within total.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class I4GChargePackageBean {
    /**
     * Zero until set; no setter here rejects negative values.
     */
    private int remain;
    private int total;
    private boolean platCard;
    private String expireTime;

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isPlatCard() {
        return platCard;
    }

    public void setPlatCard(boolean platCard) {
        this.platCard = platCard;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
