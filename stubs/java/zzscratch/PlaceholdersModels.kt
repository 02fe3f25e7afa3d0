package com.prirero.android.models
object DeviceStatus { fun updateDeviceStatusDocument() {} }
