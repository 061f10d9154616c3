/*
 * Loads the program schedule for the channel the player shows and publishes it as LiveData along
 * with the channel and its number. Each load cancels the previous job and runs on the main
 * dispatcher. It uses the repository cache before fetching, and the job is cancelled again when
 * the view model is cleared.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PlayerProgramsViewModel : BaseViewModel() {

    var programsJob: Job? = null

    val programs: LiveData<ProgramsData> = MutableLiveData()
    val channelNumber: LiveData<Int> = ChannelNumbers.channelNumber()

    var currentChannel: Channel? = null

    init {
        // An empty observer that is never removed keeps channelNumber active for the view model's
        // lifetime.
        channelNumber.observeForever { }
    }

    private fun setData(number: Int, channel: Channel, programs: List<Program>) {
        (this.programs as MutableLiveData<ProgramsData>).setValue(ProgramsData(number, channel, programs))
    }

    fun loadPrograms(number: Int, channel: Channel, delayed: Boolean, force: Boolean) {
        val current = currentChannel
        // Example: if id, name and position all match the current channel, this is false, so
        // without force the call returns and does not reload.
        val channelsDiffer =
            current == null || current.id != channel.id || current.name() != channel.name() || current.position() != channel.position()
        if (!channelsDiffer && !force) return

        currentChannel = channel
        programsJob?.cancel()
        programsJob = GlobalScope.launch(Dispatchers.Main.immediate) {
            // Waits 200 ms only when programs are already shown, so the first load is immediate.
            if (delayed && programs.value != null) delay(200L)

            val epgId = channel.epgId
            if (epgId == null) {
                setData(number, channel, emptyList())
                return@launch
            }

            val cached =
                ProgramRepository.cachedPrograms(epgId, channel.day())
            if (cached != null) {
                setData(number, channel, cached)
                return@launch
            }

            val fetched =
                ProgramRepository.fetchPrograms(epgId, channel.day(), null)
            // Drops the result if a newer load cancelled this job during the fetch.
            if (isActive) {
                setData(number, channel, fetched)
            }
        }
    }

    override fun onCleared() {
        programsJob?.cancel()
    }

    data class ProgramsData(
        val number: Int,
        val channel: Channel,
        val programs: List<Program>
    )
}
