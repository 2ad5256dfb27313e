package com.jalvonia.www.bean;

/** One entry of the "mine" page list (type 1-6). */
public class MineUIBean {

    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
