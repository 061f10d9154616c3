/*
 * Chooses the first screen from the leanback system feature: the TV guide on TV devices, otherwise
 * the not-supported screen, placed in android.R.id.content.
 */
package ar.zalvilin.zwirestream1

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import ar.zalvilin.zwirestream1.tvguide.ui.TvGuideChannelsListFragment
import ar.zalvilin.zwirestream1.ui.DeviceNotSupportedFragment

class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tv = packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        // Skipped on recreation, where the fragment manager keeps the restored fragment.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, if (tv) TvGuideChannelsListFragment() else DeviceNotSupportedFragment()).commit()
    }
}
