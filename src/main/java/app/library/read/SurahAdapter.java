/*
 * Lists surahs in a RecyclerView, one item_library_choose_surah row each, showing the name, number
 * and ayah count. Each bind attaches a SurahClickListener that passes the bound surah and its
 * position to the OnItemClickListener given to the constructor.
 */
package app.library.read;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synevio.holyquran.R;
import com.synevio.holyquran.model.Surah;

import java.util.List;

import app.common.PopupFactory;
import app.prefs.LanguageSettings;
import app.viewmodel.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class SurahAdapter extends RecyclerView.Adapter {
	public final List<Surah> surahs;
	public final OnItemClickListener<Surah> clickListener;
	
	public SurahAdapter(List<Surah> dataList, OnItemClickListener<Surah> clickListener) {
		super();
		Intrinsics.checkNotNullParameter(dataList, "dataList");
		Intrinsics.checkNotNullParameter(clickListener, "clickListener");
		this.surahs = dataList;
		this.clickListener = clickListener;
	}
    @Override
	public int getItemCount() {
		return surahs.size();
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		SurahHolder surahHolder = (SurahHolder) holder;
		Surah surah = surahs.get(position);
		surahHolder.bind(surah);
		// The listener is replaced on every bind, so a recycled row reports the surah and position
		// it now shows rather than the ones it held before.
		surahHolder.itemView.setOnClickListener(new SurahClickListener(surahHolder.itemView, SurahAdapter.this, surah, position));
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		View view = PopupFactory.inflate(parent, R.layout.item_library_choose_surah);
		return new SurahHolder(view);
	}
	
	public final class SurahHolder extends RecyclerView.ViewHolder {
        public SurahHolder(View itemView) {
			super(itemView);
			Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
        /**
         * The English name is shown when LanguageSettings.language is 1, and getName for any other
         * value; the pageNumber_surah view receives the ayah count, not a page.
         */
        void bind(Surah data){
            Intrinsics.checkNotNullParameter(data, "data");
            ((TextView)itemView.findViewById(R.id.surahName)).setText(LanguageSettings.language == 1
                    ? data.getEnglishName()
                    : data.getName());
	        ((TextView)itemView.findViewById(R.id.surahNumber)).setText(String.valueOf(data.getNumber()));
	        ((TextView)itemView.findViewById(R.id.pageNumber_surah)).setText(String.valueOf(data.getNumberOfAyahs()));
        }
    }
}
