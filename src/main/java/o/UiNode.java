/*
 * Hands out Compose's layout-node constructor and property setters as plain Kotlin function
 * objects, read from ComposeUiNode's companion and retyped through one unchecked cast helper.
 * Every public accessor, whether on the Companion instance, the Setters and Ops holders or the
 * class itself, ends in one of the static methods near the bottom. So each name yields the
 * function that Compose's companion returns. The class itself is never instantiated; its name only
 * types the factory's result.
 */
package o;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The layout node's constructor and property setters (Compose's {@code ComposeUiNode}, which
 * Kotlin outside Compose cannot name), as the compiled-form rows set them through {@link NodeUpdater}.
 */
public final class UiNode {
    /** The same constructor and setters, as the question input reaches them. */
    public static final Members Companion = new Members();

    /**
     * Private and never called here, so no UiNode object exists; the type only labels what the
     * factory returns.
     */
    private UiNode() {
    }

    /**
     * Holder behind Companion that gives instance-style access to the same static functions; its
     * private constructor keeps Companion its only instance.
     */
    public static final class Members {
        private Members() {
        }

        public Function0<UiNode> factory() {
            return UiNode.factory();
        }

        public Function2<Object, MeasurePolicy, Unit> setMeasurePolicy() {
            return UiNode.setMeasurePolicy();
        }

        public Function2<Object, Density, Unit> setDensity() {
            return UiNode.setDensity();
        }

        public Function2<Object, LayoutDirection, Unit> setLayoutDirection() {
            return UiNode.setLayoutDirection();
        }

        public Function2<Object, ViewConfiguration, Unit> setViewConfiguration() {
            return UiNode.setViewConfiguration();
        }
    }

    /** The same constructor and setters, as the poll's question sheet reaches them. */
    public static final class Setters {
        /**
         * Static holder in which each pair of names, such as measurePolicySetter and
         * getSetMeasurePolicy, returns the same function.
         */
        private Setters() {
        }

        public static Function0<UiNode> factory() {
            return UiNode.factory();
        }

        public static Function2<Object, MeasurePolicy, Unit> measurePolicySetter() {
            return setMeasurePolicy();
        }

        public static Function2<Object, Density, Unit> densitySetter() {
            return setDensity();
        }

        public static Function2<Object, LayoutDirection, Unit> layoutDirectionSetter() {
            return setLayoutDirection();
        }

        public static Function2<Object, ViewConfiguration, Unit> viewConfigurationSetter() {
            return setViewConfiguration();
        }

        /* As the poll's choice option (o/InstallationTokenListener) reaches them. */
        public static Function0<UiNode> getConstructor() {
            return UiNode.factory();
        }

        public static Function2<Object, MeasurePolicy, Unit> getSetMeasurePolicy() {
            return setMeasurePolicy();
        }

        public static Function2<Object, Density, Unit> getSetDensity() {
            return setDensity();
        }

        public static Function2<Object, LayoutDirection, Unit> getSetLayoutDirection() {
            return setLayoutDirection();
        }

        public static Function2<Object, ViewConfiguration, Unit> getSetViewConfiguration() {
            return setViewConfiguration();
        }
    }

    /** The same constructor and setters, as the answer row reaches them. */
    public static final class Ops {
        /**
         * Uses the same names as the static methods on UiNode itself, but nodeFactory here returns
         * the UiNode-typed factory rather than the Object-typed one.
         */
        private Ops() {
        }

        public static Function0<UiNode> nodeFactory() {
            return UiNode.factory();
        }

        public static Function2<Object, MeasurePolicy, Unit> measurePolicySetter() {
            return setMeasurePolicy();
        }

        public static Function2<Object, Density, Unit> densitySetter() {
            return setDensity();
        }

        public static Function2<Object, LayoutDirection, Unit> layoutDirectionSetter() {
            return setLayoutDirection();
        }

        public static Function2<Object, ViewConfiguration, Unit> viewConfigurationSetter() {
            return setViewConfiguration();
        }
    }

    /** The same setters, as the live stream's loading spinner reaches them. */
    public static Function2<Object, MeasurePolicy, Unit> measurePolicySetter() {
        return setMeasurePolicy();
    }

    public static Function2<Object, Density, Unit> densitySetter() {
        return setDensity();
    }

    public static Function2<Object, LayoutDirection, Unit> layoutDirectionSetter() {
        return setLayoutDirection();
    }

    public static Function2<Object, ViewConfiguration, Unit> viewSettingsSetter() {
        return setViewConfiguration();
    }

    /**
     * Returns Compose's constructor as an untyped Function0; factory below recasts it, so both
     * hand back the same function.
     */
    public static Function0<Object> nodeFactory() {
        return cast(ComposeUiNode.Companion.getConstructor());
    }

    /**
     * Because of erased generics, both casts on this path are unchecked: nothing is converted, and
     * calling the function still creates whatever Compose's constructor makes.
     */
    public static Function0<UiNode> factory() {
        return cast(nodeFactory());
    }

    /**
     * Each setter is called with the node first and the new value second, and returns Unit.
     * Compose types the first parameter as its own node, so here it is widened to Object, and
     * passing anything but a node made by the factory fails only when the function runs.
     */
    public static Function2<Object, MeasurePolicy, Unit> setMeasurePolicy() {
        return cast(ComposeUiNode.Companion.getSetMeasurePolicy());
    }

    public static Function2<Object, Density, Unit> setDensity() {
        return cast(ComposeUiNode.Companion.getSetDensity());
    }

    public static Function2<Object, LayoutDirection, Unit> setLayoutDirection() {
        return cast(ComposeUiNode.Companion.getSetLayoutDirection());
    }

    public static Function2<Object, ViewConfiguration, Unit> setViewConfiguration() {
        return cast(ComposeUiNode.Companion.getSetViewConfiguration());
    }

    /**
     * Package-private, unlike the setters above, so only code in package o can reach the
     * composition-local and modifier setters.
     */
    static Function2<Object, CompositionLocalMap, Unit> setResolvedCompositionLocals() {
        return cast(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    }

    static Function2<Object, Modifier, Unit> setModifier() {
        return cast(ComposeUiNode.Companion.getSetModifier());
    }

    /**
     * T is inferred from each caller's return type. The suppressed warning is for the unchecked
     * cast, which the JVM cannot verify after erasure, so a wrong type only shows up where the
     * value is later used.
     */
    @SuppressWarnings("unchecked")
    private static <T> T cast(Object value) {
        return (T) value;
    }
}
