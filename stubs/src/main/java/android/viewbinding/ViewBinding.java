// Stand-in for android.viewbinding.ViewBinding (the view-binding runtime, not served by a
// registry under this name): the generated binding classes only need their root view.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
