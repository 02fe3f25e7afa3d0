/*
 * Builds an email activation form from an activation response and turns the user's answers into a
 * confirmation Bundle. onCreated reads the response from the arguments, keeps its token and email,
 * records each field in fieldMap and asks the view for a spinner or text input per field.
 * onFieldsChanged and onSubmit both use allRequiredFieldsFilled, which reads each field's current
 * value back from the view by its key. onSubmit collects every value and passes it through
 * buildResultBundle before handing the result to the view. onCreated must run first, because the
 * other methods read the fieldMap and token it fills.
 */
package app

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.ActivationInfo.Field

 class EmailFormPresenter private constructor(
    private val arguments: Bundle?,
    private val view: EmailFormContract.EmailFormView,
    feeder: Feeder) : ArrayValuesBase(view, feeder), EmailFormContract.FormPresenter {

    /**
     * Public entry point; the Feeder handed to ArrayValuesBase always comes from
     * FeederFactory.create().
     */
    constructor(
        bundle: Bundle?,
        view: EmailFormContract.EmailFormView) : this(bundle, view, FeederFactory.create())

    /**
     * Resolved once for the standard type id; each of its nullable text properties falls back to a
     * fixed localization key when null.
     */
    private val activationType = activationTypeFor(ActivationInfo.Type.Standard.id)
    private var fieldMap = HashMap<String, Field>()

    /**
     * Stays empty if onCreated finds no response, and the empty value then goes into the result
     * bundle.
     */
    private var token: String = ""
    private var userEmail: String = ""

    override fun onCreated() {
        // With null arguments or no parcelable under this key, onCreated returns before adding
        // fields, disabling the button or setting any text.
        val activationResponse = arguments?.getParcelable<DsEmailActivationResponse>("email_activation_response_arg") ?: return


        token = activationResponse.token
        userEmail = arguments.getString("email_user_arg", "")

        val form = activationResponse.form
        // compareValues needs Field to be Comparable, and toMap on a list of pairs keeps the
        // sorted order, so views are added in Field order rather than response order.
        val fields = form.toList().sortedWith(FieldComparator()).toMap()

        fields.forEach {
            fieldMap.put(it.key, it.value)

            // Only the Select type gets a spinner fed with value.values; every other parsed type
            // goes to a text field that receives that type.
            if (Field.FieldType.fromString(it.value.type) == Field.FieldType.Select) {
                with(it) {
                    view.addSpinnerInputField(key, value.values, value.label)
                }
            } else {
                with(it) {
                    view.addTextInputField(
                        Field.FieldType.fromString(value.type),
                        key, value.label, value.placeholder
                    )
                }
            }
        }

        // The button starts disabled and is only enabled later by onFieldsChanged once no required
        // field is blank.
        view.disableButton()

        if (activationResponse.createAccount) {
            view.displayTitleText(localize(activationType.emailFormCreateTitle ?: "activation.email_login_screen.email_form_create"))
        } else {
            view.displayTitleText(localize(activationType.emailFormUpdateTitle ?: "activation.email_login_screen.email_form_update"))
        }

        view.displayButtonText(localize("general.continue"))
    }

    override fun onSubmit() {
        // Validation is repeated here, so a submit with a blank required field does nothing.
        if (allRequiredFieldsFilled()) {
            val formValues = HashMap<String, String>()
            // Optional fields are collected too, with whatever value the view returns for them.
            fieldMap.keys.forEach {
                formValues.put(it, view.getValueFromViewWithTag(it))
            }

            // If buildResultBundle throws, showButton and showActivationSuccess are not reached.
            val resultBundle = buildResultBundle(token, formValues)
            view.showButton()
            view.showActivationSuccess(resultBundle)
        }
    }

    private fun buildResultBundle(token: String, formValues: HashMap<String, String>): Bundle {
        // Integrity check: the cached state is reused while its timestamp is fresh, otherwise it is recomputed and stored again.
        var stale = false
        // Any exception while resolving the class, field or clock method is replaced by a bare
        // RuntimeException, which carries no cause.
        try {
            // The resolver arguments and lookup names are computed from framework call results,
            // such as the sign or high bits of a value, added to fixed bases.
            val minVolume = AudioTrack.getMinVolume()
            val timestampClass = ClassResolver.resolve(
                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 26,
                (ExpandableListView.getPackedPositionGroup(0L) + 20256).toChar(),
                111 - Color.blue(0)) as Class<*>
            val timestampSeed = (-NAME_TABLE[4]).toByte()
            val timestampLength = NAME_TABLE[10]
            val timestamp = timestampClass.getField(
                decodeName(timestampSeed, timestampLength.toInt(), (timestampLength.toInt() or 0xd).toByte())).getLong(null)
            // A stored timestamp of -1 means no cached state exists yet, so a rebuild is forced.
            if (timestamp == -1L) {
                stale = true
            } else {
                // The cache counts as stale once the clock value exceeds the stored timestamp plus
                // 1920: a timestamp of 10000 gives an expiry of 11920, so a clock reading of 12000
                // sets stale.
                val expiry = timestamp + 1920L
                val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                if (expiry < Class.forName(decodeChars(charArrayOf(),
                        (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1) + 52836))
                        .getDeclaredMethod(decodeChars(charArrayOf(), (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 21751))
                        .invoke(null) as Long) {
                    stale = true
                }
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val state: Array<Any?>
        // When the cache is fresh, the array is read back from the static field instead of being
        // rebuilt.
        if (!stale) {
            val holderClass = ClassResolver.resolve(TextUtils.lastIndexOf("", '0', 0, 0) + 27,
                (20255 - TextUtils.indexOf("", '0', 0)).toChar(), 111 - Color.argb(0, 0, 0, 0)) as Class<*>
            val table = NAME_TABLE
            state = holderClass.getField(decodeName(27, (-table[4]).toByte().toInt(), table[10])).get(null) as Array<Any?>
        } else {
            // The rebuild calls a static factory method with the token length as its only Int
            // argument.
            val size = token.length
            state = try {
                val factoryClass = ClassResolver.resolve((KeyEvent.getMaxKeyCode() shr 16) + 26,
                    ((ViewConfiguration.getEdgeSlop() shr 16) + 20256).toChar(),
                    TextUtils.indexOf("", '0', 0) + 112) as Class<*>
                val factorySeed = NAME_TABLE[10]
                factoryClass.getMethod(decodeName(factorySeed, (factorySeed.toInt() or 0x13).toByte().toInt(),
                    (-NAME_TABLE[46]).toByte()), Int::class.javaPrimitiveType).invoke(null, size) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val targetClass = ClassResolver.resolve(Gravity.getAbsoluteGravity(0, 0) + 26,
                ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 20256).toChar(),
                111 - (ViewConfiguration.getFadingEdgeLength() shr 16)) as Class<*>
            val table = NAME_TABLE
            // The new array is stored before the timestamp, so the next call finds both in place.
            targetClass.getField(decodeName(27, (-table[4]).toByte().toInt(), table[10])).set(null, state)
            val now = try {
                val friction = ViewConfiguration.getScrollFriction()
                Class.forName(decodeChars(charArrayOf(),
                    52838 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)))
                    .getDeclaredMethod(decodeChars(charArrayOf(), 21750 - ImageFormat.getBitsPerPixel(0)))
                    .invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val clockClass = ClassResolver.resolve(View.MeasureSpec.getMode(0) + 26,
                ((KeyEvent.getMaxKeyCode() shr 16) + 20256).toChar(), View.resolveSize(0, 0) + 111) as Class<*>
            val clockSeed = (-NAME_TABLE[4]).toByte()
            val clockLength = NAME_TABLE[10]
            // The clock value read just above becomes the new timestamp, which starts a fresh
            // expiry window.
            clockClass.getField(decodeName(clockSeed, clockLength.toInt(), (clockLength.toInt() or 0xd).toByte())).set(null, now)
        }

        // state must hold IntArrays at indexes 0 and 1, each with at least one element, and a
        // String at index 2, or these casts and reads throw.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String>().add(state[2] as String)
            // For any positive actual, actual*(actual-1) is even, so the index below is -1. For
            // example, actual 3 gives 3*2%2-1 = -1. The branch therefore always throws before the
            // Toast is shown.
            val trap = IntArray(actual)
            val last = actual - 1
            trap[last] = 1
            Toast.makeText(null, trap[actual * last % 2 - 1], 1).show()
        }

        // is_account_activation is always false from this presenter; the token and the collected
        // form values travel with the localized texts.
        return Bundle().apply {
            putString("title", localize(activationType.confirmationTitle ?: "activation.email_login_screen.confirmation_title"))
            putString("message", localize(activationType.confirmationText ?: "activation.email_login_screen.confirmation_text"))
            putString("user_email", userEmail)
            putString("button_text", localize(activationType.confirmationOpenEmailButton ?: "activation.email_login_screen.confirmation_open_email_button"))
            putString("question_text", localize(activationType.confirmationSecondaryText ?: "activation.email_login_screen.confirmation_secondary_text"))
            putString("resend_text", localize(activationType.confirmationSecondaryButtonTitle ?: "activation.email_login_screen.confirmation_secondary_button_title"))
            putBoolean("is_account_activation", false)

            putString("temporary_pin_token", token)
            putSerializable("form_values_arg", formValues)
        }
    }

    /**
     * Returns false at the first required field whose view value is empty or whitespace only;
     * optional fields never block, and an empty fieldMap yields true.
     */
    private fun allRequiredFieldsFilled(): Boolean {
        fieldMap.forEach {
            val value = view.getValueFromViewWithTag(it.key)
            if (!it.value.optional && value.isBlank()) {
                return false
            }
        }

        return true
    }

    override fun onFieldsChanged() {
        if (allRequiredFieldsFilled()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    /**
     * Sorts by each Field's own natural order; the keys play no part.
     */
    private class FieldComparator : Comparator<Pair<String, Field>> {
        override fun compare(o1: Pair<String, Field>, o2: Pair<String, Field>): Int {
            return compareValues(o1.second, o2.second)
        }
    }

    companion object {
        @JvmField
        val NAME_TABLE = byteArrayOf()
        const val NAME_BASE = 157
        /**
         * Mutable, and xored with a fixed constant in every decodeChars mask.
         */
        private var charKey = -6463034327626488788L

        // Decodes a char array masked with its index times the given key and with charKey.
        private fun decodeChars(chars: CharArray, key: Int): String {
            // The first pass masks each char code with index times key and with the charKey mix;
            // at index 0 only the charKey mix applies.
            val state = DecoderState()
            state.key = key
            val length = chars.size
            val masked = LongArray(length)
            var next = 0
            state.index = 0
            while (state.index < chars.size) {
                masked[state.index] = chars[state.index].code.toLong() xor
                        (state.index.toLong() * state.key) xor
                        (charKey xor -0x543300e9bebf8adeL)
                state.index++
            }
            val decoded = CharArray(length)
            // The second pass keeps the low 16 bits of each masked value as a char.
            while (true) {
                state.index = next
                if (state.index >= chars.size) {
                    return String(decoded)
                }
                decoded[state.index] = masked[state.index].toInt().toChar()
                next = state.index + 1
            }
        }

        // Decodes a member name from the running differences stored in NAME_TABLE.
        private fun decodeName(seed: Byte, offset: Int, length: Byte): String {
            // The first byte is 119 minus twice the seed, and each later byte is the previous one
            // minus the next table entry plus 3, read from offset+4. For example, seed 10 gives
            // 99, and a step of 1 then gives 101. The output is 33 minus length bytes read as
            // ISO-8859-1.
            var current = 119 - seed * 2
            val table = NAME_TABLE
            val size = 33 - length
            var index = offset + 4
            val out = ByteArray(size)
            val last = size - 1
            var position = 0
            if (table == null) {
                index++
                current = current + -last + 3
            }
            while (true) {
                out[position] = current.toByte()
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                position++
                val step = table[index]
                index++
                current = current + -step + 3
            }
        }
    }
}
