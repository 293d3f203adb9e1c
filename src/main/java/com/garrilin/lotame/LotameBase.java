/*
 * Declares the tracking calls a Lotame implementation must provide, from setup through playback,
 * search, share, like, chat, notification, banner and ad clicks to subscriptions.
 */
package com.garrilin.lotame;

import android.content.Context;

import com.garrilin.streannott.model.content.Channel;
import com.garrilin.streannott.model.content.VideoOnDemand;

public abstract class LotameBase {

    /**
     * Package-private, so subclasses outside com.garrilin.lotame, such as Lotame in impl, can
     * neither read nor set it; it stays 0 unless code in this package assigns it.
     */
    int clientId = 0;
    protected static String TAG = "Lotame";

    /**
     * Receives the context and client id; each implementation decides whether to keep them.
     */
    public abstract void init(Context context, int clientId);
    public abstract void sendPlaybackEvent(String eventName, String eventValue);
    public abstract void sendPlaybackPercent(String percent, String eventValue);
    public abstract void sendEvent(String eventName);
    public abstract void sendSearch(String value);
    public abstract void sendShare(String value);
    public abstract void sendLike(String value);
    public abstract void sendClickCategory(String categoryPath);
    public abstract void sendEpisodePlayback(VideoOnDemand video);
    public abstract void sendChannelPlayback(Channel channel);
    public abstract void sendMessageChat();
    public abstract void sendCommentChat();
    public abstract void sendClickNotification();
    public abstract void sendClickAdvertisement(String link);
    public abstract void sendClickOnBanner();
    public abstract void subscribe(String target);
}
