/*
 * Fills the favourite_file views from a File and sends clicks on the inner ConstraintLayout to the
 * FavouriteController. Each setter ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes the flags under the lock and updates only the views whose inputs
 * changed. The click handler reads the current controller and file when the click happens, so a
 * new controller needs no view update.
 */
package vlgr.apimap.zhte.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import vlgr.apimap.zhte.R;
import vlgr.apimap.zhte.models.File;

public class FavouriteFileBindingImpl extends FavouriteFileBinding implements vlgr.apimap.zhte.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts; sViewsWithIds maps the title, favourite checkbox and separator ids to
     * slots 5, 6 and 7 of the eight-slot array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.is_favourite, 6);
        sViewsWithIds.put(R.id.separator, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    @SuppressWarnings("FieldCanBeLocal")
    private final vlgr.apimap.zhte.generated.callback.OnClickListener mCallback2;

    public FavouriteFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FavouriteFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new vlgr.apimap.zhte.generated.callback.OnClickListener(this, 1);
        // Sets the initial-state flag so that the first executeBindings pass attaches the click
        // listener and fills the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with 0x4; nothing is lost, because
                // 0x4 alone passes both the 0x4 and the 0x5 tests in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 are the same ids that setMod and setViewmodel pass to notifyPropertyChanged;
        // any other id changes nothing and returns false.
        if (1 == variableId) {
            setMod((File) variable);
        }
        else if (2 == variableId) {
            setViewmodel((vlgr.apimap.zhte.ui.favourite.FavouriteController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMod(@Nullable File Mod) {
        this.mMod = Mod;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable vlgr.apimap.zhte.ui.favourite.FavouriteController Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x2 lies outside both masks tested in executeBindings, so a controller change on
            // its own redraws nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock lets a setter that runs during this pass set
            // fresh bits for the next pass instead of having them cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modDescription = null;
        java.lang.String modTitle = null;
        vlgr.apimap.zhte.models.File mod = mMod;
        vlgr.apimap.zhte.ui.favourite.FavouriteController viewmodel = mViewmodel;

        // Mask 0x5 means mod (0x1) or initial state (0x4). Example: setMod right after
        // construction leaves 0x5, so the texts, the picture and the listener are all set; a later
        // setMod alone leaves 0x1, so only the texts and the picture are refreshed.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null file both strings stay null, so the text views are set from null and
                // loadPicture is passed null.
                if (mod != null) {
                    // read mod.description
                    modDescription = mod.getDescription();
                    // read mod.title
                    modTitle = mod.getTitle();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modTitle);
            vlgr.apimap.zhte.utils.AppExtKt.loadPicture(this.mboundView3, mod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, modDescription);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mod != null
        boolean modJavaLangObjectNull = false;
        // viewmodel
        vlgr.apimap.zhte.ui.favourite.FavouriteController viewmodel = mViewmodel;
        // mod
        vlgr.apimap.zhte.models.File mod = mMod;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel != null && mod != null
        boolean viewmodelJavaLangObjectNullModJavaLangObjectNull = false;



        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        modJavaLangObjectNull = (mod) != (null);
        viewmodelJavaLangObjectNullModJavaLangObjectNull = (viewmodelJavaLangObjectNull) && (modJavaLangObjectNull);
        // A click before both a controller and a file are set does nothing; otherwise the
        // controller receives the file's name rather than the File itself.
        if (viewmodelJavaLangObjectNullModJavaLangObjectNull) {

            viewmodel.openDescription(mod.getFileName());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mod
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
