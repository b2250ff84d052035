package androidx.databinding;

/**
 * The app's entry mapper, which the data-binding runtime (DataBindingUtil) looks up under this
 * name. It hands over the project's own mapper, sahl.tech.obdatix.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new sahl.tech.obdatix.DataBinderMapperImpl());
    }
}
