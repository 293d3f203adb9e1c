/*
 * Runs the registration screen. It builds a RegisterViewModel and a ConfirmEmailViewModel scoped
 * to this activity and reacts to their LiveData. The screenType value sets both the toolbar style
 * and the form fragment placed in registerContainer: "compact" gets the compact form, and any
 * other value gets the extended one. Registration outcomes come through two streams. showConfirm
 * opens or closes the email-confirmation dialog. registerResult, but only for results that need no
 * confirmation, either sends a created user onward or maps the error code to an alert. A
 * confirmation reported by the dialog's view model is passed back through
 * updateConfirmation(true), and isLoading shows or hides a blocking progress dialog.
 */
package com.garrilin.streannott.register.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.BaseActivity;
import com.garrilin.streannott.activity.LoginActivity;
import com.garrilin.streannott.activity.LoginConnectActivity;
import com.garrilin.streannott.analytics.FacebookAnalytics;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.analytics.KochavaAnalytics;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.fragment.BackHandledFragment;
import com.garrilin.streannott.interfaces.PreLoginUIInterface;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.register.model.RegistrationResult;
import com.garrilin.streannott.register.repo.RegisterRepository;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.SharedPreferencesHelper;

public class RegisterActivity extends BaseActivity implements BackHandledFragment.BackHandlerInterface, PreLoginUIInterface {

    /**
     * The dialog's view model; its isConfirmed signal is passed on to viewModel in setupViewModel.
     */
    ConfirmEmailViewModel confirmEmailViewModel;
    /**
     * The registration view model. The fragments fetch the same instance because they use the
     * activity as the ViewModelProvider owner.
     */
    RegisterViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // Both analytics calls run on every onCreate, so recreating the activity, for example on
        // rotation, reports the visit again.
        new FirebaseAnalyticsBundleBuilder()
                .appendScreen("Register")
                .buildAndSend("OpenScreen");
        new FirebaseAnalyticsBundleBuilder()
                .sendSegmentScreenVisitedEvent( "Register");

        // Observers are registered here but only receive values once the activity is started.
        // Because setContentView has already run, the colors observer can find
        // register_background.
        setupViewModel();
        // This call does nothing; the toolbar is configured later by setActionBar when screenType
        // emits.
        setupActionBar();
    }

    @Override
    protected void onResume() {
        // Notifies the app controller on every resume, before the framework's own onResume
        // handling.
        AppController.activityResumed();
        super.onResume();
    }

    private void setupViewModel() {
        confirmEmailViewModel = new ViewModelProvider(this).get(ConfirmEmailViewModel.class);
        // The Factory and this repository are only used the first time the view model is created
        // for this activity. Later lookups, including the fragment's own, return the existing
        // instance.
        RegisterRepository repository = new RegisterRepository(AppDatabaseProvider.provideBasicResellerDataSource(), AppDatabaseProvider.provideRegisterColorSource(), AppController.getInstance().getAuthApiInterface());
        viewModel = new ViewModelProvider(this, new RegisterViewModel.Factory(repository)).get(RegisterViewModel.class);

        // Every screenType emission reconfigures the toolbar and replaces the form fragment with a
        // new instance, so text typed into the old form does not carry over.
        viewModel.screenType.observe(this, s -> {
            setActionBar(s);
            setupFragments(s);
        });
        viewModel.colors.observe(this, colors -> {
            // The activity background is only tinted in compact mode. TextUtils.isEmpty guards
            // against a null value before equals is called. For example, with "extended" the
            // background stays as the layout defines it, and colors that arrive before any
            // screenType are not applied here.
            if (!TextUtils.isEmpty(viewModel.screenType.getValue())
                    && viewModel.screenType.getValue().equals("compact")) {
                findViewById(R.id.register_background).setBackgroundColor(colors.getBackgroundColor().getVal());
            }
        });
        viewModel.showConfirm.observe(this, result -> {
            // The dialog is keyed to the new user's id and the first entry of the user's email
            // list.
            if (result.isRequiresConfirmation()) {
                showConfirmRegisterDialog(result.user.getId(), result.user.getEmails().get(0));
            } else {
                hideConfirmRegisterDialog();
            }
        });
        viewModel.registerResult.observe(this, result -> {
            // Results that still need confirmation are left to the showConfirm observer. Otherwise
            // a non-null user means success, and a null user means failure, with code choosing
            // which alert to show.
            if (!result.isRequiresConfirmation()) {
                if (result.user != null) {
                    onRegisterSuccess(result);
                } else {
                    onRegisterError(result.code);
                }
            }
        });
        // The emitted value is ignored: any emission marks the registration as confirmed.
        confirmEmailViewModel.isConfirmed.observe(this, b -> viewModel.updateConfirmation(true));
        viewModel.isLoading.observe(this, b -> {
            if (b) {
                showRegisterProgress();
            } else {
                hideRegisterProgress();
            }
        });
    }

    /**
     * Both branches use the same back-arrow drawable as the up indicator and hide the title.
     * Compact makes the toolbar transparent and adds no custom view. Extended, which is also the
     * fallback for any unknown type, installs the custom view from Helper and a solid
     * actionbar_color background. setSupportActionBar must come before the getSupportActionBar
     * calls; otherwise those calls would return null.
     */
    private void setActionBar(String type) {
        Drawable drawable = ContextCompat.getDrawable(RegisterActivity.this, R.drawable.menu_back);
        switch (type) {
            case "compact":
                Toolbar toolbar = findViewById(R.id.toolbar);
                toolbar.setVisibility(View.VISIBLE);
                toolbar.setBackgroundColor(Color.TRANSPARENT);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(drawable);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayShowCustomEnabled(true);
                break;
            case "extended":
                // default falls through to the extended setup, so an unrecognised screenType looks
                // the same as "extended".
                default:
                Toolbar toolbarExtended = findViewById(R.id.toolbar);
                toolbarExtended.setVisibility(View.VISIBLE);
                setSupportActionBar(toolbarExtended);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setHomeAsUpIndicator(drawable);
                getSupportActionBar().setDisplayShowCustomEnabled(true);
                getSupportActionBar().setCustomView(Helper.createActionBarCustomView(RegisterActivity.this, false, false));
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(RegisterActivity.this, R.color.actionbar_color)));
        }
    }

    /**
     * commitAllowingStateLoss lets the replacement go through even if screenType emits after the
     * activity's state was saved. The trade-off is that such a transaction may not survive a state
     * restore.
     */
    private void setupFragments(String type) {
        switch (type) {
            case "compact":
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.registerContainer, new RegisterCompactFragment())
                        .commitAllowingStateLoss();
                break;
            case "extended":
                default:
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.registerContainer, new RegisterExtendedFragment())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates a menu with no items. Returning true still tells the framework the options menu
        // should be shown.
        getMenuInflater().inflate(R.menu.menu_empty, menu);
        return true;
    }

    @Override
    public void setupActionBar() {
        }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Back does not pop this screen. It starts LoginConnectActivity with FLAG_ACTIVITY_CLEAR_TOP,
     * which, when that activity is already in the task, finishes every activity above it,
     * including this one. The fragment's "already have account" links also come here.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, LoginConnectActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }


    /**
     * Reports the completed registration to analytics with the method "Email". It then stores
     * login credentials if possible and picks a path by coupon status. Statuses 1, 2 and 3 each
     * show a coupon alert whose OK button opens LoginActivity, and this activity stays open. Any
     * other status, for example 0, opens LoginConnectActivity marked as coming from registration
     * and finishes this screen.
     */
    private void onRegisterSuccess(RegistrationResult result) {
        UserDTO userDTO = result.user;
        KochavaAnalytics.sendRegistrationCompleteEvent(getApplicationContext(), userDTO.getId(), userDTO.getUsername(), "Email");
        FacebookAnalytics.logCompletedRegistrationEvent("Email");

        // Username and password are saved for a later login only when the user has a non-empty
        // first email and the pre-registration data includes a non-empty password.
        if (userDTO.getEmails().size() != 0 && !TextUtils.isEmpty(userDTO.getEmails().get(0))
                && result.preRegisterUser != null && !TextUtils.isEmpty(result.preRegisterUser.getPassword())) {
            //if user is logged during register, set the username and password to login
            SharedPreferencesHelper.putUsername(userDTO.getUsername());
            SharedPreferencesHelper.putPassword(result.preRegisterUser.getPassword());

        }

        if (userDTO.getCouponCodeStatus() == 1) {
            showCouponActiveAlert();
        } else if (userDTO.getCouponCodeStatus() == 2) {
            showCouponExpiredAlert();
        } else if (userDTO.getCouponCodeStatus() == 3) {
            showCouponNotExistsAlert();
        } else {
            Intent intent = new Intent(RegisterActivity.this, LoginConnectActivity.class);
            intent.putExtra(LoginConnectActivity.ARG_FROM_REGISTER, true);
            if (result.preRegisterUser != null && !TextUtils.isEmpty(result.preRegisterUser.getPin())) { // pass the pin if the user was created with one
                intent.putExtra(LoginConnectActivity.ARG_PIN, result.preRegisterUser.getPin());
            }
            startActivity(intent);
            // Finishing here means back from LoginConnectActivity does not return to the filled
            // form.
            finish();
        }
    }

    /**
     * Only 622 gets its own message (username or email already exists). -1 and every unlisted code
     * show the generic server error.
     */
    private void onRegisterError(int code) {
        switch (code) {
            case -1:
                showServerErrorAlert();
                break;

            case 622:
                showUserAlreadyExistsAlert();
                break;

            default:
                showServerErrorAlert();
        }

    }

    /**
     * Holds the progress dialog created by the most recent showRegisterProgress call;
     * hideRegisterProgress acts only on this reference.
     */
    ProgressDialog pd;

    /**
     * The dialog cannot be cancelled by back or by touching outside it. It closes when showConfirm
     * emits a result that no longer needs confirmation, and the TAG lets hideConfirmRegisterDialog
     * find it.
     */
    private void showConfirmRegisterDialog(String id, String email) {
        ConfirmEmailDialogFragment confirmDialogFragment = ConfirmEmailDialogFragment.newInstance(id, email);
        confirmDialogFragment.setCancelable(false);
        confirmDialogFragment.show(getSupportFragmentManager(), ConfirmEmailDialogFragment.TAG);
    }

    /**
     * Finds the dialog by tag. If it was never shown or is already gone, nothing happens.
     */
    private void hideConfirmRegisterDialog() {
        if (getSupportFragmentManager().findFragmentByTag(ConfirmEmailDialogFragment.TAG) != null) {
            ((DialogFragment) getSupportFragmentManager().findFragmentByTag(ConfirmEmailDialogFragment.TAG)).dismiss();
        }
    }


    AlertDialog emailConfirmationDialog;

    private void showRegisterProgress() {
        pd = new ProgressDialog(this);
        // The message joins two string resources with a single space.
        String message = getString(R.string.registering_dialog_title) + " " + getString(R.string.login_dialog_text);
        pd.setMessage(message);
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();
    }

    /**
     * Dismissing a dialog whose window is no longer attached can throw. The exception is printed
     * and execution continues, so a loading change that arrives late cannot crash the activity.
     */
    private void hideRegisterProgress() {
        if (pd != null && pd.isShowing()) {
            try {
                pd.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showUserAlreadyExistsAlert() {
        // All alert strings are looked up through LocaleHelper with the language stored in
        // SharedPreferencesHelper, rather than through getString.
        String title = LocaleHelper.getStringWithLocaleById(R.string.username_mail_exist_title, SharedPreferencesHelper.getSelectedLanguage(), this);
        String message = LocaleHelper.getStringWithLocaleById(R.string.username_mail_exist_text, SharedPreferencesHelper.getSelectedLanguage(), this);
        String ok = LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), this);
        Helper.showAlert(this, title, message, ok);
    }

    private void showCouponExpiredAlert() {
        String title = LocaleHelper.getStringWithLocaleById(R.string.coupon_is_not_active_title, SharedPreferencesHelper.getSelectedLanguage(), this);
        String message = LocaleHelper.getStringWithLocaleById(R.string.coupon_is_not_active_text, SharedPreferencesHelper.getSelectedLanguage(), this);
        String ok = LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), this);
        // Helper.showAlert can return null, hence the check. Setting the listener directly on the
        // positive Button replaces the dialog's own click handling, so the tap opens LoginActivity
        // without the automatic dismiss.
        AlertDialog dialog = Helper.showAlert(this, title, message, ok);
        if (dialog != null) {
            // The activity is captured as a local Context so the anonymous listener can start
            // LoginActivity from it.
            Context context = this;
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            });
        }
    }

    private void showCouponNotExistsAlert() {
        String title = LocaleHelper.getStringWithLocaleById(R.string.coupon_is_not_active_title, SharedPreferencesHelper.getSelectedLanguage(), this);
        String message = LocaleHelper.getStringWithLocaleById(R.string.coupon_is_not_exist_text, SharedPreferencesHelper.getSelectedLanguage(), this);
        String ok = LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), this);
        AlertDialog dialog = Helper.showAlert(this, title, message, ok);
        if (dialog != null) {
            // As in the expired case, the OK button's handler is replaced so that tapping it opens
            // LoginActivity.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> startActivity(new Intent(this, LoginActivity.class)));
        }
    }

    private void showCouponActiveAlert() {
        String title = LocaleHelper.getStringWithLocaleById(R.string.coupon_is_not_active_title, SharedPreferencesHelper.getSelectedLanguage(), this);
        String message = LocaleHelper.getStringWithLocaleById(R.string.coupon_active_social_text, SharedPreferencesHelper.getSelectedLanguage(), this);
        String ok = LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), this);
        // Uses Helper.showOnlyAlert; the returned dialog's OK button is then rewired to open
        // LoginActivity, the same as in the other coupon alerts.
        AlertDialog dialog = Helper.showOnlyAlert(this, title, message, ok);
        if (dialog != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> startActivity(new Intent(this, LoginActivity.class)));
        }
    }

    private void showServerErrorAlert() {
        String title = LocaleHelper.getStringWithLocaleById(R.string.server_error, SharedPreferencesHelper.getSelectedLanguage(), this);
        String message = LocaleHelper.getStringWithLocaleById(R.string.server_error_try_again, SharedPreferencesHelper.getSelectedLanguage(), this);
        String ok = LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), this);
        Helper.showAlert(this, title, message, ok);
    }

    /**
     * Builds a non-cancellable dialog with the localized "account created" message and an OK
     * label, and returns it to the caller.
     */
    private AlertDialog getAlertDialogForEmailConfirmation() {
        String message = LocaleHelper.getStringWithLocaleById(R.string.account_created, SharedPreferencesHelper.getSelectedLanguage(), this);
        String ok = LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), this);
        AlertDialog alertDialog = Helper.showDialogWithCenteredMessage(this, message, ok);
        alertDialog.setCancelable(false);
        return alertDialog;
    }

}
