package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil creates. The data-binding compiler normally writes
 * it; it adds the mapper of the app and of each library module by package, and each of those adds
 * the mappers it depends on. A module's mapper is loaded the first time a lookup misses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.model.creative.launcher");
        addMapper("com.welrovan.theme");
        addMapper("com.midelor.wallpaperwall");
        addMapper("com.welrovan.editlib");
        addMapper("com.welrovan.select");
        addMapper("com.welrovan.toolboxlib");
        addMapper("com.midelor.freestyle");
        addMapper("com.example.search");
        addMapper("com.dalnorio.lib.landetia");
        addMapper("com.extra.iconshape");
        addMapper("com.da.config");
        addMapper("com.liveeffectlib");
        addMapper("com.yanzhenjie.recyclerview.swipe");
    }
}
