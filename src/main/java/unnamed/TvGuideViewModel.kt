/*
 * Loads the channel list for a mode on the IO dispatcher and posts it paired with that mode;
 * construction starts with the default mode.
 */
package unnamed

import androidx.lifecycle.*
import kotlinx.coroutines.*
import stubs.StreamingService

class TvGuideViewModel : BaseViewModel() {

    val channels = MutableLiveData<Pair<ListMode, List<Channel>>>()

    init {
        setMode(ListMode.defaultMode())
    }

    fun setMode(mode: ListMode) {
        viewModelScope.launch {
            channels.value = mode to withContext(Dispatchers.IO) { StreamingService.channels(mode) }
        }
    }
}
