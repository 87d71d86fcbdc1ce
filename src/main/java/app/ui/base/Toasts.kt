package app.ui.base

import android.content.Context
import androidx.annotation.StringRes

/** ToastUtils.showShortToast for Kotlin callers. */
fun showShortToast(context: Context, @StringRes message: Int) = ToastUtils.showShortToast(context, message)
