/*
 * Calls onLazyLoad at most once per view lifetime, as soon as the view exists and the user-visible
 * hint is true, whichever of onActivityCreated or setUserVisibleHint makes that so. onDestroyView
 * clears both flags, so a recreated view loads again.
 */
package com.calrodex.library.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * 懒加载 fragment：视图已创建且对用户可见时，只调用一次 onLazyLoad
 */
public abstract class SHLazyLoadBaseFragment extends Fragment {

    private boolean viewCreated;
    /**
     * Set before onLazyLoad runs, so a hint change made inside onLazyLoad cannot trigger it again.
     */
    private boolean loaded;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        loaded = false;
    }

    private void tryLazyLoad() {
        if (viewCreated && !loaded && getUserVisibleHint()) {
            loaded = true;
            onLazyLoad();
        }
    }

    /**
     * 首次可见时加载数据
     */
    protected void onLazyLoad() {
    }
}
