/*
 * Gives every LotameBase call an empty body, so init and each send or subscribe call returns at
 * once without storing, checking or sending anything, and null arguments are accepted because none
 * is read. LotameAnalytics hands out an instance of this class, so its callers compile and run but
 * nothing is recorded.
 */
package com.garrilin.lotame.impl;

import android.content.Context;

import com.garrilin.lotame.LotameBase;
import com.garrilin.streannott.model.content.Channel;
import com.garrilin.streannott.model.content.VideoOnDemand;

public class Lotame extends LotameBase {

    /**
     * The clientId argument is dropped, and the inherited clientId field is package-private to
     * com.garrilin.lotame, so it cannot be set from here and stays 0.
     */
    @Override
    public void init(Context context, int clientId) {

    }

    @Override
    public void sendPlaybackEvent(String eventName, String eventValue) {

    }

    @Override
    public void sendPlaybackPercent(String percent, String eventValue) {

    }

    @Override
    public void sendEvent(String eventName) {

    }

    @Override
    public void sendSearch(String value) {

    }

    @Override
    public void sendShare(String value) {

    }

    @Override
    public void sendLike(String value) {

    }

    @Override
    public void sendClickCategory(String categoryPath) {

    }

    @Override
    public void sendEpisodePlayback(VideoOnDemand video) {

    }

    @Override
    public void sendChannelPlayback(Channel channel) {

    }

    @Override
    public void sendMessageChat() {

    }

    @Override
    public void sendCommentChat() {

    }

    @Override
    public void sendClickNotification() {

    }

    @Override
    public void sendClickAdvertisement(String link) {

    }

    @Override
    public void sendClickOnBanner() {

    }

    @Override
    public void subscribe(String target) {

    }
}
