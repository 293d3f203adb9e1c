package com.garrilin.streannott.storage.app.dataSource;

import com.garrilin.streannott.model.reseller.RegisterColors;
import com.garrilin.streannott.register.RegisterUtil;

/**
 * The colours of the register screens, from the app's colour resources.
 */
public class RegisterColorsDataSource {

    public RegisterColors getRegisterColors() {
        return new RegisterColors(RegisterUtil.BACKGROUND_COLOR, RegisterUtil.FIELD_COLOR, RegisterUtil.TEXT_FIELD_COLOR,
                RegisterUtil.TEXT_COLOR, RegisterUtil.CHECKBOX_COLOR);
    }
}
