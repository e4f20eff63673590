// Stand-in for the LoopView library's item-selected listener (kankan.wheel.loopview.d; its real name is
// not known), not served by any registry, written from the app's callers.
package kankan.wheel.loopview;

import android.view.View;

public interface d {
    void e(int index, View view);
}
