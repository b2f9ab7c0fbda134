package androidx.databinding;

/**
 * DataBindingUtil's static initializer creates this class; the data-binding compiler would write it
 * in the app module. It merges the app's mapper, whose collectDependencies() brings in the library
 * mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only classes in androidx.databinding can create it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.solbemex.widekhaliji.DataBinderMapperImpl());
    }
}
