package app.ui.settings.fontsize;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.PopupFactory;
import app.common.data.preferences.AppPreferences;
import app.download.dialogs.BaseFragment;
import app.ui.base.AppPreferencesHolder;
import app.ui.shared.OnItemClickListener;

import g.n.c.p;
import g.q.d0;
import g.q.e0;

import k.r.c.j_2;

/**
 * Font size sheet: lists four size options, saves the pick and publishes it through the
 * activity-scoped TextSizeViewModel.
 */
public final class FontSizeDialog extends BaseFragment implements OnItemClickListener {
    public static final FontSizeCompanion Companion = new FontSizeCompanion((k.r.c.f_2) null);
    public static final String TAG = FontSizeDialog.Companion.getClass().getSimpleName();
    public TextSizeViewModel textSizeViewModel;

    public FontSizeDialog() {
        super(com.synevio.holyquran.R.layout.dialog_font_size);
    }

    @Override
    public void R(Bundle bundle) {
        this.R = true;
        AppPreferences preferences = AppPreferencesHolder.appPreferences;
        if (preferences != null) {
            // Stored values are string resource ids; medium_font_size is the default.
            int selectedTextSize = preferences.getInt("SelectedTextSize", com.synevio.holyquran.R.string.medium_font_size);
            Integer[] array = {Integer.valueOf(com.synevio.holyquran.R.string.small_font_size), Integer.valueOf(com.synevio.holyquran.R.string.medium_font_size), Integer.valueOf(com.synevio.holyquran.R.string.large_font_size), Integer.valueOf(com.synevio.holyquran.R.string.x_large_font_size)};
            View view = this.T;
            ((RecyclerView)(view == null ? null : view.findViewById(com.synevio.holyquran.R.id.fontSizeRecycler))).setAdapter(new FontSizeAdapter(array, selectedTextSize, this));

            p activity = p();
            j_2.c(activity);
            // Scoping the view model to the activity lets other screens observe the
            // selectedTextSize value.
            d0 viewModel = new e0(activity).a(TextSizeViewModel.class);
            j_2.d(viewModel, "ViewModelProvider(activity!!).get(T::class.java)");
            this.textSizeViewModel = (TextSizeViewModel) viewModel;

            View view2 = null;
            if (this.T != null) {
                view2 = this.T.findViewById(com.synevio.holyquran.R.id.close_image);
            }

            view2.setOnClickListener(new CloseClickListener(view2, this));
            return;
        }

        // Reached only when appPreferences was never set; this throws.
        j_2.l("appPreferences");
        throw null;
    }

    @Override
    public void onSlide(float offset) {
        View view = null;
        // The close icon is shown only once the sheet is slid past slideThreshold, and hidden
        // otherwise.
        if (this.slideThreshold < offset) {
            View view2 = this.T;
            ImageView imageView = (ImageView)(view2 != null ? view2.findViewById(com.synevio.holyquran.R.id.close_image) : view);
            if (imageView != null) {
                PopupFactory.show(imageView);
            }
        } else {
            View view3 = this.T;
            ImageView imageView2 = (ImageView)(view3 != null ? view3.findViewById(com.synevio.holyquran.R.id.close_image) : view);
            if (imageView2 != null) {
                PopupFactory.hide(imageView2);
            }
        }
    }

    @Override
    public void onItemClick(Object obj, int position) {
        // obj is the string resource id of the chosen size and is stored as is; position is
        // ignored.
        int intValue = ((Number) obj).intValue();
        AppPreferences preferences = AppPreferencesHolder.appPreferences;
        if (preferences != null) {
            preferences.putInt("SelectedTextSize", intValue);
            TextSizeViewModel viewModel = this.textSizeViewModel;
            if (viewModel != null) {
                // The preference is written first, then the view model is updated, then the sheet
                // is dismissed.
                viewModel.selectedTextSize.j(intValue);
                M0();
                return;
            }

            j_2.l("textSizeViewModel");
            throw null;
        }

        j_2.l("appPreferences");
        throw null;
    }

    public static final class FontSizeCompanion {
        public FontSizeCompanion(k.r.c.f_2 marker) {
        }
    }
}
