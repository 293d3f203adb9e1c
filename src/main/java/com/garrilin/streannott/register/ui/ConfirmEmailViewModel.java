package com.garrilin.streannott.register.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Tells the register screen that the new account's e-mail has been confirmed.
 */
public class ConfirmEmailViewModel extends ViewModel {

    public final MutableLiveData<Boolean> isConfirmed = new MutableLiveData<>();
}
