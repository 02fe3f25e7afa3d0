package com.prirero.android.activation.account

/**
 * The account requests' model over its data source, as o.ModelRegistry keeps it (built by
 * o.AccountModelFactory). The account screens reach the same requests through AccountService.
 */
class AccountDataModel<T : AccountDataSource>(val dataSource: T)
