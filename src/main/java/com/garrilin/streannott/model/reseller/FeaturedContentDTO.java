package com.garrilin.streannott.model.reseller;

/**
 * A content item shown in a list, such as the wishlist.
 */
public class FeaturedContentDTO {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
