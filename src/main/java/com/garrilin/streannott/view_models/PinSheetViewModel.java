/*
 * Drives a PIN sheet: it checks the entered email and PIN, then either registers a cable-operator
 * user through the toolbox endpoint and checks the PIN against the new account, or accepts the PIN
 * directly for email login. A second submit path checks a PIN for a given user, or for the user
 * loaded with the stored access token. Outcomes come out through LiveData: pinState gets an
 * accepted PIN, pinErrorState a PinErrors code, user the registered account, and isLoading
 * brackets the four-argument submit. updateToolboxUser has to be called before a cable-operator
 * submit, because that path reads the toolbox user it stored.
 */
package com.garrilin.streannott.view_models;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.ApiAuthInterface;
import com.garrilin.streannott.cableoperator.model.ToolboxCableOperator;
import com.garrilin.streannott.cableoperator.model.ToolboxUserDTO;
import com.garrilin.streannott.cableoperator.model.ToolboxUserInfo;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.register.RegisterValidator;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.SingleLiveEvent;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

public class PinSheetViewModel extends ViewModel {
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * NONE means the fields passed validation; every other value is posted to pinErrorState as a
     * failure.
     */
    public enum PinErrors {
        INVALID,
        MISMATCH,
        EMAIL,
        EMAIL_AND_PIN,
        UNKOWN,
        MISSING_USER,
        NONE
    }

    MutableLiveData<ToolboxUserDTO> _toolboxUser = new MutableLiveData<>();
    public LiveData<ToolboxUserDTO> toolboxUser = _toolboxUser;

    MutableLiveData<UserDTO> _user = new MutableLiveData<>();
    public LiveData<UserDTO> user = _user;

    MutableLiveData<String> pinMutable = new MutableLiveData<>();
    public LiveData<String> pinState = pinMutable;

    SingleLiveEvent<PinErrors> pinErrorMutable = new SingleLiveEvent<>();
    public LiveData<PinErrors> pinErrorState = pinErrorMutable;

    SingleLiveEvent<Boolean> _isLoading = new SingleLiveEvent<>();
    public LiveData<Boolean> isLoading = _isLoading;

    /**
     * Resolves the user, then asks the server whether the PIN belongs to that user's first email
     * and id, posting the PIN when it matches and MISMATCH when it does not.
     */
    public void submitPinForm(String email, String pin, String userId) {

        compositeDisposable.add(checkUserData(email, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .takeWhile(user -> !TextUtils.isEmpty(user.getId()))
                .flatMap(user -> doesPinMatch(pin, user.getEmails().get(0), user.getId()).toObservable())
                .subscribe(isValid -> {
                    if (isValid) {
                        pinMutable.postValue(pin);
                    } else {
                        pinErrorMutable.postValue(PinErrors.MISMATCH);
                    }
                }, err -> {
                    pinErrorMutable.postValue(PinErrors.UNKOWN);
                }));
    }

    // Uses the given email and id, or loads the current user when no email is given
    private Observable<UserDTO> checkUserData(String email, String userId) {
        // Starting from a dummy item defers the choice into flatMap, so it is made at subscription
        // time on the IO scheduler.
        return Observable.just("")
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .flatMap(it -> {
                    if (TextUtils.isEmpty(email)) {
                        return getUserData();
                    } else {
                        UserDTO user = new UserDTO();
                        user.setEmails(Collections.singletonList(email));
                        user.setId(userId);
                        return Observable.just(user);
                    }
                });
    }

    private Observable<UserDTO> getUserData() {
        return AppController.getInstance().getApiInterface().getUser(SharedPreferencesHelper.getFullAccessToken(), true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(response -> Observable.just(response))
                .onErrorReturn(err -> {
                    pinErrorMutable.postValue(PinErrors.MISSING_USER);
                    return new UserDTO();
                });
    }

    public void submitPinForm(String email, String pin, boolean rePinEmail, boolean isCableOperator) {
        compositeDisposable.add(validateFields(email, pin, rePinEmail)
                .toObservable()
                .takeWhile(errorCode -> errorCode == PinErrors.NONE)
                .flatMap(errorCode -> {
                    // Loading is switched on only after validation passes, and both subscribe
                    // callbacks switch it off again.
                    _isLoading.postValue(true);
                    if (isCableOperator) {
                        return setPinForCableOperator(email, pin).toObservable();
                    } else {
                        // This path always yields true, so an email login posts the PIN as soon as
                        // validation passes.
                        return setPinForEmailLogin(pin, email).toObservable();
                    }
                })
                .subscribe(pinMatches -> {
                    if (pinMatches) {
                        pinMutable.postValue(pin);
                    } else {
                        pinErrorMutable.postValue(PinErrors.MISMATCH);
                    }
                    _isLoading.postValue(false);
                }, err -> {
                    pinErrorMutable.postValue(PinErrors.UNKOWN);
                    // Any failure also clears the registered user.
                    _user.postValue(null);
                    _isLoading.postValue(false);
                }));
    }

    /**
     * Both invalid gives EMAIL_AND_PIN, otherwise a bad PIN gives INVALID, otherwise a bad email
     * gives EMAIL, and each is also posted to pinErrorState. The email counts as valid when
     * rePinEmail is false, so with a bad PIN the result is INVALID whatever the email is.
     */
    public Single<PinErrors> validateFields(String email, String pin, boolean rePinEmail) {
        return Single.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(it -> {
                    PinErrors errorMessage = PinErrors.NONE;
                    boolean validPin = RegisterValidator.validatePin(pin);
                    boolean validEmail = true;
                    if (rePinEmail) {
                        validEmail = RegisterValidator.validateEmail(email);
                    }

                    if (validEmail && validPin) return Single.just(errorMessage);

                    if (!validPin && !validEmail) {
                        pinErrorMutable.postValue(PinErrors.EMAIL_AND_PIN);
                        return Single.just(PinErrors.EMAIL_AND_PIN);
                    } else if (!validPin) {
                        pinErrorMutable.postValue(PinErrors.INVALID);
                        return Single.just(PinErrors.INVALID);
                    } else if (!validEmail) {
                        pinErrorMutable.postValue(PinErrors.EMAIL);
                        return Single.just(PinErrors.EMAIL);
                    }

                    return Single.just(PinErrors.UNKOWN);
                })
                .onErrorReturn(err -> PinErrors.UNKOWN);
    }

    public Single<Boolean> setPinForCableOperator(String email, String pin) {
        // The toolbox user is read when this method is called, not when the result is subscribed;
        // if none was stored, the lookups below throw inside the caller's flatMap and end in its
        // UNKOWN path.
        ToolboxUserDTO toolboxUserInfo = _toolboxUser.getValue();
        ToolboxUserInfo userInfo = new ToolboxUserInfo();
        ApiAuthInterface apiAuthInterface = AppController.getInstance().getAuthApiInterface();
        userInfo.setResellerId("RESELLER_ID_PLACEHOLDER");
        userInfo.setUsername(toolboxUserInfo.getSubscriberId());
        userInfo.setExternalToolboxId(toolboxUserInfo.getId());
        userInfo.setEmails(Collections.singletonList(email));
        ToolboxCableOperator cableOperator = new ToolboxCableOperator();
        cableOperator.setExternalUserId(toolboxUserInfo.getId());
        cableOperator.setCountry(toolboxUserInfo.getCountry().getDescription());
        // The identity provider's description names the operator here, and its code goes with the
        // registration call below.
        cableOperator.setName(toolboxUserInfo.getIdp().description);
        userInfo.setCableOperatorInfos(Collections.singletonList(cableOperator));
        return apiAuthInterface.registerUserWithToolbox(
                "SERVICE_HASH_PLACEHOLDER",
                userInfo,
                "RESELLER_ID_PLACEHOLDER", toolboxUserInfo.getIdp().code)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(response -> {
                    // The email is attached before the account is posted, so observers of user see
                    // it.
                    response.setToolboxEmail(email);
                    _user.postValue(response);
                    return Single.just(response);
                })
                .flatMap(response -> doesPinMatch(pin, email, response.getId()));
    }

    public Single<Boolean> setPinForEmailLogin(String pin, String email) {
        return Single.just(pin)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .flatMap(it -> {
                    return Single.just(true);
                });
    }

    /**
     * There is no error handling here, so a failed check reaches the caller's error callback.
     */
    public Single<Boolean> doesPinMatch(String pin, String email, String userId) {
        return AppController.getInstance().getApiBasicInterface().checkPin(
                "SERVICE_HASH_PLACEHOLDER",
                "RESELLER_ID_PLACEHOLDER", pin, userId, email)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public void updateToolboxUser(ToolboxUserDTO toolboxUser) {
        // setValue has to run on the main thread, unlike the postValue calls used elsewhere here.
        _toolboxUser.setValue(toolboxUser);
    }

    public ToolboxUserDTO getToolboxUser() {
        // Null until updateToolboxUser has been called.
        return toolboxUser.getValue();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every pending submit so none posts after the model is cleared.
        compositeDisposable.clear();
    }
}
