package app

/**
 * What one app lock reset e-mail is asked for: the reset code and the account's address.
 */
data class ResetRequest(val code: String, val email: String)
