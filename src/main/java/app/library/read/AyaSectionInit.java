/*
 * Builds the aya-selection section of the fast-scroll popup. It sets the select_aya title and adds
 * one item for each entry of the activity's ayahs, in list order, each configured by an
 * AyaItemInit.
 */
package app.library.read;

import com.synevio.holyquran.R;
import com.synevio.holyquran.ui.library.read.ReadLibraryActivity;

import app.data.AyahTranslation;

/**
 * Initializes the menu section that lists every aya.
 */
public final class AyaSectionInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final ReadLibraryActivity activity;

    public AyaSectionInit(ReadLibraryActivity readLibraryActivity) {
        super(1);
        this.activity = readLibraryActivity;
    }

    /**
     * @param sectionBuilder is the menu section being built
     */
    @Override
    public Object invoke(Object sectionBuilder) {
        com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.SectionHolder section = (com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.SectionHolder) sectionBuilder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(section, "$this$section");
        section.setTitle(this.activity.getString(R.string.select_aya));
        // An empty ayahs list leaves the section with only its title.
        for (AyahTranslation ayah : this.activity.ayahs) {
            section.item(new AyaItemInit(ayah, this.activity));
        }
        return kotlin.Unit.INSTANCE;
    }
}
