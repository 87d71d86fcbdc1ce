/*
 * Orders Edition values by their language strings, handing the comparison itself to
 * AppUtils.compareStrings.
 */
package com.synevio.holyquran.framework.data.repo

import app.util.AppUtils
import com.synevio.holyquran.model.Edition

     class EditionLanguageComparator: Comparator<Edition>{

        override fun compare(first: Edition, second: Edition) = AppUtils.compareStrings( first.language, second.language)

    }
