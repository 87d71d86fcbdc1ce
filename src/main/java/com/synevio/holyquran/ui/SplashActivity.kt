/*
 * Launch screen that starts a background reciter request and, once the main mushaf LiveData emits,
 * opens MainActivity and closes itself; its IO coroutine scope lives until onDestroy cancels the
 * job.
 */
package com.synevio.holyquran.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.viewmodel.ViewModelFactory
import app.quran.QuranViewModel
import app.util.obtainViewModel
import com.synevio.holyquran.framework.data.repo.Repository
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {
  @Inject
  lateinit var viewModelFactory: ViewModelFactory
  @Inject
  lateinit var repository: Repository

  init {
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    // Injection runs in the constructor, so both lateinit fields are already set when onCreate
    // reads them.
    MushafApplication.component.injectSplashActivity(this)
  }
  private lateinit var viewModel: QuranViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    scope.launch {
      repository.getAvailableReciters(true)}

    viewModel = obtainViewModel(this, QuranViewModel::class.java, viewModelFactory)
    viewModel.let {
      // Any emission, including the first, navigates; finish() keeps the splash off the back
      // stack.
      it.getMainMushaf().observe(this) {
        this.startActivity(Intent(this, MainActivity::class.java))
        finish()
      }
    }
  }
  private val job = Job()
  private val scope = CoroutineScope(Dispatchers.IO + job)
  override fun onDestroy() {
    super.onDestroy()
    // Cancelling stops the reciter request if the activity is destroyed first.
    job.cancel()
  }
}
