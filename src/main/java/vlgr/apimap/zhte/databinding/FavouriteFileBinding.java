/*
 * Exposes the views of the favourite_file layout as typed fields and holds two bindable inputs, a
 * FavouriteController and a File. A subclass implements the abstract setters for these inputs so
 * that each change is recorded and a rebind is scheduled. The static inflate methods build the
 * view tree together with its binding, and the bind methods attach a binding to a view that is
 * already inflated. Each form without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to the form that takes one.
 */
package vlgr.apimap.zhte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vlgr.apimap.zhte.R;
import vlgr.apimap.zhte.models.File;
import vlgr.apimap.zhte.ui.favourite.FavouriteController;

public abstract class FavouriteFileBinding extends ViewDataBinding {
    /**
     * The four view fields are assigned once in the constructor from views the subclass has
     * already located, so they stay fixed for the binding's lifetime.
     */
    @NonNull
    public final CheckBox isFavourite;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final RelativeLayout title;

    /**
     * Both inputs start null until a setter runs; the getters return the fields exactly as stored.
     */
    @Bindable
    protected FavouriteController mViewmodel;

    @Bindable
    protected File mMod;

    protected FavouriteFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox isFavourite, View separator, TextView textView2, RelativeLayout title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.isFavourite = isFavourite;
        this.separator = separator;
        this.textView2 = textView2;
        this.title = title;
    }

    public abstract void setViewmodel(@Nullable FavouriteController viewmodel);

    @Nullable
    public FavouriteController getViewmodel() {
        return mViewmodel;
    }

    public abstract void setMod(@Nullable File mod);

    @Nullable
    public File getMod() {
        return mMod;
    }

    @NonNull
    public static FavouriteFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters for the inflated tree, and the
     * caller adds the returned binding's root view itself.
     */
    @NonNull
    @Deprecated
    public static FavouriteFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FavouriteFileBinding>inflateInternal(inflater, R.layout.favourite_file, root, attachToRoot, component);
    }

    @NonNull
    public static FavouriteFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FavouriteFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FavouriteFileBinding>inflateInternal(inflater, R.layout.favourite_file, null, false, component);
    }

    public static FavouriteFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FavouriteFileBinding bind(@NonNull View view, @Nullable Object component) {
        return (FavouriteFileBinding)bind(component, view, R.layout.favourite_file);
    }
}
