/*
 * Keeps the list of ayas it is given and reads the font-size choice once, in the constructor. Each
 * bind looks up the row's two text views and fills in the edition name (the English name when
 * LanguageSettings.language is 1, otherwise the plain name) and the aya text. It then passes the
 * text view to AppUtils.setTextSize with the stored choice.
 */
package app.quran.translation.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.PopupFactory;
import app.prefs.LanguageSettings;
import app.ui.base.AppPreferencesHolder;
import app.util.AppUtils;

import com.synevio.holyquran.R;
import com.synevio.holyquran.model.Aya;
import com.synevio.holyquran.model.Edition;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One row per edition: the edition's name above its text of the aya, sized from the saved text
 * size.
 */
public final class TranslationAdapter extends RecyclerView.Adapter<TranslationAdapter.TranslationViewHolder> {
    public final List<Aya> translations;
    public final int fontSize;

    public TranslationAdapter(List<Aya> translations) {
        Intrinsics.checkNotNullParameter(translations, "translations");
        this.translations = translations;
        // Read once per adapter, so a changed setting shows only in an adapter built afterwards.
        // The default is the medium string id, which setTextSize turns into 20sp, as it does any
        // id it does not know.
        this.fontSize = AppPreferencesHolder.appPreferences.getInt("SelectedTextSize", R.string.medium_font_size);
    }

    @Override
    public int getItemCount() {
        return translations.size();
    }

    @Override
    public TranslationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new TranslationViewHolder(PopupFactory.inflate(parent, R.layout.item_translation));
    }

    @Override
    public void onBindViewHolder(TranslationViewHolder holder, int position) {
        Aya aya = translations.get(position);
        Edition edition = aya.getEdition();
        TextView name = holder.itemView.findViewById(R.id.translation_edition);
        // An aya with no edition gets an empty name instead of failing.
        name.setText(edition == null ? "" : LanguageSettings.language == 1 ? edition.getEnglishName() : edition.getName());
        TextView text = holder.itemView.findViewById(R.id.translation_text);
        text.setText(aya.getText());
        AppUtils.setTextSize(text, fontSize);
    }

    public static final class TranslationViewHolder extends RecyclerView.ViewHolder {
        public TranslationViewHolder(View itemView) {
            super(itemView);
        }
    }
}
