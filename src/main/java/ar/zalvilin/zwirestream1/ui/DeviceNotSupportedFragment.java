/*
 * Shows a screen whose close button finishes the hosting activity. The button found in
 * onViewCreated is cached by id and reused until onDestroyView clears the cache.
 */
package ar.zalvilin.zwirestream1.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import ar.zalvilin.zwirestream1.R;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceNotSupportedFragment extends Fragment {
    // Cache of views looked up by id in the fragment's view
    public HashMap<Integer, View> viewCache;

    public DeviceNotSupportedFragment() {
        // Passing the layout id lets Fragment inflate the view itself, so no onCreateView override
        // is needed.
        super(R.layout.fragment_device_not_supported);
    }

    
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (viewCache != null) {
            // Cached views belong to the destroyed hierarchy, so clearing forces the next
            // onViewCreated to look the button up again.
            viewCache.clear();
        }

    }

    
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(rootView, "view");
        int btnClose = R.id.btnClose;
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        Button view = (Button) viewCache.get(btnClose);
        if (view == null) {
            View fragmentView = getView();
            if (fragmentView!=null) {
                view = fragmentView.findViewById(btnClose);
                viewCache.put(btnClose, view);
            }
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                Activity activity = getActivity();
                // Once the fragment is detached, getActivity returns null and the click does
                // nothing.
                if (activity != null) {
                    activity.finish();
                }

            }
        });
    }
    
}
