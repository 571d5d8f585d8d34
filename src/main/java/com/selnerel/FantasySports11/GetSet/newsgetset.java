/*
 * Holds one news item as four strings read through getters; nothing here writes them, and
 * created_at stays raw text rather than a parsed time.
 */
package com.selnerel.FantasySports11.GetSet;

/**
 * A news item (getnews).
 */
public class newsgetset {

    String id;
    String title;
    String created_at;
    String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getImage() {
        return image;
    }
}
