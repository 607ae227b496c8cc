/*
 * Mutable holder of five notice-detail strings, each read and written through a plain getter and
 * setter with no validation or copying. Every field starts null and stays null until its setter is
 * called.
 */
package com.belvaza.ui.activity.notice;

public class NoticeDetailHolder {

    private String content;

    private String title;

    private String extra;

    private String name;

    private String time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
