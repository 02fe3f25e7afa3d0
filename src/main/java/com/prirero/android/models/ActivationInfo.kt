package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * How an app is activated, as its activation document describes it: the activation pages in
 * order (each an ActivationType, told apart by its type id), the footers of the landing page and
 * the public-app settings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ActivationInfo(
    @JvmField val pages: List<ActivationType> = emptyList(),
    val leftFooter: Footer = Footer(),
    val rightFooter: Footer = Footer(),
    val publicApp: Boolean = false,
    val publicAppUrl: String = "",
    val universalAppMode: Boolean = false,
    val showFoss: Boolean = false,
    @JvmField val i18n: Map<String, Any?>? = null
) {
    /** The kinds of activation; a page's type holds one of these ids. */
    enum class Type(val id: String) {
        Standard("standard"),
        StandardPlus("standard_plus"),
        AccountLogin("account_login"),
        PublicLogin("public_login"),
        PublicApp("public_app"),
        ThirdPartyLogin("third_party_login"),
        Sso("sso")
    }

    /** One activation page: its type id, its texts (null where the page sets none) and, for form logins, its form fields by key. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ActivationType(
        val type: String = "",
        val title: String? = null,
        val text: String? = null,
        val activationListTitle: String? = null,
        val hint: String? = null,
        val placeholder: String? = null,
        val emailPlaceholder: String? = null,
        val emailDescription: String? = null,
        val emailFormCreateTitle: String? = null,
        val emailFormUpdateTitle: String? = null,
        val passwordLabel: String? = null,
        val passwordPlaceholder: String? = null,
        val confirmPasswordLabel: String? = null,
        val forgottenPasswordLabel: String? = null,
        val hintPasswordKey: String? = null,
        val accountLoginWrongPassword: String? = null,
        val loginButtonTitle: String? = null,
        val signUpButtonTitle: String? = null,
        val continueLabel: String? = null,
        val magicLinkTitle: String? = null,
        val confirmationTitle: String? = null,
        val confirmationText: String? = null,
        val confirmationSecondaryText: String? = null,
        val confirmationSecondaryButtonTitle: String? = null,
        val confirmationOpenEmailButton: String? = null,
        val signUpConfirmationTitle: String? = null,
        val signUpConfirmationText: String? = null,
        val signUpConfirmationSecondaryText: String? = null,
        val signUpConfirmationSecondaryButtonTitle: String? = null,
        val signUpConfirmationOpenEmailButton: String? = null,
        val activationButtonTitle: String? = null,
        val passwordResetConfirmationTitle: String? = null,
        val passwordResetConfirmationText: String? = null,
        val passwordResetConfirmationOpenEmailButton: String? = null,
        val passwordResetConfirmationSecondaryText: String? = null,
        val passwordResetConfirmationSecondaryButtonTitle: String? = null,
        val noticesHtml: String? = null,
        val requireLegalConsent: Boolean = false,
        val manualLogin: String? = null,
        val endpoint: String? = null,
        val form: Map<String, Field> = emptyMap()
    )

    /** A form field: its input type, texts, choices (for a select) and its place in the form. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Field(
        val type: String = "",
        val label: String = "",
        val placeholder: String = "",
        val values: List<Value> = emptyList(),
        val optional: Boolean = false,
        val order: Int = 0
    ) : Comparable<Field> {
        override fun compareTo(other: Field): Int = order.compareTo(other.order)

        enum class FieldType {
            Text, Email, Password, Number, Phone, Select;

            companion object {
                /** The type named by a field's type string (any case); anything else is Text. */
                @JvmStatic
                fun fromString(type: String?): FieldType =
                    values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: Text
            }
        }
    }

    /** A choice of a select field. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Value(val value: String = "", val label: String = "")

    /** A landing-page footer: its label and whether it opens an e-mail or a URL. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Footer(val type: FooterType = FooterType.Url, val title: String = "") {
        enum class FooterType { Email, Url }
    }
}
