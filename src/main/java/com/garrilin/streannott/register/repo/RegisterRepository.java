/*
 * Serves the registration screen. It caches the reseller and color settings when constructed,
 * picks the compact or extended field list from the reseller's screen type, and wraps the sign-up
 * and confirmation-mail calls of ApiAuthInterface in RxJava Singles. Calls run on the io scheduler
 * and deliver on the Android main thread. A sign-up reply, whether it succeeds or fails, is turned
 * into a RegistrationResult rather than an error.
 */
package com.garrilin.streannott.register.repo;

import android.text.TextUtils;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.ApiAuthInterface;
import com.garrilin.streannott.background.retrofit.CustomError;
import com.garrilin.streannott.model.post.RegisterUser;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.reseller.RegisterColors;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.register.model.RegisterField;
import com.garrilin.streannott.register.model.RegistrationResult;
import com.garrilin.streannott.storage.app.dataSource.BasicResellerDataSource;
import com.garrilin.streannott.storage.app.dataSource.RegisterColorsDataSource;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.Logger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public class RegisterRepository {
    private final BasicResellerDataSource resellerDataSource;
    private final RegisterColors colorsConfig;
    private final BasicResellerDTO basicResellerDTO;
    private RegisterColorsDataSource colorsDataSource;
    private ApiAuthInterface apiAuthInterface;

    public RegisterRepository(BasicResellerDataSource resellerDataSource, RegisterColorsDataSource colorsDataSource, ApiAuthInterface apiAuthInterface) {
        this.resellerDataSource = resellerDataSource;
        this.colorsDataSource = colorsDataSource;
        this.apiAuthInterface = apiAuthInterface;
        // Reseller and colors are read once, here; later changes in either data source are not
        // seen by this instance.
        this.basicResellerDTO = resellerDataSource.getBasicReseller();
        this.colorsConfig = colorsDataSource.getRegisterColors();
    }

    public BasicResellerDTO getReseller() {
        return basicResellerDTO;
    }

    public String getLogo() {
        return basicResellerDTO.getLogo();
    }

    public RegisterColors getColorConfig() {
        return colorsConfig;
    }

    /**
     * A null or empty screen type falls back to "extended", so getFormFieldConfiguration always
     * has a non-null string to switch on.
     */
    public String getScreenType() {
        if (!TextUtils.isEmpty(basicResellerDTO.getScreenType())) {
            return basicResellerDTO.getScreenType();
        } else {
            return "extended";
        }
    }

    public List<RegisterField> getFormFieldConfiguration() {
        // Matching is exact and case-sensitive: only "compact" picks the short form, while
        // "extended", "Compact" or any unknown value falls through to the extended form.
        switch (getScreenType()) {
            case "compact":
                return CompactRegistrationForm.create(basicResellerDTO);
            case "extended":
            default:
                return ExtendedRegistrationForm.create(basicResellerDTO);
        }
    }

    public Single<RegistrationResult> registerUser(RegisterUser registerUser) {
        // The reseller's confirmation-mail flag is sent with the request and copied into the
        // result below, so the caller knows whether to ask the user to confirm. Because observeOn
        // comes before flatMap, the mapping below, error-body parsing included, runs on the main
        // thread.
        return apiAuthInterface.registerUser("YOUR_API_KEY", registerUser, true, Helper.getCountryCode(), basicResellerDTO.isSendConfirmMail())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(userDTORetrofitResponse -> {

                    // HTTP failures and empty bodies do not fail the Single; they emit a result
                    // with success false. Errors raised by the call itself never reach this
                    // function and go straight to the subscriber.
                    if (userDTORetrofitResponse.isSuccessful() && (userDTORetrofitResponse.body() != null)) {
                        UserDTO userDetails = userDTORetrofitResponse.body();

                        RegistrationResult result = new RegistrationResult();
                        result.setUser(userDetails);
                        result.setPreRegisterUser(registerUser);
                        result.setSuccess(true);
                        result.setRequiresConfirmation(basicResellerDTO.isSendConfirmMail());

                        return Single.just(result);
                    } else {
                        RegistrationResult result = new RegistrationResult();
                        result.setSuccess(false);
                        try {
                            Converter<ResponseBody, CustomError> converter = AppController.getInstance()
                                    .getApiInterfaceRetrofit().responseBodyConverter(CustomError.class, new Annotation[0]);
                            // The error body is parsed into CustomError with the app's shared
                            // Retrofit converter. If any step throws, for example on an unparsable
                            // body, the code is set to -1 instead.
                            CustomError error = converter.convert(userDTORetrofitResponse.errorBody());
                            result.setCode(error.getCode());
                            Logger.log(error.toString());
                        } catch (Exception e) {
                            result.setCode(-1);
                        }
                        return Single.just(result);
                    }

                });
    }

    public Single<UserDTO> resendConfirmEmail(String email) {
        return apiAuthInterface.resendEmailConfirmation("YOUR_API_KEY", email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
