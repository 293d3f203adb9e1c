/*
 * Binds the views of the fragment_extended_register layout to typed final fields, so callers reach
 * each widget of the registration form without their own lookups. The inflate overloads turn the
 * layout resource into a view tree and pass its root to bind. Bind finds every required view by id
 * inside that tree and builds an instance only when all of them are present. The first absent view
 * stops binding with a NullPointerException that names its resource. Once built, an instance holds
 * only fixed references to one inflated tree and has no other state.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.garrilin.streannott.R;
import com.garrilin.streannott.util.views.CustomTextInputLayout;
import com.garrilin.streannott.util.views.dropdownfield.DropDownField;

/**
 * Instances come only from bind, since the constructor is private; implementing ViewBinding lets
 * code written against that interface reach the root through getRoot.
 */
public final class FragmentExtendedRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to ScrollView, so a layout whose root is another view
   * type fails with ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field is non-null once an instance exists, because bind throws before reaching
   * the constructor if any lookup returns null; the fields are final, so they stay tied to the
   * tree given to bind.
   */
  @NonNull
  public final MaterialCheckBox adultCheckbox;

  @NonNull
  public final TextView adultLabel;

  @NonNull
  public final LinearLayout adultWrapper;

  /**
   * DropDownField fields are filled from an untyped lookup that is cast to this type, so the view
   * with this id must be a DropDownField or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final DropDownField agerangeDropdown;

  @NonNull
  public final EditText birthdayEt;

  @NonNull
  public final TextView birthdayLabel;

  @NonNull
  public final LinearLayout birthdayWrapper;

  @NonNull
  public final LinearLayout checkboxesWrapper;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final LinearLayout codeWrapper;

  @NonNull
  public final EditText confirmEmailEt;

  @NonNull
  public final TextView confirmEmailLabel;

  @NonNull
  public final LinearLayout confirmEmailWrapper;

  @NonNull
  public final EditText confirmPasswordEt;

  /**
   * Like the other CustomTextInputLayout fields, this is cast from the lookup result, so the view
   * with this id must be that class or a subclass.
   */
  @NonNull
  public final CustomTextInputLayout confirmPasswordInput;

  @NonNull
  public final TextView confirmPasswordLabel;

  @NonNull
  public final LinearLayout confirmPasswordWrapper;

  @NonNull
  public final DropDownField countryDropdown;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final LinearLayout emailWrapper;

  @NonNull
  public final EditText favoriteActorEt;

  @NonNull
  public final TextView favoriteActorLabel;

  @NonNull
  public final LinearLayout favoriteActorWrapper;

  @NonNull
  public final EditText firstNameEt;

  @NonNull
  public final TextView firstNameLabel;

  @NonNull
  public final LinearLayout firstNameWrapper;

  @NonNull
  public final TextView genderError;

  @NonNull
  public final RadioButton genderFemale;

  /**
   * The group and its three RadioButtons are held as separate fields, each found by its own id, so
   * all four ids must exist in the layout even though the buttons sit under one group.
   */
  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final TextView genderLabel;

  @NonNull
  public final RadioButton genderMale;

  @NonNull
  public final RadioButton genderOther;

  @NonNull
  public final LinearLayout genderWrapper;

  @NonNull
  public final MaterialCheckBox newsletterCheckbox;

  @NonNull
  public final TextView newsletterLabel;

  @NonNull
  public final LinearLayout newsletterWrapper;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final CustomTextInputLayout passwordInput;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final LinearLayout passwordWrapper;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final LinearLayout phoneWrapper;

  @NonNull
  public final EditText pinEt;

  @NonNull
  public final CustomTextInputLayout pinInput;

  @NonNull
  public final TextView pinLabel;

  @NonNull
  public final LinearLayout pinWrapper;

  @NonNull
  public final Button registerBtn;

  /**
   * Bind takes this from the root itself rather than from an id lookup, so it and rootView are the
   * same ScrollView object.
   */
  @NonNull
  public final ScrollView registerNewScrollView;

  @NonNull
  public final DropDownField sportsDropdown;

  @NonNull
  public final EditText surnameEt;

  @NonNull
  public final TextView surnameLabel;

  @NonNull
  public final LinearLayout surnameWrapper;

  @NonNull
  public final MaterialCheckBox termsCheckbox;

  @NonNull
  public final TextView termsLabel;

  @NonNull
  public final LinearLayout termsWrapper;

  @NonNull
  public final DropDownField yearDropdown;

  /**
   * Only stores references and checks nothing, relying on bind to pass non-null views. Many
   * parameters share a type, so swapping two TextView or LinearLayout arguments would still
   * compile but would bind fields to the wrong views; the order must match the call in bind.
   */
  private FragmentExtendedRegisterBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCheckBox adultCheckbox, @NonNull TextView adultLabel,
      @NonNull LinearLayout adultWrapper, @NonNull DropDownField agerangeDropdown,
      @NonNull EditText birthdayEt, @NonNull TextView birthdayLabel,
      @NonNull LinearLayout birthdayWrapper, @NonNull LinearLayout checkboxesWrapper,
      @NonNull EditText codeEt, @NonNull TextView codeLabel, @NonNull LinearLayout codeWrapper,
      @NonNull EditText confirmEmailEt, @NonNull TextView confirmEmailLabel,
      @NonNull LinearLayout confirmEmailWrapper, @NonNull EditText confirmPasswordEt,
      @NonNull CustomTextInputLayout confirmPasswordInput,
      @NonNull TextView confirmPasswordLabel, @NonNull LinearLayout confirmPasswordWrapper,
      @NonNull DropDownField countryDropdown, @NonNull EditText emailEt,
      @NonNull TextView emailLabel, @NonNull LinearLayout emailWrapper,
      @NonNull EditText favoriteActorEt, @NonNull TextView favoriteActorLabel,
      @NonNull LinearLayout favoriteActorWrapper, @NonNull EditText firstNameEt,
      @NonNull TextView firstNameLabel, @NonNull LinearLayout firstNameWrapper,
      @NonNull TextView genderError, @NonNull RadioButton genderFemale,
      @NonNull RadioGroup genderGroup, @NonNull TextView genderLabel,
      @NonNull RadioButton genderMale, @NonNull RadioButton genderOther,
      @NonNull LinearLayout genderWrapper, @NonNull MaterialCheckBox newsletterCheckbox,
      @NonNull TextView newsletterLabel, @NonNull LinearLayout newsletterWrapper,
      @NonNull EditText passwordEt, @NonNull CustomTextInputLayout passwordInput,
      @NonNull TextView passwordLabel, @NonNull LinearLayout passwordWrapper,
      @NonNull EditText phoneEt, @NonNull TextView phoneLabel, @NonNull LinearLayout phoneWrapper,
      @NonNull EditText pinEt, @NonNull CustomTextInputLayout pinInput,
      @NonNull TextView pinLabel, @NonNull LinearLayout pinWrapper, @NonNull Button registerBtn,
      @NonNull ScrollView registerNewScrollView, @NonNull DropDownField sportsDropdown,
      @NonNull EditText surnameEt, @NonNull TextView surnameLabel,
      @NonNull LinearLayout surnameWrapper, @NonNull MaterialCheckBox termsCheckbox,
      @NonNull TextView termsLabel, @NonNull LinearLayout termsWrapper,
      @NonNull DropDownField yearDropdown) {
    this.rootView = rootView;
    this.adultCheckbox = adultCheckbox;
    this.adultLabel = adultLabel;
    this.adultWrapper = adultWrapper;
    this.agerangeDropdown = agerangeDropdown;
    this.birthdayEt = birthdayEt;
    this.birthdayLabel = birthdayLabel;
    this.birthdayWrapper = birthdayWrapper;
    this.checkboxesWrapper = checkboxesWrapper;
    this.codeEt = codeEt;
    this.codeLabel = codeLabel;
    this.codeWrapper = codeWrapper;
    this.confirmEmailEt = confirmEmailEt;
    this.confirmEmailLabel = confirmEmailLabel;
    this.confirmEmailWrapper = confirmEmailWrapper;
    this.confirmPasswordEt = confirmPasswordEt;
    this.confirmPasswordInput = confirmPasswordInput;
    this.confirmPasswordLabel = confirmPasswordLabel;
    this.confirmPasswordWrapper = confirmPasswordWrapper;
    this.countryDropdown = countryDropdown;
    this.emailEt = emailEt;
    this.emailLabel = emailLabel;
    this.emailWrapper = emailWrapper;
    this.favoriteActorEt = favoriteActorEt;
    this.favoriteActorLabel = favoriteActorLabel;
    this.favoriteActorWrapper = favoriteActorWrapper;
    this.firstNameEt = firstNameEt;
    this.firstNameLabel = firstNameLabel;
    this.firstNameWrapper = firstNameWrapper;
    this.genderError = genderError;
    this.genderFemale = genderFemale;
    this.genderGroup = genderGroup;
    this.genderLabel = genderLabel;
    this.genderMale = genderMale;
    this.genderOther = genderOther;
    this.genderWrapper = genderWrapper;
    this.newsletterCheckbox = newsletterCheckbox;
    this.newsletterLabel = newsletterLabel;
    this.newsletterWrapper = newsletterWrapper;
    this.passwordEt = passwordEt;
    this.passwordInput = passwordInput;
    this.passwordLabel = passwordLabel;
    this.passwordWrapper = passwordWrapper;
    this.phoneEt = phoneEt;
    this.phoneLabel = phoneLabel;
    this.phoneWrapper = phoneWrapper;
    this.pinEt = pinEt;
    this.pinInput = pinInput;
    this.pinLabel = pinLabel;
    this.pinWrapper = pinWrapper;
    this.registerBtn = registerBtn;
    this.registerNewScrollView = registerNewScrollView;
    this.sportsDropdown = sportsDropdown;
    this.surnameEt = surnameEt;
    this.surnameLabel = surnameLabel;
    this.surnameWrapper = surnameWrapper;
    this.termsCheckbox = termsCheckbox;
    this.termsLabel = termsLabel;
    this.termsWrapper = termsWrapper;
    this.yearDropdown = yearDropdown;
  }

  /**
   * Narrows the View return type of ViewBinding to ScrollView; the result is the same object as
   * registerNewScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not
   * resolved against any container; the caller must add the returned root to a parent itself.
   */
  @NonNull
  public static FragmentExtendedRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false; with true and a null parent, the
   * addView call below throws NullPointerException.
   */
  @NonNull
  public static FragmentExtendedRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that the returned view is the layout root, not the
    // parent; attaching is then done by hand, and bind receives the layout root in both cases.
    View root = inflater.inflate(R.layout.fragment_extended_register, parent, false);
    // Attaching happens before bind, but bind searches from the layout root, so views elsewhere in
    // the parent are never matched.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in the given tree in field order and stops at the first one that is
   * absent. findViewById also checks the view it is called on, so rootView itself can match an id.
   */
  @NonNull
  public static FragmentExtendedRegisterBinding bind(@NonNull View rootView) {
    // Holds the id most recently requested, so the code after the labeled block knows which
    // resource to name when a lookup fails.
    int id;
    // Any break leaves this block, skips the constructor call and lands on the exception code
    // below it; reaching the return means every lookup succeeded.
    missingId: {
      // Example: if the layout had no view with id code_et, the eight lookups before it succeed,
      // id is set to R.id.code_et and findViewById returns null. The break then sends control to
      // the exception, whose message ends with code_et, and the ids after it are never checked.
      id = R.id.adult_checkbox;
      MaterialCheckBox adultCheckbox = rootView.findViewById(id);
      if (adultCheckbox == null) {
        break missingId;
      }

      id = R.id.adult_label;
      TextView adultLabel = rootView.findViewById(id);
      if (adultLabel == null) {
        break missingId;
      }

      id = R.id.adult_wrapper;
      LinearLayout adultWrapper = rootView.findViewById(id);
      if (adultWrapper == null) {
        break missingId;
      }

      id = R.id.agerange_dropdown;
      DropDownField agerangeDropdown = rootView.findViewById(id);
      if (agerangeDropdown == null) {
        break missingId;
      }

      id = R.id.birthday_et;
      EditText birthdayEt = rootView.findViewById(id);
      if (birthdayEt == null) {
        break missingId;
      }

      id = R.id.birthday_label;
      TextView birthdayLabel = rootView.findViewById(id);
      if (birthdayLabel == null) {
        break missingId;
      }

      id = R.id.birthday_wrapper;
      LinearLayout birthdayWrapper = rootView.findViewById(id);
      if (birthdayWrapper == null) {
        break missingId;
      }

      id = R.id.checkboxes_wrapper;
      LinearLayout checkboxesWrapper = rootView.findViewById(id);
      if (checkboxesWrapper == null) {
        break missingId;
      }

      id = R.id.code_et;
      EditText codeEt = rootView.findViewById(id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.code_label;
      TextView codeLabel = rootView.findViewById(id);
      if (codeLabel == null) {
        break missingId;
      }

      id = R.id.code_wrapper;
      LinearLayout codeWrapper = rootView.findViewById(id);
      if (codeWrapper == null) {
        break missingId;
      }

      id = R.id.confirm_email_et;
      EditText confirmEmailEt = rootView.findViewById(id);
      if (confirmEmailEt == null) {
        break missingId;
      }

      id = R.id.confirm_email_label;
      TextView confirmEmailLabel = rootView.findViewById(id);
      if (confirmEmailLabel == null) {
        break missingId;
      }

      id = R.id.confirm_email_wrapper;
      LinearLayout confirmEmailWrapper = rootView.findViewById(id);
      if (confirmEmailWrapper == null) {
        break missingId;
      }

      id = R.id.confirm_password_et;
      EditText confirmPasswordEt = rootView.findViewById(id);
      if (confirmPasswordEt == null) {
        break missingId;
      }

      id = R.id.confirm_password_input;
      CustomTextInputLayout confirmPasswordInput = rootView.findViewById(id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.confirm_password_label;
      TextView confirmPasswordLabel = rootView.findViewById(id);
      if (confirmPasswordLabel == null) {
        break missingId;
      }

      id = R.id.confirm_password_wrapper;
      LinearLayout confirmPasswordWrapper = rootView.findViewById(id);
      if (confirmPasswordWrapper == null) {
        break missingId;
      }

      id = R.id.country_dropdown;
      DropDownField countryDropdown = rootView.findViewById(id);
      if (countryDropdown == null) {
        break missingId;
      }

      id = R.id.email_et;
      EditText emailEt = rootView.findViewById(id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = rootView.findViewById(id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.email_wrapper;
      LinearLayout emailWrapper = rootView.findViewById(id);
      if (emailWrapper == null) {
        break missingId;
      }

      id = R.id.favorite_actor_et;
      EditText favoriteActorEt = rootView.findViewById(id);
      if (favoriteActorEt == null) {
        break missingId;
      }

      id = R.id.favorite_actor_label;
      TextView favoriteActorLabel = rootView.findViewById(id);
      if (favoriteActorLabel == null) {
        break missingId;
      }

      id = R.id.favorite_actor_wrapper;
      LinearLayout favoriteActorWrapper = rootView.findViewById(id);
      if (favoriteActorWrapper == null) {
        break missingId;
      }

      id = R.id.first_name_et;
      EditText firstNameEt = rootView.findViewById(id);
      if (firstNameEt == null) {
        break missingId;
      }

      // Ids are referenced by their exact names in the layout, including camelCase ones such as
      // firstNameLabel and firstNameWrapper next to snake_case first_name_et, so renaming an id in
      // the layout must be matched here.
      id = R.id.firstNameLabel;
      TextView firstNameLabel = rootView.findViewById(id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = R.id.firstNameWrapper;
      LinearLayout firstNameWrapper = rootView.findViewById(id);
      if (firstNameWrapper == null) {
        break missingId;
      }

      id = R.id.gender_error;
      TextView genderError = rootView.findViewById(id);
      if (genderError == null) {
        break missingId;
      }

      id = R.id.gender_female;
      RadioButton genderFemale = rootView.findViewById(id);
      if (genderFemale == null) {
        break missingId;
      }

      id = R.id.gender_group;
      RadioGroup genderGroup = rootView.findViewById(id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.gender_label;
      TextView genderLabel = rootView.findViewById(id);
      if (genderLabel == null) {
        break missingId;
      }

      id = R.id.gender_male;
      RadioButton genderMale = rootView.findViewById(id);
      if (genderMale == null) {
        break missingId;
      }

      id = R.id.gender_other;
      RadioButton genderOther = rootView.findViewById(id);
      if (genderOther == null) {
        break missingId;
      }

      id = R.id.gender_wrapper;
      LinearLayout genderWrapper = rootView.findViewById(id);
      if (genderWrapper == null) {
        break missingId;
      }

      id = R.id.newsletter_checkbox;
      MaterialCheckBox newsletterCheckbox = rootView.findViewById(id);
      if (newsletterCheckbox == null) {
        break missingId;
      }

      id = R.id.newsletter_label;
      TextView newsletterLabel = rootView.findViewById(id);
      if (newsletterLabel == null) {
        break missingId;
      }

      id = R.id.newsletter_wrapper;
      LinearLayout newsletterWrapper = rootView.findViewById(id);
      if (newsletterWrapper == null) {
        break missingId;
      }

      id = R.id.password_et;
      EditText passwordEt = rootView.findViewById(id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.password_input;
      CustomTextInputLayout passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_label;
      TextView passwordLabel = rootView.findViewById(id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.password_wrapper;
      LinearLayout passwordWrapper = rootView.findViewById(id);
      if (passwordWrapper == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phone_label;
      TextView phoneLabel = rootView.findViewById(id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.phone_wrapper;
      LinearLayout phoneWrapper = rootView.findViewById(id);
      if (phoneWrapper == null) {
        break missingId;
      }

      id = R.id.pin_et;
      EditText pinEt = rootView.findViewById(id);
      if (pinEt == null) {
        break missingId;
      }

      id = R.id.pin_input;
      CustomTextInputLayout pinInput = rootView.findViewById(id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.pin_label;
      TextView pinLabel = rootView.findViewById(id);
      if (pinLabel == null) {
        break missingId;
      }

      id = R.id.pin_wrapper;
      LinearLayout pinWrapper = rootView.findViewById(id);
      if (pinWrapper == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is cast to ScrollView. id still holds
      // register_btn here, which is harmless because it is reassigned before the next lookup that
      // can break.
      ScrollView registerNewScrollView = (ScrollView) rootView;

      id = R.id.sports_dropdown;
      DropDownField sportsDropdown = rootView.findViewById(id);
      if (sportsDropdown == null) {
        break missingId;
      }

      // Also a camelCase id, like surnameLabel and surnameWrapper below, unlike the snake_case ids
      // around them.
      id = R.id.surnameEt;
      EditText surnameEt = rootView.findViewById(id);
      if (surnameEt == null) {
        break missingId;
      }

      id = R.id.surnameLabel;
      TextView surnameLabel = rootView.findViewById(id);
      if (surnameLabel == null) {
        break missingId;
      }

      id = R.id.surnameWrapper;
      LinearLayout surnameWrapper = rootView.findViewById(id);
      if (surnameWrapper == null) {
        break missingId;
      }

      id = R.id.terms_checkbox;
      MaterialCheckBox termsCheckbox = rootView.findViewById(id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.terms_label;
      TextView termsLabel = rootView.findViewById(id);
      if (termsLabel == null) {
        break missingId;
      }

      id = R.id.terms_wrapper;
      LinearLayout termsWrapper = rootView.findViewById(id);
      if (termsWrapper == null) {
        break missingId;
      }

      id = R.id.year_dropdown;
      DropDownField yearDropdown = rootView.findViewById(id);
      if (yearDropdown == null) {
        break missingId;
      }

      // Casts the root again for the rootView argument; the arguments must stay in the
      // constructor's parameter order, one for each field.
      return new FragmentExtendedRegisterBinding((ScrollView) rootView, adultCheckbox, adultLabel,
          adultWrapper, agerangeDropdown, birthdayEt, birthdayLabel, birthdayWrapper,
          checkboxesWrapper, codeEt, codeLabel, codeWrapper, confirmEmailEt, confirmEmailLabel,
          confirmEmailWrapper, confirmPasswordEt, confirmPasswordInput, confirmPasswordLabel,
          confirmPasswordWrapper, countryDropdown, emailEt, emailLabel, emailWrapper,
          favoriteActorEt, favoriteActorLabel, favoriteActorWrapper, firstNameEt, firstNameLabel,
          firstNameWrapper, genderError, genderFemale, genderGroup, genderLabel, genderMale,
          genderOther, genderWrapper, newsletterCheckbox, newsletterLabel, newsletterWrapper,
          passwordEt, passwordInput, passwordLabel, passwordWrapper, phoneEt, phoneLabel,
          phoneWrapper, pinEt, pinInput, pinLabel, pinWrapper, registerBtn, registerNewScrollView,
          sportsDropdown, surnameEt, surnameLabel, surnameWrapper, termsCheckbox, termsLabel,
          termsWrapper, yearDropdown);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, for example ending in id/code_et.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is reported, because the lookups stop at the first null, even
    // when several ids are missing from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
