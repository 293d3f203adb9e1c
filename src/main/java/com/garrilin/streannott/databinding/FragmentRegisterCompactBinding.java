/*
 * Binds the views of the compact register layout. bind looks up each required view by id and
 * throws a NullPointerException naming the first one that is absent; otherwise it keeps the views
 * in public final fields for the screen to use. Both inflate overloads inflate the layout, attach
 * it when asked, and hand the root to bind, so every path ends in the same checks.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.garrilin.streannott.R;
import com.garrilin.streannott.util.views.TextInputField;

/**
 * Binds R.layout.fragment_register_compact, whose root is a ScrollView.
 */
public final class FragmentRegisterCompactBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the view it is given to ScrollView, so a
   * root of another type throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView registerAlreadyHaveAccount;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final ImageView registerCompactLogo;

  @NonNull
  public final TextInputField registerFieldConfirPassword;

  @NonNull
  public final TextInputField registerFieldEmail;

  @NonNull
  public final TextInputField registerFieldName;

  @NonNull
  public final TextInputField registerFieldPassword;

  @NonNull
  public final TextView registerLogin;

  @NonNull
  public final MaterialCheckBox registerPrivacyCheckbox;

  @NonNull
  public final TextView registerPrivacyLabel;

  @NonNull
  public final LinearLayout registerPrivacyWrapper;

  /**
   * Private, so instances come only from bind, after every view was found; none of the fields is
   * null.
   */
  private FragmentRegisterCompactBinding(@NonNull ScrollView rootView,
      @NonNull TextView registerAlreadyHaveAccount,
      @NonNull Button registerBtn,
      @NonNull ImageView registerCompactLogo,
      @NonNull TextInputField registerFieldConfirPassword,
      @NonNull TextInputField registerFieldEmail,
      @NonNull TextInputField registerFieldName,
      @NonNull TextInputField registerFieldPassword,
      @NonNull TextView registerLogin,
      @NonNull MaterialCheckBox registerPrivacyCheckbox,
      @NonNull TextView registerPrivacyLabel,
      @NonNull LinearLayout registerPrivacyWrapper) {
    this.rootView = rootView;
    this.registerAlreadyHaveAccount = registerAlreadyHaveAccount;
    this.registerBtn = registerBtn;
    this.registerCompactLogo = registerCompactLogo;
    this.registerFieldConfirPassword = registerFieldConfirPassword;
    this.registerFieldEmail = registerFieldEmail;
    this.registerFieldName = registerFieldName;
    this.registerFieldPassword = registerFieldPassword;
    this.registerLogin = registerLogin;
    this.registerPrivacyCheckbox = registerPrivacyCheckbox;
    this.registerPrivacyLabel = registerPrivacyLabel;
    this.registerPrivacyWrapper = registerPrivacyWrapper;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentRegisterCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. When a parent is given, the inflater still builds the root's
    // layout params from it, and the attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_register_compact, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order, and the first missing one ends the search.
   */
  @NonNull
  public static FragmentRegisterCompactBinding bind(@NonNull View rootView) {
    // Holds the id looked up last, so after a break it names exactly the view that was missing.
    // For example, when register_btn is absent, id is R.id.register_btn and the earlier
    // register_already_have_account lookup has already succeeded.
    int id;
    // A labeled block lets each failed lookup jump straight past the constructor call to the throw
    // below, without nesting the checks.
    missingId: {
      id = R.id.register_already_have_account;
      TextView registerAlreadyHaveAccount = rootView.findViewById(id);
      if (registerAlreadyHaveAccount == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.register_compact_logo;
      ImageView registerCompactLogo = rootView.findViewById(id);
      if (registerCompactLogo == null) {
        break missingId;
      }

      id = R.id.register_field_confir_password;
      TextInputField registerFieldConfirPassword = rootView.findViewById(id);
      if (registerFieldConfirPassword == null) {
        break missingId;
      }

      id = R.id.register_field_email;
      TextInputField registerFieldEmail = rootView.findViewById(id);
      if (registerFieldEmail == null) {
        break missingId;
      }

      id = R.id.register_field_name;
      TextInputField registerFieldName = rootView.findViewById(id);
      if (registerFieldName == null) {
        break missingId;
      }

      id = R.id.register_field_password;
      TextInputField registerFieldPassword = rootView.findViewById(id);
      if (registerFieldPassword == null) {
        break missingId;
      }

      id = R.id.register_login;
      TextView registerLogin = rootView.findViewById(id);
      if (registerLogin == null) {
        break missingId;
      }

      id = R.id.register_privacy_checkbox;
      MaterialCheckBox registerPrivacyCheckbox = rootView.findViewById(id);
      if (registerPrivacyCheckbox == null) {
        break missingId;
      }

      id = R.id.register_privacy_label;
      TextView registerPrivacyLabel = rootView.findViewById(id);
      if (registerPrivacyLabel == null) {
        break missingId;
      }

      id = R.id.register_privacy_wrapper;
      LinearLayout registerPrivacyWrapper = rootView.findViewById(id);
      if (registerPrivacyWrapper == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views.
      return new FragmentRegisterCompactBinding((ScrollView) rootView,
          registerAlreadyHaveAccount, registerBtn, registerCompactLogo, registerFieldConfirPassword,
          registerFieldEmail, registerFieldName, registerFieldPassword, registerLogin,
          registerPrivacyCheckbox, registerPrivacyLabel, registerPrivacyWrapper);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
