package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. The data-binding compiler normally writes it; here
 * it hands every lookup to the app's mapper, which adds its own dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.tallevia.ylsp.DataBinderMapperImpl());
  }
}
