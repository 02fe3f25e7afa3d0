/*
 * Shows a non-cancelable dialog listing the legal requirements passed in the fragment arguments,
 * and tells a listener once every requirement is accepted and OK is pressed. Before any fragment
 * setup, onCreate runs five reflective integrity checks. Each one either reuses a state array
 * cached in a static field of a resolved class, when its stored timestamp is recent, or recomputes
 * that array and stores it with a fresh timestamp. It then compares the array's actual and
 * expected int slots and throws on a mismatch. The view joins a layout made by
 * PrireRoPolicyCreator with an inflated bottom bar, and checkbox callbacks from that creator
 * toggle the OK button. onDestroyView clears the listener, so an instance the framework recreates
 * dismisses itself in onCreateDialog.
 */
package com.prirero.android.legalrequirements.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.legalrequirements.PrireRoPolicyCreator;
import com.prirero.android.legalrequirements.data.LegalRequirement;
import com.prirero.watkins.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import common.ClassResolver;
import common.DecoderState;
import common.FilteringIterator;
import common.IntegrityViolation;
import common.ItemMapper;
import common.ItemPredicate;
import common.IterableStream;
import common.MappingIterator;
import common.ServiceLocator;
import o.Translator;

/**
 * Implements the checkbox listener so that the PrireRoPolicyCreator built in
 * createPrireRoPolicyViewIfNecessary can report each click back here and the OK button's enabled
 * state can be refreshed.
 */
public class EventPolicyDialog extends DialogFragment implements PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {

	/**
	 * Implemented by the code that opens the dialog. It is called only from the OK handler, after
	 * the accepted ids have been stored.
	 */
	public interface PolicyDialogListener {
		/**
		 * Called at most once per OK press, and only when areAllPrireRoPolicesAccepted returned
		 * true.
		 */
		void onAllPoliciesAccepted();
	}

	/**
	 * Bundle key under which onCreate reads a Serializable ArrayList of LegalRequirement from the
	 * fragment arguments.
	 */
	public static final String					LEGAL_REQUIREMENTS_ARG	= "legal_requirements";

	// Encoded data and seeds for the names looked up by reflection
	public static final byte[]					LOOKUP_NAME_DATA		= {};
	/**
	 * Passed nowhere directly; the lookup-name decoder reads LOOKUP_NAME_DATA and takes its start,
	 * length and offset from its callers.
	 */
	public static final int						LOOKUP_NAME_KEY;
	/**
	 * Read by decodeMemberName, which walks it as a table of signed deltas; callers also index it
	 * directly to build that decoder's arguments.
	 */
	public static final byte[]					MEMBER_NAME_DATA;
	/**
	 * Used only masked with 0x2e to form a start argument for decodeMemberName.
	 */
	public static final int						MEMBER_NAME_KEY;
	/**
	 * Read by decodeTypeName; callers take start and length arguments from fixed indices of it.
	 */
	private static byte[]						typeNameData;
	public static final int						TYPE_NAME_KEY;
	/**
	 * The three seeds below are each XORed with the same long constant inside decodeString and
	 * mixed into every output char.
	 */
	private static char							charSeed;
	private static int							intSeed;
	private static long							longSeed;

	/**
	 * Set only by newInstance and cleared in onDestroyView. A null value is how onCreateDialog
	 * spots an instance the framework has recreated.
	 */
	private PolicyDialogListener				policyDialogListener;
	/**
	 * Resolved once per construction from ServiceLocator and used only for the error toast text.
	 */
	private final Translator				trHelper;
	private Button								cancelButton;
	private Button								okButton;
	/**
	 * Starts as an empty list so the acceptance loop has something to iterate when no arguments
	 * are set. onCreate replaces it with the deserialized list.
	 */
	private ArrayList<LegalRequirement>			legalRequirements		= new ArrayList<>();
	/**
	 * Assigned only when there is at least one requirement; onCreateView adds the bottom bar to
	 * this layout.
	 */
	private LinearLayout						prireRoPolicyLayout;

	static {
		// Assigned in the static initializer, so every constant is in place before onCreate first
		// calls a decoder.
		LOOKUP_NAME_KEY = 225;
		MEMBER_NAME_DATA = new byte[] {};
		MEMBER_NAME_KEY = 152;
		typeNameData = new byte[] {};
		TYPE_NAME_KEY = 221;
		charSeed = '\u22e3';
		intSeed = -1709107170;
		longSeed = 5359840143968639006L;
	}

	/**
	 * Public no-arg constructor, which lets the fragment manager recreate the dialog; such a
	 * recreated instance gets no listener.
	 */
	public EventPolicyDialog() {
		trHelper = ServiceLocator.getTranslationHelper();
	}

	/**
	 * Sets only the listener. The requirement list reaches onCreate only through arguments under
	 * LEGAL_REQUIREMENTS_ARG, and this factory does not set them.
	 */
	public static EventPolicyDialog newInstance(PolicyDialogListener policyDialogListener) {
		EventPolicyDialog dialogFragment = new EventPolicyDialog();

		dialogFragment.setPolicyDialogListener(policyDialogListener);

		return dialogFragment;
	}

	private void setPolicyDialogListener(PolicyDialogListener policyDialogListener) {
		this.policyDialogListener = policyDialogListener;
	}

	/**
	 * The whole body sits in one try, so any Throwable, including checked ones rethrown after
	 * unwrapping reflective failures, leaves through rethrow without a throws clause.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			// Runtime integrity checks run before the fragment setup; a mismatch ends in a crash
			String timeClassName = decodeString((char) (-1 - TextUtils.lastIndexOf("", '0')),
					new char[] {}, View.resolveSize(0, 0),
					new char[] {},
					new char[] {});
			// Only the sign of the CPU time feeds the seed. timeClassName and timeMethodName name
			// a static no-arg method returning a Long; every check invokes it reflectively to read
			// the current time.
			long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
			String timeMethodName = decodeString((char) (6163
					- (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
					new char[] {}, View.MeasureSpec.getSize(0) - 1500725860,
					new char[] {},
					new char[] {});
			// Holds two int[1] cells: slot 0 is the actual value and slot 1 the expected one, and
			// the two are compared after the labeled blocks.
			Object[] firstCheckState;
			// Breaking out of firstCheckUpdate skips the cache read and recomputes the state.
			// Breaking out of firstCheckLoaded skips the recomputation because cached state was
			// found.
			firstCheckLoaded: {
				firstCheckUpdate: {
					// A stored timestamp of -1 means nothing is cached. A timestamp more than 2038
					// units old also forces a recompute: stored 10000 and now 12100 gives 12038 <
					// 12100, so it recomputes, while now 12000 reuses the cache.
					try {
						long lastCheckTime = ((Class) ClassResolver.resolve(3
								- (ViewConfiguration.getWindowTouchSlop() >> 8),
								(char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 40395),
								-16777117 - Color.rgb(0, 0, 0)))
								.getField(decodeMemberName((byte) MEMBER_NAME_DATA[11], (byte) MEMBER_NAME_DATA[1], (byte) MEMBER_NAME_DATA[30])).getLong(null);
						if (lastCheckTime == -1L) {
							break firstCheckUpdate;
						}
						if (lastCheckTime + 2038L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
							break firstCheckUpdate;
						}
					} catch (Exception e) {
						// Any reflection failure while reading the cache becomes a bare
						// RuntimeException, which loses the original cause.
						throw new RuntimeException();
					}
					// Cache hit: the previously stored state array is read from the static field
					// on the resolved class.
					firstCheckState = (Object[]) ((Class) ClassResolver.resolve(3 - (android.os.Process.myPid() >> 22),
							(char) (40395 - (ViewConfiguration.getPressedStateDuration() >> 16)),
							View.getDefaultSize(0, 0) + 99))
							.getField(decodeMemberName((byte) (MEMBER_NAME_KEY & 0x2e), (byte) 53, (byte) MEMBER_NAME_DATA[15])).get(null);
					break firstCheckLoaded;
				}
				// Created through the no-arg constructor. An exception wrapped by reflection is
				// unwrapped so the constructor's own exception propagates.
				Object checker;
				try {
					checker = ((Class) ClassResolver.resolve(Drawable.resolveOpacity(0, 0) + 12,
							(char) (TextUtils.indexOf("", "") + 6040), View.getDefaultSize(0, 0) + 170))
							.getDeclaredConstructor(null).newInstance(null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// Comes from a static method that takes the checker object and returns an Integer.
				int checksum;
				try {
					Object[] arguments = {checker};
					Class checkClass = (Class) ClassResolver.resolve((ViewConfiguration.getScrollBarSize() >> 8) + 3,
							(char) (40394 - android.os.Process.getGidForName("")),
							99 - (ViewConfiguration.getFadingEdgeLength() >> 16));
					byte nameStart = (byte) MEMBER_NAME_DATA[9];
					// The method name is decoded from MEMBER_NAME_DATA; its single parameter type
					// is another class resolved at runtime.
					checksum = (Integer) checkClass.getMethod(decodeMemberName(nameStart, (byte) (nameStart | 0x1e), (byte) MEMBER_NAME_DATA[63]),
							(Class) ClassResolver.resolve(Color.green(0) + 9,
							(char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 17796),
							(ViewConfiguration.getMinimumFlingVelocity() >> 16) + 102)).invoke(null, arguments);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// A fresh state stores 0 as the actual value and the checksum as the expected one,
				// so this pass matches only when the checksum is 0.
				firstCheckState = new Object[] {new int[1], new int[1]};
				((int[]) firstCheckState[0])[0] = 0;
				((int[]) firstCheckState[1])[0] = checksum;
				// Only the sign of each framework call's result changes the key and seed handed to
				// ClassResolver.
				double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
				int classKey = 3 - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1);
				char classSeed = (char) (40395 - Color.alpha(0));
				long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
				((Class) ClassResolver.resolve(classKey, classSeed,
						(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 99))
						.getField(decodeMemberName((byte) (MEMBER_NAME_KEY & 0x2e), (byte) 53, (byte) MEMBER_NAME_DATA[15])).set(null, firstCheckState);
				long currentTime;
				try {
					// The current time is stored as a boxed Long next to the state, so a later
					// onCreate inside the window reuses that state.
					currentTime = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
				} catch (Exception e) {
					throw new RuntimeException();
				}
				Long checkTime = currentTime;
				float complexToFloat = TypedValue.complexToFloat(0);
				Class timeHolder = (Class) ClassResolver.resolve((complexToFloat > 0.0F ? 1
						: complexToFloat == 0.0F ? 0 : -1) + 3, (char) (TextUtils.lastIndexOf("", '0') + 40396),
						98 - TextUtils.lastIndexOf("", '0'));
				byte[] memberNames = MEMBER_NAME_DATA;
				timeHolder.getField(decodeMemberName((byte) memberNames[11], (byte) memberNames[1], (byte) memberNames[30])).set(null, checkTime);
			}
			int firstExpected = ((int[]) firstCheckState[1])[0];
			int firstActual = ((int[]) firstCheckState[0])[0];
			// On a mismatch an IntegrityViolation is built, then unboxing the null Integer throws
			// a NullPointerException before any toast is shown, which ends onCreate.
			if (firstActual != firstExpected) {
				new IntegrityViolation(firstActual, firstExpected, 4096);
				Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
			}
			// This outer label lets the whole second check be skipped when no application context
			// can be found.
			secondCheck: {
				Object[] secondCheckState;
				secondCheckLoaded: {
					secondCheckUpdate: {
						try {
							// Same cache rule as the first check, with a window of 1896 units and
							// its own holder class.
							long lastCheckTime = ((Class) ClassResolver.resolve(26
									- (ViewConfiguration.getTouchSlop() >> 8),
									(char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 20256),
									111 - View.combineMeasuredStates(0, 0)))
									.getField(decodeMemberName((byte) MEMBER_NAME_DATA[11], (byte) MEMBER_NAME_DATA[1], (byte) MEMBER_NAME_DATA[30])).getLong(null);
							if (lastCheckTime == -1L) {
								break secondCheckUpdate;
							}
							if (lastCheckTime + 1896L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
								break secondCheckUpdate;
							}
						} catch (Exception e) {
							throw new RuntimeException();
						}
						// Cache hit: the state array is read from a differently named field on the
						// second holder class.
						Class stateHolder = (Class) ClassResolver.resolve(ExpandableListView.getPackedPositionGroup(0L)
								+ 26, (char) (TextUtils.getOffsetBefore("", 0) + 20256),
								(ViewConfiguration.getKeyRepeatTimeout() >> 16) + 111);
						byte[] memberNames = MEMBER_NAME_DATA;
						secondCheckState = (Object[]) stateHolder.getField(decodeMemberName((byte) -memberNames[62], (byte) 83, (byte) -memberNames[106])).get(null);
						break secondCheckLoaded;
					}
					// The context comes from a static no-arg method on a runtime-named class. A
					// non-null result is narrowed to its application context.
					Context context = (Context) Class.forName(decodeString((char) (30071
							- TextUtils.lastIndexOf("", '0', 0, 0)), new char[] {},
							Color.argb(0, 0, 0, 0), new char[] {},
							new char[] {}))
							.getMethod(decodeString((char) (KeyEvent.normalizeMetaState(0) + 26029),
							new char[] {},
							ViewConfiguration.getDoubleTapTimeout() >> 16, new char[] {},
							new char[] {})).invoke(null, (Object[]) null);
					if (context != null) {
						context = context.getApplicationContext();
					}
					// Without a context the check is skipped entirely, and nothing is stored or
					// compared.
					if (context == null) {
						break secondCheck;
					}
					// Comes from a static method that takes this dialog as an Object and returns
					// an Integer. The third, fourth and fifth checks repeat the same lookup.
					int signature;
					try {
						Object[] arguments = {this};
						byte typeStart = (byte) typeNameData[25];
						Class<?> hashClass = Class.forName(decodeTypeName(typeStart, (byte) (typeStart | 0x24),
								(byte) typeNameData[25]));
						byte methodStart = (byte) typeNameData[9];
						signature = ((Integer) hashClass.getMethod(decodeTypeName(methodStart, (byte) (methodStart | 0x14),
								(byte) typeNameData[25]), Object.class).invoke(null, arguments)).intValue();
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					// The check method takes the application context and the signature as
					// (Context, int) and returns the whole state array.
					try {
						Object[] arguments = new Object[2];
						arguments[1] = signature;
						arguments[0] = context;
						int classKey = (ViewConfiguration.getScrollBarSize() >> 8) + 26;
						long elapsedRealtime = SystemClock.elapsedRealtime();
						float complexToFloat = TypedValue.complexToFloat(0);
						Class checkClass = (Class) ClassResolver.resolve(classKey,
								(char) (20257 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
								111 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
						byte nameStart = (byte) MEMBER_NAME_DATA[9];
						secondCheckState = (Object[]) checkClass.getMethod(decodeMemberName(nameStart, (byte) (nameStart | 0x1e), (byte) MEMBER_NAME_DATA[63]), Context.class,
								int.class).invoke(null, arguments);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					// The state is written before the timestamp, so a concurrent reader cannot see
					// a fresh time paired with missing state.
					Class stateHolder = (Class) ClassResolver.resolve(26 - Gravity.getAbsoluteGravity(0, 0),
							(char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 20256),
							111 - KeyEvent.keyCodeFromString(""));
					byte[] memberNames = MEMBER_NAME_DATA;
					stateHolder.getField(decodeMemberName((byte) -memberNames[62], (byte) 83, (byte) -memberNames[106])).set(null, secondCheckState);
					long currentTime;
					try {
						currentTime = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
					} catch (Exception e) {
						throw new RuntimeException();
					}
					Long checkTime = currentTime;
					Class timeHolder = (Class) ClassResolver.resolve((ViewConfiguration.getKeyRepeatTimeout() >> 16)
							+ 26, (char) (MotionEvent.axisFromString("") + 20257), TextUtils.indexOf("", "") + 111);
					byte[] timeNames = MEMBER_NAME_DATA;
					timeHolder.getField(decodeMemberName((byte) timeNames[11], (byte) timeNames[1], (byte) timeNames[30])).set(null, checkTime);
				}
				int expectedValue = ((int[]) secondCheckState[1])[0];
				int actualValue = ((int[]) secondCheckState[0])[0];
				// Every mismatch throws here. A negative value fails at the array allocation.
				// Otherwise, because actualValue*(actualValue-1) is always even, even after
				// overflow, the index is always -1. With 3, for example, 3*2%2-1 = -1, which
				// throws ArrayIndexOutOfBoundsException.
				if (actualValue != expectedValue) {
					new IntegrityViolation(actualValue, expectedValue, 512);
					int[] trap = new int[actualValue];
					int lastIndex = actualValue - 1;
					trap[lastIndex] = 1;
					Toast.makeText(null, trap[actualValue * lastIndex % 2 - 1], 1).show();
				}
			}
			// Third check: same structure as the second, with a 1864-unit window and different
			// decoded field names for the timestamp and the state.
			thirdCheck: {
				Object[] thirdCheckState;
				thirdCheckLoaded: {
					thirdCheckUpdate: {
						try {
							Class timeHolder = (Class) ClassResolver.resolve(25 - MotionEvent.axisFromString(""),
									(char) (TextUtils.indexOf("", '0', 0, 0) + 20257),
									TextUtils.indexOf("", '0', 0, 0) + 112);
							byte nameStart = (byte) MEMBER_NAME_DATA[9];
							// This check's timestamp field name is decoded with the same arguments
							// that the first check used to build its method name.
							long lastCheckTime = timeHolder.getField(decodeMemberName(nameStart, (byte) (nameStart | 0x1e), (byte) MEMBER_NAME_DATA[63])).getLong(null);
							if (lastCheckTime == -1L) {
								break thirdCheckUpdate;
							}
							if (lastCheckTime + 1864L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
								break thirdCheckUpdate;
							}
						} catch (Exception e) {
							throw new RuntimeException();
						}
						thirdCheckState = (Object[]) ((Class) ClassResolver.resolve(26 - View.getDefaultSize(0, 0),
								(char) ((ViewConfiguration.getScrollBarSize() >> 8) + 20256),
								111 - KeyEvent.getDeadChar(0, 0))).getField(decodeMemberName((byte) 54, (byte) -MEMBER_NAME_DATA[102], (byte) 28))
								.get(null);
						break thirdCheckLoaded;
					}
					char contextClassSeed = (char) (AndroidCharacter.getMirror('0') + 30024);
					char[] contextClassKeys = {};
					float complexToFloat = TypedValue.complexToFloat(0);
					Context context = (Context) Class.forName(decodeString(contextClassSeed, contextClassKeys,
							complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
							new char[] {},
							new char[] {}))
							.getMethod(decodeString((char) (26029 - View.MeasureSpec.getMode(0)),
							new char[] {},
							ViewConfiguration.getScrollBarSize() >> 8, new char[] {},
							new char[] {})).invoke(null, (Object[]) null);
					if (context != null) {
						context = context.getApplicationContext();
					}
					// Without a context the third check is skipped, and nothing is stored or
					// compared.
					if (context == null) {
						break thirdCheck;
					}
					int signature;
					try {
						Object[] arguments = {this};
						byte typeStart = (byte) typeNameData[25];
						Class<?> hashClass = Class.forName(decodeTypeName(typeStart, (byte) (typeStart | 0x24),
								(byte) typeNameData[25]));
						byte methodStart = (byte) typeNameData[9];
						signature = ((Integer) hashClass.getMethod(decodeTypeName(methodStart, (byte) (methodStart | 0x14),
								(byte) typeNameData[25]), Object.class).invoke(null, arguments)).intValue();
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					try {
						Object[] arguments = new Object[2];
						arguments[1] = signature;
						arguments[0] = context;
						// The (Context, int) method name is decoded with the same arguments that
						// the first check used for its state field.
						thirdCheckState = (Object[]) ((Class) ClassResolver.resolve((ViewConfiguration.getKeyRepeatDelay()
								>> 16) + 26, (char) (20256 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
								android.os.Process.getGidForName("") + 112))
								.getMethod(decodeMemberName((byte) (MEMBER_NAME_KEY & 0x2e), (byte) 53, (byte) MEMBER_NAME_DATA[15]), Context.class,
								int.class).invoke(null, arguments);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					((Class) ClassResolver.resolve(26 - Color.alpha(0),
							(char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 20256),
							111 - (ViewConfiguration.getPressedStateDuration() >> 16)))
							.getField(decodeMemberName((byte) 54, (byte) -MEMBER_NAME_DATA[102], (byte) 28)).set(null, thirdCheckState);
					long currentTime;
					try {
						currentTime = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
					} catch (Exception e) {
						throw new RuntimeException();
					}
					Long checkTime = currentTime;
					Class timeHolder = (Class) ClassResolver.resolve(26
							- (ViewConfiguration.getDoubleTapTimeout() >> 16),
							(char) (20256 - View.resolveSizeAndState(0, 0, 0)),
							111 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
					byte[] memberNames = MEMBER_NAME_DATA;
					byte nameStart = (byte) memberNames[9];
					timeHolder.getField(decodeMemberName(nameStart, (byte) (nameStart | 0x1e), (byte) memberNames[63])).set(null, checkTime);
				}
				int expectedValue = ((int[]) thirdCheckState[1])[0];
				int actualValue = ((int[]) thirdCheckState[0])[0];
				if (actualValue != expectedValue) {
					new IntegrityViolation(actualValue, expectedValue, 4);
					// On a mismatch, (actualValue-1)*actualValue is always even, so the % 2
					// divisor is 0 and the division throws ArithmeticException before any toast.
					Toast.makeText(null, actualValue / ((actualValue - 1) * actualValue % 2), 0).show();
				}
			}
			// Fourth check: it asks for no context, so unlike checks two, three and five it is
			// never skipped.
			Object[] fourthCheckState;
			fourthCheckLoaded: {
				// Declared outside the update block and assigned before either break. It is then
				// reused when the timestamp is written back, so both reads and writes use the same
				// decoded field name.
				byte timeNameOffset;
				fourthCheckUpdate: {
					try {
						float pointLength = PointF.length(0.0F, 0.0F);
						Class timeHolder = (Class) ClassResolver.resolve((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)
								+ 26, (char) (20256 - (ViewConfiguration.getLongPressTimeout() >> 16)),
								111 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
						byte nameStart = (byte) (MEMBER_NAME_KEY & 0x2e);
						timeNameOffset = (byte) 53;
						long lastCheckTime = timeHolder.getField(decodeMemberName(nameStart, timeNameOffset, (byte) MEMBER_NAME_DATA[15])).getLong(null);
						if (lastCheckTime == -1L) {
							break fourthCheckUpdate;
						}
						// Window of 1942 units. A -1 timestamp or an expired one leads to
						// recomputation.
						if (lastCheckTime + 1942L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
							break fourthCheckUpdate;
						}
					} catch (Exception e) {
						throw new RuntimeException();
					}
					Class stateHolder = (Class) ClassResolver.resolve(26
							- (ViewConfiguration.getKeyRepeatDelay() >> 16),
							(char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 20256),
							111 - View.getDefaultSize(0, 0));
					byte nameStart = (byte) MEMBER_NAME_DATA[9];
					byte nameOffset = (byte) nameStart;
					// Start, offset and length are all the same byte here, which gives the name of
					// this check's state field.
					fourthCheckState = (Object[]) stateHolder.getField(decodeMemberName(nameStart, nameOffset, (byte) nameOffset)).get(null);
					break fourthCheckLoaded;
				}
				int signature;
				try {
					Object[] arguments = {this};
					byte typeStart = (byte) typeNameData[25];
					Class<?> hashClass = Class.forName(decodeTypeName(typeStart, (byte) (typeStart | 0x24), (byte) typeNameData[25]));
					byte methodStart = (byte) typeNameData[9];
					signature = ((Integer) hashClass.getMethod(decodeTypeName(methodStart, (byte) (methodStart | 0x14),
							(byte) typeNameData[25]), Object.class).invoke(null, arguments)).intValue();
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				try {
					// This check method receives only the int signature, with no context.
					Object[] arguments = {signature};
					fourthCheckState = (Object[]) ((Class) ClassResolver.resolve(25 - TextUtils.lastIndexOf("", '0', 0),
							(char) (20256 - TextUtils.getTrimmedLength("")), TextUtils.indexOf("", "", 0) + 111))
							.getMethod(decodeMemberName((byte) 54, (byte) -MEMBER_NAME_DATA[102], (byte) 28), int.class).invoke(null, arguments);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				int classKey = 25 - TextUtils.lastIndexOf("", '0', 0, 0);
				char classSeed = (char) (20256 - View.resolveSizeAndState(0, 0, 0));
				long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
				Class stateHolder = (Class) ClassResolver.resolve(classKey, classSeed,
						112 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
				byte nameStart = (byte) MEMBER_NAME_DATA[9];
				byte nameOffset = (byte) nameStart;
				// The recomputed state is stored before the timestamp is written, in the same
				// order as the other checks.
				stateHolder.getField(decodeMemberName(nameStart, nameOffset, (byte) nameOffset)).set(null, fourthCheckState);
				long currentTime;
				try {
					currentTime = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
				} catch (Exception e) {
					throw new RuntimeException();
				}
				Long checkTime = currentTime;
				((Class) ClassResolver.resolve(25 - TextUtils.lastIndexOf("", '0', 0, 0),
						(char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 20256), Color.red(0) + 111))
						.getField(decodeMemberName((byte) (MEMBER_NAME_KEY & 0x2e), timeNameOffset, (byte) MEMBER_NAME_DATA[15])).set(null, checkTime);
			}
			int fourthExpected = ((int[]) fourthCheckState[1])[0];
			int fourthActual = ((int[]) fourthCheckState[0])[0];
			// On a mismatch, slot 2 of the state is cast to String and added to a throwaway list.
			// The negative-size or index -1 failure from the second check follows.
			if (fourthActual != fourthExpected) {
				new ArrayList<>().add((String) fourthCheckState[2]);
				int[] trap = new int[fourthActual];
				int lastIndex = fourthActual - 1;
				trap[lastIndex] = 1;
				Toast.makeText(null, trap[fourthActual * lastIndex % 2 - 1], 1).show();
			}
			// Fifth check: 1924-unit window, with holder classes resolved from a third key range.
			fifthCheck: {
				Object[] fifthCheckState;
				fifthCheckLoaded: {
					// Both are assigned before either break and reused for the timestamp write at
					// the end of the recompute path.
					byte timeNameStart;
					byte timeNameLength;
					fifthCheckUpdate: {
						try {
							long cpuTime = android.os.Process.getElapsedCpuTime();
							long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
							Class timeHolder = (Class) ClassResolver.resolve(13
									- (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1),
									(char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
									+ 39693), 137 - KeyEvent.getDeadChar(0, 0));
							timeNameStart = (byte) 54;
							byte timeNameOffset = (byte) -MEMBER_NAME_DATA[102];
							timeNameLength = (byte) 28;
							long lastCheckTime = timeHolder.getField(decodeMemberName(timeNameStart, timeNameOffset, timeNameLength)).getLong(null);
							if (lastCheckTime == -1L) {
								break fifthCheckUpdate;
							}
							if (lastCheckTime + 1924L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
								break fifthCheckUpdate;
							}
						} catch (Exception e) {
							throw new RuntimeException();
						}
						int classKey = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 12;
						char classSeed = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 39694);
						long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
						Class stateHolder = (Class) ClassResolver.resolve(classKey, classSeed,
								(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 138);
						byte[] memberNames = MEMBER_NAME_DATA;
						fifthCheckState = (Object[]) stateHolder.getField(decodeMemberName((byte) -memberNames[62], (byte) 83, (byte) -memberNames[106])).get(null);
						break fifthCheckLoaded;
					}
					char contextClassSeed = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 30072);
					char[] contextClassKeys = {};
					float complexToFloat = TypedValue.complexToFloat(0);
					Context context = (Context) Class.forName(decodeString(contextClassSeed, contextClassKeys,
							complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
							new char[] {},
							new char[] {}))
							.getMethod(decodeString((char) (TextUtils.getCapsMode("", 0, 0) + 26029),
							new char[] {}, TextUtils.indexOf("", ""),
							new char[] {},
							new char[] {})).invoke(null, (Object[]) null);
					if (context != null) {
						context = context.getApplicationContext();
					}
					// Without a context the fifth check is skipped, and nothing is stored or
					// compared.
					if (context == null) {
						break fifthCheck;
					}
					int signature;
					try {
						Object[] arguments = {this};
						byte typeStart = (byte) typeNameData[25];
						Class<?> hashClass = Class.forName(decodeTypeName(typeStart, (byte) (typeStart | 0x24),
								(byte) typeNameData[25]));
						byte methodStart = (byte) typeNameData[9];
						signature = ((Integer) hashClass.getMethod(decodeTypeName(methodStart, (byte) (methodStart | 0x14),
								(byte) typeNameData[25]), Object.class).invoke(null, arguments)).intValue();
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					// Arguments are the context, the signature and the constant 4. They match a
					// method resolved from LOOKUP_NAME_DATA whose parameters are (a type resolved
					// from typeNameData, int, int).
					try {
						Object[] arguments = new Object[3];
						arguments[2] = 4;
						arguments[1] = signature;
						arguments[0] = context;
						Class<?> checkClass = Class.forName(decodeLookupName((byte) (LOOKUP_NAME_DATA[56] - 1), (byte) LOOKUP_NAME_DATA[56], (byte) 26));
						byte nameStart = (byte) LOOKUP_NAME_DATA[56];
						fifthCheckState = (Object[]) checkClass.getMethod(decodeLookupName(nameStart, (byte) (nameStart - 1), (byte) LOOKUP_NAME_DATA[14]),
								Class.forName(decodeTypeName((byte) -typeNameData[32],
								(byte) typeNameData[7], (byte) typeNameData[9])),
								int.class, int.class).invoke(null, arguments);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					// Compared with -1 rather than 0 as in the other checks, so any thread time
					// above -1 subtracts 1 from the key.
					long threadTime = SystemClock.currentThreadTimeMillis();
					Class stateHolder = (Class) ClassResolver.resolve(13
							- (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
							(char) (39693 - TextUtils.indexOf("", '0', 0, 0)),
							137 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
					byte[] memberNames = MEMBER_NAME_DATA;
					stateHolder.getField(decodeMemberName((byte) -memberNames[62], (byte) 83, (byte) -memberNames[106])).set(null, fifthCheckState);
					long currentTime;
					try {
						currentTime = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
					} catch (Exception e) {
						throw new RuntimeException();
					}
					Long checkTime = currentTime;
					((Class) ClassResolver.resolve(TextUtils.indexOf("", "") + 12,
							(char) (TextUtils.indexOf("", "", 0) + 39694), View.getDefaultSize(0, 0) + 137))
							.getField(decodeMemberName(timeNameStart, (byte) -MEMBER_NAME_DATA[102], timeNameLength)).set(null, checkTime);
				}
				int expectedValue = ((int[]) fifthCheckState[1])[0];
				int actualValue = ((int[]) fifthCheckState[0])[0];
				if (actualValue != expectedValue) {
					// On a mismatch the state array goes to two static methods, named
					// RemoteActionCompatParcelizer and IconCompatParcelizer, on resolved classes.
					// Their results are collected, then unboxing a null Integer throws a
					// NullPointerException.
					List reports = new ArrayList<>();
					Object firstReport;
					try {
						Object[] arguments = {fifthCheckState};
						int classKey = TextUtils.getTrimmedLength("") + 15;
						char classSeed = (char) (Color.blue(0) + 9237);
						long cpuTime = android.os.Process.getElapsedCpuTime();
						firstReport = ((Class) ClassResolver.resolve(classKey, classSeed,
								(cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 955))
								.getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					reports.add(firstReport);
					Object secondReport;
					try {
						Object[] arguments = {fifthCheckState};
						long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						secondReport = ((Class) ClassResolver.resolve(16
								- (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
								(char) (View.MeasureSpec.getSize(0) + 9237),
								(ViewConfiguration.getScrollBarSize() >> 8) + 956))
								.getMethod("IconCompatParcelizer", Object[].class).invoke(null, arguments);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					reports.add(secondReport);
					Toast.makeText(null, actualValue + ((Integer) null).intValue(), 1).show();
				}
			}

			// Reached only after every check has either matched or been skipped for lack of a
			// context. The fragment's normal creation starts only here.
			super.onCreate(savedInstanceState);

			// A title-less Material light dialog theme; onCreateDialog passes it on through
			// getTheme().
			setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog);

			// Without arguments the empty default list stays in place. A missing key would make
			// the list null, which hasPrireRoPolicies treats as having no requirements.
			if (getArguments() != null) {
				// noinspection unchecked
				legalRequirements = (ArrayList<LegalRequirement>)getArguments().getSerializable(LEGAL_REQUIREMENTS_ARG);
			}

			// The dialog cannot be cancelled by touching outside or by the default back handling.
			// The overridden onBackPressed below still dismisses it directly.
			setCancelable(false);
		} catch (Throwable throwable) {
			// rethrow never returns; the throw keyword only lets the compiler see that this path
			// ends.
			throw rethrow(throwable);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Remade by the fragment manager (a rotation, a restored process) the dialog has lost the
		// listener that opens the event, so it closes.
		if (policyDialogListener == null) {
			// Dismissal only queues the removal, so a Dialog is still built and returned below.
			dismissAllowingStateLoss();
		}

		// An anonymous Dialog subclass, created only to override back-key handling.
		return new Dialog(getActivity(), getTheme()) {

			@Override
			public void onBackPressed() {
				// Back bypasses the non-cancelable setting and closes the dialog without notifying
				// the listener or storing anything, just like Cancel.
				EventPolicyDialog.this.dismiss();
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated without attaching to the container, so the fragment framework adds the returned
		// view itself.
		View view = inflater.inflate(R.layout.dialog_policy_requirement, container, false);

		// Must run before the bottom bar is added, because prireRoPolicyLayout is assigned here
		// and only when there are requirements.
		createPrireRoPolicyViewIfNecessary();

		ScrollView policyContainer = (ScrollView)view.findViewById(R.id.policy_container);

		// initBottomBar assigns both buttons, so it must run before initListeners sets their click
		// handlers.
		prireRoPolicyLayout.addView(initBottomBar());
		policyContainer.addView(prireRoPolicyLayout);

		initListeners();

		return view;
	}

	/**
	 * Each listener reads the button fields, so this may run only after initBottomBar.
	 */
	private void initListeners() {

		// Cancel just dismisses; it stores nothing and does not call the listener.
		cancelButton.setOnClickListener(view -> dismiss());

		okButton.setOnClickListener(view -> {

			// Acceptance is checked again on click instead of relying on the button's enabled
			// state. On failure a translated error toast is shown and the dialog stays open.
			if (areAllPrireRoPolicesAccepted()) {
				// Ids are stored before the listener is called, so whatever the listener starts
				// can already see them.
				storeEventLegalRequirementsAcceptedIds();
				policyDialogListener.onAllPoliciesAccepted();
				dismiss();
			} else {
				Toast.makeText(getActivity(), trHelper.translate("login.legal_requirements.error"), Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Builds a filter-then-map pipeline. Each wrapper IterableStream reuses the previous stream's
	 * params and wraps its iterator, and toList runs it. Only accepted requirements contribute
	 * ids.
	 */
	private void storeEventLegalRequirementsAcceptedIds() {
		IterableStream requirementStream = IterableStream.of(legalRequirements);
		ItemPredicate isAccepted = (ItemPredicate<LegalRequirement>) requirement -> requirement.isAccepted;
		IterableStream acceptedStream = new IterableStream<>(requirementStream.params,
				new FilteringIterator<>(requirementStream.iterator, isAccepted));
		ItemMapper toId = (ItemMapper<LegalRequirement, String>) requirement -> requirement.id;
		List acceptedLegalRequirementIds = new IterableStream<>(acceptedStream.params,
				new MappingIterator<>(acceptedStream.iterator, toId)).toList();

		ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
		// Copying into a HashSet collapses duplicates. Requirements with ids "a" (accepted), "b"
		// (not accepted) and "a" (accepted) store just {"a"}.
		ServiceLocator.getLegalRequirementsRepository().storeEventLegalRequirementsAcceptedIds(new HashSet<>(acceptedLegalRequirementIds));
	}

	/**
	 * With a null or empty requirement list, prireRoPolicyLayout is left unassigned.
	 */
	private void createPrireRoPolicyViewIfNecessary() {

		if (hasPrireRoPolicies()) {
			// The hosting activity must be a PrireRoActivity for this cast to succeed. This dialog
			// is passed in as the checkbox listener.
			prireRoPolicyLayout = (LinearLayout)new PrireRoPolicyCreator((PrireRoActivity)getActivity(), this).createPrireRoPolicyView(legalRequirements);
		}
	}

	private View initBottomBar() {
		// Inflated with a null parent, so the root's layout params are not applied until it is
		// added to prireRoPolicyLayout.
		View bottomBarLayout = getLayoutInflater().inflate(R.layout.bottom_bar_policy, null);

		cancelButton = (Button)bottomBarLayout.findViewById(R.id.cancel_button);
		okButton = (Button)bottomBarLayout.findViewById(R.id.ok_button);

		return bottomBarLayout;
	}

	private boolean hasPrireRoPolicies() {
		// A null list and an empty list both count as having no policies.
		return legalRequirements != null && legalRequirements.size() > 0;
	}

	@Override
	public void onPolicyCheckBoxClicked() {
		enableOkButtonWhenAllRequirementsAreChecked();
	}

	private void enableOkButtonWhenAllRequirementsAreChecked() {
		// Enables OK only when every requirement's isAccepted flag is set, and disables it
		// otherwise.
		if (areAllPrireRoPolicesAccepted()) {
			okButton.setEnabled(true);
		} else {
			okButton.setEnabled(false);
		}
	}

	private boolean areAllPrireRoPolicesAccepted() {

		// Stays true for an empty list because the loop body never runs. The loop stops at the
		// first unaccepted requirement.
		boolean isAccepted = true;

		for (LegalRequirement requirement : legalRequirements) {
			if (!requirement.isAccepted) {
				isAccepted = false;
				break;
			}
		}

		return isAccepted;
	}

	@Override
	public void onDestroyView() {

		// The listener is cleared before the view is torn down. A later recreated instance keeps a
		// null listener and closes itself in onCreateDialog.
		setPolicyDialogListener(null);

		super.onDestroyView();
	}

	/**
	 * Runs a four-lane multiply-with-carry generator over cloned copies of keyState and
	 * carryState, so the caller's arrays are not changed. Both arrays need at least four entries.
	 * For index 0 the carry comes from lane 2 and the result goes to lane 3, and each decoded char
	 * is that lane's new key XORed with the encoded char and the three seeds.
	 */
	private static String decodeString(char seed, char[] keyState, int offset, char[] carryState, char[] encoded) {
		DecoderState state = new DecoderState();
		char[] keys = (char[]) keyState.clone();
		char[] carries = (char[]) carryState.clone();
		int position = 0;
		keys[0] = (char) (seed ^ keys[0]);
		// The offset is added to carry lane 2, which is the first carry read, at index 0.
		carries[2] += (char) offset;
		int length = encoded.length;
		char[] decoded = new char[length];
		while (true) {
			state.index = position;
			if (state.index >= length) {
				return new String(decoded);
			}
			int carryIndex = (state.index + 2) % 4;
			int targetIndex = (state.index + 3) % 4;
			// Index 0 gives (keys[0]*32718 + carries[2]) % 65535 as the new lane-3 key. The next
			// line stores the quotient of the lane-3 product as the new lane-3 carry.
			state.value = (char) ((keys[state.index % 4] * 32718 + carries[carryIndex]) % 65535);
			carries[targetIndex] = (char) ((keys[targetIndex] * 32718 + carries[carryIndex]) / 65535);
			keys[targetIndex] = state.value;
			int outputIndex = state.index;
			char encodedChar = encoded[state.index];
			decoded[outputIndex] = (char) (int) (keys[targetIndex] ^ encodedChar ^ (longSeed ^ 0x4a61fa369a21181eL)
					^ (int) (intSeed ^ 0x4a61fa369a21181eL) ^ (char) (int) (charSeed ^ 0x4a61fa369a21181eL));
			position = state.index + 1;
		}
	}

	/**
	 * Produces 33 - length bytes. The first byte is start + 65, and each later byte is the
	 * previous one minus a delta from MEMBER_NAME_DATA plus 2, reading from index 87 - offset
	 * upward. With start 10, offset 80 and length 31 it yields two bytes: 75, then 75 - d + 2,
	 * where d = MEMBER_NAME_DATA[7].
	 */
	private static String decodeMemberName(byte start, int offset, byte length) {
		int value = start + 65;
		int position = 87 - offset;
		byte[] data = MEMBER_NAME_DATA;
		int size = 33 - length;
		byte[] output = new byte[size];
		int index = -1;
		int last = size - 1;
		if (data == null) {
			value = position++ + -value + 2;
			index = -1;
		}
		while (true) {
			index++;
			output[index] = (byte) value;
			if (index == last) {
				// The deprecated String(byte[], int hibyte) constructor with hibyte 0 maps each
				// byte's low eight bits to a char.
				return new String(output, 0);
			}
			byte delta = data[position];
			position++;
			value = value + -delta + 2;
		}
	}

	/**
	 * Produces length*36 + 28 bytes, starting from 99 - start*17 and adding LOOKUP_NAME_DATA
	 * entries cumulatively. position is incremented before each read, so the first delta comes
	 * from index offset + 5.
	 */
	private static String decodeLookupName(int start, short length, byte offset) {
		int value = 99 - start * 17;
		int size = length * 36 + 28;
		int position = offset + 4;
		byte[] data = LOOKUP_NAME_DATA;
		byte[] output = new byte[size];
		int index = -1;
		int last = size - 1;
		if (data == null) {
			value += position;
			index = -1;
		}
		while (true) {
			index++;
			position++;
			output[index] = (byte) value;
			if (index == last) {
				return new String(output, 0);
			}
			value = data[position] + value;
		}
	}

	/**
	 * Produces length*7 + 16 bytes, starting from 106 - start. Each next byte subtracts a
	 * typeNameData entry plus 4, and the first entry read is at index offset + 5 because position
	 * is incremented first.
	 */
	private static String decodeTypeName(int start, byte offset, int length) {
		int position = offset + 4;
		int value = 106 - start;
		int size = length * 7 + 16;
		byte[] data = typeNameData;
		byte[] output = new byte[size];
		int last = size - 1;
		int index;
		if (data == null) {
			value = value - last - 4;
			index = 0;
		} else {
			index = 0;
		}
		while (true) {
			position++;
			output[index] = (byte) value;
			if (index == last) {
				return new String(output, 0);
			}
			index++;
			value = value - data[position] - 4;
		}
	}

	/**
	 * The unchecked cast to the type parameter T lets any Throwable, checked or not, be thrown
	 * without a throws clause at the call site. The RuntimeException return type lets callers
	 * write throw rethrow(t), and the method never actually returns.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
