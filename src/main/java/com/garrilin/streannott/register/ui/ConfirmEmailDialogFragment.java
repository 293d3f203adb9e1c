/*
 * Shows the account-created dialog and wires its two buttons to the e-mail passed in the
 * arguments. The resend button asks a fresh RegisterRepository to send the mail again. The
 * confirmed button asks the auth API on an io thread and then, on the main thread, either sets
 * isConfirmed on the activity-scoped ConfirmEmailViewModel or shows a toast. Neither button
 * dismisses the dialog.
 */
package com.garrilin.streannott.register.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.register.repo.RegisterRepository;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the new user to confirm the e-mail: resends the mail, or checks that it was confirmed.
 */
public class ConfirmEmailDialogFragment extends DialogFragment {
    public static final String TAG = ConfirmEmailDialogFragment.class.getSimpleName();
    private static final String ARG_ID = "id";
    private static final String ARG_EMAIL = "email";

    /**
     * The arguments go into a Bundle so that a fragment recreated by the system can still read
     * them.
     */
    public static ConfirmEmailDialogFragment newInstance(String id, String email) {
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        args.putString(ARG_EMAIL, email);
        ConfirmEmailDialogFragment fragment = new ConfirmEmailDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // These null listeners are replaced in onStart.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.account_created)
                .setPositiveButton(R.string.email_confirmed, null)
                .setNeutralButton(R.string.resend_confirm_mail, null)
                .create();
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, and getButton returns null before that, so the listeners
        // must be attached after this call.
        super.onStart();
        // set here, so that the buttons leave the dialog open
        AlertDialog dialog = (AlertDialog) getDialog();
        String email = requireArguments().getString(ARG_EMAIL);
        // Each click builds a new repository; success or any error ends in a toast, and the dialog
        // stays open either way.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v ->
                new RegisterRepository(AppDatabaseProvider.provideBasicResellerDataSource(), AppDatabaseProvider.provideRegisterColorSource(), AppController.getInstance().getAuthApiInterface())
                        .resendConfirmEmail(email)
                        .subscribe(user -> toast(R.string.confirm_mail_sent), e -> toast(R.string.server_error_try_again)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v ->
                AppController.getInstance().getAuthApiInterface().isEmailConfirmed(email)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(confirmed -> {
                            if (confirmed) {
                                // Scoped to the activity, so this reaches the same instance the
                                // host activity holds rather than one owned by the dialog.
                                new ViewModelProvider(requireActivity()).get(ConfirmEmailViewModel.class).isConfirmed.setValue(true);
                            } else {
                                toast(R.string.email_not_confirmed);
                            }
                        }, e -> toast(R.string.server_error_try_again)));
    }

    private void toast(int message) {
        // Uses the application context, so a toast from a late callback does not depend on the
        // dialog still being attached.
        Toast.makeText(AppController.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
