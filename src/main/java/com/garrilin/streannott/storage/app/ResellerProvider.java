/*
 * Each check loads the reseller afresh through the shared BasicResellerDataSource, which parses
 * JSON on every call, and answers false when no reseller can be loaded or the flag is off.
 */
package com.garrilin.streannott.storage.app;

import com.garrilin.streannott.model.reseller.BasicResellerDTO;

/**
 * Answers what the reseller's settings allow; with no reseller, nothing is.
 */
public class ResellerProvider {

    private static BasicResellerDTO reseller() {
        // May be null when the bundled settings cannot be read.
        return AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();
    }

    public static boolean showLastNameOption() {
        BasicResellerDTO reseller = reseller();
        return reseller != null && reseller.isShowLastName();
    }

    public static boolean requiresPin() {
        BasicResellerDTO reseller = reseller();
        return reseller != null && reseller.isRequiresPin();
    }

    public static boolean supportsCableOperatorLogin() {
        BasicResellerDTO reseller = reseller();
        return reseller != null && reseller.isSupportsCableOperatorLogin();
    }

    public static boolean supportsUserMigration() {
        BasicResellerDTO reseller = reseller();
        return reseller != null && reseller.isSupportsUserMigration();
    }
}
