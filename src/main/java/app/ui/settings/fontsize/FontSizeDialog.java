/*
 * Lists four font sizes in a RecyclerView with the saved one marked. A tapped size is saved to the
 * shared preferences and the activity-scoped TextSizeViewModel before the dialog is dismissed.
 * Sizes are identified by string resource ids, so both the stored value and the LiveData value are
 * resource ids, not point sizes. The close icon's visibility follows the slide offset reported by
 * the base class, and onActivityCreated must run before onItemClick because it assigns
 * textSizeViewModel.
 */
package app.ui.settings.fontsize;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.PopupFactory;
import app.prefs.AppPreferences;
import app.download.dialogs.BaseFragment;
import app.ui.base.AppPreferencesHolder;
import app.viewmodel.OnItemClickListener;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FontSizeDialog extends BaseFragment implements OnItemClickListener {
    public static final FontSizeCompanion Companion = new FontSizeCompanion((DefaultConstructorMarker) null);
    /**
     * Takes the simple name of the companion's class, so the tag reads FontSizeCompanion, not
     * FontSizeDialog.
     */
    public static final String TAG = FontSizeDialog.Companion.getClass().getSimpleName();
    public TextSizeViewModel textSizeViewModel;

    public FontSizeDialog() {
        super(com.synevio.holyquran.R.layout.dialog_font_size);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        AppPreferences preferences = AppPreferencesHolder.appPreferences;
        if (preferences != null) {
            // Medium is the default when nothing is saved yet; the stored int is a string resource
            // id matching one entry of sizes.
            int selectedTextSize = preferences.getInt("SelectedTextSize", com.synevio.holyquran.R.string.medium_font_size);
            Integer[] sizes = {Integer.valueOf(com.synevio.holyquran.R.string.small_font_size), Integer.valueOf(com.synevio.holyquran.R.string.medium_font_size), Integer.valueOf(com.synevio.holyquran.R.string.large_font_size), Integer.valueOf(com.synevio.holyquran.R.string.x_large_font_size)};
            View view = getView();
            ((RecyclerView)(view == null ? null : view.findViewById(com.synevio.holyquran.R.id.fontSizeRecycler))).setAdapter(new FontSizeAdapter(sizes, selectedTextSize, this));

            FragmentActivity activity = getActivity();
            Intrinsics.checkNotNull(activity);
            // Scoping the view model to the activity lets other fragments of that activity observe
            // the same selectedTextSize.
            TextSizeViewModel viewModel = new ViewModelProvider(activity).get(TextSizeViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(activity!!).get(T::class.java)");
            this.textSizeViewModel = viewModel;

            View closeImage = null;
            if (getView() != null) {
                closeImage = getView().findViewById(com.synevio.holyquran.R.id.close_image);
            }

            closeImage.setOnClickListener(new CloseClickListener(closeImage, this));
            return;
        }

        // Reached only when AppPreferencesHolder was never assigned; it throws, so the list is
        // never built.
        Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
        throw null;
    }

    @Override
    public void onSlide(float offset) {
        View view = null;
        // The comparison is strict: above slideThreshold the close icon is shown, and at or below
        // it the icon is hidden. With a threshold of 0.5, an offset of 0.6 shows it and 0.5 hides
        // it.
        if (this.slideThreshold < offset) {
            View rootView = getView();
            ImageView closeImage = (ImageView)(rootView != null ? rootView.findViewById(com.synevio.holyquran.R.id.close_image) : view);
            if (closeImage != null) {
                PopupFactory.show(closeImage);
            }
        } else {
            View rootView = getView();
            ImageView closeImage = (ImageView)(rootView != null ? rootView.findViewById(com.synevio.holyquran.R.id.close_image) : view);
            if (closeImage != null) {
                PopupFactory.hide(closeImage);
            }
        }
    }

    @Override
    public void onItemClick(Object obj, int position) {
        // The clicked item is the size's string resource id, boxed by the caller.
        int textSize = ((Number) obj).intValue();
        AppPreferences preferences = AppPreferencesHolder.appPreferences;
        if (preferences != null) {
            // The preference is written before the LiveData update, so an observer that reads
            // preferences on change sees the new value.
            preferences.putInt("SelectedTextSize", textSize);
            TextSizeViewModel viewModel = this.textSizeViewModel;
            if (viewModel != null) {
                viewModel.selectedTextSize.setValue(textSize);
                dismiss();
                return;
            }

            // Throws when onActivityCreated has not yet assigned the view model.
            Intrinsics.throwUninitializedPropertyAccessException("textSizeViewModel");
            throw null;
        }

        Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
        throw null;
    }

    public static final class FontSizeCompanion {
        public FontSizeCompanion(DefaultConstructorMarker marker) {
        }
    }
}
