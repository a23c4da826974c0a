/*
 * Immutable holder for one home banner: a drawable resource id plus title and description, set
 * only in the constructor.
 */
package com.elbevio.MangaArabia.beans;

public class BannerClassHome {
    private int drawableImg;
    private String title;
    private String desc;

    public BannerClassHome(int drawableImg, String title, String desc) {
        this.drawableImg = drawableImg;
        this.title = title;
        this.desc = desc;
    }

    public int getDrawableImg() {
        return drawableImg;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
