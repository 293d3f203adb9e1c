/*
 * Holds the register screen's state for the activity and runs the registration. The field
 * configuration, screen type, colours and logo are read from the repository once, in the
 * constructor. register validates the input against each configured field, then publishes the
 * failures through formError or clears them, and only after that sends a RegisterUser. The reply,
 * or an error mapped to code -1, goes through onRegistered to showConfirm and registerResult.
 * updateConfirmation reuses the last reply once the e-mail is confirmed.
 */
package com.garrilin.streannott.register.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.model.post.RegisterUser;
import com.garrilin.streannott.model.reseller.RegisterColors;
import com.garrilin.streannott.register.RegisterValidator;
import com.garrilin.streannott.register.model.FieldType;
import com.garrilin.streannott.register.model.RegisterField;
import com.garrilin.streannott.register.model.RegisterFormInput;
import com.garrilin.streannott.register.model.RegisterFormResult;
import com.garrilin.streannott.register.model.RegistrationResult;
import com.garrilin.streannott.register.repo.RegisterRepository;
import com.garrilin.streannott.util.SingleLiveEvent;

import java.util.Collections;
import java.util.List;

/**
 * The register screen's state: the reseller's form and colours, the form's errors and the
 * registration's progress and outcome.
 */
public class RegisterViewModel extends ViewModel {

    private final RegisterRepository repository;
    /**
     * Read once, so later changes to the configuration are not seen by this instance.
     */
    private final List<RegisterField> fields;
    /**
     * Set by onRegistered and required by updateConfirmation.
     */
    private RegistrationResult lastResult;

    public final MutableLiveData<String> screenType;
    public final MutableLiveData<RegisterColors> colors;
    public final MutableLiveData<String> logo;
    /**
     * Each field LiveData holds the configured field of that type, or null if the form lacks it.
     */
    public final MutableLiveData<RegisterField> nameField;
    public final MutableLiveData<RegisterField> emailField;
    public final MutableLiveData<RegisterField> passField;
    public final MutableLiveData<RegisterField> confirmPassField;
    public final MutableLiveData<RegisterField> privacyPolicy;
    /** The invalid fields of the last register attempt; null when all were valid. */
    public final MutableLiveData<RegisterFormResult> formError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public final SingleLiveEvent<RegistrationResult> showConfirm = new SingleLiveEvent<>();
    public final SingleLiveEvent<RegistrationResult> registerResult = new SingleLiveEvent<>();

    public RegisterViewModel(RegisterRepository repository) {
        this.repository = repository;
        // Read before the LiveData below, because field() searches this list.
        fields = repository.getFormFieldConfiguration();
        screenType = new MutableLiveData<>(repository.getScreenType());
        colors = new MutableLiveData<>(repository.getColorConfig());
        logo = new MutableLiveData<>(repository.getLogo());
        nameField = new MutableLiveData<>(field(FieldType.NAME));
        emailField = new MutableLiveData<>(field(FieldType.EMAIL));
        passField = new MutableLiveData<>(field(FieldType.PASSWORD));
        confirmPassField = new MutableLiveData<>(field(FieldType.CONFIRM_PASSWORD));
        privacyPolicy = new MutableLiveData<>(field(FieldType.PRIVACY));
    }

    /**
     * A linear search that returns the first match; with duplicate types, only the first is
     * exposed.
     */
    private RegisterField field(FieldType type) {
        for (RegisterField field : fields) {
            if (field.getType() == type) {
                return field;
            }
        }
        return null;
    }

    public String getPrivacyPolicyUrl() {
        // Asks the repository for the reseller on each call.
        return repository.getReseller().getPrivacyURL();
    }

    /**
     * Checks every field of the form; sends the registration only when all are valid.
     */
    public void register(RegisterFormInput input) {
        RegisterFormResult result = new RegisterFormResult();
        // Only configured types are checked; the flags for any other type keep
        // RegisterFormResult's own defaults.
        for (RegisterField f : fields) {
            switch (f.getType()) {
                // An optional name is valid without calling the validator, because isMandatory
                // false makes the left side true; a mandatory one depends on validateName.
                case NAME: result.setNameValid(!f.isMandatory() || RegisterValidator.validateName(input.getFirstname())); break;
                case SURNAME: result.setSurnameValid(!f.isMandatory() || RegisterValidator.validateName(input.getLastname())); break;
                case EMAIL: result.setEmailValid(RegisterValidator.validateEmail(f, input.getEmail())); break;
                case CONFIRM_EMAIL: result.setConfirmEmailValid(RegisterValidator.validateConfirmEmail(f, input.getEmail(), null)); break;
                case PASSWORD: result.setPasswordValid(RegisterValidator.validatePassword(f, input.getPassword())); break;
                case CONFIRM_PASSWORD: result.setConfirmValid(RegisterValidator.validateConfirmPassword(f, input.getPassword(), input.getConfirmPassword())); break;
                case GENDER: result.setGenderValid(RegisterValidator.validateGender(f, input.getGender())); break;
                case AGERANGE: result.setAgeRangeValid(RegisterValidator.validateAgeRange(f, null)); break;
                case BIRTHDAY: result.setBirthdayValid(RegisterValidator.validateBirthday(f, 0)); break;
                case COUNTRY: result.setCountryValid(RegisterValidator.validateCountry(f, null)); break;
                case PHONE: result.setPhoneValid(RegisterValidator.validatePhone(f, null)); break;
                case PIN: result.setPinValid(RegisterValidator.validatePin(f, input.getPin())); break;
                case TERMS: result.setTermsValid(RegisterValidator.validateTerms(f, input.isTerms())); break;
                case PRIVACY: result.setPolicyValid(RegisterValidator.validatePrivacy(f, input.isPrivacy())); break;
                case ADULT: result.setAdultValid(RegisterValidator.validateAdult(f, input.isAdult())); break;
                case ACTOR: result.setActorValid(RegisterValidator.validateFavoriteActor(f, null)); break;
                case YEAR: result.setYearValid(RegisterValidator.validateYear(f, null)); break;
                case SPORTS: result.setSportsValid(RegisterValidator.validateSport(f, null)); break;
                // newsletter and coupon code are never required
                case NEWSLETTER: result.setNewsletterValid(true); break;
                case CODE: result.setCodeValid(true); break;
            }
        }
        // If any field is invalid, the errors are published and nothing is sent or marked as
        // loading.
        if (!result.determineTotalValidity()) {
            formError.setValue(result);
            return;
        }
        // null tells the fragment to clear earlier marks before the request goes out.
        formError.setValue(null);

        RegisterUser user = new RegisterUser();
        // The request carries one e-mail; confirmPassword is not part of it.
        user.setEmails(Collections.singletonList(input.getEmail()));
        user.setPassword(input.getPassword());
        user.setFirstname(input.getFirstname());
        user.setLastname(input.getLastname());
        user.setPin(input.getPin());
        user.setGender(input.getGender());
        // Set before the call; onRegistered sets it back to false on both the success and the
        // error path.
        isLoading.setValue(true);
        // Any error becomes a result with code -1 and success false, so observers handle both
        // paths the same way.
        repository.registerUser(user).subscribe(this::onRegistered, e -> {
            RegistrationResult failed = new RegistrationResult();
            failed.setCode(-1);
            onRegistered(failed);
        });
    }

    private void onRegistered(RegistrationResult result) {
        isLoading.setValue(false);
        lastResult = result;
        // showConfirm is set only when confirmation is needed, and it is set before
        // registerResult.
        if (result.isRequiresConfirmation()) {
            showConfirm.setValue(result);
        }
        registerResult.setValue(result);
    }

    /**
     * Called once the new account's e-mail is confirmed: closes the confirmation dialog and
     * carries on with the registration's outcome.
     */
    public void updateConfirmation(boolean confirmed) {
        // With confirmed true the flag becomes false; both events are sent again with the same
        // result object, so showConfirm observers see that it no longer needs confirmation.
        lastResult.setRequiresConfirmation(!confirmed);
        showConfirm.setValue(lastResult);
        registerResult.setValue(lastResult);
    }

    /**
     * Passes the repository into the view model's constructor, which the default factory cannot
     * do.
     */
    public static class Factory implements ViewModelProvider.Factory {

        private final RegisterRepository repository;

        public Factory(RegisterRepository repository) {
            this.repository = repository;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // The cast is unchecked and holds only when RegisterViewModel is requested, as
            // RegisterExtendedFragment does.
            return (T) new RegisterViewModel(repository);
        }
    }
}
