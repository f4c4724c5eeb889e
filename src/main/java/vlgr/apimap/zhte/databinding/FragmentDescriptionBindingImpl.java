/*
 * Binds a DescriptionController's four LiveData values onto the description screen: title and
 * description texts, a picture for viewPager, the isFavourite checkbox, and a download button that
 * trades places with an export button. Setting the controller, or a change in any observed
 * LiveData, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock, reads only the values whose bits are set, and writes only the
 * views those values drive. The two click listeners are cached per binding and re-pointed at the
 * current controller each time it is replaced.
 */
package vlgr.apimap.zhte.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import vlgr.apimap.zhte.R;
import vlgr.apimap.zhte.utils.AppExtKt;

public class FragmentDescriptionBindingImpl extends FragmentDescriptionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are listed here so mapBindings places
        // them at fixed slots 7, 8 and 9; the bound views take slots 0 to 6 by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 7);
        sViewsWithIds.put(R.id.asfd, 8);
        sViewsWithIds.put(R.id.relativeLayout, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.Button mboundView6;
    // listeners
    @Nullable
    private OnClickListenerImpl1 downloadClickListener;
    @Nullable
    private OnClickListenerImpl exportClickListener;

    public FragmentDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 10-slot array, which the private
        // constructor then unpacks into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable field slots the base class keeps; it matches local ids
        // 0 to 3 used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            );
        // Tags on bound views only let mapBindings find them; once the views are held in fields
        // the tags are cleared.
        this.download.setTag(null);
        this.isFavourite.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.viewPager.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces the first full bind; without it the views would stay empty until some value
        // changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, which every group mask (0x30, 0x31, 0x32, 0x34, 0x38) contains,
                // so this one bit makes executeBindings recompute every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The only variable this layout has is id 2, the viewmodel; any other id returns false so
        // the caller knows the value was not taken.
        boolean variableSet = true;
        // 2: viewmodel
        if (2 == variableId) {
            // The cast throws ClassCastException for an object that is not a
            // DescriptionController; null passes through.
            setViewmodel((vlgr.apimap.zhte.ui.description.DescriptionController) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable vlgr.apimap.zhte.ui.description.DescriptionController Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x10 is flag 4, also in every group mask, so a new controller makes the next pass
            // reread all four LiveData and move every observer onto the new ones.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        // requestRebind schedules executeBindings instead of running it now, so several changes
        // before the next pass collapse into one.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 downloaded, 1
        // downloading, 2 checked, 3 file. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelDownloaded((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelDownloading((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodelChecked((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewmodelFile((MutableLiveData<vlgr.apimap.zhte.models.File>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change a LiveData reports; any other id is ignored and returns
     * false. Each of the four handlers ORs only its own bit.
     */
    private boolean onChangeViewmodelDownloaded(MutableLiveData<Boolean> Viewmodel_downloaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDownloading(MutableLiveData<Boolean> Viewmodel_downloading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelChecked(MutableLiveData<Boolean> Viewmodel_checked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelFile(MutableLiveData<vlgr.apimap.zhte.models.File> Viewmodel_file, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared together under the lock, so a change arriving during
        // this pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelDownloadGetValueDownloadDownloadAndroidStringDownloading = null;
        boolean viewmodelDownloadedGetValueBoolean1 = false;
        boolean viewmodelDownloadingGetValueBoolean1 = false;
        android.view.View.OnClickListener exportClickListenerAndroidViewViewOnClickListenerNull = null;
        android.view.View.OnClickListener downloadClickListenerAndroidViewViewOnClickListenerNull = null;
        boolean viewmodelCheckedGetValueBoolean1 = false;
        int viewmodelDownloadedGetValueViewGONEViewVISIBLE = 0;
        java.lang.String fileGetTitle = null;
        java.lang.String fileGetDescription1 = null;
        int viewmodelDownloadedGetValueViewVISIBLEViewGONE = 0;
        vlgr.apimap.zhte.models.File fileGetValue = null;
        MutableLiveData<Boolean> viewmodelDownloaded = null;
        MutableLiveData<Boolean> viewmodelDownloading = null;
        MutableLiveData<Boolean> viewmodelChecked = null;
        MutableLiveData<vlgr.apimap.zhte.models.File> viewmodelFile = null;
        // mViewmodel is read once so the whole pass works against one controller, even if
        // setViewmodel runs meanwhile.
        vlgr.apimap.zhte.ui.description.DescriptionController viewmodel = mViewmodel;

        // 0x3f covers flags 0 to 5, the only input flags; flags 6 to 11 are added only to the
        // local copy during this pass.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x31 is downloaded (0x1) plus controller (0x10) plus full invalidate (0x20).
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.downloaded
                            viewmodelDownloaded = viewmodel.getDownloaded();
                        }
                        // Registering on every pass keeps slot 0 observing whichever LiveData the
                        // current controller returns.
                        updateLiveDataRegistration(0, viewmodelDownloaded);

                        // read viewmodel.downloaded.getValue()
                        viewmodelDownloadedGetValueBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox((viewmodelDownloaded != null) ? viewmodelDownloaded.getValue() : null);

                        if ((dirtyFlags & 0x31L) != 0) {
                                // safeUnbox turns a null controller, a null LiveData or an unset
                                // value into false. For false, download is VISIBLE and the export
                                // button mboundView6 is GONE; for true, the reverse.
                                if(viewmodelDownloadedGetValueBoolean1) {
                                        dirtyFlags |= 0x200L;
                                        dirtyFlags |= 0x800L;
                                }
                                else {
                                        dirtyFlags |= 0x100L;
                                        dirtyFlags |= 0x400L;
                                }
                        }
                        // read viewmodel.downloaded.getValue() ? GONE : VISIBLE


                        viewmodelDownloadedGetValueViewGONEViewVISIBLE = ((viewmodelDownloadedGetValueBoolean1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read viewmodel.downloaded.getValue() ? VISIBLE : GONE


                        viewmodelDownloadedGetValueViewVISIBLEViewGONE = ((viewmodelDownloadedGetValueBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Listeners change only when the controller changes or everything is invalidated;
                // they call into the controller at click time.
                if ((dirtyFlags & 0x30L) != 0) {


                        // With a null controller both listener locals stay null, so the
                        // setOnClickListener calls below remove the click handlers.
                        if (viewmodel != null) {
                            // read (viewmodel)::export.clicked(view)
                            exportClickListenerAndroidViewViewOnClickListenerNull = ((exportClickListener == null) ? (exportClickListener = new OnClickListenerImpl()) : exportClickListener).setValue(viewmodel);
                            // read (viewmodel)::downloadFile.clicked(view)
                            downloadClickListenerAndroidViewViewOnClickListenerNull = ((downloadClickListener == null) ? (downloadClickListener = new OnClickListenerImpl1()) : downloadClickListener).setValue(viewmodel);
                        }
                }

                // 0x32 is downloading plus controller plus full invalidate. For example,
                // downloading true puts R.string.downloading on the download button, while false
                // or null puts R.string.download.
                if ((dirtyFlags & 0x32L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.downloading
                        viewmodelDownloading = viewmodel.getDownloading();
                    }
                    updateLiveDataRegistration(1, viewmodelDownloading);

                    // read viewmodel.downloading.getValue()
                    viewmodelDownloadingGetValueBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox((viewmodelDownloading != null) ? viewmodelDownloading.getValue() : null);

                    if ((dirtyFlags & 0x32L) != 0) {
                            dirtyFlags |= viewmodelDownloadingGetValueBoolean1 ? 0x80L : 0x40L;
                    }

                    // read viewmodel.downloading.getValue() ? @string/downloading : @string/download
                    viewmodelDownloadGetValueDownloadDownloadAndroidStringDownloading = ((viewmodelDownloadingGetValueBoolean1) ? ((download.getResources().getString(R.string.downloading))) : ((download.getResources().getString(R.string.download))));
                }

            // 0x34 covers checked; a null controller or value unboxes to false, leaving
            // isFavourite unchecked.
            if ((dirtyFlags & 0x34L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.checked
                            viewmodelChecked = viewmodel.getChecked();
                        }
                        updateLiveDataRegistration(2, viewmodelChecked);
                        // read viewmodel.checked.getValue()
                        viewmodelCheckedGetValueBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox((viewmodelChecked != null) ? viewmodelChecked.getValue() : null);
            }
            // 0x38 covers file; title, description and picture all come from the same File value.
            if ((dirtyFlags & 0x38L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.file
                    viewmodelFile = viewmodel.getFile();
                }
                updateLiveDataRegistration(3, viewmodelFile);


                if (viewmodelFile != null) {
                    // read viewmodel.file.getValue()
                    fileGetValue = viewmodelFile.getValue();
                }

                // When the value is null, title and description stay null and are passed on as
                // null, and loadPicture receives null.
                if(fileGetValue != null) {
                    // read file.getTitle()
                    fileGetTitle = fileGetValue.getTitle();
                    // read file.getDescription()
                    fileGetDescription1 = fileGetValue.getDescription();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x31L) != 0) {

                // The write phase runs only the groups whose bits were in the snapshot, so an
                // unrelated change leaves these views untouched.
                this.download.setVisibility(viewmodelDownloadedGetValueViewGONEViewVISIBLE);
                this.mboundView6.setVisibility(viewmodelDownloadedGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // The pairing matters: download calls downloadFile and mboundView6 calls export.
                this.download.setOnClickListener(downloadClickListenerAndroidViewViewOnClickListenerNull);
                this.mboundView6.setOnClickListener(exportClickListenerAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x32L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.download, viewmodelDownloadGetValueDownloadDownloadAndroidStringDownloading);
        }
        if ((dirtyFlags & 0x34L) != 0) {

                // isFavourite shows checked; this binding only writes it and never reads user taps
                // back into the LiveData.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.isFavourite, viewmodelCheckedGetValueBoolean1);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, fileGetTitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, fileGetDescription1);
                // Hands the File value, which may be null, to AppExtKt.loadPicture together with
                // viewPager.
                AppExtKt.loadPicture(this.viewPager, fileGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private vlgr.apimap.zhte.ui.description.DescriptionController value;
        /**
         * Returns null for a null controller, so the view gets no listener instead of one that
         * would fail on click. One instance per binding is reused across controller changes.
         */
        public OnClickListenerImpl1 setValue(vlgr.apimap.zhte.ui.description.DescriptionController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is the controller from the last setValue call made by executeBindings.
            this.value.downloadFile(arg0);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private vlgr.apimap.zhte.ui.description.DescriptionController value;
        /**
         * Same contract as OnClickListenerImpl1: a null controller gives a null listener.
         */
        public OnClickListenerImpl setValue(vlgr.apimap.zhte.ui.description.DescriptionController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the controller's export method.
            this.value.export(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.downloaded
        flag 1 (0x2L): viewmodel.downloading
        flag 2 (0x4L): viewmodel.checked
        flag 3 (0x8L): viewmodel.file
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
        flag 6 (0x40L), flag 7 (0x80L): viewmodel.downloading.getValue() branches
        flag 8 (0x100L) to flag 11 (0x800L): viewmodel.downloaded.getValue() branches
    flag mapping end*/
}
