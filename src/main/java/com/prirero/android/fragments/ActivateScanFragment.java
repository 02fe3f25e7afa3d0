/*
 * Abstract scan screen for activation codes. It inflates a layout without a toolbar and hides the
 * action bar while resumed. runScanEvents sorts a scanned string into one of three cases: an
 * invitation link, an app-scheme activation URL, or any other URL that may carry a "code" query
 * parameter. It then passes the result to one of two abstract callbacks that subclasses implement.
 */
package com.prirero.android.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.app.ActionBar;
import o.AppScheme;
import o.BaseActivity;
import o.Localizer;
import o.Logger;
import o.ScanNavView;

public abstract class ActivateScanFragment extends ScanNavFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hasToolbar = false;

        View rootView = inflateFragmentView(inflater, container, 2131624134);

        // Built after inflation because the nav view needs the inflated root.
        this.navView = new ScanNavView(this, navDoc, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        // Set before super.onResume() so the flag is already true when the superclass resume logic
        // runs.
        isActivationScanFragment = true;

        BaseActivity activity = (BaseActivity)requireActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        super.onResume();
    }

    @Override
    public void setNavMenu() {
        super.setNavMenu();

        BaseActivity activity = (BaseActivity)requireActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(Localizer.translate("instantiation.scan.title"));
        }
    }

    @Override
    public boolean providesOptionsMenu() {
        return true;
    }

    @Override
    protected void runScanEvents(String activationCode) {
        /*
            Activation URL: {{appScheme}}://act?{{query}}
            Invitation URL: ...invite?email={{email}}&invitationToken={{invitationToken}}
         */

        AppScheme appScheme = AppScheme.INSTANCE;

        // Any string containing "invite" anywhere takes this branch. If email or token is missing,
        // control falls through and the whole unchanged string goes to onActivationCodeScanned.
        if (activationCode.contains("invite")) {
            String email = Uri.parse(activationCode).getQueryParameter("email");
            String invitationToken = Uri.parse(activationCode).getQueryParameter("invitationToken");

            if (email != null && invitationToken != null) {
                onInvitationEmailScanned(invitationToken, email);
                return;
            }

        } else if (activationCode.startsWith(appScheme.getScheme())) {
            // Only the prefix is stripped, so the rest of the query is passed on as the code:
            // "<scheme>://act?a=1&b=2" becomes "a=1&b=2".
            activationCode = activationCode.replace(appScheme.getScheme() + "://act?", "");
        } else {
            String extractedCode = getCodeFromUrl(activationCode);
            // without a code in the URL the scanned value is used as it is
            if (extractedCode != null) {
                activationCode = extractedCode;
            }
        }
        onActivationCodeScanned(activationCode);
    }

    protected String getCodeFromUrl(String activationCode) {
        String[] queryParams;
        String extractedCode;
        try {
            URL redirectionUrl = new URL(activationCode);
            String query = redirectionUrl.getQuery();
            if (query == null) {
                return null;
            }
            queryParams = query.split("&");
            /*
                qRes maps the names of the query parameters to their values
             */
            Map<String, String> qRes = new HashMap<>();
            for (String param : queryParams) {
                String key = param.split("=")[0];
                // Only the text between the first and second '=' is kept: "code=a=b" yields "a".
                // For duplicate keys, the last one wins.
                String value = param.split("=")[1];

                qRes.put(key, value);
            }
            extractedCode = qRes.get("code");

        } catch (Exception e) {
            extractedCode = null;
            Logger.error(TAG, "Impossible to parse url with activation code", e);
        }
        return extractedCode;
    }

    public abstract void onActivationCodeScanned(String outcode);

    /**
     * The token comes first and the email second, matching the call in runScanEvents.
     */
    public abstract void onInvitationEmailScanned(String authCode, String email);

}
