package com.wt.jwproject.bean;

import java.util.List;

/**
 * Client-side: the "imgList" intent extra, {"list":[urls]}.
 */
public class ImageViewBean {

    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
