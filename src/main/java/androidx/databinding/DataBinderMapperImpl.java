/*
 * Lets DataBindingUtil resolve bindings through one merged mapper that delegates every lookup to
 * the app's own mapper.
 */
package androidx.databinding;

/** The mapper DataBindingUtil loads, as the data-binding compiler generates it: adds the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.meldatro.apps.onepagenote.DataBinderMapperImpl());
  }
}
