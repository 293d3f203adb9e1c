/*
 * A FrameLayout that inflates a labelled text input into itself and sets it up from XML
 * attributes: label, hint, password masking with a visibility toggle, background and a color for
 * the label and end icon. Every constructor ends in init, which creates the binding before any
 * attribute is applied, so the public setters can rely on it after construction. Callers then read
 * the text, restyle the field, show or clear an error and register a single text listener.
 */
package com.garrilin.streannott.util.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilin.streannott.R;
import com.garrilin.streannott.databinding.ViewTextInputFieldBinding;

public class TextInputField extends FrameLayout {

    public TextInputField(@NonNull Context context) {
        super(context);
        init(null);
    }

    public TextInputField(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TextInputField(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public TextInputField(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Assigned in init from every constructor, so it is non-null once construction finishes.
     */
    private ViewTextInputFieldBinding binding;
    /**
     * Only the first listener passed to addTextListener is kept.
     */
    private TextListener listener;

    private void init(@Nullable AttributeSet attributeSet) {
        // Inflating with attachToRoot true adds the layout's views as children of this frame, and
        // it has to happen before setAttributes because that method writes into the binding.
        binding = ViewTextInputFieldBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setAttributes(attributeSet);
    }

    private void setAttributes(@Nullable AttributeSet attributeSet) {

        String label = null;
        String hint = null;
        boolean password = false;
        Drawable background = null;
        int textColor = 0;

        // The defaults given in the getters below are used for any attribute the set does not
        // carry.
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.ViewInputFieldAttr,0,0);

        try {
            label = ta.getString(R.styleable.ViewInputFieldAttr_fieldTitle);
            password = ta.getBoolean(R.styleable.ViewInputFieldAttr_fieldUsePassword,false);
            hint = ta.getString(R.styleable.ViewInputFieldAttr_fieldHint);
            background = ta.getDrawable(R.styleable.ViewInputFieldAttr_fieldBackground);
            // When no text color is given, the white color resource is used.
            textColor = ta.getColor(R.styleable.ViewInputFieldAttr_fieldTextColor, getResources().getColor(R.color.white));
        } finally {
            // The view is set up with whatever was read, even if reading an attribute failed
            ta.recycle();

            // A missing or empty label hides the label view with GONE, so it takes no space in the
            // layout.
            if (!TextUtils.isEmpty(label)) {
                binding.label.setText(label);
            } else {
                binding.label.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(hint)) {
                binding.et.setHint(hint);
            }

            if (background != null) {
                binding.et.setBackground(background);
            }

            // With password on, the toggle and end icon are shown and the text is masked; with it
            // off, the end icon drawable is cleared so no icon appears.
            binding.input.setPasswordVisibilityToggleEnabled(password);
            binding.input.setEndIconVisible(password);
            if (password) {
                binding.et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            if (!password) {
                binding.input.setEndIconDrawable(null);
            }

            // The color is applied only to the label and the end icon tint; the entered text keeps
            // its own color until setFieldTextColor is called.
            binding.label.setTextColor(textColor);
            binding.input.setEndIconTintList(ColorStateList.valueOf(textColor));
        }
    }

    public void setInputType(int type) {
        binding.et.setInputType(type);
    }

    /**
     * Text, hint and end icon all take the same color.
     */
    public void setFieldTextColor(int color) {
        binding.et.setTextColor(color);
        binding.et.setHintTextColor(color);
        binding.input.setEndIconTintList(ColorStateList.valueOf(color));
    }

    public void setBackgroundTint(int color) {
        binding.et.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /**
     * The error icon is set only when the password toggle is off, so a password field shows the
     * error text without an error icon.
     */
    public void setError(String errorText) {
        binding.input.setErrorEnabled(true);
        binding.input.setError(errorText);
        if (!binding.input.isPasswordVisibilityToggleEnabled()) {
            binding.input.setErrorIconDrawable(R.drawable.ic_baseline_error_24);
        }
    }

    /**
     * Turns the error off and removes the icon; a later setError turns both back on.
     */
    public void clearError() {
        binding.input.setErrorEnabled(false);
        binding.input.setErrorIconDrawable(null);
    }

    public String getText() {
        return binding.et.getText().toString();
    }

    /**
     * Calls after the first are ignored, so the first listener gets every change for the life of
     * the view.
     */
    public void addTextListener(TextListener listener) {
        if (this.listener == null) {
            this.listener = listener;
            binding.et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The sequence passed here is the whole current text, so the listener gets the
                    // full content and not just the changed part.
                    listener.onTextChanged(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }

    public interface TextListener {
        void onTextChanged(String text);
    }
}
