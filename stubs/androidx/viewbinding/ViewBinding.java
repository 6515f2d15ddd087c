// Replacement for androidx.viewbinding (not served here), which the generated binding classes use.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
