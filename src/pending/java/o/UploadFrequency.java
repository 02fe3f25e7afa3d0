/*
 * Combines several interfaces into one type. The nested Builder mixes in interfaces parameterized
 * with Builder and produces an UploadFrequency.
 */
package o;

public interface UploadFrequency extends Configurable, BatchSize, FragmentRequestSupport, RootFragmentRegistrar, InterceptorListener, GlideException {
    public static interface Builder extends Configurable.Setter<Builder>, BatchSize.Sized<Builder>, FragmentRequestSupport.Reader<Builder>, DescendantFragments<Builder>, StatusHolder<Builder>, Terminal<Builder> {
        UploadFrequency build();
    }
}
