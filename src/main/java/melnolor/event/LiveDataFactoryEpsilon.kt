/*
 * Creates a new, empty MutableLiveData of Any? on every call.
 */
package melnolor.event

import androidx.lifecycle.MutableLiveData

object LiveDataFactoryEpsilon : () -> MutableLiveData<Any?> {
    override fun invoke(): MutableLiveData<Any?> = MutableLiveData()
}
