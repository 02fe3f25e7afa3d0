/*
 * Shows the single-sign-on activation page, but first runs five reflective consistency checks in
 * onCreate, and a mismatch in any of them throws before the page is created. Each check reads a
 * long stamp from a static field of a class found through ClassResolver. If the stamp is -1 or too
 * old against a reflected time source, the check recomputes a result array by reflection and
 * writes back both the array and a new stamp; otherwise it reuses the cached array. Only after all
 * five checks does onCreate call super and create the ActivationSsoPresenter, which then drives
 * this view through onViewReady, button clicks and the ActivationSsoContract.View callbacks. The
 * companion object holds the tables and keys that its four private decoders turn into class,
 * method and field names.
 */
package com.prirero.android.activation.singlesignon

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.watkins.R
import shared.ActivationPageFragmentInfo
import shared.ActivationSsoContract
import shared.ActivationSsoPresenter
import shared.AppConfig
import shared.AppLogger
import shared.CipherState
import shared.ClassResolver
import shared.IntegrityViolation

/**
 * Extends ActivationPageFragment. The fields titleTextView, descriptionTextView and button are
 * assigned here without being declared, and isButtonEnabled and createPrireRoPolicyView are used
 * the same way, so all of them come from that superclass.
 */
class ActivationSsoFragment : ActivationPageFragment(), ActivationSsoContract.View {

	/**
	 * Created only at the end of onCreate, after every check passes. onCreateView calls
	 * onViewReady on it, so it must exist before the view is built.
	 */
	private lateinit var presenter: ActivationSsoContract.Presenter
	/**
	 * Receives the view that createPrireRoPolicyView builds on each addPrireRoPolicies call; views
	 * are only appended here, never removed.
	 */
	private lateinit var prireRoPolicyContainer: LinearLayout
	/**
	 * Made visible and filled only by showNoticesHtml.
	 */
	private lateinit var noticesHtml: TextView

	/**
	 * If reading the time source or a stamp fails, the error is rethrown as a bare
	 * RuntimeException. Reflective failures are unwrapped to their cause. Either way the exception
	 * leaves onCreate, and the presenter is never created.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		// Runtime integrity checks: each stored result pair must match, otherwise the app is made to crash.
		val timeSourceClass = decodeFromCharTable((ViewConfiguration.getKeyRepeatDelay() shr 16) + 22,
			(26 - View.MeasureSpec.makeMeasureSpec(0, 0)).toByte(), charArrayOf())
		// Method name on the time-source class, whose Long result every check compares against its
		// stored stamp. Both names are decoded once and reused by all five checks.
		val timeSourceMethod = decodeFromCharTable(PointF.length(0.0f, 0.0f).compareTo(0.0f) + 15,
			(TextUtils.lastIndexOf("", '0') + 121).toByte(), charArrayOf())
		// Decoder arguments for the stamp field name that the first two checks read and write.
		val stampBase: Byte = 37
		val stampOffset: Byte = 80
		// True when the first check must recompute. That happens when the stamp is -1, treated as
		// never set, or when stamp plus 1967 is below the current time value. Example: stamp 1000
		// with time 3000 gives 2967 < 3000, so the check is stale; with time 2500 it is not.
		val firstStale = try {
			val holder = ClassResolver.resolve(3 - Color.green(0),
				(View.MeasureSpec.getMode(0) + 40395).toChar(), Color.blue(0) + 99) as Class<*>
			val stamp = holder.getField(decodeFromByteTable(stampBase.toInt(), stampOffset, byteTable[34].toShort())).getLong(null)
			stamp == -1L ||
				stamp + 1967L < (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
		} catch (e: Exception) {
			// A missing class, field or method, or any failed cast, ends onCreate with a
			// RuntimeException that has no message or cause.
			throw RuntimeException()
		}
		val firstCheck: Array<Any?>
		// Fresh stamp: reuse the result array that an earlier recompute left in a static field,
		// instead of running the verifier again.
		if (!firstStale) {
			firstCheck = (ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 3,
				(AndroidCharacter.getMirror('0').code + 40347).toChar(),
				100 - SystemClock.elapsedRealtimeNanos().compareTo(0L)) as Class<*>)
				.getField(decodeFromByteTable((keyMask and 0x6f).toByte().toInt(), 53, byteTable[107].toShort()))
				.get(null) as Array<Any?>
		} else {
			// Stale path: create the verifier through its no-argument constructor; the instance is
			// the only argument to the static method called below.
			val verifier = try {
				(ClassResolver.resolve((KeyEvent.getMaxKeyCode() shr 16) + 12,
					((Process.myTid() shr 22) + 6040).toChar(),
					170 - ExpandableListView.getPackedPositionType(0L)) as Class<*>)
					.getDeclaredConstructor().newInstance()
			} catch (e: Throwable) {
				// Reflection wraps an exception thrown inside the target, with the real error as
				// its cause. The cause is rethrown when present, otherwise the wrapper itself.
				val cause = e.cause
				if (cause != null) throw cause
				throw e
			}
			// Calls a static method that takes the verifier instance and returns an Int; that Int
			// becomes the expected half of the pair.
			val verifierResult = try {
				val args = arrayOf<Any?>(verifier)
				val holder = ClassResolver.resolve(3 - KeyEvent.getDeadChar(0, 0),
					(TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f) + 40395).toChar(),
					99 - (ViewConfiguration.getWindowTouchSlop() shr 8)) as Class<*>
				val nameBase = (keyMask and 0x77).toByte()
				val nameOffset = (keyMask and 0x5f).toByte()
				holder.getMethod(decodeFromByteTable(nameBase.toInt(), nameOffset, (nameOffset - 3).toByte().toShort()),
					ClassResolver.resolve(View.combineMeasuredStates(0, 0) + 9,
						(View.resolveSize(0, 0) + 17796).toChar(),
						102 - ExpandableListView.getPackedPositionType(0L)) as Class<*>)
					.invoke(null, *args) as Int
			} catch (e: Throwable) {
				val cause = e.cause
				if (cause != null) throw cause
				throw e
			}
			// The pair is built with actual 0 and expected verifierResult, so this check passes
			// only when the verifier returns 0. The array is written to its static field before
			// the stamp, so a new stamp is recorded only after its array is in place.
			firstCheck = arrayOf<Any?>(IntArray(1), IntArray(1))
			(firstCheck[0] as IntArray)[0] = 0
			(firstCheck[1] as IntArray)[0] = verifierResult
			(ClassResolver.resolve(TextUtils.indexOf("", '0', 0, 0) + 4,
				(40395 - PointF.length(0.0f, 0.0f).compareTo(0.0f)).toChar(),
				SystemClock.elapsedRealtime().compareTo(0L) + 98) as Class<*>)
				.getField(decodeFromByteTable((keyMask and 0x6f).toByte().toInt(), 53, byteTable[107].toShort()))
				.set(null, firstCheck)
			// The new stamp comes from the same time source, so the next call within the margin
			// takes the cached path.
			val now = try {
				Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
			} catch (e: Exception) {
				throw RuntimeException()
			}
			(ClassResolver.resolve((ViewConfiguration.getTouchSlop() shr 8) + 3,
				(ViewConfiguration.getScrollFriction().compareTo(0.0f) + 40394).toChar(),
				KeyEvent.keyCodeFromString("") + 99) as Class<*>)
				.getField(decodeFromByteTable(stampBase.toInt(), stampOffset, byteTable[34].toShort()))
				.set(null, now)
		}
		// Every check array stores actual at index 0 and expected at index 1, each in a
		// one-element IntArray.
		val firstExpected = (firstCheck[1] as IntArray)[0]
		val firstActual = (firstCheck[0] as IntArray)[0]
		if (firstActual != firstExpected) {
			// IntegrityViolation is constructed with the actual value, the expected value and
			// 4096, just before the throwing line below.
			IntegrityViolation(firstActual, firstExpected, 4096)
			// The !! on a null Int throws NullPointerException before makeText runs, so a mismatch
			// always ends onCreate here.
			Toast.makeText(null, firstActual + (null as Int?)!!, 1).show()
		}

		// Same stamp-then-array shape with a margin of 1926. Here the recomputed result depends on
		// an application Context and on a code derived from this fragment.
		run secondBlock@{
			val secondStale = try {
				val stamp = (ClassResolver.resolve(ExpandableListView.getPackedPositionType(0L) + 26,
					(MotionEvent.axisFromString("") + 20257).toChar(),
					Drawable.resolveOpacity(0, 0) + 111) as Class<*>)
					.getField(decodeFromByteTable(stampBase.toInt(), stampOffset, byteTable[34].toShort()))
					.getLong(null)
				stamp == -1L ||
					stamp + 1926L < (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
			} catch (e: Exception) {
				throw RuntimeException()
			}
			val secondCheck: Array<Any?>
			if (!secondStale) {
				val holder = ClassResolver.resolve(26 - TextUtils.getTrimmedLength(""),
					(20257 - Process.getElapsedCpuTime().compareTo(0L)).toChar(),
					111 - (ViewConfiguration.getFadingEdgeLength() shr 16)) as Class<*>
				val table = byteTable
				secondCheck = holder.getField(decodeFromByteTable(table[3].toInt(), 83, table[9].toShort())).get(null) as Array<Any?>
			} else {
				// The Context comes from a static no-argument method on a reflected class; a
				// non-null result is replaced by its applicationContext.
				var context = Class.forName(decodeFromCharTable(26 - TypedValue.complexToFloat(0).compareTo(0.0f),
					(86 - (ViewConfiguration.getEdgeSlop() shr 16)).toByte(), charArrayOf()))
					.getMethod(decodeFromCharTable(TextUtils.indexOf("", "") + 18,
						(TextUtils.lastIndexOf("", '0', 0) + 42).toByte(), charArrayOf()))
					.invoke(null) as Context?
				if (context != null) {
					context = context.applicationContext
				}
				if (context == null) {
					// Without a Context the whole second check is skipped, comparison included,
					// rather than failed.
					return@secondBlock
				}
				// A static method taking Any is called with this fragment. Its Int result is the
				// second argument of the call below; checks three to five get their code the same
				// way.
				val fragmentCode = try {
					val args = arrayOf<Any?>(this)
					Class.forName(decodeFromStringBytes((-stringBytes[32]).toByte().toShort(), stringBytes[9].toInt(), stringBytes[25].toShort()))
						.getMethod(decodeFromStringBytes((stringBytes[30] + 1).toByte().toShort(), stringBytes[9].toInt(),
							(-stringBytes[31]).toByte().toShort()), Any::class.java)
						.invoke(null, *args) as Int
				} catch (e: Throwable) {
					val cause = e.cause
					if (cause != null) throw cause
					throw e
				}
				// args is filled by position, Context at 0 and the fragment code at 1, to match
				// the (Context, int) signature looked up below.
				secondCheck = try {
					val args = arrayOfNulls<Any>(2)
					args[1] = fragmentCode
					args[0] = context
					val holder = ClassResolver.resolve((ViewConfiguration.getJumpTapTimeout() shr 16) + 26,
						(20256 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
						111 - View.MeasureSpec.getSize(0)) as Class<*>
					val nameBase = (keyMask and 0x77).toByte()
					val nameOffset = (keyMask and 0x5f).toByte()
					holder.getMethod(decodeFromByteTable(nameBase.toInt(), nameOffset, (nameOffset - 3).toByte().toShort()),
						Context::class.java, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
				} catch (e: Throwable) {
					val cause = e.cause
					if (cause != null) throw cause
					throw e
				}
				val holder = ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 26,
					(20256 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0)).toChar(),
					111 - (Process.myPid() shr 22)) as Class<*>
				val table = byteTable
				// As in the first check, the new array is stored before the new stamp.
				holder.getField(decodeFromByteTable(table[3].toInt(), 83, table[9].toShort())).set(null, secondCheck)
				val now = try {
					Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
				} catch (e: Exception) {
					throw RuntimeException()
				}
				(ClassResolver.resolve((ViewConfiguration.getTouchSlop() shr 8) + 26,
					(20256 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar(),
					111 - TextUtils.getTrimmedLength("")) as Class<*>)
					.getField(decodeFromByteTable(stampBase.toInt(), stampOffset, byteTable[34].toShort()))
					.set(null, now)
			}
			val expected = (secondCheck[1] as IntArray)[0]
			val actual = (secondCheck[0] as IntArray)[0]
			if (actual != expected) {
				IntegrityViolation(actual, expected, 512)
				// For a mismatch with a positive actual n, values has n slots and the read index
				// is n * (n - 1) % 2 - 1. Since n * (n - 1) is a product of consecutive integers
				// it is even, even after overflow, so the index is -1 and the read throws
				// ArrayIndexOutOfBoundsException. Example: n = 3 gives 3 * 2 % 2 - 1 = -1. A zero
				// n throws at values[last], and a negative n throws at IntArray(n).
				val values = IntArray(actual)
				val last = actual - 1
				values[last] = 1
				Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
			}
		}

		// Third check, margin 1926, with its own pair of static fields and the same Context
		// requirement as the second.
		run thirdBlock@{
			val thirdStale = try {
				val holder = ClassResolver.resolve(TextUtils.getCapsMode("", 0, 0) + 26,
					(KeyEvent.getDeadChar(0, 0) + 20256).toChar(),
					ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 111) as Class<*>
				val nameBase = (keyMask and 0x77).toByte()
				val nameOffset = (keyMask and 0x5f).toByte()
				val stamp = holder.getField(decodeFromByteTable(nameBase.toInt(), nameOffset, (nameOffset - 3).toByte().toShort())).getLong(null)
				stamp == -1L ||
					stamp + 1926L < (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
			} catch (e: Exception) {
				throw RuntimeException()
			}
			val thirdCheck: Array<Any?>
			if (!thirdStale) {
				val holder = ClassResolver.resolve(CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 26,
					(20256 - Color.green(0)).toChar(),
					View.resolveSizeAndState(0, 0, 0) + 111) as Class<*>
				val table = byteTable
				thirdCheck = holder.getField(decodeFromByteTable(table[9].toInt(), table[102], table[6].toShort())).get(null) as Array<Any?>
			} else {
				var context = Class.forName(decodeFromCharTable(26 - Color.red(0),
					((ViewConfiguration.getPressedStateDuration() shr 16) + 86).toByte(), charArrayOf()))
					.getMethod(decodeFromCharTable(17 - ExpandableListView.getPackedPositionChild(0L),
						((ViewConfiguration.getTapTimeout() shr 16) + 41).toByte(), charArrayOf()))
					.invoke(null) as Context?
				if (context != null) {
					context = context.applicationContext
				}
				if (context == null) {
					// A missing Context skips this check as well.
					return@thirdBlock
				}
				val fragmentCode = try {
					val args = arrayOf<Any?>(this)
					Class.forName(decodeFromStringBytes((-stringBytes[32]).toByte().toShort(), stringBytes[9].toInt(), stringBytes[25].toShort()))
						.getMethod(decodeFromStringBytes((stringBytes[30] + 1).toByte().toShort(), stringBytes[9].toInt(),
							(-stringBytes[31]).toByte().toShort()), Any::class.java)
						.invoke(null, *args) as Int
				} catch (e: Throwable) {
					val cause = e.cause
					if (cause != null) throw cause
					throw e
				}
				// Calls a (Context, int) static method whose name comes from the same decoder
				// arguments as the first check's array field.
				thirdCheck = try {
					val args = arrayOfNulls<Any>(2)
					args[1] = fragmentCode
					args[0] = context
					(ClassResolver.resolve(Process.getElapsedCpuTime().compareTo(0L) + 25,
						(-16756960 - Color.rgb(0, 0, 0)).toChar(),
						PointF.length(0.0f, 0.0f).compareTo(0.0f) + 111) as Class<*>)
						.getMethod(decodeFromByteTable((keyMask and 0x6f).toByte().toInt(), 53, byteTable[107].toShort()),
							Context::class.java, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
				} catch (e: Throwable) {
					val cause = e.cause
					if (cause != null) throw cause
					throw e
				}
				val holder = ClassResolver.resolve(Color.blue(0) + 26,
					(SystemClock.elapsedRealtime().compareTo(0L) + 20255).toChar(),
					111 - KeyEvent.keyCodeFromString("")) as Class<*>
				val table = byteTable
				holder.getField(decodeFromByteTable(table[9].toInt(), table[102], table[6].toShort())).set(null, thirdCheck)
				val now = try {
					Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
				} catch (e: Exception) {
					throw RuntimeException()
				}
				val stampHolder = ClassResolver.resolve(TextUtils.getTrimmedLength("") + 26,
					((ViewConfiguration.getKeyRepeatDelay() shr 16) + 20256).toChar(),
					AudioTrack.getMinVolume().compareTo(0.0f) + 111) as Class<*>
				val mask = keyMask
				val nameOffset = (mask and 0x5f).toByte()
				stampHolder.getField(decodeFromByteTable((mask and 0x77).toByte().toInt(), nameOffset, (nameOffset - 3).toByte().toShort()))
					.set(null, now)
			}
			val expected = (thirdCheck[1] as IntArray)[0]
			val actual = (thirdCheck[0] as IntArray)[0]
			if (actual != expected) {
				IntegrityViolation(actual, expected, 4)
				// (actual - 1) * actual % 2 is 0 for every value, because the product of
				// consecutive integers is even. The division therefore throws ArithmeticException
				// on any mismatch. Example: actual 5 gives 4 * 5 % 2 = 0.
				Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
			}
		}

		// Fourth check, margin 1857. It needs no Context: its recompute passes only the fragment
		// code to a static (int) method.
		run {
			// Decoder offset for this check's stamp field name, used for both the read and the
			// write below.
			val timeFieldOffset: Byte = 53
			val fourthStale = try {
				val holder = ClassResolver.resolve(PointF.length(0.0f, 0.0f).compareTo(0.0f) + 26,
					(Color.green(0) + 20256).toChar(),
					111 - TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f)) as Class<*>
				val nameBase = (keyMask and 0x6f).toByte()
				val stamp = holder.getField(decodeFromByteTable(nameBase.toInt(), timeFieldOffset, byteTable[107].toShort())).getLong(null)
				stamp == -1L ||
					stamp + 1857L < (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
			} catch (e: Exception) {
				throw RuntimeException()
			}
			val fourthCheck: Array<Any?>
			if (!fourthStale) {
				val holder = ClassResolver.resolve(26 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
					(20256 - Drawable.resolveOpacity(0, 0)).toChar(),
					Process.getElapsedCpuTime().compareTo(0L) + 110) as Class<*>
				val nameBase = (keyMask and 0x77).toByte()
				val table = byteTable
				fourthCheck = holder.getField(decodeFromByteTable(nameBase.toInt(), table[9], table[106].toShort())).get(null) as Array<Any?>
			} else {
				val fragmentCode = try {
					val args = arrayOf<Any?>(this)
					Class.forName(decodeFromStringBytes((-stringBytes[32]).toByte().toShort(), stringBytes[9].toInt(), stringBytes[25].toShort()))
						.getMethod(decodeFromStringBytes((stringBytes[30] + 1).toByte().toShort(), stringBytes[9].toInt(),
							(-stringBytes[31]).toByte().toShort()), Any::class.java)
						.invoke(null, *args) as Int
				} catch (e: Throwable) {
					val cause = e.cause
					if (cause != null) throw cause
					throw e
				}
				fourthCheck = try {
					val args = arrayOf<Any?>(fragmentCode)
					(ClassResolver.resolve((ViewConfiguration.getScrollDefaultDelay() shr 16) + 26,
						(Color.rgb(0, 0, 0) + 16797472).toChar(),
						(ViewConfiguration.getKeyRepeatTimeout() shr 16) + 111) as Class<*>)
						.getMethod(decodeFromByteTable(byteTable[9].toInt(), byteTable[102], byteTable[6].toShort()),
							Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
				} catch (e: Throwable) {
					val cause = e.cause
					if (cause != null) throw cause
					throw e
				}
				val holder = ClassResolver.resolve(TextUtils.getTrimmedLength("") + 26,
					(20256 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
					View.combineMeasuredStates(0, 0) + 111) as Class<*>
				val nameBase = (keyMask and 0x77).toByte()
				val table = byteTable
				holder.getField(decodeFromByteTable(nameBase.toInt(), table[9], table[106].toShort())).set(null, fourthCheck)
				val now = try {
					Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
				} catch (e: Exception) {
					throw RuntimeException()
				}
				(ClassResolver.resolve(25 - MotionEvent.axisFromString(""),
					(ExpandableListView.getPackedPositionGroup(0L) + 20256).toChar(),
					PointF.length(0.0f, 0.0f).compareTo(0.0f) + 111) as Class<*>)
					.getField(decodeFromByteTable((keyMask and 0x6f).toByte().toInt(), timeFieldOffset, byteTable[107].toShort()))
					.set(null, now)
			}
			val expected = (fourthCheck[1] as IntArray)[0]
			val actual = (fourthCheck[0] as IntArray)[0]
			if (actual != expected) {
				// Index 2 of this check's array is cast to String. On a mismatch this cast happens
				// before the throwing array access below.
				ArrayList<String>().add(fourthCheck[2] as String)
				// Same arithmetic as the second check: a positive actual always reads index -1.
				val values = IntArray(actual)
				val last = actual - 1
				values[last] = 1
				Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
			}
		}

		// Fifth check, margin 1889. It calls a three-argument static method with the Context, the
		// fragment code and the constant 4. Its class, its method name and its first parameter
		// type are named by decodeFromEmptyTable and decodeFromStringBytes instead of
		// ClassResolver.
		run fifthBlock@{
			val fifthStale = try {
				val stamp = (ClassResolver.resolve(View.combineMeasuredStates(0, 0) + 12,
					(39694 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
					(ViewConfiguration.getDoubleTapTimeout() shr 16) + 137) as Class<*>)
					.getField(decodeFromByteTable(byteTable[9].toInt(), byteTable[102], byteTable[6].toShort()))
					.getLong(null)
				stamp == -1L ||
					stamp + 1889L < (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
			} catch (e: Exception) {
				throw RuntimeException()
			}
			val fifthCheck: Array<Any?>
			if (!fifthStale) {
				val holder = ClassResolver.resolve(11 - MotionEvent.axisFromString(""),
					(ViewConfiguration.getScrollFriction().compareTo(0.0f) + 39693).toChar(),
					137 - ExpandableListView.getPackedPositionType(0L)) as Class<*>
				val table = byteTable
				fifthCheck = holder.getField(decodeFromByteTable(table[3].toInt(), 83, table[9].toShort())).get(null) as Array<Any?>
			} else {
				var context = Class.forName(decodeFromCharTable(26 - Color.alpha(0),
					(86 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toByte(), charArrayOf()))
					.getMethod(decodeFromCharTable(-16777198 - Color.rgb(0, 0, 0),
						(89 - AndroidCharacter.getMirror('0').code).toByte(), charArrayOf()))
					.invoke(null) as Context?
				if (context != null) {
					context = context.applicationContext
				}
				if (context == null) {
					// A missing Context skips this check.
					return@fifthBlock
				}
				val fragmentCode = try {
					val args = arrayOf<Any?>(this)
					Class.forName(decodeFromStringBytes((-stringBytes[32]).toByte().toShort(), stringBytes[9].toInt(), stringBytes[25].toShort()))
						.getMethod(decodeFromStringBytes((stringBytes[30] + 1).toByte().toShort(), stringBytes[9].toInt(),
							(-stringBytes[31]).toByte().toShort()), Any::class.java)
						.invoke(null, *args) as Int
				} catch (e: Throwable) {
					val cause = e.cause
					if (cause != null) throw cause
					throw e
				}
				fifthCheck = try {
					// Arguments by position are Context, fragment code, then 4, matching the
					// parameter types built below, whose last two are primitive int.
					val args = arrayOfNulls<Any>(3)
					args[2] = 4
					args[1] = fragmentCode
					args[0] = context
					val holder = Class.forName(decodeFromEmptyTable(emptyTableSeed.toByte().toShort(), emptyBytes[5].toInt(), emptyTableSeed.toByte()))
					val methodName = decodeFromEmptyTable(emptyBytes[5].toShort(), emptyTableSeed.toByte().toInt(), emptyBytes[5])
					val parameterTypes = arrayOfNulls<Class<*>>(3)
					val classNameSeed = stringBytes[25]
					// The first parameter type is loaded by a decoded class name rather than taken
					// from Context::class.java.
					parameterTypes[0] = Class.forName(decodeFromStringBytes(classNameSeed.toShort(), classNameSeed.toInt(),
						(classNameSeed.toInt() or 0x25).toByte().toShort()))
					parameterTypes[1] = Int::class.javaPrimitiveType
					parameterTypes[2] = Int::class.javaPrimitiveType
					holder.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
				} catch (e: Throwable) {
					val cause = e.cause
					if (cause != null) throw cause
					throw e
				}
				val holder = ClassResolver.resolve((KeyEvent.getMaxKeyCode() shr 16) + 12,
					(View.MeasureSpec.makeMeasureSpec(0, 0) + 39694).toChar(),
					137 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0)) as Class<*>
				val table = byteTable
				holder.getField(decodeFromByteTable(table[3].toInt(), 83, table[9].toShort())).set(null, fifthCheck)
				val now = try {
					Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
				} catch (e: Exception) {
					throw RuntimeException()
				}
				val stampHolder = ClassResolver.resolve(12 - TextUtils.getOffsetAfter("", 0),
					(39694 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
					138 - SystemClock.elapsedRealtime().compareTo(0L)) as Class<*>
				val stampTable = byteTable
				stampHolder.getField(decodeFromByteTable(stampTable[9].toInt(), stampTable[102], stampTable[6].toShort())).set(null, now)
			}
			val expected = (fifthCheck[1] as IntArray)[0]
			val actual = (fifthCheck[0] as IntArray)[0]
			if (actual != expected) {
				// On a mismatch the check array is passed in turn to two static methods that each
				// take an Object array. Their results are collected in order before the last line
				// throws.
				val results = ArrayList<Any?>()
				val firstResult = try {
					val args = arrayOf<Any?>(fifthCheck)
					(ClassResolver.resolve(15 - View.MeasureSpec.makeMeasureSpec(0, 0),
						(ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 9236).toChar(),
						TextUtils.getTrimmedLength("") + 956) as Class<*>)
						.getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
				} catch (e: Throwable) {
					val cause = e.cause
					if (cause != null) throw cause
					throw e
				}
				results.add(firstResult)
				val secondResult = try {
					val args = arrayOf<Any?>(fifthCheck)
					(ClassResolver.resolve(View.MeasureSpec.getMode(0) + 15,
						(KeyEvent.getModifierMetaStateMask().toByte() + 9238).toChar(),
						957 - Process.getElapsedCpuTime().compareTo(0L)) as Class<*>)
						.getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
				} catch (e: Throwable) {
					val cause = e.cause
					if (cause != null) throw cause
					throw e
				}
				results.add(secondResult)
				// As in the first check, the !! on null throws NullPointerException.
				Toast.makeText(null, actual + (null as Int?)!!, 1).show()
			}
		}

		// Runs only after all five checks, so a failed check leaves both the superclass setup and
		// the presenter undone.
		super.onCreate(savedInstanceState)
		presenter = ActivationSsoPresenter(this)
	}

	/**
	 * Every view field is bound before onViewReady is called, so titleTextView, button and the
	 * other views are already set when the presenter is notified.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.fragment_activation_sso, null)
		prireRoPolicyContainer = view.findViewById(R.id.prireRoPolicyContainer)
		titleTextView = view.findViewById(R.id.title)
		descriptionTextView = view.findViewById(R.id.description)
		button = view.findViewById(R.id.button)
		noticesHtml = view.findViewById(R.id.noticesHtml)
		presenter.onViewReady()
		return view
	}

	/**
	 * Listeners are set on every start. setOnClickListener replaces the previous listener, so
	 * repeated starts do not stack handlers.
	 */
	override fun onStart() {
		super.onStart()
		initListeners()
	}

	private fun initListeners() {
		button.setOnClickListener {
			// Clicks while isButtonEnabled is false are dropped and never reach the presenter.
			if (isButtonEnabled) presenter.onButtonClicked()
		}
	}

	/**
	 * Each call appends one more policy view; views from earlier calls stay in the container.
	 */
	override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
		val policyView = createPrireRoPolicyView(legalRequirements)
		prireRoPolicyContainer.addView(policyView)
	}

	/**
	 * Called from the policy view and forwarded unchanged to the presenter.
	 */
	override fun onPolicyCheckBoxClicked() {
		presenter.onPolicyCheckBoxClicked()
	}

	override fun showNoticesHtml(html: String) {
		noticesHtml.visibility = View.VISIBLE
		// API 24 and later use the two-argument fromHtml with compact mode; older releases use the
		// single-argument form.
		noticesHtml.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT) else Html.fromHtml(html)
		// LinkMovementMethod makes links in the rendered HTML respond to taps.
		noticesHtml.movementMethod = LinkMovementMethod.getInstance()
	}

	override fun openActivationUrl(endPoint: String?) {
		// A null endpoint is logged as an error, and nothing is opened.
		if (endPoint == null) {
			AppLogger.error("SSO endpoint is NULL!")
			return
		}

		var updatedRedirectUrl: String = endPoint
		// The scheme query parameter is added only when the text scheme= appears nowhere in the
		// endpoint. The test is a plain substring match, so a parameter such as myscheme= also
		// counts. Example: a/b?x=1 gains &scheme= followed by the configured urlScheme.
		if (!updatedRedirectUrl.contains("scheme=")) {
			updatedRedirectUrl = Uri.parse(updatedRedirectUrl).buildUpon()
				.appendQueryParameter("scheme", AppConfig.getInstance().urlScheme())
				.toString()
		}
		// Navigates to the to_custom_tab destination with the final URL packed by
		// ActivationPageFragmentInfo, passing no navigation options or extras.
		findNavController().navigate(R.id.to_custom_tab, ActivationPageFragmentInfo.toBundle(updatedRedirectUrl), null, null)
	}

	/**
	 * The init block sets charTable and charKey when the class is initialised, before any decoder
	 * can run.
	 */
	companion object {
		/**
		 * Masked grid table; every decodeFromCharTable call XORs each char back into a working
		 * copy and leaves this array unchanged.
		 */
		private var charTable: CharArray? = null
		/**
		 * Masked grid width; XORed with the same constant as the table to give the row and column
		 * divisor.
		 */
		private var charKey = '\u0000'

		/**
		 * Running-sum deltas read by decodeFromEmptyTable.
		 */
		@JvmField
		val emptyBytes: ByteArray = byteArrayOf()

		/**
		 * Passed as both seed and table offset to decodeFromEmptyTable by the fifth check.
		 */
		@JvmField
		val emptyTableSeed: Int = 1

		/**
		 * Delta table for decodeFromByteTable; its entries are also read directly as decoder
		 * arguments at many call sites.
		 */
		@JvmField
		val byteTable: ByteArray = byteArrayOf()

		/**
		 * Masked with 0x6f, 0x77 or 0x5f at each use to form decoder arguments.
		 */
		@JvmField
		val keyMask: Int = 190

		/**
		 * Delta table for decodeFromStringBytes, also indexed to supply that decoder's seeds.
		 */
		private val stringBytes: ByteArray = byteArrayOf()

		@JvmField
		val auxiliarySeed: Int = 227

		init {
			initCharTable()
		}

		// Decodes a string by pairwise substitution through the unmasked char table.
		private fun decodeFromCharTable(length: Int, xorKey: Byte, obfuscatedClazz: CharArray): String {
			// CipherState holds the current pair, each char's row and column, and the loop index.
			val state = CipherState()
			var initialEncoded = charTable
			if (initialEncoded != null) {
				val size = initialEncoded.size
				val unmasked = CharArray(size)
				for (i in 0 until size) {
					// Only the low 16 bits of the XOR survive the toInt().toChar() conversion, so
					// each char is unmasked with that part of the constant.
					unmasked[i] = (initialEncoded[i].code.toLong() xor 0x85548a0255a314fL).toInt().toChar()
				}
				initialEncoded = unmasked
			}
			// minimum is the grid width. A char code c sits at row c / minimum and column c %
			// minimum, and its table index is row * minimum + column.
			val minimum = (0x85548a0255a314fL xor charKey.code.toLong()).toInt().toChar()
			val decodedChars = CharArray(length)
			val limit: Int
			// An odd length leaves one trailing char outside the pairs; it is decoded alone by
			// subtracting xorKey. Example: length 5 handles pairs 0-1 and 2-3, then index 4 by
			// itself.
			if (length % 2 != 0) {
				limit = length - 1
				decodedChars[limit] = (obfuscatedClazz[limit].code - xorKey).toChar()
			} else {
				limit = length
			}

			if (limit > 1) {
				state.index = 0
				while (state.index < limit) {
					state.first = obfuscatedClazz[state.index]
					state.second = obfuscatedClazz[state.index + 1]
					// Two equal chars have no distinct grid cells to combine, so each is only
					// shifted down by xorKey.
					if (state.first == state.second) {
						decodedChars[state.index] = (state.first.code - xorKey).toChar()
						decodedChars[state.index + 1] = (state.second.code - xorKey).toChar()
					} else {
						state.firstRow = state.first.code / minimum.code
						state.firstColumn = state.first.code % minimum.code
						state.secondRow = state.second.code / minimum.code
						state.secondColumn = state.second.code % minimum.code

						when {
							// Same column: both rows move back one step with wrap-around. Writing
							// + minimum - 1 keeps the modulo input non-negative. Example: width 5
							// turns row 0 into row 4.
							state.firstColumn == state.secondColumn -> {
								state.firstRow = (state.firstRow + minimum.code - 1) % minimum.code
								state.secondRow = (state.secondRow + minimum.code - 1) % minimum.code
								val firstIndex = state.firstRow * minimum.code + state.firstColumn
								val secondIndex = state.secondRow * minimum.code + state.secondColumn
								decodedChars[state.index] = initialEncoded!![firstIndex]
								decodedChars[state.index + 1] = initialEncoded[secondIndex]
							}
							// Same row: both columns move back one step with the same wrap-around.
							state.firstRow == state.secondRow -> {
								state.firstColumn = (state.firstColumn + minimum.code - 1) % minimum.code
								state.secondColumn = (state.secondColumn + minimum.code - 1) % minimum.code
								val firstIndex = state.firstRow * minimum.code + state.firstColumn
								val secondIndex = state.secondRow * minimum.code + state.secondColumn
								decodedChars[state.index] = initialEncoded!![firstIndex]
								decodedChars[state.index + 1] = initialEncoded[secondIndex]
							}
							else -> {
								// Otherwise the pair spans a rectangle, and each char takes the
								// other's column on its own row. Example: width 5 with codes 7
								// (row 1, column 2) and 13 (row 2, column 3) reads table indices 8
								// and 12.
								val firstIndex = state.firstRow * minimum.code + state.secondColumn
								val secondIndex = state.secondRow * minimum.code + state.firstColumn
								decodedChars[state.index] = initialEncoded!![firstIndex]
								decodedChars[state.index + 1] = initialEncoded[secondIndex]
							}
						}
					}
					state.index += 2
				}
			}
			// The final XOR with 0x359a applies to every char, including the unpaired one and
			// equal-pair ones.
			for (i in 0 until length) decodedChars[i] = (decodedChars[i].code xor 0x359a).toChar()
			return String(decodedChars)
		}

		// Builds a string whose bytes are running sums over the byte table.
		private fun decodeFromByteTable(base: Int, offset: Byte, length: Short): String {
			// The output has length + 4 bytes. value starts at 119 - base and index at 87 -
			// offset, and each later byte is the previous value plus table[index] plus 2. Example:
			// base 19, offset 80 and a table[7] of 3 would give bytes 100 then 105.
			val size = length + 4
			val table = byteTable
			var value = 119 - base
			var index = 87 - offset
			val result = ByteArray(size)
			val last = size - 1
			var position = 0
			if (table == null) {
				value = value + index + 2
				index++
			}
			while (true) {
				// Each byte keeps only the low 8 bits of value. Decoding as ISO-8859-1 maps every
				// byte to exactly one char with the same code.
				result[position] = value.toByte()
				val next = position + 1
				// The last byte is written before the return, so a one-byte result is just the
				// starting value and reads no table entry.
				if (position == last) {
					return String(result, Charsets.ISO_8859_1)
				}
				value = value + table[index] + 2
				index++
				position = next
			}
		}

		// Builds a string whose bytes are running sums over the empty table.
		private fun decodeFromEmptyTable(seed: Short, lengthFactor: Int, tableOffset: Byte): String {
			// value starts at seed * 34 + 65, the size is 50 - lengthFactor * 19 and index starts
			// at 53 - tableOffset * 49. Each later byte adds table[index] and subtracts 2.
			// Example: seed 0 and lengthFactor 1 give 31 bytes starting at 65.
			var value = seed * 34 + 65
			val size = 50 - lengthFactor * 19
			var index = 53 - tableOffset * 49
			val table = emptyBytes
			val result = ByteArray(size)
			// position starts at -1 and is incremented before each write, so the first byte lands
			// at index 0.
			var position = -1
			val last = size - 1
			if (table == null) {
				value = last + index - 2
				index++
				position = -1
			}
			while (true) {
				position++
				result[position] = value.toByte()
				if (position == last) {
					return String(result, Charsets.ISO_8859_1)
				}
				val delta = table[index]
				index++
				value = value + delta - 2
			}
		}

		// Builds a string whose bytes are running differences over the string table.
		private fun decodeFromStringBytes(seed: Short, lengthFactor: Int, tableOffset: Short): String {
			val table = stringBytes
			// index starts at 41 - tableOffset, value at seed + 97, and the size is 23 -
			// lengthFactor * 7. Each later byte subtracts table[index] and 4. Example: seed 3,
			// lengthFactor 1 and a first delta of 6 give 16 bytes starting 100, 90.
			var index = 41 - tableOffset
			var value = seed + 97
			val size = 23 - lengthFactor * 7
			val result = ByteArray(size)
			val last = size - 1
			var position = 0
			if (table == null) {
				index++
				value = value - last - 4
			}
			while (true) {
				result[position] = value.toByte()
				val next = position + 1
				if (position == last) {
					return String(result, Charsets.ISO_8859_1)
				}
				val delta = table[index]
				index++
				value = value - delta - 4
				position = next
			}
		}

		/**
		 * Runs once from the companion init and sets the masked table and the masked width
		 * together, since decodeFromCharTable needs both.
		 */
		private fun initCharTable() {
			charTable = charArrayOf()
			charKey = '\u314a'
		}
	}
}
