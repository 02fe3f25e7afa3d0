/*
 * Wraps androidx's AlertDialog.Builder so that the title, message, view and button setters return
 * this type. Each override calls the superclass setter and then returns this same builder.
 */
package common;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert-dialog builder: androidx {@link AlertDialog.Builder}, whose setters the callers
 * chain on this type.
 */
public class DialogBuilder extends AlertDialog.Builder {
    /**
     * Passes no theme id, so the builder takes the alert dialog theme of the given context.
     */
    public DialogBuilder(Context context) {
        super(context);
    }

    /**
     * The narrower return type lets a chain such as setTitle(...).setMessage(...) keep
     * DialogBuilder; without it, a chained call would see only AlertDialog.Builder.
     */
    @Override
    public DialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public DialogBuilder setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public DialogBuilder setView(View view) {
        super.setView(view);
        return this;
    }

    @Override
    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    @Override
    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    @Override
    public DialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setNeutralButton(text, listener);
        return this;
    }
}
