/*
 * Gives typed access to the search screen's cancel button, search field, history list, status bar
 * view, tab indicator and pager, and holds its ConfigViewModel variable. The view fields are final
 * and set once by the constructor from views the subclass has already mapped. The static inflate
 * and bind methods go through the data binding library with the default component and
 * activity_search, and return the concrete subclass typed as this class.
 */
package com.game.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.game.mail.R;
import com.game.mail.viewmodel.ConfigViewModel;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of activity_search that the code reads, and the screen's view model variable
 * (BR id 1). ActivitySearchBindingImpl fills them from the mapped views.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final RecyclerView rvSearchHistory;

    /**
     * Typed only as View, so callers that need a specific widget type must cast it.
     */
    @NonNull
    public final View statusBarView;

    /**
     * Nothing in the binding links this indicator to viewPager; any tab wiring happens outside
     * this class.
     */
    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    @Bindable
    protected ConfigViewModel mViewModel;

    /**
     * The argument order must match the subclass's casts of bindings[1] to bindings[6].
     */
    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnCancel,
            EditText etSearch, RecyclerView rvSearchHistory, View statusBarView, MagicIndicator tabIndicator,
            ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.etSearch = etSearch;
        this.rvSearchHistory = rvSearchHistory;
        this.statusBarView = statusBarView;
        this.tabIndicator = tabIndicator;
        this.viewPager = viewPager;
    }

    /**
     * The subclass stores the model and flags a rebind. A null model leaves the cancel text and
     * search hint null after the next pass.
     */
    public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

    @Nullable
    public ConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater,
                R.layout.activity_search, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching; the caller adds the returned root itself.
     */
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater,
                R.layout.activity_search, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing activity_search view tree instead of inflating a new one.
     */
    public static ActivitySearchBinding bind(@NonNull View view) {
        return (ActivitySearchBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.activity_search);
    }
}
