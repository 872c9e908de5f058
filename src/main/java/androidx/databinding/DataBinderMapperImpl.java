/*
 * Registers the app module's generated mapper once, in the package-private constructor, so merged
 * lookups reach it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it hands layout ids to the app's own mapper,
 * which in turn brings in the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.game.mail.DataBinderMapperImpl());
    }
}
