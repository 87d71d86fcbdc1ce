/*
 * Orders Edition values by language, making the same AppUtils.compareStrings call on the same
 * fields as EditionLanguageComparator.
 */
package com.synevio.holyquran.framework.data.repo

import app.util.AppUtils
import com.synevio.holyquran.model.Edition

     class EditionLanguageOrderComparator: Comparator<Edition>{

        override fun compare(first: Edition, second: Edition): Int {
            return AppUtils.compareStrings( first.language, second.language)
        }

    }
