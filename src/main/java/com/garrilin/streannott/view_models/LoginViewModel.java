/*
 * Holds login-screen state as pairs of a mutable source and a read-only LiveData view. resetPin
 * sends a PIN reset request for an email through the auth API off the main thread and reports the
 * outcome as a Boolean event. languageChange and showCableLogin only post events for the screen to
 * react to. Pending requests sit in a composite disposable that onCleared empties.
 */
package com.garrilin.streannott.view_models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.ApiAuthInterface;
import com.garrilin.streannott.model.misc.CheckPassResponse;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.util.SingleLiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class LoginViewModel extends ViewModel {
/**
 * Holds every reset request subscription so onCleared can dispose the pending ones.
 */
CompositeDisposable mCompositeDisposbale = new CompositeDisposable();


    MutableLiveData<CheckPassResponse> userPass=new MutableLiveData<>();
    public LiveData<CheckPassResponse> userPassState = userPass;


    MutableLiveData<UserDTO> user=new MutableLiveData<>();
    public LiveData<UserDTO> userState = user;

    MutableLiveData<String> pinMutable=new MutableLiveData<>();
    public LiveData<String> pinState = pinMutable;

    SingleLiveEvent<Boolean> resetPinRequestMutable = new SingleLiveEvent<>();
    public LiveData<Boolean> resetPinRequest = resetPinRequestMutable;

    public SingleLiveEvent<Boolean> languagedChange = new SingleLiveEvent<>();


    SingleLiveEvent<Boolean> showCableOperatorLogin = new SingleLiveEvent<>();
    public LiveData<Boolean> showCableOperatorLoginState = showCableOperatorLogin;


    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every added subscription, so a reset still in flight never posts after
        // the model is gone.
        mCompositeDisposbale.clear();
    }

    /**
     * Observers only ever see true or false: true when the server answers true, false when it
     * answers false or the request fails.
     */
    public void resetPin(String email) {
        ApiAuthInterface apiAuthInterface = AppController.getInstance().getAuthApiInterface();
        mCompositeDisposbale.add(apiAuthInterface.resetLoginPin(
                "SERVICE_HASH_PLACEHOLDER",
                "RESELLER_ID_PLACEHOLDER",
                email)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(bool -> {
            if(bool) {
                resetPinRequestMutable.postValue(true);
            } else {
                resetPinRequestMutable.postValue(false);
            }
        }, err -> {
            resetPinRequestMutable.postValue(false);
        })
        );
    }

    public void languageChange(){
        // postValue may be called from any thread; observers get the value on the main thread.
        languagedChange.postValue(true);
    }

    public void showCableLogin(Boolean show){
        showCableOperatorLogin.postValue(show);
    }

}
