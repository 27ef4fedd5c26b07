/*
 * Holds the welcome page's startup state and builds the groups of background tasks that load it.
 * Each load method passes a builder to collectedAsync on the IO dispatcher and returns the
 * Deferred tasks that builder starts. The create aliases at the end expose these groups under
 * stage names, and fetchData hands the view model to FetchDataCoroutine inside its own child
 * scope. The task groups share state through the view model: uri, errors, pendingResults and the
 * two LiveData holders. executeTasks turns a failure into a Failure result, while collectErrors
 * and hintWhenFail only log and record failures.
 */
package app.welcomepage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.startup.PageTracker
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.censor.CensorConfig
import app.startup.AppContextHolder as AppContextProvider
import app.customui.CustomUIUseCase
import lifecycle.DynamicLinkParser as LinkResolver
import app.poller.collectedAsync
import storage.AdultFilterPrefs as AdultCensorPrefs
import storage.AdultFilterPrefs
import app.ui.observer.HolderLiveData
import app.welcomepage.model.LoadingStateHolder
import app.welcomepage.model.WelcomeResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class WelcomePageViewModel(
    val repo: RemoteConfigRepository,
    private val customUIUseCase: CustomUIUseCase,
) : ViewModel() {
    /**
     * Written by the intent task with whatever the link parser returns, from an IO thread.
     */
    var uri: Uri? = null
    var title: String? = null
    var content: String? = null
    /**
     * Cancelled by executeTasks as soon as any awaited task fails.
     */
    var activeJob: Job? = null

    internal val loadingState = LoadingStateHolder()

    /** false: the server could not be reached, the offline page shows. */
    internal val mutableState = HolderLiveData<Boolean>()
    val state: LiveData<Boolean> = mutableState

    /**
     * Filled by collectErrors and by hintWhenFail; each entry wraps one Throwable.
     */
    val errors = ArrayList<WelcomeResult.ErrorItem>()

    internal val mutableResult = HolderLiveData<WelcomeResult>()
    val result: LiveData<WelcomeResult> = mutableResult

    // Any failing task cancels the active job and is reported as the result.
    suspend fun executeTasks(tasks: Collection<Deferred<Any?>>) {
        try {
            // awaitAll throws on the first Deferred that fails, so only that failure reaches the
            // catch and later ones are not seen.
            tasks.awaitAll()
        } catch (e: Throwable) {
            // If this coroutine was itself cancelled, ensureActive rethrows here, so a cancelled
            // caller posts no Failure and does not cancel activeJob.
            currentCoroutineContext().ensureActive()
            activeJob?.cancel()
            // postValue is used because this can run off the main thread.
            mutableResult.postValue(WelcomeResult.Failure(e))
        }
    }

    // Failures are only logged; the first one is kept in errors.
    suspend fun collectErrors(tasks: Collection<Deferred<Result<Any?>>>) {
        // Each task returns a Result, so awaitAll does not throw for a wrapped failure; mapNotNull
        // keeps only the failures. For three results where only the second failed, exceptions
        // holds one Throwable.
        val exceptions = tasks.awaitAll().mapNotNull {
            it.exceptionOrNull()
        }
        if (exceptions.isNotEmpty()) {
            for (throwable in exceptions) {
                Log.e("welcomepage", throwable.message, throwable)
            }
            // Every failure is logged, but only the first is recorded; with two failures, errors
            // grows by one item.
            errors.add(WelcomeResult.ErrorItem(exceptions[0]))
        }
    }

    fun loadInitialPages(coroutineScope: CoroutineScope): List<Deferred<Any?>> {
        return coroutineScope.collectedAsync(Dispatchers.IO) {
            // The language tasks are started in the same builder scope, so they join the returned
            // list.
            LanguageTaskLambda(this@WelcomePageViewModel)(this)
            async { }
        }
    }

    fun executeCensorTasks(coroutineScope: CoroutineScope, censorConfig: CensorConfig): List<Deferred<Any?>> {
        return coroutineScope.collectedAsync(Dispatchers.IO) {
            async {
                // Only mode 1 runs the censor refresh; with any other mode this task finishes
                // without touching the repository.
                if (censorConfig.mode != 1) return@async
                val bean = repo.getNonGooglePlay()
                if (bean != null) {
                    // The bean's fields are stored before the early return below, so they are
                    // saved whether or not the build is non-Google-Play.
                    AdultFilterPrefs.getInstance(repo.context).apply {
                        appVersion = bean.appVersion
                        updateTime = bean.updateTime
                        nonGooglePlay = bean.isNonGooglePlay
                    }
                }
                // A null bean or a false flag both fall through to fetching the censor info.
                if (bean?.isNonGooglePlay == true) {
                    return@async
                }
                val silentConfigBean = repo.getCensorInfo()
                val versionCode = silentConfigBean.versionCode
                val expireTime = silentConfigBean.expireTime
                val cancelable = silentConfigBean.isCancelable
                // The static CensorConfig fields are set first, then each value is persisted. Each
                // put opens a new editor, and commit writes synchronously, which runs on the IO
                // dispatcher here.
                CensorConfig.expireTime = expireTime
                CensorConfig.versionCode = versionCode
                CensorConfig.cancelable = cancelable
                AdultCensorPrefs.getInstance(AppContextProvider.getInstance().context as Context).prefs.edit()
                    .putInt("com.torlanix.adultcensor.expiretime", expireTime).commit()
                AdultCensorPrefs.getInstance(AppContextProvider.getInstance().context as Context).prefs.edit()
                    .putInt("com.torlanix.adultcensor.versioncode", versionCode).commit()
                AdultCensorPrefs.getInstance(AppContextProvider.getInstance().context as Context).prefs.edit()
                    .putBoolean("com.torlanix.adultcensor.cancelable", cancelable).commit()
            }
        }
    }

    fun loadPrimaryPages(coroutineScope: CoroutineScope): List<Deferred<Any?>> {
        return coroutineScope.collectedAsync(Dispatchers.IO) {
            // Starts the remote list coroutine as one task of this group.
            async { SaveRemoteListCoroutine(this@WelcomePageViewModel).run() }
        }
    }

    fun loadSecondaryPages(coroutineScope: CoroutineScope): List<Deferred<Any?>> {
        return coroutineScope.collectedAsync(Dispatchers.IO) {
            // Starts the currency rate coroutine as one task of this group.
            async { CurrencyRateCoroutine(this@WelcomePageViewModel).run() }
        }
    }

    fun loadAdditionalPages(coroutineScope: CoroutineScope): List<Deferred<Any?>> {
        return coroutineScope.collectedAsync(Dispatchers.IO) {
            async { }
        }
    }

    fun loadPagesWithIntent(coroutineScope: CoroutineScope, linkResolver: LinkResolver, intent: Intent): List<Deferred<Any?>> {
        return coroutineScope.collectedAsync(Dispatchers.IO) {
            async { uri = linkResolver.parse(intent) }
        }
    }

    fun loadExtendedPages(coroutineScope: CoroutineScope): List<Deferred<Any?>> {
        return coroutineScope.collectedAsync(Dispatchers.IO) {
            async { }
        }
    }

    fun loadAuxiliaryPages(coroutineScope: CoroutineScope): List<Deferred<Any?>> {
        return coroutineScope.collectedAsync(Dispatchers.IO) {
            // The retail store tasks start in this builder scope and form this group.
            RetailStoreTasksLambda(this@WelcomePageViewModel)(this)
        }
    }

    // Runs under a supervisor job so one failure does not cancel the others.
    fun loadOptionalPages(coroutineScope: CoroutineScope): List<Deferred<Any?>> {
        return coroutineScope.collectedAsync(Dispatchers.IO + SupervisorJob(), CoroutineStart.DEFAULT, true) {
            async { }
        }
    }

    fun loadSupplementaryPages(coroutineScope: CoroutineScope): List<Deferred<Any?>> {
        return coroutineScope.collectedAsync(Dispatchers.IO) {
            // The remote config tasks start in this builder scope and form this group.
            RemoteConfigCollector(this@WelcomePageViewModel)(this)
        }
    }

    // Runs under a supervisor job so one failure does not cancel the others.
    fun loadBackgroundPages(coroutineScope: CoroutineScope): List<Deferred<Any?>> {
        return coroutineScope.collectedAsync(Dispatchers.IO + SupervisorJob(), CoroutineStart.DEFAULT, true) {
            // Each fetched custom UI page is saved under its own key.
            async { repo.fetchCustomUIPages().forEach { (key, page) -> customUIUseCase.save(key, page) } }
        }
    }

    /** The running fetch; the page starts another only when none runs. */
    var fetchJob: Job? = null

    /** Results the tasks ask for; the first one is posted once the required tasks are done. */
    val pendingResults = ArrayList<WelcomeResult>()

    suspend fun fetchData(
        reportErrors: Boolean,
        censorConfig: CensorConfig?,
        linkResolver: LinkResolver,
        intent: Intent,
        host: PageTracker,
    ) = coroutineScope {
        // A missing censor config falls back to CensorConfig(0). The coroutine runs inside this
        // child scope, so fetchData returns only after the scope's children finish.
        FetchDataCoroutine(reportErrors, this@WelcomePageViewModel, censorConfig ?: CensorConfig(0), linkResolver, intent, host)
            .run(this)
    }

    /** Optional tasks: a failure is only recorded, it stops nothing. */
    fun hintWhenFail(tasks: List<Deferred<Any?>>) {
        // Runs in viewModelScope, so the wait does not hold up the caller and stops when the view
        // model is cleared.
        viewModelScope.launch {
            // Tasks are awaited in list order; a task that succeeds adds nothing.
            for (task in tasks) {
                // runCatching also catches the CancellationException of a cancelled task, which is
                // then logged and recorded like any other failure.
                runCatching { task.await() }.exceptionOrNull()?.let {
                    Log.w("welcomepage", it.message, it)
                    errors.add(WelcomeResult.ErrorItem(it))
                }
            }
        }
    }

    /**
     * Each alias maps a stage name onto one loader. For example, the first required stage uses
     * loadAdditionalPages and the first optional stage uses loadAuxiliaryPages.
     */
    fun createPreloadTasks(scope: CoroutineScope) = loadInitialPages(scope)
    fun createSourceTasks(scope: CoroutineScope, censorConfig: CensorConfig) = executeCensorTasks(scope, censorConfig)
    fun createFirstOrderedTasks(scope: CoroutineScope) = loadPrimaryPages(scope)
    fun createSecondOrderedTasks(scope: CoroutineScope) = loadSecondaryPages(scope)
    fun createFirstRequiredTasks(scope: CoroutineScope) = loadAdditionalPages(scope)
    fun createSecondRequiredTasks(scope: CoroutineScope) = loadExtendedPages(scope)
    fun createIntentTasks(scope: CoroutineScope, linkResolver: LinkResolver, intent: Intent) =
        loadPagesWithIntent(scope, linkResolver, intent)
    fun createFirstOptionalTasks(scope: CoroutineScope) = loadAuxiliaryPages(scope)
    fun createSecondOptionalTasks(scope: CoroutineScope) = loadOptionalPages(scope)
    fun createThirdOptionalTasks(scope: CoroutineScope) = loadSupplementaryPages(scope)
    fun createFourthOptionalTasks(scope: CoroutineScope) = loadBackgroundPages(scope)
}
