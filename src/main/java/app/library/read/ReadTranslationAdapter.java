/*
 * Shows ayah translations or tafsir entries in a RecyclerView, one row per AyahTranslation. The
 * adapter reads the text size once from the shared preferences. Each TranslationHolder then binds
 * its row: the optional Quranic text, the translation text in a language-dependent font, the ayah
 * number in Arabic digits colored by bookmark state, and a divider hidden on the last row. Row
 * clicks go to a TranslationTafseerClickListener that receives the holder, the entry and its
 * position, and buildShareText builds the text for sharing one entry.
 */
package app.library.read;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.synevio.holyquran.R;
import com.synevio.holyquran.framework.data.repo.Repository;

import java.util.List;
import java.util.Objects;

import app.common.PopupFactory;
import app.language.Language;
import app.data.AyahTranslation;
import app.text.ArabicNumerals;
import app.display.Dimens;
import app.prefs.AppPreferences;
import app.support.text.builder.StringUtils;
import app.ui.ResourceUtils;
import app.ui.base.AppPreferencesHolder;
import app.util.AppUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ReadTranslationAdapter extends RecyclerView.Adapter {
	public final CoroutineScope coroutineScope;
	public final Repository repository;
	public final List<AyahTranslation> translations;
	/**
	 * Read once in the constructor and applied to the ayah, translation and number views of every
	 * row, so a later change of the preference shows only in a newly built adapter.
	 */
	public final int textSize;
	
	public ReadTranslationAdapter(List<AyahTranslation> dataList, Repository repository, CoroutineScope coroutineScope) {
		super();
		Intrinsics.checkNotNullParameter(dataList, "dataList");
		Intrinsics.checkNotNullParameter(repository, "repository");
		Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
		this.translations = dataList;
		this.repository = repository;
		this.coroutineScope = coroutineScope;
		AppPreferences preferences = AppPreferencesHolder.appPreferences;
		// AppPreferencesHolder.appPreferences must be set before the adapter is built; if it is
		// null the constructor throws UninitializedPropertyAccessException.
		if (preferences == null) {
			Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
			throw null;
		}
		this.textSize = preferences.getInt("SelectedTextSize", R.string.medium_font_size);
	}
	@Override
	public int getItemCount() {
		return translations.size();
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
		TranslationHolder translationHolder = (TranslationHolder) holder;
		Context context = translationHolder.itemView.getContext();
		AyahTranslation translation = translations.get(position);
		// For example, with 5 entries only position 4 is last, and only that row's divider is
		// hidden.
		boolean isLast = (translations.size() - 1) == position;
		translationHolder.bind(translation, context, isLast, position);
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		return new TranslationHolder(R.layout.item_library_read, parent);
	}
	
	public final class TranslationHolder extends RecyclerView.ViewHolder {
		public static final int HOLDER_TYPE = 0;
		/**
		 * A separate AppPreferences instance per holder, used here only for the
		 * Translation-With-Aya flag.
		 */
		public final AppPreferences preferences;
		
		public final void bind(AyahTranslation translation, Context context, boolean isLast, int position) {
			Intrinsics.checkNotNullParameter(translation, "readTranslation");
			// 13 is the default-argument mask: only the top padding is passed
			if (position == 0){
				// The first row gets 65dp of top padding; every other row is reset to zero because
				// a recycled view may still carry that padding.
				AppUtils.setViewPadding(itemView, 0, Dimens.dp(65), 0, 0, 13);
			} else {
				AppUtils.setViewPadding(itemView, 0, 0, 0, 0, 13);
			}
			
			// The Quranic text is shown only when the Translation-With-Aya preference is on
			// (default true) and the edition type is not quran; otherwise the view is set gone.
			if(preferences.getBoolean("Translation-With-Aya", true)
					&& !Intrinsics.areEqual(translation.getEditionInfo().getType(), "quran")
			){
				((TextView) itemView.findViewById(R.id.aya_text)).setText(translation.getQuranicText());
				AppUtils.setTextSize((TextView) itemView.findViewById(R.id.aya_text), textSize);
			} else {
				PopupFactory.gone(itemView.findViewById(R.id.aya_text));
			}
			
			TextView translationView = itemView.findViewById(R.id.translation_tafseer_text_library);
			Language language = Language.Companion.fromCode(translation.getEditionInfo().getLanguage());
			// Arabic text gets its own font, every other language the default one
			int fontRes = R.font.normal_en;
			if (language instanceof Language.Arabic) {
				fontRes = R.font.dubai_regular;
			} else if (!(language instanceof Language.English) && !(language instanceof Language.Unspecified)) {
				throw new NoWhenBranchMatchedException();
			}
			Typeface typeface = ResourcesCompat.getFont(context, fontRes);
			// getFont can return null when the font cannot be loaded, and this check then throws
			// instead of setting a null typeface.
			Intrinsics.checkNotNull(typeface);
			translationView.setTypeface(typeface);
			((TextView) itemView.findViewById(R.id.translation_tafseer_text_library)).setText(translation.getTranslationText());
			AppUtils.setTextSize((TextView) itemView.findViewById(R.id.translation_tafseer_text_library), textSize);
			setBookmarked(translation.isBookmarked());
			((TextView) itemView.findViewById(R.id.aya_number_library)).setText(ArabicNumerals.toArabicDigits(String.valueOf(translation.getNumberInSurah())));
			AppUtils.setTextSize((TextView) itemView.findViewById(R.id.aya_number_library), textSize);
			View rootView = (LinearLayout) itemView.findViewById(R.id.item_read_library_root_view);
			// A new listener is made on each bind, so a click always carries the entry and
			// position this row currently shows.
			rootView.setOnClickListener(new TranslationTafseerClickListener(rootView, TranslationHolder.this, translation, context, position));
			View dividerItem = itemView.findViewById(R.id.divider_item_library);
			Intrinsics.checkNotNullExpressionValue(dividerItem, "itemView.divider_item_library");
			// Invisible keeps the divider's space in the layout; both branches are needed because
			// a recycled last row may be reused in the middle of the list.
			if (isLast) {
				PopupFactory.invisible(dividerItem);
			} else {
				PopupFactory.visible(dividerItem);
			}
		}
		
		public TranslationHolder(int layoutId, ViewGroup parent) {
			super(PopupFactory.inflate(parent, layoutId));
			Intrinsics.checkNotNullParameter(parent, "parent");
			this.preferences = new AppPreferences();
		}
		public final ReadTranslationAdapter getAdapter() {
			return ReadTranslationAdapter.this;
		}
		/**
		 * Colors only the ayah number: colorAlert when bookmarked, colorSecondary otherwise.
		 */
		public final void setBookmarked(boolean isBookmarked) {
			// null theme, 2 is the default-argument mask
			((TextView) itemView.findViewById(R.id.aya_number_library)).setTextColor(isBookmarked
					? ResourceUtils.getColor(R.color.colorAlert, null, 2)
					: ResourceUtils.getColor(R.color.colorSecondary, null, 2)
			);
		}
		/**
		 * The holder is only checked for null. The result is the Quranic text in braces, then the
		 * header joined from the ayah number, page and surah name lines, and a blank line. For any
		 * edition other than quran-simple-clean it adds the quoted translation text and a line
		 * naming the edition as tafseer (when getTranslationOrTafsir is tafsir) or translation. It
		 * ends with the concatWith result for via @, the app name, and for Android.
		 */
		public static final String buildShareText(TranslationHolder holder, AyahTranslation translation, Context context) {
			Objects.requireNonNull(holder);
			String headerText = StringUtils.join(
					context.getString(R.string.aya_number) + ": " + translation.getNumberInSurah() + "\n",
					context.getString(R.string.page) + ": " + translation.getPage() + "\n",
					translation.getSurah().getName() + "\n");
			String quranicText = translation.getQuranicText();
			String mushafText = "{ " + quranicText + " }\n" + headerText + '\n';
			if(!(Intrinsics.areEqual(translation.getEditionInfo().getIdentifier(), "quran-simple-clean"))) {
				mushafText = StringUtils.join(
						mushafText,
						" \"" + translation.getTranslationText() + "\" \n",
						(Intrinsics.areEqual(translation.getTranslationOrTafsir(), "tafsir")
								? ResourceUtils.getString(R.string.tafseer, context)
								: ResourceUtils.getString(R.string.translation, context)) + ": "
								+ translation.getEditionInfo().getName() + '\n');
			}
			mushafText = StringUtils.concatWith(mushafText, "via @") + ResourceUtils.getString(R.string.app_name, context) + " for Android";
			return mushafText;
		}
	}
}
