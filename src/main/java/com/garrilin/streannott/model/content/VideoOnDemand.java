package com.garrilin.streannott.model.content;

/**
 * A video on demand, such as an episode.
 */
public class VideoOnDemand {

    private String id;
    private String title;
}
