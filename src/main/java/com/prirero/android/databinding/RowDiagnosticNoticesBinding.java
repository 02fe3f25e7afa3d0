/*
 * Holds the date/time, subtitle and title text views of one notice row whose root is a
 * LinearLayout. The inflate overloads create the row, and bind finds each text view by id,
 * building the holder only when all three exist. The first missing view stops the search and
 * becomes a NullPointerException carrying its resource name.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class RowDiagnosticNoticesBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView noticeDateTime;

    @NonNull
    public final TextView noticeSubtitle;

    @NonNull
    public final TextView noticeTitle;

    private RowDiagnosticNoticesBinding(@NonNull final LinearLayout rootView,
                                        @NonNull final TextView noticeDateTime,
                                        @NonNull final TextView noticeSubtitle,
                                        @NonNull final TextView noticeTitle) {
        this.rootView = rootView;
        this.noticeDateTime = noticeDateTime;
        this.noticeSubtitle = noticeSubtitle;
        this.noticeTitle = noticeTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    /**
     * Delegates with a null parent and no attaching, so the caller places the returned root
     * itself.
     */
    @NonNull
    public static RowDiagnosticNoticesBinding inflate(@NonNull final LayoutInflater inflater) {
        return RowDiagnosticNoticesBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static RowDiagnosticNoticesBinding inflate(@NonNull final LayoutInflater inflater,
                                                      @Nullable final ViewGroup parent,
                                                      final boolean attachToParent) {
        // The inflater never does the attaching. With attachToParent true the row is added through
        // addView, so parent must be non-null.
        final View root = inflater.inflate(2131624365, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RowDiagnosticNoticesBinding.bind(root);
    }

    @NonNull
    public static RowDiagnosticNoticesBinding bind(@NonNull final View rootView) {
        int id;
        // Checks run in the order date/time, subtitle, title. id is reassigned before each search,
        // so a break leaves it naming the view that was not found, for example notice_subtitle
        // when only that one is absent.
        missingId: {
            id = R.id.notice_date_time;
            final TextView noticeDateTime = ViewBindings.findChildViewById(rootView, id);
            if (noticeDateTime == null) {
                break missingId;
            }

            id = R.id.notice_subtitle;
            final TextView noticeSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (noticeSubtitle == null) {
                break missingId;
            }

            id = R.id.notice_title;
            final TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
            if (noticeTitle == null) {
                break missingId;
            }

            return new RowDiagnosticNoticesBinding((LinearLayout) rootView, noticeDateTime, noticeSubtitle,
                    noticeTitle);
        }
        // Reached only through a break. The full package:type/entry name of the missing id is
        // appended to the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
