/*
 * Answers every binding and layout lookup with null or 0, meaning no match, and maps only BR id 0.
 * Its one real job is collectDependencies, which hands the androidx base adapters' mapper to
 * whatever merges mappers.
 */
package com.chad.library;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The mapper of the BaseRecyclerViewAdapterHelper library, which the data-binding compiler would generate into
 * the app: the library declares no data-binding layouts, so it maps none and only hands on to the base adapters'
 * mapper. com.game.mail.DataBinderMapperImpl lists it among its dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseArray<String> BR_NAMES = new SparseArray<String>(1);

    static {
        // 0 is the data-binding _all id, which signals that every bound property changed. Any
        // other id gives null from SparseArray.get.
        BR_NAMES.put(0, "_all");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BR_NAMES.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new instance is made on each call, so callers share nothing through it.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
