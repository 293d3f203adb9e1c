/*
 * Builds the email and password sign-in screen and hands each user action to the hosting activity
 * through OnFragmentInteractionListener. onAttach requires the activity to implement that
 * listener. onViewCreated runs init, which wires the clicks, gates the sign-in button on password
 * length and calls setViews. setViews uses the stored reseller record to show or hide the skip,
 * social, cable-operator and sign-up controls. onResume reloads every label in the language held
 * in shared preferences, so the text follows a language change each time the screen comes back.
 * The cable option goes to the activity-scoped LoginViewModel rather than the listener, and the
 * binding may only be used between onCreateView and onDestroyView.
 */
package com.garrilin.streannott.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.databinding.FragmentLoginConnectBinding;
import com.garrilin.streannott.model.login.LoginRequest;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.TextUtils;
import com.garrilin.streannott.util.ViewBackgroundHelper;
import com.garrilin.streannott.util.XMSUtil;
import com.garrilin.streannott.view_models.LoginViewModel;
import com.garrilin.streannott.view_models.PinSheetViewModel;

public class LoginConnectFragment extends Fragment implements View.OnClickListener{

    /**
     * Host activity, assigned in onAttach; every click except the cable-operator row is routed
     * through it.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Set in onCreateView and cleared in onDestroyView, so any view access outside that window
     * hits null.
     */
    private FragmentLoginConnectBinding binding;
    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance; it
     * receives the cable-login request.
     */
    private LoginViewModel loginViewModel;
    /**
     * Scoped to this fragment; the code here only obtains it.
     */
    private PinSheetViewModel pinViewModel;

    /**
     * This runs after onViewCreated, so the view models exist only after init has wired the
     * listeners. The cable click lambda reads loginViewModel when tapped, not when it is
     * registered.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setViewModels();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentLoginConnectBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void setViewModels() {
        pinViewModel = new ViewModelProvider(this).get(PinSheetViewModel.class);
        loginViewModel = new ViewModelProvider(requireActivity()).get(LoginViewModel.class);
        // Observed with the fragment as lifecycle owner; the callback is empty, so language
        // changes do nothing here and labels are refreshed in onResume instead.
        loginViewModel.languagedChange.observe(this, aBoolean -> {
        });
    }

    private void init() {
        // Starts at half opacity; enabled and clickable state are set only by the password watcher
        // below.
        binding.signInBtn.setAlpha(0.5f);
        binding.signInBtn.setOnClickListener(this);
        binding.signInFbBtn.setOnClickListener(this);
        binding.signInGoogleBtn.setOnClickListener(this);
        binding.forgotPassword.setOnClickListener(this);
        binding.signUp.setOnClickListener(this);
        binding.skipLoginBtn.setOnClickListener(this);

        setImages();

        binding.passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only for more than three characters. For example, "abcd"
                // (4) sets full opacity and enables it, while "abc" (3) dims and disables it.
                if (s.length() > 3) {
                    binding.signInBtn.setAlpha(1f);
                    binding.signInBtn.setEnabled(true);
                    binding.signInBtn.setClickable(true);
                } else {
                    binding.signInBtn.setAlpha(0.5f);
                    binding.signInBtn.setEnabled(false);
                    binding.signInBtn.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Hides Google sign-in on devices without Google Mobile Services.
        if (!XMSUtil.isGMSAvailable()) {
            binding.signInGoogleBtn.setVisibility(View.GONE);
        }

        // Cable-operator login is signalled through the shared view model instead of the activity
        // listener.
        binding.signInCable.setOnClickListener(v -> loginViewModel.showCableLogin(true));

        setViews();
    }

    private void setViews() {

        // May be null. Each check below guards for that, so with no reseller the skip and social
        // options stay hidden and sign-up is shown.
        BasicResellerDTO reseller = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();

        binding.signUp.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.forgotPassword.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Only ever made visible here; otherwise the layout's default visibility applies.
        if (reseller != null && reseller.isSkipLogin()) {
            binding.skipLoginWrapper.setVisibility(View.VISIBLE);
            ViewBackgroundHelper.setRoundedBackground(binding.skipLoginBtn, requireContext().getResources().getColor(R.color.color_login), requireContext());
        }

        ViewBackgroundHelper.setRoundedBackground(binding.signInBtn, requireContext().getResources().getColor(R.color.enter_btn_bg_color), requireContext());
        // Text colour is derived from the button's background colour so the label stays readable
        // against it.
        binding.signInBtn.setTextColor(TextUtils.getContrastColor(requireContext().getResources().getColor(R.color.enter_btn_bg_color)));
        boolean supportsCableOperatorLogin = ResellerProvider.supportsCableOperatorLogin();
        boolean showSocialLogins = reseller != null && reseller.getShowSocialLogins();
        // The "or" label and separator appear if either kind of alternative login exists. For
        // example, social false and cable true shows the label, separator and cable row but hides
        // the Facebook and Google buttons.
        boolean showThirdPartyLoginOptions = showSocialLogins || supportsCableOperatorLogin;

        binding.orSocialLoginLabel.setVisibility(showThirdPartyLoginOptions ? View.VISIBLE : View.GONE);
        binding.signInFbBtn.setVisibility(showSocialLogins ? View.VISIBLE : View.GONE);
        binding.signInGoogleBtn.setVisibility(showSocialLogins ? View.VISIBLE : View.GONE);

        binding.separatorView.setVisibility(showThirdPartyLoginOptions ? View.VISIBLE : View.GONE);
        binding.signInCable.setVisibility(supportsCableOperatorLogin ? View.VISIBLE : View.GONE);

        // Sign-up is hidden only when both restriction flags are true. The forgot-password link
        // then gets fresh full-width layout params and centred text, replacing its previous
        // params.
        if (reseller != null && reseller.isRestrictUserRegistrationFromApp() && reseller.isRestrictUserRegistrationFromAppNew()) {

            binding.forgotPassword.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            binding.forgotPassword.setGravity(Gravity.CENTER);

            binding.signUp.setVisibility(View.GONE);
        }else {
            binding.signUp.setVisibility(View.VISIBLE);
        }

        // Repeats the check from init because the social visibility set above could make the
        // Google button visible again.
        if (!XMSUtil.isGMSAvailable()) {
            binding.signInGoogleBtn.setVisibility(View.GONE);
        }
    }

    private void setImages() {

        // Puts a left-side icon in each input, built from a vector resource with the application's
        // theme.
        binding.emailEt.setCompoundDrawablesWithIntrinsicBounds(
                VectorDrawableCompat.create(
                        getResources(), R.drawable.ic_mail_grey_800_24dp, AppController.getInstance().getTheme()),
                null,
                null,
                null);

        binding.passwordEt.setCompoundDrawablesWithIntrinsicBounds(
                VectorDrawableCompat.create(
                        getResources(), R.drawable.ic_lock_grey_800_24dp, AppController.getInstance().getTheme()),
                null,
                null,
                null);
    }



    /**
     * Throws unless the host activity implements the listener, so this fragment can only live in
     * such an activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; every listener call is skipped while mListener is
        // null.
        switch (v.getId()) {
            case R.id.sign_in_btn:
                String username = binding.emailEt.getText().toString();
                String pass = binding.passwordEt.getText().toString();
                // The keyboard is hidden before validation, so it closes even when the input is
                // rejected.
                Helper.hideKeyboard(AppController.getInstance(), binding.passwordEt);
                if (loginValidator(username, pass) && mListener != null) {
                    // Sent as an EMAIL-type request; the last argument comes from the reseller's
                    // user-migration support.
                    final LoginRequest request = new LoginRequest(username, pass, null, LoginRequest.Type.EMAIL, false, true, ResellerProvider.supportsUserMigration());
                    mListener.signIn(request);
                }
                break;
            case R.id.sign_in_fb_btn:
                if (mListener != null) {
                    mListener.signInFb();
                }
                break;
            case R.id.sign_in_google_btn:
                if (mListener != null) {
                    mListener.signInGoogle();
                }
                break;
            case R.id.forgot_password:
                if (mListener != null) {
                    mListener.forgotPassword();
                }
                break;
            case R.id.sign_up:
                if(mListener != null) {
                    mListener.register();
                }
                break;
            case R.id.skip_login_btn:
                if(mListener != null)
                    mListener.skipLogin();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each label is looked up by resource id in the selected language, so a language picked
        // elsewhere shows up on the next resume.
        binding.passwordEt.setHint(LocaleHelper.getStringWithLocaleById(R.string.password, SharedPreferencesHelper.getSelectedLanguage(), getActivity()));
        binding.emailEt.setHint(LocaleHelper.getStringWithLocaleById(R.string.email_hint, SharedPreferencesHelper.getSelectedLanguage(), getActivity()));
        binding.signInBtn.setText(LocaleHelper.getStringWithLocaleById(R.string.sign_in, SharedPreferencesHelper.getSelectedLanguage(), getActivity()));
        binding.forgotPassword.setText(LocaleHelper.getStringWithLocaleById(R.string.forgot_password, SharedPreferencesHelper.getSelectedLanguage(), getActivity()));
        binding.signUp.setText(LocaleHelper.getStringWithLocaleById(R.string.new_here, SharedPreferencesHelper.getSelectedLanguage(), getActivity()));
        binding.googleSignin.setText(LocaleHelper.getStringWithLocaleById(R.string.signin_google, SharedPreferencesHelper.getSelectedLanguage(), getActivity()));
        binding.fbSignin.setText(LocaleHelper.getStringWithLocaleById(R.string.signin_fb, SharedPreferencesHelper.getSelectedLanguage(), getActivity()));
        binding.orSocialLogin.setText(LocaleHelper.getStringWithLocaleById(R.string.or, SharedPreferencesHelper.getSelectedLanguage(), getActivity()));
        binding.skipLoginBtn.setText(LocaleHelper.getStringWithLocaleById(R.string.skip_login, SharedPreferencesHelper.getSelectedLanguage(), getActivity()));
        binding.signInCableLabel.setText(LocaleHelper.getStringWithLocaleById(R.string.sign_in_cable_operator, SharedPreferencesHelper.getSelectedLanguage(), getActivity()));
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void signInFb();
        void signInGoogle();
        void signIn(LoginRequest request);
        void enableLoginBtn();
        void forgotPassword();
        void register();
        void skipLogin();
    }

    /**
     * Returns false for an empty username, an empty password or a password shorter than three
     * characters. Only the username case shows an error on its field; for example, a password of
     * "ab" is rejected with no message.
     */
    private boolean loginValidator(String username, String password) {
        boolean valid = true;


        if (android.text.TextUtils.isEmpty(username)) {
            valid = false;
            // getString throws when the fragment is not attached to a context; the catch keeps the
            // validation result in that case.
            try {
                binding.emailEt.setError(getString(R.string.required_field));
            } catch (Exception e) {

            }

        }

        if (android.text.TextUtils.isEmpty(password)) {
            valid = false;
        }

        if (password.length() < 3) {
            valid = false;
        }

        return valid;
    }

    /**
     * Dropping the binding here releases the views while the fragment instance itself may live on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

}
