package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * How an app is activated, as its activation document describes it: the activation pages in
 * order (each an ActivationType, told apart by its type id), the footers of the landing page and
 * the public-app settings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ActivationInfo(
    val pages: List<ActivationType> = emptyList(),
    val leftFooter: Footer = Footer(),
    val rightFooter: Footer = Footer(),
    val publicApp: Boolean = false,
    val publicAppUrl: String = "",
    val universalAppMode: Boolean = false,
    val showFoss: Boolean = false,
    val i18n: Map<String, Any?>? = null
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

    /** One activation page: its type id, its texts and, for form logins, its form fields by key. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ActivationType(
        val type: String = "",
        val title: String = "",
        val text: String = "",
        val activationListTitle: String = "",
        val hint: String = "",
        val placeholder: String = "",
        val emailPlaceholder: String = "",
        val emailDescription: String = "",
        val emailFormCreateTitle: String = "",
        val emailFormUpdateTitle: String = "",
        val passwordLabel: String = "",
        val passwordPlaceholder: String = "",
        val confirmPasswordLabel: String = "",
        val forgottenPasswordLabel: String = "",
        val hintPasswordKey: String = "",
        val accountLoginWrongPassword: String = "",
        val loginButtonTitle: String = "",
        val signUpButtonTitle: String = "",
        val continueLabel: String = "",
        val magicLinkTitle: String = "",
        val confirmationTitle: String = "",
        val confirmationText: String = "",
        val confirmationSecondaryText: String = "",
        val confirmationSecondaryButtonTitle: String = "",
        val confirmationOpenEmailButton: String = "",
        val signUpConfirmationTitle: String = "",
        val signUpConfirmationText: String = "",
        val signUpConfirmationSecondaryText: String = "",
        val signUpConfirmationSecondaryButtonTitle: String = "",
        val signUpConfirmationOpenEmailButton: String = "",
        val noticesHtml: String? = null,
        val requireLegalConsent: Boolean = false,
        val manualLogin: Boolean = false,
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
