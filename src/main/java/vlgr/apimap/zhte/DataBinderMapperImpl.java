/*
 * Maps the app's binding layouts to their generated binding classes and back. A layout resource id
 * goes through INTERNAL_LAYOUT_ID_LOOKUP to a small local constant, and getDataBinder checks the
 * root view's tag against that layout's single expected tag before building the binding.
 * getLayoutId runs the reverse path, from tag to resource id. collectDependencies hands the
 * base-adapters mapper to the merging parent. All tables are filled once in static initialisers
 * and are only read afterwards.
 */
package vlgr.apimap.zhte;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vlgr.apimap.zhte.databinding.FavouriteFileBindingImpl;
import vlgr.apimap.zhte.databinding.FileBindingImpl;
import vlgr.apimap.zhte.databinding.FragmentDescriptionBindingImpl;

/**
 * Creates the binding of each of the app's three binding layouts from the tag on its root.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, and
     * getDataBinder reads 0 as a layout that is not one of these three.
     */
    private static final int LAYOUT_FAVOURITEFILE = 1;

    private static final int LAYOUT_FILE = 2;

    private static final int LAYOUT_FRAGMENTDESCRIPTION = 3;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favourite_file, LAYOUT_FAVOURITEFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file, LAYOUT_FILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_description, LAYOUT_FRAGMENTDESCRIPTION);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.file maps to 2 and takes the file branch, while a layout id from
        // another package is absent, yields 0 and falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root's tag must equal the layout's expected tag string, and a missing tag leaves
            // nothing to compare, so the call throws.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FAVOURITEFILE: {
                    // A tagged root whose tag differs under this id throws
                    // IllegalArgumentException rather than being bound to the wrong class.
                    if ("layout/favourite_file_0".equals(tag)) {
                        return new FavouriteFileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for favourite_file is invalid. Received: " + tag);
                }
                case  LAYOUT_FILE: {
                    if ("layout/file_0".equals(tag)) {
                        return new FileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for file is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDESCRIPTION: {
                    if ("layout/fragment_description_0".equals(tag)) {
                        return new FragmentDescriptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_description is invalid. Received: " + tag);
                }
            }
        }
        // Null here means the layout id is none of this mapper's three.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of the app's binding layouts has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Id 0 is the "_all" entry; any id outside 0..2 returns null from the SparseArray.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * As a nested holder class, its table is built only when convertBrIdToString first touches it,
     * because the JVM initialises nested classes lazily.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "mod");
            sKeys.put(2, "viewmodel");
        }
    }

    /**
     * Each key is the layout name with a _0 suffix, the same strings getDataBinder compares
     * against the root's tag.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            sKeys.put("layout/favourite_file_0", R.layout.favourite_file);
            sKeys.put("layout/file_0", R.layout.file);
            sKeys.put("layout/fragment_description_0", R.layout.fragment_description);
        }
    }
}
