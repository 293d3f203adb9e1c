/*
 * Builds the register form from the reseller's field configuration and sends its input to a
 * RegisterViewModel shared through the activity. When the view is created, each configured field's
 * container is shown or hidden, the terms sentence gets two tappable links, and the view model's
 * form errors are observed for as long as the view lives. A tap on register reads every input into
 * a RegisterFormInput and hands it to the view model, which validates it and answers through
 * formError.
 */
package com.garrilin.streannott.register.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.WebViewActivity;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.databinding.FragmentExtendedRegisterBinding;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.register.model.FieldType;
import com.garrilin.streannott.register.model.RegisterField;
import com.garrilin.streannott.register.model.RegisterFormInput;
import com.garrilin.streannott.register.model.RegisterFormResult;
import com.garrilin.streannott.register.repo.RegisterRepository;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.util.ColorSpan;

/**
 * The register form of every screen type but "compact": shows the fields the reseller's form has.
 */
public class RegisterExtendedFragment extends Fragment {
    public static String TAG = RegisterExtendedFragment.class.getSimpleName();

    /**
     * Valid only between onCreateView and onDestroyView; it is set to null when the view goes.
     */
    FragmentExtendedRegisterBinding binding;
    RegisterViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentExtendedRegisterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RegisterRepository repository = new RegisterRepository(
                AppDatabaseProvider.provideBasicResellerDataSource(),
                AppDatabaseProvider.provideRegisterColorSource(),
                AppController.getInstance().getAuthApiInterface()
        );
        // Activity scope: the factory is used only if the activity has no RegisterViewModel yet;
        // otherwise the existing one, with its own repository, is returned.
        viewModel = new ViewModelProvider(requireActivity(), new RegisterViewModel.Factory(repository)).get(RegisterViewModel.class);

        // Fields missing from the configuration keep the visibility set in the layout; REMOVED
        // ones become GONE, so they take no space.
        for (RegisterField field : repository.getFormFieldConfiguration()) {
            View wrapper = wrapper(field.getType());
            // Types with no view on this form, such as PRIVACY, come back as null and are skipped.
            if (wrapper != null) {
                wrapper.setVisibility(field.isVisible() ? View.VISIBLE : View.GONE);
            }
        }
        setTermsLabel(repository.getReseller());
        // Bound to the view's lifecycle, so the observer stops when the view is destroyed and a
        // new one is added when the view is recreated.
        viewModel.formError.observe(getViewLifecycleOwner(), this::showFormErrors);
        binding.registerBtn.setOnClickListener(v -> viewModel.register(readInput()));
    }

    private View wrapper(FieldType type) {
        switch (type) {
            case NAME: return binding.firstNameWrapper;
            case SURNAME: return binding.surnameWrapper;
            case EMAIL: return binding.emailWrapper;
            case CONFIRM_EMAIL: return binding.confirmEmailWrapper;
            case PASSWORD: return binding.passwordWrapper;
            case CONFIRM_PASSWORD: return binding.confirmPasswordWrapper;
            case GENDER: return binding.genderWrapper;
            case AGERANGE: return binding.agerangeDropdown;
            case BIRTHDAY: return binding.birthdayWrapper;
            case COUNTRY: return binding.countryDropdown;
            case PHONE: return binding.phoneWrapper;
            case PIN: return binding.pinWrapper;
            case TERMS: return binding.termsWrapper;
            case NEWSLETTER: return binding.newsletterWrapper;
            case ADULT: return binding.adultWrapper;
            case ACTOR: return binding.favoriteActorWrapper;
            case YEAR: return binding.yearDropdown;
            case SPORTS: return binding.sportsDropdown;
            case CODE: return binding.codeWrapper;
            default: return null; // privacy: this form has no such field
        }
    }

    private void setTermsLabel(BasicResellerDTO reseller) {
        String terms = getString(R.string.terms_of_use);
        String privacy = getString(R.string.privacy_policy);
        String text = getString(R.string.accept_x_and_y, terms, privacy);
        Spannable spannable = new SpannableString(text);
        // indexOf finds the first occurrence of each link text in the formatted sentence, and both
        // texts must occur in it, since setSpan rejects a start of -1. For example, in "Accept
        // Terms and Privacy", Terms gives start 7 and length 5, so the span covers 7 to 12.
        addLink(spannable, text.indexOf(terms), terms.length(), reseller.getTermsOfUseURL());
        addLink(spannable, text.indexOf(privacy), privacy.length(), reseller.getPrivacyURL());
        binding.termsLabel.setText(spannable);
        // Without LinkMovementMethod the spans are drawn, but taps never reach onClick.
        binding.termsLabel.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void addLink(Spannable spannable, int start, int length, String url) {
        // The colour and underline come from ColorSpan; this subclass supplies the click, which
        // opens the URL in WebViewActivity.
        ColorSpan span = new ColorSpan(url, getResources().getColor(R.color.link_color)) {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(WebViewActivity.createIntent(getActivity(), url, true));
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        spannable.setSpan(span, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private RegisterFormInput readInput() {
        RegisterFormInput input = new RegisterFormInput();
        // Reads the views at the moment of the tap, including fields that the configuration hid.
        input.setFirstname(binding.firstNameEt.getText().toString());
        input.setLastname(binding.surnameEt.getText().toString());
        input.setEmail(binding.emailEt.getText().toString());
        input.setPassword(binding.passwordEt.getText().toString());
        input.setConfirmPassword(binding.confirmPasswordEt.getText().toString());
        input.setPin(binding.pinEt.getText().toString());
        input.setTerms(binding.termsCheckbox.isChecked());
        input.setAdult(binding.adultCheckbox.isChecked());
        input.setGender(-1); // hiding gender
        return input;
    }

    /**
     * Marks each invalid field; a null result clears the marks.
     */
    private void showFormErrors(RegisterFormResult result) {
        // With a null result, ok is true and the || stops before any call on result, so null
        // clears every mark without a NullPointerException.
        boolean ok = result == null;
        binding.firstNameEt.setError(error(ok || result.isNameValid(), R.string.required_field));
        binding.surnameEt.setError(error(ok || result.isSurnameValid(), R.string.required_field));
        // Example: a result in which only the email is invalid leaves six errors null and puts the
        // invalid_email text on emailEt.
        binding.emailEt.setError(error(ok || result.isEmailValid(), R.string.invalid_email));
        binding.passwordInput.setError(error(ok || result.isPasswordValid(), R.string.new_password_validation));
        binding.pinInput.setError(error(ok || result.isPinValid(), R.string.invalid_pin));
        binding.termsCheckbox.setError(error(ok || result.isTermsValid(), R.string.required_field));
        binding.adultCheckbox.setError(error(ok || result.isAdultValid(), R.string.required_field));
    }

    private String error(boolean valid, int message) {
        // A null error removes the field's error icon and message.
        return valid ? null : getString(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped to release the views.
        binding = null;
    }
}
