package com.wt.jwproject.bean;

/**
 * A row of the local area database: province (sheng), city (shi), county (xian).
 */
public class Area {

    private String sheng;
    private String shi;
    private String xian;

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getXian() {
        return xian;
    }

    public void setXian(String xian) {
        this.xian = xian;
    }
}
