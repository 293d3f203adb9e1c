/*
 * Gives typed access to the views of the fragment_login_connect layout. Both inflate overloads
 * build the view tree from that layout and pass its root to bind. bind looks up each required
 * child by id and either constructs a binding holding all of them or throws naming the first id it
 * could not find. Because the private constructor only stores what bind found, every field of a
 * returned binding is non-null and points into the one tree under the ScrollView root. bind also
 * accepts a tree inflated elsewhere, provided its root is a ScrollView containing every listed id.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.garrilin.streannott.R;

public final class FragmentLoginConnectBinding implements ViewBinding {
  /**
   * The root of the tree, kept private and handed out through getRoot, while every public field
   * below is a view found inside it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView atlantidaInfoTextView;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final TextInputLayout etPasswordLayout;

  @NonNull
  public final LinearLayout facebookGoogleBtns;

  @NonNull
  public final TextView fbSignin;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextView googleSignin;

  @NonNull
  public final LinearLayout loginBtnsWrapper;

  @NonNull
  public final TextView orSocialLogin;

  @NonNull
  public final LinearLayout orSocialLoginLabel;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final RelativeLayout registerWrapper;

  /**
   * The three separator fields are typed only as View, so callers need a cast to use any subclass
   * method on them.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final View separatorView2;

  @NonNull
  public final View separatorView3;

  @NonNull
  public final Button signInBtn;

  @NonNull
  public final LinearLayout signInCable;

  @NonNull
  public final TextView signInCableLabel;

  @NonNull
  public final LinearLayout signInFbBtn;

  @NonNull
  public final LinearLayout signInGoogleBtn;

  @NonNull
  public final TextView signUp;

  @NonNull
  public final Button skipLoginBtn;

  @NonNull
  public final LinearLayout skipLoginWrapper;

  /**
   * Private, so the only way to get an instance is through bind, after each argument has passed
   * its null check; the fields are final and never reassigned.
   */
  private FragmentLoginConnectBinding(@NonNull ScrollView rootView,
      @NonNull TextView atlantidaInfoTextView, @NonNull EditText emailEt,
      @NonNull TextInputLayout etPasswordLayout, @NonNull LinearLayout facebookGoogleBtns,
      @NonNull TextView fbSignin, @NonNull TextView forgotPassword, @NonNull TextView googleSignin,
      @NonNull LinearLayout loginBtnsWrapper, @NonNull TextView orSocialLogin,
      @NonNull LinearLayout orSocialLoginLabel, @NonNull EditText passwordEt,
      @NonNull RelativeLayout registerWrapper, @NonNull View separatorView,
      @NonNull View separatorView2, @NonNull View separatorView3, @NonNull Button signInBtn,
      @NonNull LinearLayout signInCable, @NonNull TextView signInCableLabel,
      @NonNull LinearLayout signInFbBtn, @NonNull LinearLayout signInGoogleBtn,
      @NonNull TextView signUp, @NonNull Button skipLoginBtn,
      @NonNull LinearLayout skipLoginWrapper) {
    this.rootView = rootView;
    this.atlantidaInfoTextView = atlantidaInfoTextView;
    this.emailEt = emailEt;
    this.etPasswordLayout = etPasswordLayout;
    this.facebookGoogleBtns = facebookGoogleBtns;
    this.fbSignin = fbSignin;
    this.forgotPassword = forgotPassword;
    this.googleSignin = googleSignin;
    this.loginBtnsWrapper = loginBtnsWrapper;
    this.orSocialLogin = orSocialLogin;
    this.orSocialLoginLabel = orSocialLoginLabel;
    this.passwordEt = passwordEt;
    this.registerWrapper = registerWrapper;
    this.separatorView = separatorView;
    this.separatorView2 = separatorView2;
    this.separatorView3 = separatorView3;
    this.signInBtn = signInBtn;
    this.signInCable = signInCable;
    this.signInCableLabel = signInCableLabel;
    this.signInFbBtn = signInFbBtn;
    this.signInGoogleBtn = signInGoogleBtn;
    this.signUp = signUp;
    this.skipLoginBtn = skipLoginBtn;
    this.skipLoginWrapper = skipLoginWrapper;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView; it is the same object bind cast and stored.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the root is neither attached nor given layout
   * params generated for a container.
   */
  @NonNull
  public static FragmentLoginConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, when given, only lets the inflater build
    // layout params for the root that suit that container, and attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_login_connect, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view fails the same way in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginConnectBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // The lookups run in a fixed order, so with several views absent the message names the
    // earliest one: if both email_et and password_et are missing, email_et is reported.
    missingId: {
      // id is set before every lookup so that, after a break, it still holds the id whose view was
      // not found.
      id = R.id.atlantida_info_text_view;
      // findViewById searches rootView and its descendants, so a view anywhere in the tree
      // carrying this id satisfies the check.
      TextView atlantidaInfoTextView = rootView.findViewById(id);
      if (atlantidaInfoTextView == null) {
        break missingId;
      }

      id = R.id.email_et;
      EditText emailEt = rootView.findViewById(id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.etPasswordLayout;
      TextInputLayout etPasswordLayout = rootView.findViewById(id);
      if (etPasswordLayout == null) {
        break missingId;
      }

      id = R.id.facebook_google_btns;
      LinearLayout facebookGoogleBtns = rootView.findViewById(id);
      if (facebookGoogleBtns == null) {
        break missingId;
      }

      id = R.id.fb_signin;
      TextView fbSignin = rootView.findViewById(id);
      if (fbSignin == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = rootView.findViewById(id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.google_signin;
      TextView googleSignin = rootView.findViewById(id);
      if (googleSignin == null) {
        break missingId;
      }

      id = R.id.login_btns_wrapper;
      LinearLayout loginBtnsWrapper = rootView.findViewById(id);
      if (loginBtnsWrapper == null) {
        break missingId;
      }

      id = R.id.or_social_login;
      TextView orSocialLogin = rootView.findViewById(id);
      if (orSocialLogin == null) {
        break missingId;
      }

      id = R.id.or_social_login_label;
      LinearLayout orSocialLoginLabel = rootView.findViewById(id);
      if (orSocialLoginLabel == null) {
        break missingId;
      }

      id = R.id.password_et;
      EditText passwordEt = rootView.findViewById(id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.register_wrapper;
      RelativeLayout registerWrapper = rootView.findViewById(id);
      if (registerWrapper == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.separator_view2;
      View separatorView2 = rootView.findViewById(id);
      if (separatorView2 == null) {
        break missingId;
      }

      id = R.id.separator_view3;
      View separatorView3 = rootView.findViewById(id);
      if (separatorView3 == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      Button signInBtn = rootView.findViewById(id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_cable;
      LinearLayout signInCable = rootView.findViewById(id);
      if (signInCable == null) {
        break missingId;
      }

      id = R.id.sign_in_cable_label;
      TextView signInCableLabel = rootView.findViewById(id);
      if (signInCableLabel == null) {
        break missingId;
      }

      id = R.id.sign_in_fb_btn;
      LinearLayout signInFbBtn = rootView.findViewById(id);
      if (signInFbBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_google_btn;
      LinearLayout signInGoogleBtn = rootView.findViewById(id);
      if (signInGoogleBtn == null) {
        break missingId;
      }

      id = R.id.sign_up;
      TextView signUp = rootView.findViewById(id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.skip_login_btn;
      Button skipLoginBtn = rootView.findViewById(id);
      if (skipLoginBtn == null) {
        break missingId;
      }

      id = R.id.skip_login_wrapper;
      LinearLayout skipLoginWrapper = rootView.findViewById(id);
      if (skipLoginWrapper == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root
      // handed to bind is not a ScrollView.
      return new FragmentLoginConnectBinding((ScrollView) rootView, atlantidaInfoTextView, emailEt,
          etPasswordLayout, facebookGoogleBtns, fbSignin, forgotPassword, googleSignin,
          loginBtnsWrapper, orSocialLogin, orSocialLoginLabel, passwordEt, registerWrapper,
          separatorView, separatorView2, separatorView3, signInBtn, signInCable, signInCableLabel,
          signInFbBtn, signInGoogleBtn, signUp, skipLoginBtn, skipLoginWrapper);
    }
    // getResourceName turns the int id into its full name of the form package:id/entry, so the
    // message shows, for example, id/sign_up rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so a layout lacking one view fails here at bind time instead
    // of on later use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
