/*
 * Process-wide LiveData of the current channel number; setting it needs the main thread.
 */
package unnamed

import androidx.lifecycle.*

object ChannelNumbers {

    private val number = MutableLiveData<Int>()

    fun channelNumber(): LiveData<Int> = number

    fun setChannelNumber(value: Int) = number.setValue(value)
}
