/*
 * Checks the registration rules without starting the register screen: RegisterUtil's fixed lists,
 * the default register colours and the cable-operator countries, TextInputField as inflated from
 * the compact form layout, which fields RegisterRepository shows for a given reseller JSON, and
 * RegisterValidator's per-field checks. Reseller settings are swapped through
 * RegisterActivityTest.reseller, so each check that depends on them calls it first. Robolectric's
 * fresh preferences for each test keep one test's settings out of the next.
 */
package com.garrilin.streannott.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.garrilin.streannott.register.ui.RegisterActivityTest.reseller;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.cableoperator.model.CableOperatorCountry;
import com.garrilin.streannott.model.reseller.RegisterColors;
import com.garrilin.streannott.register.model.FieldState;
import com.garrilin.streannott.register.model.FieldType;
import com.garrilin.streannott.register.model.RegisterField;
import com.garrilin.streannott.register.repo.RegisterRepository;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.util.views.CustomTextInputLayout;
import com.garrilin.streannott.util.views.TextInputField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The registration lists and colours, countries, TextInputField, and the rules the register forms rest on. */
@RunWith(RobolectricTestRunner.class)
public class RegisterRulesTest {

    @Test
    public void listsColoursAndCountries() {
        // The sports list begins with a single space as its empty choice, while the year list
        // begins with an empty string.
        assertEquals(Arrays.asList(" ", "Football", "Golf", "Tennis"), RegisterUtil.getSportsList());
        List<String> years = RegisterUtil.getYearList();
        // 104 entries: the empty choice followed by 103 consecutive years, so the last year sits
        // at index 103.
        assertEquals(104, years.size());
        assertEquals(Arrays.asList("", "1920"), years.subList(0, 2));
        assertEquals("2022", years.get(103));
        assertEquals(Arrays.asList("9-12", "13-16", "17-21", "21+"), RegisterUtil.getAgeRangeList());
        RegisterColors colors = AppDatabaseProvider.provideRegisterColorSource().getRegisterColors();
        // The colour is held both as an ARGB int and as lowercase hex text with the alpha first.
        assertEquals(0xFF121212, colors.getBackgroundColor().getVal());
        assertEquals("#ff121212", colors.getBackgroundColor().getText());

        List<CableOperatorCountry> countries = CableOperatorCountry.getCableOperatorCountries();
        assertEquals(18, countries.size());
        // assertEquals compares with equals, so this passes only if CableOperatorCountry compares
        // by content rather than by identity.
        assertEquals(new CableOperatorCountry("Argentina", "AR"), countries.get(0));
        assertEquals("VE", countries.get(17).getCountryCode());

        // An empty reseller object gives no sports list, and getSportsList then returns null
        // rather than an empty list.
        reseller("{}");
        assertNull(RegisterUtil.getSportsList());
    }

    @Test
    public void textInputFieldTakesItsAttributesShowsErrorsAndReportsText() {
        // Material's TextInputLayout will not inflate without a suitable theme, so the application
        // context is wrapped in AppTheme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View form = LayoutInflater.from(context).inflate(R.layout.fragment_register_compact, null);
        TextInputField password = form.findViewById(R.id.register_field_password);
        TextInputField name = form.findViewById(R.id.register_field_name);
        CustomTextInputLayout passwordInput = password.findViewById(R.id.input);
        CustomTextInputLayout nameInput = name.findViewById(R.id.input);

        assertEquals("Password", ((TextView) password.findViewById(R.id.label)).getText().toString());
        // A TextInputField built in code has no label attribute, and its label stays hidden.
        assertEquals(View.GONE, new TextInputField(context).findViewById(R.id.label).getVisibility());
        assertTrue(passwordInput.isPasswordVisibilityToggleEnabled());
        assertTrue(((EditText) password.findViewById(R.id.et)).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(nameInput.isPasswordVisibilityToggleEnabled());

        // setError shows the text and turns the error area on; clearError turns it off again.
        name.setError("Required");
        assertEquals("Required", nameInput.getError().toString());
        assertTrue(nameInput.isErrorEnabled());
        name.clearError();
        assertFalse(nameInput.isErrorEnabled());

        // Only the first listener runs: the second one's marker never appears. setText reaches the
        // listener once with the whole text, not once per character.
        List<String> typed = new ArrayList<>();
        name.addTextListener(typed::add);
        name.addTextListener(text -> typed.add("second listener"));
        ((EditText) name.findViewById(R.id.et)).setText("Al");
        assertEquals(Arrays.asList("Al"), typed);
        assertEquals("Al", name.getText());
    }

    /**
     * Applies the reseller JSON, builds a RegisterRepository over the app's data sources with a
     * null third argument, and returns the visible field types in configuration order.
     */
    static List<FieldType> visible(String json) {
        reseller(json);
        List<FieldType> types = new ArrayList<>();
        for (RegisterField field : new RegisterRepository(AppDatabaseProvider.provideBasicResellerDataSource(), AppDatabaseProvider.provideRegisterColorSource(), null).getFormFieldConfiguration()) {
            if (field.isVisible()) types.add(field.getType());
        }
        return types;
    }

    @Test
    public void eachFormShowsWhatTheResellerAsksFor() {
        // On the compact form, the PRIVACY box joins only when privacyURL is set.
        assertEquals(Arrays.asList(FieldType.NAME, FieldType.EMAIL, FieldType.PASSWORD, FieldType.CONFIRM_PASSWORD), visible("{\"screenType\":\"compact\"}"));
        assertEquals(Arrays.asList(FieldType.NAME, FieldType.EMAIL, FieldType.PASSWORD, FieldType.CONFIRM_PASSWORD, FieldType.PRIVACY),
                visible("{\"screenType\":\"compact\",\"privacyURL\":\"p\"}"));
        // any other screen type, or none, is the extended form; terms need both addresses
        assertEquals(Arrays.asList(FieldType.NAME, FieldType.EMAIL, FieldType.PASSWORD), visible("{\"screenType\":\"Compact\",\"privacyURL\":\"p\"}"));
        // SURNAME and PIN follow showLastName and requiresPin. With both addresses set, TERMS
        // appears, and ADULT shows in this form too.
        assertEquals(Arrays.asList(FieldType.NAME, FieldType.SURNAME, FieldType.EMAIL, FieldType.PASSWORD, FieldType.PIN, FieldType.TERMS, FieldType.ADULT),
                visible("{\"showLastName\":true,\"requiresPin\":true,\"privacyURL\":\"p\",\"termsOfUseURL\":\"t\"}"));
    }

    @Test
    public void validatorRules() {
        // One mandatory and one removed field are reused for every validator below, whatever rule
        // it applies.
        RegisterField mandatory = new RegisterField(FieldType.PASSWORD, FieldState.MANDATORY);
        RegisterField removed = new RegisterField(FieldType.PASSWORD, FieldState.REMOVED);
        // password: 8+ characters with a capital letter and a digit
        assertTrue(RegisterValidator.validatePassword(mandatory, "Password1"));
        assertFalse(RegisterValidator.validatePassword(mandatory, "password1"));
        assertFalse(RegisterValidator.validatePassword(mandatory, "Pass1"));
        // A removed field passes even with a null value.
        assertTrue(RegisterValidator.validatePassword(removed, null));
        // e-mail
        assertTrue(RegisterValidator.validateEmail(mandatory, "a.b@example.com"));
        assertFalse(RegisterValidator.validateEmail(mandatory, "a@"));
        // A null e-mail on a mandatory field is rejected rather than throwing.
        assertFalse(RegisterValidator.validateEmail(mandatory, null));
        // PIN: exactly four digits
        assertTrue(RegisterValidator.validatePin(mandatory, "0123"));
        assertFalse(RegisterValidator.validatePin(mandatory, "123"));
        // confirmation equals the password, case-sensitive
        assertTrue(RegisterValidator.validateConfirmPassword(mandatory, "Password1", "Password1"));
        assertFalse(RegisterValidator.validateConfirmPassword(mandatory, "Password1", "password1"));
        // Equal empty strings still fail, so an empty confirmation never counts as a match.
        assertFalse(RegisterValidator.validateConfirmPassword(mandatory, "", ""));
        // a mandatory box must be ticked; -1 is no gender, which only a removed field allows
        assertFalse(RegisterValidator.validateTerms(mandatory, false));
        assertFalse(RegisterValidator.validateGender(mandatory, -1));
        assertTrue(RegisterValidator.validateGender(removed, -1));
    }
}
