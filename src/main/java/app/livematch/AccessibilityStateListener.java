/*
 * A touch-exploration listener whose reaction depends on kind. Kind 0 forwards the new state to a
 * change callback as a "changed" event carrying a boxed boolean. Any other kind treats the target
 * as a search field holder and adjusts its icon's accessibility importance.
 */
package app.livematch;

import android.support.v4.media.session.b_2;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import com.garvotro.yallashoot.MainActivity;

import channels.ChangeCallback;
import textfield.SearchFieldHolder;

public final class AccessibilityStateListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final int kind;
    /**
     * The target's runtime type must match kind: a ChangeCallback for 0 and a SearchFieldHolder
     * otherwise, or the cast throws.
     */
    public final Object target;

    public AccessibilityStateListener(Object delegate, int opcode) {
        this.kind = opcode;
        this.target = delegate;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean z) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                int flags = MainActivity.flags;
                ((ChangeCallback) obj).dispatch("changed", Boolean.valueOf(z), null);
                break;
            default:
                SearchFieldHolder searchFieldHolder = (SearchFieldHolder) obj;
                AutoCompleteTextView autoCompleteTextView = searchFieldHolder.textView;
                if (autoCompleteTextView != null && !b_2.S(autoCompleteTextView)) {
                    // 2 hides the icon from accessibility services while touch exploration is on,
                    // and 1 exposes it again when it is off; nothing changes when there is no text
                    // view.
                    searchFieldHolder.iconView.setImportantForAccessibility(z ? 2 : 1);
                    break;
                }
                break;
        }
    }
}
