/*
 * Gives typed access to the six views of the fragment_description layout and holds one bindable
 * input, a DescriptionController. A subclass implements the abstract setter for this input so that
 * a change schedules a rebind. The inflate methods create the layout and the binding together, and
 * the bind methods wrap an already inflated view. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent().
 */
package vlgr.apimap.zhte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vlgr.apimap.zhte.R;
import vlgr.apimap.zhte.ui.description.DescriptionController;

public abstract class FragmentDescriptionBinding extends ViewDataBinding {
    /**
     * The declared types, not the names, tell what each view is: viewPager is an ImageView,
     * relativeLayout a LinearLayout and cardView a RelativeLayout.
     */
    @NonNull
    public final CardView asfd;

    @NonNull
    public final RelativeLayout cardView;

    @NonNull
    public final Button download;

    @NonNull
    public final CheckBox isFavourite;

    @NonNull
    public final LinearLayout relativeLayout;

    @NonNull
    public final ImageView viewPager;

    /**
     * Written through setViewmodel; getViewmodel returns whatever value was last stored, null
     * before the first set.
     */
    @Bindable
    protected DescriptionController mViewmodel;

    /**
     * All six views come in already located in the inflated tree, and the constructor stores them
     * without checks.
     */
    protected FragmentDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView asfd, RelativeLayout cardView, Button download, CheckBox isFavourite,
            LinearLayout relativeLayout, ImageView viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.asfd = asfd;
        this.cardView = cardView;
        this.download = download;
        this.isFavourite = isFavourite;
        this.relativeLayout = relativeLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewmodel(@Nullable DescriptionController viewmodel);

    @Nullable
    public DescriptionController getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static FragmentDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate form ends either here or in the null-root form below, and both pass
     * R.layout.fragment_description to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static FragmentDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDescriptionBinding>inflateInternal(inflater, R.layout.fragment_description, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentDescriptionBinding>inflateInternal(inflater, R.layout.fragment_description, null, false, component);
    }

    public static FragmentDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of the base bind for R.layout.fragment_description to this type.
     */
    @Deprecated
    public static FragmentDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDescriptionBinding)bind(component, view, R.layout.fragment_description);
    }
}
