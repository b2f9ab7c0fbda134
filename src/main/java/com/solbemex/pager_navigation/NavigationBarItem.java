package com.solbemex.pager_navigation;

/**
 * One bottom-bar tab: its title and the drawable resource of its icon.
 */
public class NavigationBarItem {
    private String text;
    private int imageResource;

    /**
     * No setters exist, so the title and icon stay as passed here.
     */
    public NavigationBarItem(String text, int imageResource) {
        this.text = text;
        this.imageResource = imageResource;
    }

    public String getText() {
        return text;
    }

    public int getImageResource() {
        return imageResource;
    }
}
