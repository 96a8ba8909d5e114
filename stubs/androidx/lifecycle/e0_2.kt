// Stand-in under R8's short name for Lifecycle's MutableLiveData (androidx.lifecycle); the served type itself.
package androidx.lifecycle

typealias e0_2<T> = MutableLiveData<T>
