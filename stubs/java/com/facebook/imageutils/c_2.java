/* Stand-in for the internal class com.facebook.imageutils.c_2 (R8 put several libraries' internals under this name: a SCAR signals collector base, a serial-kind type and dialog input helpers; none served): only the members this app calls. */
package com.facebook.imageutils;

import adformat.AdFormatType;
import alerts.AlertBuilder;
import app.ui2.AlertDialogBuilder;
import app.views.ThemeUtils;
import android.content.Context;
import android.widget.EditText;
import com.google.android.material.textfield.TextInputLayout;
import data.descriptor.FieldDescriptorBuilder;

public class c_2 {
    public c_2() {
    }

    public c_2(int kind) {
    }

    /** Gets a signal for an ad unit; subclasses provide it. */
    public void l(Context context, String adUnitId, AdFormatType format, AlertBuilder listener, FieldDescriptorBuilder result) {
    }

    /** Gets a signal without an ad unit; subclasses provide it. */
    public void m(Context context, AdFormatType format, AlertBuilder listener, FieldDescriptorBuilder result) {
    }

    /** The dialog's input field: the text field of its input layout (ThemeUtils.inputField). */
    public static EditText i(Object dialog) {
        return ThemeUtils.inputField((AlertDialogBuilder) dialog);
    }

    /** The dialog's input layout: the custom view set on its content layout (dialog_input). */
    public static TextInputLayout j(Object dialog) {
        return (TextInputLayout) ((AlertDialogBuilder) dialog).getDialogLayout().getContentLayout().f;
    }
}
