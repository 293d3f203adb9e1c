/*
 * Parses the reseller settings anew with Gson on every call; nothing is cached.
 */
package com.garrilin.streannott.storage.app.dataSource;

import android.content.Context;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The reseller's settings: the JSON stored under basic_reseller in the reseller preferences, or
 * else the settings that ship with the app (raw/basic_reseller.json).
 */
public class BasicResellerDataSource {

    public static final String PREFERENCES = "reseller";
    public static final String KEY_BASIC_RESELLER = "basic_reseller";

    public BasicResellerDTO getBasicReseller() {
        AppController app = AppController.getInstance();
        String stored = app.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_BASIC_RESELLER, null);
        // A stored value wins, so the bundled file is read only when nothing was stored.
        if (stored != null) {
            return new Gson().fromJson(stored, BasicResellerDTO.class);
        }
        // try-with-resources closes the reader on both the parsed and the failing path.
        try (Reader reader = new InputStreamReader(app.getResources().openRawResource(R.raw.basic_reseller), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, BasicResellerDTO.class);
        } catch (Exception e) {
            return null;
        }
    }
}
