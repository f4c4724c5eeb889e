/*
 * LiveData that hands each set value to observers once: setValue raises a pending flag, and the
 * wrapped observer clears it before forwarding.
 */
package vlgr.apimap.zhte.models

import android.util.Log

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    companion object {
        private var TAG = "SingleLiveEvent"
    }

    private val pending = AtomicBoolean(false)

    @Suppress("UNCHECKED_CAST")
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // With several observers, the first one to clear the flag gets the value and the rest skip
        // it.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Forward a value only once after it has been set
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    @MainThread
    fun call() {
        // Signals an event with no payload, so observers receive null.
        setValue(null)
    }
}
