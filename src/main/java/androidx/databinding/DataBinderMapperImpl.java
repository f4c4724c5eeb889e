/*
 * The constructor registers the app package's own mapper, so that package's layouts resolve
 * through this merged mapper.
 */
package androidx.databinding;

/**
 * DataBindingUtil loads this class by name; it joins the app's mapper, which brings the adapters'
 * mapper in through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new vlgr.apimap.zhte.DataBinderMapperImpl());
    }
}
