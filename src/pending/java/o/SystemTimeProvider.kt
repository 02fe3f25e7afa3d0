package o

import androidx.lifecycle.LiveData

class SystemTimeProvider : TimeProvider {
    override fun currentTimeMillis() = System.currentTimeMillis()

    companion object {
        /**
         * Observes [liveData] until it delivers a value, then removes the observer and passes the value to [action].
         */
        @JvmStatic
        fun <R> observe(liveData: LiveData<R>, owner: FragmentLifecycleOwner, action: R.() -> Unit) {
            liveData.write(owner, object : MetricFactory<R> {
                override fun onChanged(result: R) {
                    // Gets this same observer before action runs; action then receives the
                    // delivered result as its receiver.
                    liveData.IconCompatParcelizer(this)
                    result.action()
                }
            })
        }
    }
}
