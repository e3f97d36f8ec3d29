/*
 * Keeps the audio import screen's six views in final fields set once by the constructor; it has
 * the same shape as ImportDocumentBinding plus the tipText view.
 */
package binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.CommonTabLayout;

/** Views of layout activity_import_audio (2131427366). */
public final class ImportAudioBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText searchInput;
    public final LinearLayout localImportLayout;
    /**
     * A tab strip from the FlycoTabLayout library; this class does not link it to viewPager.
     */
    public final CommonTabLayout tabLayout;
    public final TextView tipText;
    public final ViewPager viewPager;

    public ImportAudioBinding(ConstraintLayout rootView, EditText searchInput, LinearLayout localImportLayout, CommonTabLayout tabLayout, TextView tipText, ViewPager viewPager) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.localImportLayout = localImportLayout;
        this.tabLayout = tabLayout;
        this.tipText = tipText;
        this.viewPager = viewPager;
    }

    /**
     * Returns the ConstraintLayout root without widening it to View.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
