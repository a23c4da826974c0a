package com.elbevio.MangaArabia.beans;

/**
 * One of the bundled avatars; avatar_url is its path inside the app's assets.
 */
public class AvatarImage {
    private int id;
    private String avatar_url;
    private boolean selected;

    public AvatarImage(int id, String avatar_url) {
        this.id = id;
        this.avatar_url = avatar_url;
    }

    public int getId() {
        return id;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
