package com.zalvomex.exo2player.model;

/**
 * A load balancer's JSON answer (read with Gson): the stream URL to play and whether the
 * balancer's IP filter is active.
 */
public class LoadbalancerResponse {

    private String url;
    private boolean ipFilterActive;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isIpFilterActive() {
        return ipFilterActive;
    }

    public void setIpFilterActive(boolean ipFilterActive) {
        this.ipFilterActive = ipFilterActive;
    }
}
