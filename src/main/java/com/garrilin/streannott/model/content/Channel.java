package com.garrilin.streannott.model.content;

/**
 * A live channel.
 */
public class Channel {

    private String id;
    private String name;
}
