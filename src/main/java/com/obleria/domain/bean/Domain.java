package com.obleria.domain.bean;

/**
 * A server address with a note saying what it is.
 */
public class Domain {
    private String ip;
    private String note;

    public Domain() {
    }

    public Domain(String ip, String note) {
        this.ip = ip;
        this.note = note;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
