/*
 * A mutable holder for a fragment's title and three colour values, with package-private getters
 * and setters and no other logic. It implements Serializable, so a whole instance can be written
 * and read back through Java serialization.
 */
package com.solbemex.pager_navigation;

import java.io.Serializable;

class PagerNavigationFragmentProperties implements Serializable {
    private String title;
    /**
     * The three colour fields default to 0 and the title to null until a setter runs.
     */
    private int actionBarColor;
    private int titleColor;
    private int backgroundColor;

    String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    int getActionBarColor() {
        return actionBarColor;
    }

    void setActionBarColor(int actionBarColor) {
        this.actionBarColor = actionBarColor;
    }

    int getTitleColor() {
        return titleColor;
    }

    void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    int getBackgroundColor() {
        return backgroundColor;
    }

    void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
