package com.garrilin.streannott.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garrilin.streannott.R;

import java.util.Locale;

/**
 * Dialogs, the action bar's view and other small helpers of the screens.
 */
public class Helper {

    /**
     * The device's country, such as "US".
     */
    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /**
     * The action bar's custom view: the app's logo, optionally clickable.
     */
    public static View createActionBarCustomView(Activity activity, boolean clickable, boolean showSearch) {
        ImageView logo = new ImageView(activity);
        logo.setImageResource(R.mipmap.ic_launcher);
        logo.setContentDescription(activity.getString(R.string.app_name));
        logo.setClickable(clickable);
        return logo;
    }

    /**
     * Shows a dialog with a title, a message and an OK button that closes it.
     */
    public static AlertDialog showAlert(Activity activity, String title, String message, String ok) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Like showAlert, but the dialog can only be left through its button.
     */
    public static AlertDialog showOnlyAlert(Activity activity, String title, String message, String ok) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Shows a dialog with its message centred and an OK button.
     */
    public static AlertDialog showDialogWithCenteredMessage(Activity activity, String message, String ok) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(ok, (d, which) -> d.dismiss())
                .show();
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setGravity(Gravity.CENTER);
        }
        return dialog;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
