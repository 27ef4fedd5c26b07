/*
 * Builds one of five view models from the single dependency chosen by the public constructor used.
 * Each constructor stores a type tag with its dependency, and create checks that the requested
 * class fits that tag before casting the dependency back and calling the view model's constructor;
 * a mismatch throws IllegalArgumentException.
 */
package app.login.socialsignin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import mainpage.MainRepository
import viewmodel.MainViewModel
import app.wallet.ui.DataSource2 as PasscodeUseCase
import app.wallet.ui.StatusUseCase
import app.wallet.ui.VerificationResult
import app.wallet.ui.VerificationUseCase
import app.wallet.ui.VerificationViewModel
import com.garravio.sdk.wallet.PasscodeViewModel
import com.garravio.sdk.wallet.StatusViewModel

// type selects which view model is built from dependency
class SocialSignInViewModelFactory private constructor(
    private val type: Int,
    private val dependency: Any
) : ViewModelProvider.Factory {

    /**
     * The constructor tags keep type and dependency in step, so the casts in create cannot fail
     * for a matching request.
     */
    constructor(repo: SocialSignInRegisterRepository) : this(0, repo)

    constructor(mainRepo: MainRepository) : this(1, mainRepo)

    constructor(useCase: VerificationUseCase<*>) : this(2, useCase)

    constructor(useCase: PasscodeUseCase<*>) : this(3, useCase)

    constructor(useCase: StatusUseCase) : this(4, useCase)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (type) {
            // isAssignableFrom also accepts a supertype, so asking for ViewModel itself builds the
            // bound class.
            0 -> if (modelClass.isAssignableFrom(SocialSignInRegisterViewModel::class.java)) {
                SocialSignInRegisterViewModel(dependency as SocialSignInRegisterRepository) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
            1 -> if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
                MainViewModel(dependency as MainRepository) as T
            } else {
                throw IllegalArgumentException("The requested VM not bound")
            }
            2 -> if (modelClass.isAssignableFrom(VerificationViewModel::class.java)) {
                // Generics are erased, so casting the star-projected use case to
                // VerificationResult is not checked at run time.
                VerificationViewModel(dependency as VerificationUseCase<VerificationResult>) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
            3 -> if (modelClass.isAssignableFrom(PasscodeViewModel::class.java)) {
                PasscodeViewModel(dependency as PasscodeUseCase<Any>) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
            else -> if (modelClass.isAssignableFrom(StatusViewModel::class.java)) {
                StatusViewModel(dependency as StatusUseCase) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
    }
}
