/*
 * Holder for one chapter title parsed from the server response.
 */
package com.pelleNo.app;

public class Chapter_model {
    private String chapters;

    public Chapter_model(String chapters) {
        this.chapters = chapters;
    }

    public String getChapter() {
        return chapters;
    }
}
