package com.prirero.android.notification.inapp.data

import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** An in-app notification on screen: its bottom sheet layout (whose child views carry tags) and the sheet's behaviour. */
class InAppNotificationView(
    val bottomSheetLayout: ViewGroup,
    val bottomSheetBehavior: BottomSheetBehavior<ViewGroup>
)
