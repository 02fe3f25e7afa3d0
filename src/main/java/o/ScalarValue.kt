package o

/**
 * Four float components, read by position.
 */
interface ScalarValue {
  fun first(): Float

  fun second(): Float

  fun third(): Float

  fun fourth(): Float

  /**
   * Presenter side of the contract; onStart and onStop mark its active period.
   */
  interface Presenter : BaseContract.Presenter {
    fun onStart()

    fun onStop()
  }

  /**
   * Password-entry view, driven by the presenter through these calls.
   */
  interface View : BaseContract.View {
    /**
     * Disable the forgot password text from being displayed.
     */
    fun hideForgotPasswordText()

    /**
     * Enable the forgot password text to be displayed.
     */
    fun showForgotPasswordText()

    /**
     * Launch the recover password fragment with the given email address.
     */
    fun showRecoverPasswordFragment(email: String)

    /**
     * Set the forgot password text.
     *
     * @param forgotPasswordText the text to display
     */
    fun displayForgotPasswordText(forgotPasswordText: String)

    /**
     * Set the text hint of password edit text input field.
     *
     * @param passwordInputHint the hint to display
     */
    fun displayPasswordInputHint(passwordInputHint: String)

    /**
     * @return the current password input value
     */
    fun getPasswordInputValue(): String

    /**
     * Show error on password input field.
     *
     * @param errorMessage the error message
     */
    fun showErrorOnPasswordInputField(errorMessage: String)
  }
}
