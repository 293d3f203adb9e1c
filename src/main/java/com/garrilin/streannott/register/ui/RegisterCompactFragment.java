/*
 * Renders the compact registration form and is driven by the RegisterViewModel it shares with the
 * hosting activity. Separate RegisterField LiveData values show or hide the name, email, password,
 * confirm-password and privacy rows. The colors value styles them, and the logo is loaded with
 * Glide or falls back to the launcher icon. Tapping register packs the current field texts and the
 * checkbox state into a RegisterFormInput and passes it to viewModel.register. Validation comes
 * back through formError: a non-null result marks each invalid field, and null clears them all.
 * Editing a field clears that field's own error.
 */
package com.garrilin.streannott.register.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.WebViewActivity;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.databinding.FragmentRegisterCompactBinding;
import com.garrilin.streannott.model.reseller.RegisterColors;
import com.garrilin.streannott.register.model.RegisterField;
import com.garrilin.streannott.register.model.RegisterFormInput;
import com.garrilin.streannott.register.model.RegisterFormResult;
import com.garrilin.streannott.register.repo.RegisterRepository;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.util.ColorSpan;
import com.garrilin.streannott.util.ViewBackgroundHelper;

public class RegisterCompactFragment extends Fragment {
    /**
     * Used as the log tag when opening the privacy policy fails.
     */
    public static String TAG = RegisterCompactFragment.class.getSimpleName();

    /**
     * Non-null only between onCreateView and onDestroyView. Every observer uses
     * getViewLifecycleOwner, so none runs after it is cleared.
     */
    FragmentRegisterCompactBinding binding;
    RegisterViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRegisterCompactBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the observe calls below, which all read viewModel.
        setupViewModel();

        // setup views
        viewModel.colors.observe(getViewLifecycleOwner(), colors -> setColors(colors));
        viewModel.logo.observe(getViewLifecycleOwner(), logo -> setLogo(logo));
        viewModel.nameField.observe(getViewLifecycleOwner(), field -> setNameField(field));
        viewModel.emailField.observe(getViewLifecycleOwner(), field -> setEmailField(field));
        viewModel.passField.observe(getViewLifecycleOwner(), field -> setPasswordField(field));
        viewModel.confirmPassField.observe(getViewLifecycleOwner(), field -> setConfirmPassField(field));
        viewModel.privacyPolicy.observe(getViewLifecycleOwner(), field -> setPrivacyPolicy(field));

        // A null formError clears every error, so a later valid submission removes old messages.
        viewModel.formError.observe(getViewLifecycleOwner(), result -> {
            if (result != null) {
                showFormErrors(result);
            } else {
                clearErrors();
            }
        });

        setAlreadyHaveAccount();
        setupRegisterButton();
    }

    private void setupViewModel() {
        RegisterRepository repository = new RegisterRepository(
                AppDatabaseProvider.provideBasicResellerDataSource(),
                AppDatabaseProvider.provideRegisterColorSource(),
                AppController.getInstance().getAuthApiInterface()
        );
        // Because the activity is the owner, this returns the activity's existing instance. The
        // Factory and the new repository are only used if no instance exists yet.
        viewModel = new ViewModelProvider(requireActivity(), new RegisterViewModel.Factory(repository)).get(RegisterViewModel.class);
    }

    /**
     * An empty or null logo URL falls back to the app's launcher icon.
     */
    private void setLogo(String logo) {
        if (!TextUtils.isEmpty(logo)) {
            Glide.with(this).load(logo).into(binding.registerCompactLogo);
        } else {
            Drawable defaultLogo = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_launcher);
            binding.registerCompactLogo.setImageDrawable(defaultLogo);
        }
    }

    /**
     * Each color wrapper's getVal gives the int color to apply. Input fields share one text color
     * and one background tint, and the three labels share textColor. ColorStateList.valueOf tints
     * the checkbox with the same color in every state.
     */
    private void setColors(RegisterColors colors) {
        binding.getRoot().setBackgroundColor(colors.getBackgroundColor().getVal());
        binding.registerFieldName.setFieldTextColor(colors.getTextFieldColor().getVal());
        binding.registerFieldName.setBackgroundTint(colors.getFieldColor().getVal());
        binding.registerFieldEmail.setFieldTextColor(colors.getTextFieldColor().getVal());
        binding.registerFieldEmail.setBackgroundTint(colors.getFieldColor().getVal());
        binding.registerFieldPassword.setFieldTextColor(colors.getTextFieldColor().getVal());
        binding.registerFieldPassword.setBackgroundTint(colors.getFieldColor().getVal());
        binding.registerFieldConfirPassword.setFieldTextColor(colors.getTextFieldColor().getVal());
        binding.registerFieldConfirPassword.setBackgroundTint(colors.getFieldColor().getVal());
        binding.registerAlreadyHaveAccount.setTextColor(colors.getTextColor().getVal());
        binding.registerLogin.setTextColor(colors.getTextColor().getVal());
        binding.registerPrivacyLabel.setTextColor(colors.getTextColor().getVal());

        binding.registerPrivacyCheckbox.setButtonTintList(ColorStateList.valueOf(colors.getCheckboxColor().getVal()));
    }

    private void setNameField(RegisterField field) {
        if (field.isVisible()) {
            binding.registerFieldName.setVisibility(View.VISIBLE);
            // Any edit clears the error on this field, so a validation message disappears as soon
            // as the user starts correcting it.
            binding.registerFieldName.addTextListener(s -> binding.registerFieldName.clearError());
        } else {
            binding.registerFieldName.setVisibility(View.GONE);
        }
    }

    private void setEmailField(RegisterField field) {
        if (field.isVisible()) {
            binding.registerFieldEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            binding.registerFieldEmail.setVisibility(View.VISIBLE);
            binding.registerFieldEmail.addTextListener(s -> binding.registerFieldEmail.clearError());
        } else {
            binding.registerFieldEmail.setVisibility(View.GONE);
        }
    }

    private void setPasswordField(RegisterField field) {
        if (field.isVisible()) {
            binding.registerFieldPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.registerFieldPassword.setVisibility(View.VISIBLE);
            binding.registerFieldPassword.addTextListener(s -> binding.registerFieldPassword.clearError());
        } else {
            binding.registerFieldPassword.setVisibility(View.GONE);
        }
    }
    private void setConfirmPassField(RegisterField field) {
        if (field.isVisible()) {
            binding.registerFieldConfirPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.registerFieldConfirPassword.setVisibility(View.VISIBLE);
            binding.registerFieldConfirPassword.addTextListener(s -> binding.registerFieldConfirPassword.clearError());
        } else {
            binding.registerFieldConfirPassword.setVisibility(View.GONE);
        }
    }

    /**
     * policyUrl is read once, when the field becomes visible. The link is placed by finding
     * privacy_policy inside the formatted accept_x text. For example, if the texts were "Accept
     * %s" and "privacy policy", indexOf gives 7 and the span covers characters 7 to 21.
     * LinkMovementMethod is what makes the clickable span respond to taps.
     */
    private void setPrivacyPolicy(RegisterField privacyPolicyField) {
        if (privacyPolicyField.isVisible()) {
            String policyUrl = viewModel.getPrivacyPolicyUrl();
            int labelColor = getResources().getColor(R.color.link_color);
            String linkPart = getString(R.string.privacy_policy);
            String fullString = String.format(getString(R.string.accept_x), linkPart);
            binding.registerPrivacyLabel.setMovementMethod(LinkMovementMethod.getInstance());
            // The span first runs its own click handling and then opens the captured URL in the
            // in-app web view.
            ColorSpan privacyPolicyClickableSpan = new ColorSpan(policyUrl, labelColor) {
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    openPrivacyPolicy(policyUrl);
                }
            };
            Spannable spannableString = new SpannableString(fullString);
            spannableString.setSpan(privacyPolicyClickableSpan, fullString.indexOf(linkPart), fullString.indexOf(linkPart) + linkPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.registerPrivacyLabel.setText(spannableString);
            // Checking or unchecking the box clears its required-field error.
            binding.registerPrivacyCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> binding.registerPrivacyCheckbox.setError(null));
            binding.registerPrivacyWrapper.setVisibility(View.VISIBLE);
        } else {
            binding.registerPrivacyWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Any failure while building or starting the WebViewActivity intent is logged under TAG and
     * the tap is otherwise ignored.
     */
    private void openPrivacyPolicy(String policyUrl) {
        try {
            Intent intent = WebViewActivity.createIntent(getActivity(), policyUrl, true);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "openPolicy error: ", e);
        }
    }

    /**
     * The prompt includes the app name through the already_have_account format string. Both the
     * prompt and the underlined login label call the activity's onBackPressed, which
     * RegisterActivity overrides to open LoginConnectActivity.
     */
    private void setAlreadyHaveAccount() {
        String appName = getString(R.string.app_name);
        String formatedString = String.format(getString(R.string.already_have_account), appName);
        binding.registerAlreadyHaveAccount.setText(formatedString);
        binding.registerLogin.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.registerAlreadyHaveAccount.setOnClickListener(view -> requireActivity().onBackPressed());
        binding.registerLogin.setOnClickListener(view -> requireActivity().onBackPressed());
    }

    private void setupRegisterButton() {
        binding.registerBtn.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.europa_et));
        ViewBackgroundHelper.setDefaultButtonView(binding.registerBtn, requireContext());
        // Reads every field, including hidden ones, and leaves all validation to the view model.
        // The outcome arrives later through formError and the activity's observers.
        binding.registerBtn.setOnClickListener(v -> {
            RegisterFormInput input = new RegisterFormInput();
            input.setFirstname(binding.registerFieldName.getText());
            input.setEmail(binding.registerFieldEmail.getText());
            input.setPassword(binding.registerFieldPassword.getText());
            input.setConfirmPassword(binding.registerFieldConfirPassword.getText());
            input.setPrivacy(binding.registerPrivacyCheckbox.isChecked());
            input.setGender(-1); // hiding gender

            viewModel.register(input);
        });
    }

    /**
     * Each failing check sets its own error independently, so several fields can show errors at
     * once.
     */
    private void showFormErrors(RegisterFormResult result) {
        if (!result.isNameValid()) {
            showInvalidNameError();
        }
        if (!result.isEmailValid()) {
            showInvalidEmailError();
        }
        if (!result.isEmailValid()) {
            showInvalidEmailError();
        }
        if (!result.isPasswordValid()) {
            showInvalidPasswordError();
        }
        if (!result.isConfirmValid()) {
            showInvalidConfirmPasswordError();
        }
        if (!result.isPolicyValid()) {
            showUncheckedPrivacyError();
        }
    }

    private void showInvalidNameError() {
        String errorMessage = getString(R.string.required_field);
        binding.registerFieldName.setError(errorMessage);
    }

    private void showInvalidEmailError() {
        String errorMessage = getString(R.string.invalid_email);
        binding.registerFieldEmail.setError(errorMessage);
    }

    private void showInvalidPasswordError() {
        String errorMessage = getString(R.string.new_password_validation);
        binding.registerFieldPassword.setError(errorMessage);
    }

    private void showInvalidConfirmPasswordError() {
        String errorMessage = getString(R.string.invalid_value_for_confirm_password);
        binding.registerFieldConfirPassword.setError(errorMessage);
    }

    /**
     * A drawable passed to setError with an icon needs bounds set first, or it will not be drawn.
     */
    private void showUncheckedPrivacyError() {
        Drawable d = ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_error_24);
        d.setBounds(0,0,d.getIntrinsicWidth(),d.getIntrinsicWidth());
        String errorMessage = getString(R.string.required_field);
        binding.registerPrivacyCheckbox.setError(errorMessage, d);
    }

    /**
     * Clears the same five elements that showFormErrors can mark.
     */
    private void clearErrors() {
        binding.registerFieldName.clearError();
        binding.registerFieldPassword.clearError();
        binding.registerFieldConfirPassword.clearError();
        binding.registerFieldEmail.clearError();
        binding.registerPrivacyCheckbox.setError(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding so the destroyed views are not kept alive while the fragment
        // instance itself may still exist.
        binding = null;
    }
}
