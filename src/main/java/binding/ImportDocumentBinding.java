/*
 * Keeps the document import screen's five views in final fields set once by the constructor; the
 * fields match ImportAudioBinding except that there is no tipText.
 */
package binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.CommonTabLayout;

/** Views of layout activity_import_document (2131427367). */
public final class ImportDocumentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText searchInput;
    public final LinearLayout localImportLayout;
    /**
     * Library tab strip; pairing it with viewPager is left to the caller.
     */
    public final CommonTabLayout tabLayout;
    public final ViewPager viewPager;

    public ImportDocumentBinding(ConstraintLayout rootView, EditText searchInput, LinearLayout localImportLayout, CommonTabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.localImportLayout = localImportLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * The root comes back as ConstraintLayout, the type of rootView.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
