package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates (generated per app by the data binding compiler): it
 * merges the app module's mapper, which itself adds the library's base adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torronex.app.DataBinderMapperImpl());
  }
}
