package com.garrilin.streannott.interfaces;

/**
 * A screen shown before sign-in that sets up its own action bar.
 */
public interface PreLoginUIInterface {
    void setupActionBar();
}
