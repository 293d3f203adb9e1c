/*
 * Keeps one instance of each data source, created when the class loads, and returns that same
 * instance to every caller, so all screens read through shared objects.
 */
package com.garrilin.streannott.storage.app;

import com.garrilin.streannott.storage.app.dataSource.BasicResellerDataSource;
import com.garrilin.streannott.storage.app.dataSource.RegisterColorsDataSource;

/**
 * Hands out the app's data sources.
 */
public class AppDatabaseProvider {

    private static final BasicResellerDataSource basicResellerDataSource = new BasicResellerDataSource();
    private static final RegisterColorsDataSource registerColorsDataSource = new RegisterColorsDataSource();

    public static BasicResellerDataSource provideBasicResellerDataSource() {
        return basicResellerDataSource;
    }

    public static RegisterColorsDataSource provideRegisterColorSource() {
        return registerColorsDataSource;
    }
}
