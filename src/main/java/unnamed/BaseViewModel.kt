/*
 * An empty ViewModel base; TvGuideViewModel extends it with no added behaviour.
 */
package unnamed

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
