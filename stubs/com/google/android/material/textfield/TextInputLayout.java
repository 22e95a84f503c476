package com.google.android.material.textfield;

/** Stand-in for the Material TextInputLayout: only a listener type that its users implement, no member called. */
public class TextInputLayout {
    public interface f_2 {}
}
