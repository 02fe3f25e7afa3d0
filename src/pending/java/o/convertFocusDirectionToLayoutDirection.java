/*
 * Factory that, on each call of AudioAttributesCompatParcelizer, asks its four floatValue
 * providers for a value in field order and builds a new fill from them. The first two providers
 * share the type findFirstVisibleChildClosestToEnd, so their order matters: swapping them at
 * construction swaps fill's first two arguments without any compile error.
 */
package o;

public final class convertFocusDirectionToLayoutDirection
    implements getAutoSizeMinTextSize<fill>
{

    private final floatValue<findFirstVisibleChildClosestToEnd> firstProvider;
    private final floatValue<findFirstVisibleChildClosestToEnd> secondProvider;
    private final floatValue<collectAdjacentPrefetchPositions> thirdProvider;
    private final floatValue<computeVerticalScrollExtent> fourthProvider;

    @Override
    public final Object AudioAttributesCompatParcelizer()
    {
        findFirstVisibleChildClosestToEnd first = firstProvider.AudioAttributesCompatParcelizer();
        findFirstVisibleChildClosestToEnd second = secondProvider.AudioAttributesCompatParcelizer();
        // Held as Object, then cast back to the type the provider is declared with.
        Object third = thirdProvider.AudioAttributesCompatParcelizer();
        Object fourth = fourthProvider.AudioAttributesCompatParcelizer();
        return new fill(first, second, (collectAdjacentPrefetchPositions) third, (computeVerticalScrollExtent) fourth);
    }

    public convertFocusDirectionToLayoutDirection(floatValue<findFirstVisibleChildClosestToEnd> first,
            floatValue<findFirstVisibleChildClosestToEnd> second, floatValue<collectAdjacentPrefetchPositions> third,
            floatValue<computeVerticalScrollExtent> fourth)
    {
        firstProvider = first;
        secondProvider = second;
        thirdProvider = third;
        fourthProvider = fourth;
    }
}
