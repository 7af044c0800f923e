/*
 * Base fragment that scales screen density by the activity's long edge on creation and, on stop,
 * unregisters itself from RMNetSDK for each stream, playback or device callback interface it
 * implements.
 */
package com.prirotor.mdvr.direct.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.symetia.ibase.utils.ScreenUtil;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.netstream.STNetStreamCallback;
import com.symetia.rmmiddleware.RMNetSDK;

public class BaseFragment extends com.symetia.ibase.base.BaseFragment {

	@Override
	public int bindLayout() {
		// Returns 0 as the layout id unless a subclass overrides it.
		return 0;
	}

	@Override
	public void initViews(View... view) {

	}

	@Override
	public void doBusiness(Context mContext) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity() is dereferenced here, so the fragment must already be attached when
		// onCreate runs.
		ScreenUtil.setCustomDensityByLongEdge(getActivity(), getActivity().getApplication());
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Unregister whichever SDK callbacks the subclass implements
		if (this instanceof STNetStreamCallback) {
			RMNetSDK.unregisterStreamMsgCallback((STNetStreamCallback) this);
			
		}
		
		// Independent ifs, not else-if, so a fragment implementing several callback interfaces is
		// removed from every matching registry.
		if (this instanceof STNetPlaybackCallback) {
			RMNetSDK.unregisterPlaybackMsgCallback((STNetPlaybackCallback) this);
		}

		if (this instanceof STNetDeviceCallback) {
			RMNetSDK.unregisterDevMsgCallback((STNetDeviceCallback) this);
		}
	}

}
