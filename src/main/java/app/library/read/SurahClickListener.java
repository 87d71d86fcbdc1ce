/*
 * Forwards a surah row click to the adapter's clickListener with the surah and position captured
 * when the row was bound; neither the clicked view nor the stored itemView is consulted.
 */
package app.library.read;

import android.view.View;

import com.synevio.holyquran.model.Surah;

public final class SurahClickListener implements View.OnClickListener {
	public final View itemView;
	public final SurahAdapter adapter;
	public final Surah surah;
	public final int position;
	
	public SurahClickListener(View itemView, SurahAdapter adapter, Surah surah, int position) {
		this.itemView = itemView;
		this.adapter = adapter;
		this.surah = surah;
		this.position = position;
	}
	@Override
	public final void onClick(View v) {
		adapter.clickListener.onItemClick(surah, position);
	}
}
