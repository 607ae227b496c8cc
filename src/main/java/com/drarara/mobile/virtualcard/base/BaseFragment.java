package com.drarara.mobile.virtualcard.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment base of the virtual card pages: inflates getRootViewLayoutId, then calls initView,
 * where findViewById looks inside that layout.
 */
public abstract class BaseFragment extends Fragment {

	private View rootView;

	protected abstract int getRootViewLayoutId();

	/** Sets up the views once the layout is inflated. */
	protected void initView() {
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(getRootViewLayoutId(), container, false);
		initView();
		return rootView;
	}

	protected View findViewById(int id) {
		return rootView.findViewById(id);
	}
}
