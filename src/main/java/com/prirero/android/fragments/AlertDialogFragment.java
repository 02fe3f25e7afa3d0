/*
 * Dialog fragment that is configured through setters before it is shown. onCreateDialog turns up
 * to three button maps into the negative, positive and neutral buttons, in list order. With no
 * list, it shows one button that only dismisses. When a templated button is clicked, the listener
 * runs the subclass hook and then builds a PrireRoFunction from the button's "target". It runs
 * that function against the parent nav fragment, or this dialog if there is none, and finally
 * dismisses.
 */
package com.prirero.android.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.prirero.android.functions.PrireRoFunction;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import o.BroadcastManager;
import androidx.appcompat.app.AlertDialog;
import o.PrireRoUri;
import o.Logger;
import o.TemplateHelper;
import o.TranslationManager;

/**
 * Dialog fragment showing an alert with templated buttons
 */
public class AlertDialogFragment extends DialogFragment {
    protected static final String TAG = AlertDialogFragment.class.getSimpleName();

    /**
     * An inner class, so it reads the enclosing fragment's buttons, mappings and flags at click
     * time, not at creation.
     */
    final class ButtonClickListener implements DialogInterface.OnClickListener {
        private final AlertDialogFragment dialogFragment;

        public ButtonClickListener() {this.dialogFragment = AlertDialogFragment.this;}

        /**
         * This method will be invoked when a button in the dialog is clicked.
         *
         * @param dialog The dialog that received the click.
         * @param which  The button that was clicked
         */
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // The subclass hook runs before the target function. Any other button value leaves
            // button null, so the dialog just dismisses.
            Map<String, Object> button = null;
            // buttons 0, 1 and 2 are the negative, positive and neutral buttons
            switch (which) {
                case DialogInterface.BUTTON_NEUTRAL:
                    onNeutralButtonClick(dialog);
                    // Index 2 exists here because a neutral button is only added when the list has
                    // at least three entries.
                    button = dialogFragment.mButtons.get(2);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    onNegativeButtonClick(dialog);
                    button = dialogFragment.mButtons.get(0);
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    onPositiveButtonClick(dialog);
                    button = dialogFragment.mButtons.get(1);
                    break;
            }

            //go through the button and fish out the target function
            if (button != null) {

                try {

                    // A map target is converted directly. Anything else is stringified, rendered
                    // with mMappings, and parsed with the before-start flag; a null target renders
                    // as an empty string.
                    Object targetSDT = button.get("target");
                    PrireRoFunction sf = targetSDT instanceof Map ?
                            PrireRoUri.fromMap((Map<String, Object>) targetSDT).createFunction():
                            PrireRoUri.parse(TemplateHelper.render(targetSDT != null ? targetSDT.toString() : "", dialogFragment.mMappings), dialogFragment.mBeforeStart).createFunction();

                    // A function that needs a fragment context gets the parent nav fragment when
                    // one was set, otherwise this dialog.
                    sf.execute(dialogFragment.parentNavFragment != null ? dialogFragment.parentNavFragment : dialogFragment);

                    // Receivers registered for "before_start_executed" are told that a
                    // before-start function without UI has run.
                    if (sf.isBeforeStartFunctionWithoutUi()) {

                        final Intent intent = new Intent("before_start_executed");
                        BroadcastManager.getInstance(dialogFragment.getActivity()).sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    // Parse or execute failures are only logged; the dismiss below still runs.
                    Logger.error(TAG, "Unable to execute button template!", e);
                }
            }
            dialog.dismiss();
        }

    }


    /**
     * Used only to render target strings when clicked; button titles are rendered with the empty
     * values in onCreateDialog.
     */
    protected RenderValues mMappings = new RenderValues();

    protected List<Map<String, Object>> mButtons;
    private Fragment parentNavFragment;

    protected boolean mBeforeStart;
    protected String mMessage;
    protected String mSingleButtonText;
    protected String mTitle;

    /**
     * Called when the fragment is ready to create its view
     *
     * @param savedInstanceState instance state
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogInterface.OnClickListener btnListener = new ButtonClickListener();

        // Empty, so button titles are rendered with no template values.
        RenderValues data = new RenderValues();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (!TextUtils.isEmpty(mTitle)) {
            builder.setTitle(mTitle);
        }

        if (!TextUtils.isEmpty(mMessage)) {
            builder.setMessage(mMessage);
        }

        if (mButtons != null) {
            try {
                // Entries after the third are ignored. If an entry throws (for example a null
                // map), the buttons added before it stay and the rest are skipped.
                if (mButtons.size() > 0) {
                    Object title = mButtons.get(0).get("title");
                    builder.setNegativeButton(TemplateHelper.render(title != null ? title.toString() : "", data), btnListener);
                }

                if (mButtons.size() > 1) {
                    Object title = mButtons.get(1).get("title");
                    builder.setPositiveButton(TemplateHelper.render(title != null ? title.toString() : "", data), btnListener);
                }
                if (mButtons.size() > 2) {
                    Object title = mButtons.get(2).get("title");
                    builder.setNeutralButton(TemplateHelper.render(title != null ? title.toString() : "", data), btnListener);
                }
            } catch (Exception e) {
                Logger.error(TAG, "Unable to add buttons to dialog", e);

            }
        } else {
            // These fallback buttons use their own dismiss lambdas, so the click hooks and target
            // functions never run.
            if (mSingleButtonText != null) {
                builder.setPositiveButton(mSingleButtonText, (dialog, which) -> dialog.dismiss());
            } else {
                builder.setNegativeButton(TranslationManager.getInstance().translate("general.dismiss"), (dialog, which) -> dialog.dismiss());
            }
        }

        return builder.create();
    }

    /**
     * No-op hooks for subclasses, called on click before the button's target is executed.
     */
    protected void onNegativeButtonClick(DialogInterface dialog) {
    }

    protected void onNeutralButtonClick(DialogInterface dialog) {

    }

    protected void onPositiveButtonClick(DialogInterface dialog) {

    }

    @Override
    public void onDestroyView() {
        // Keep a retained dialog from being dismissed together with the view
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);

        }

        super.onDestroyView();
    }

    public void setButtons(List<Map<String, Object>> buttons) {
        mButtons = buttons;
    }

    public void setBeforeStart(boolean beforeStart) {
        mBeforeStart = beforeStart;
        if (beforeStart) {
            // The dialog stays non-cancelable even if false is passed later, because nothing here
            // resets it.
            setCancelable(false);
        }
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setSingleButton(String singleButtonString) {
        this.mSingleButtonText = singleButtonString;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * When set, this fragment, not the dialog, is passed to the button's function.
     */
    public void setParentNavFragment(Fragment parentNavFragment) {
        this.parentNavFragment = parentNavFragment;
    }

    public Fragment getParentNavFragment() {
        return this.parentNavFragment;
    }
}
